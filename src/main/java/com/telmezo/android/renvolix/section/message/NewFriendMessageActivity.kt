/*
 * Shows the list of new-friend conversations, where the user can swipe an entry to delete it or
 * mark them all as read. Resuming, pull-to-refresh and load-more all call
 * ConversationManager.restartLoop; the rows themselves arrive later through
 * RefreshNewFriendListEvent. Each event's list is merged with the current or pending list, sorted
 * newest-first and diffed inside a coroutine, then applied to the adapter on Dispatchers.Main.
 * EventBusHelper registration in onCreate is paired with unregistration in onDestroy. The "EXTRA"
 * map is read from the intent or saved state into extras and written back on save.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.R
import app.event.ConversationAllReadEvent
import app.event.RefreshNewFriendListEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.databinding.ActivityNewFriendMessageBinding
import com.telmezo.android.renvolix.section.main.ConversationItemDiffCallback
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class NewFriendMessageActivity : KaraActivity<ActivityNewFriendMessageBinding>() {

    companion object {

        fun start(ctx: Context, extras: HashMap<String, String>? = null) {
            val intent = Intent(ctx, NewFriendMessageActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task.
            if (ctx !is Activity) {
                //添加这个标记位，表示启动一个新的Activity
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // A null map is stored as a null extra, so onCreate finds no HashMap and extras stays
            // empty.
            intent.putExtra("EXTRA", extras)
            ctx.startActivity(intent)
        }

    }

    private val adapter by lazy {
        NewFriendMessageAdapter(arrayListOf(), lifecycleScope)
    }

    /**
     * Holds only the newest refresh, so a job that is still running can be cancelled when a later
     * event arrives.
     */
    private var refreshNewFriendListJob: Job? = null

    // Merged list of the latest event that has not been applied to the adapter yet.
    private var pendingNewFriendDatas: List<ConversationItem>? = null

    /**
     * Keeps the same contents across recreation through onSaveInstanceState.
     */
    private val extras = HashMap<String, String>()

    override fun bindingView(): ActivityNewFriendMessageBinding {
        return ActivityNewFriendMessageBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read only on first creation; after recreation the saved bundle is the
        // source. Only the HashMap type is checked, so the key and value types are cast unchecked.
        val extra: HashMap<String, String>? = if (savedInstanceState == null) {
            val v = intent.getSerializableExtra("EXTRA")
            if (v is HashMap<*, *>) {
                v as HashMap<String, String>
            } else {
                null
            }
        } else {
            val v = savedInstanceState.getSerializable("EXTRA")
            if (v is HashMap<*, *>) {
                v as HashMap<String, String>
            } else {
                null
            }
        }
        if (extra != null) {
            extras.putAll(extra)
        }
        initView()
        // Registered after initView so that an event handler never finds the adapter or click
        // wiring unset.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    private fun requestData() {
        // Returns nothing directly; results come back as RefreshNewFriendListEvent.
        ConversationManager.restartLoop()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.logLabelEvent("chat_new_friends", "show")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("EXTRA", extras)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts the loop, including returning from another screen.
        requestData()
    }

    private fun initView() {
        mViewBinding.newFriendMessageBack.setOnClickListener { finish() }
        mViewBinding.newFriendMessageAllRead.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.tip_mark_all_read)
                .setPositiveButton(R.string.text_confirm) { dialog, _ ->
                    UmengLogger.logEvent("message", "click_newfriend_read")
                    // Completion is signalled by ConversationAllReadEvent, which shows the toast
                    // and disables the button.
                    ConversationManager.markNewFriendsAllRead()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.text_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            requestData()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            requestData()
        }
        mViewBinding.newFriendMessageRecycler.setSwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
            deleteItem.setText(getString(R.string.word_delete))
            deleteItem.setBackgroundColorResource(R.color.color_20EB7)
            deleteItem.setTextColor(Color.WHITE)
            deleteItem.setTextSize(20)
            // -1 asks the swipe menu for full row height.
            deleteItem.setHeight(-1)
            deleteItem.setWidth(DisplayUtils.dpIntToPxWithContext(
                this, 80).toInt())
            rightMenu.addMenuItem(deleteItem)
        }
        mViewBinding.newFriendMessageRecycler.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            // The menu position indexes adapter.datas directly, so it must match the list the
            // adapter is showing.
            val item: ConversationItem = adapter.datas[position]
            val uid = AccountManager.currentUser?.uid
            // Without a logged-in uid nothing is deleted, though the menu has already been closed.
            if (uid.isNullOrEmpty()) {
                return@setOnItemMenuClickListener
            }
            // Takes the first non-empty uid that is not the current user; uids ["", "u1", "u2"]
            // with current user "u1" gives "u2", and null if none qualifies.
            val friendUid = item.uids
                ?.firstOrNull { it.isNotEmpty() && it != uid }
            ConversationManager.deleteNewFriendByUid(friendUid, item.cid)
            adapter.removeData(position)
        }
        mViewBinding.newFriendMessageRecycler.setupLinearAdapter(adapter)
        // The button starts disabled until a list with unread items arrives.
        enableSetAllRead(false)
    }

    /**
     * A null unread counts as 0; unread values [0, null, 3] return true, while an empty or null
     * list returns false.
     */
    internal fun checkAllReadEnable(data: List<ConversationItem>?): Boolean {
        if (data.isNullOrEmpty()) {
            return false
        }
        for (i in data) {
            if ((i.unread ?: 0) > 0) {
                return true
            }
        }
        return false
    }

    internal fun enableSetAllRead(enable: Boolean) {
        if (enable) {
            mViewBinding.newFriendMessageAllRead?.apply {
                isEnabled = true
            }
            mViewBinding.newFriendMessageAllRead?.setTextColor(
                resources.getColor(com.telmezo.basic.R.color.color_1)
            )
        } else {
            mViewBinding.newFriendMessageAllRead?.apply {
                isEnabled = false
            }
            mViewBinding.newFriendMessageAllRead?.setTextColor(
                resources.getColor(com.telmezo.basic.R.color.color_4)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationAllReadEvent(e: ConversationAllReadEvent) {
        if (e.isAllRead) {
            this.toastResourceDefault(R.string.tip_all_new_friend_msg_read)
            enableSetAllRead(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNewFriendListEvent(e: RefreshNewFriendListEvent) {
        // Snapshot of what the adapter currently shows, used as the old side of the diff.
        val oldDatas = arrayListOf<ConversationItem>()
        oldDatas.addAll(adapter.datas)
        // A merge not yet applied by a cancelled job is the base, so its items are kept.
        val mergeBase = pendingNewFriendDatas ?: oldDatas
        val newData = arrayListOf<ConversationItem>()
        newData.addAll(e.list)
        // 如果是删除/清除所有消息的事件，则直接刷新列表
        if (!e.isDelete) {
            // Event items go first and win on a duplicate uniqueKey; base items are appended only
            // if their key is new. Event [A2, B] with base [A1, C] merges to [A2, B, C] before
            // sorting.
            val uniqueKeySet = hashSetOf<String>()
            newData.forEach {
                uniqueKeySet.add(it.uniqueKey)
            }
            mergeBase.forEach {
                if (uniqueKeySet.add(it.uniqueKey)) {
                    newData.add(it)
                }
            }
        }
        // Recorded before cancelling, so the next event can merge from this list even if its job
        // never finishes.
        pendingNewFriendDatas = newData
        refreshNewFriendListJob?.cancel()
        refreshNewFriendListJob = lifecycleScope.launchInScope {
            // Sorting here also covers lists built on an unsorted pending merge.
            newData.sortByDescending { it.timestamp }
            // Diffed against oldDatas rather than mergeBase, because oldDatas is what the adapter
            // actually displays.
            val result = DiffUtil.calculateDiff(
                ConversationItemDiffCallback(
                    oldDatas,
                    newData
                )
            )
            withContext(Dispatchers.Main) {
                if (e.isDelete) {
                    adapter.refreshDatas(newData, result)
                } else {
                    adapter.addDatas(newData, result)
                }
                // The identity check clears the pending list only if no newer event has replaced
                // it since this job began.
                if (pendingNewFriendDatas === newData) {
                    pendingNewFriendDatas = null
                }
                // Re-evaluated from the merged list so the button follows the current unread
                // counts.
                enableSetAllRead(checkAllReadEnable(newData))
                // Both are finished because either the refresh or the load-more listener may have
                // started the request.
                mViewBinding.refreshLayout?.finishRefresh()
                mViewBinding.refreshLayout?.finishLoadMore()
            }
        }
    }
}
