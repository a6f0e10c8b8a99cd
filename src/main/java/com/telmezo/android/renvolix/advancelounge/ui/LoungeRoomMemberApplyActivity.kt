/*
 * Lists pending requests to join a lounge and lets the user accept or reject each one. onCreate
 * reads the lounge, owner and room ids from the extras that start puts in. initView then sets up
 * the list and sends the first page request through LoungeMemberListViewModel, and initObserver
 * renders each response. Pages are fetched by a cursor that each response moves forward. An agree
 * or refuse call drops its row on success and shows the empty layout once no rows remain.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.adapter.LoungeRoomMemberApplyAdapter
import com.telmezo.android.renvolix.advancelounge.data.bean.MineLoungeMessageItem
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModel
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityLoungeRoomMemberApplyBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.LoadMoreView
import com.safedk.android.utils.Logger

class LoungeRoomMemberApplyActivity : KaraActivity<ActivityLoungeRoomMemberApplyBinding>() {
    private val adapter: LoungeRoomMemberApplyAdapter by lazy {
        LoungeRoomMemberApplyAdapter()
    }
    private val viewModel: LoungeMemberListViewModel by viewModels()
    /**
     * Read from the "lid" extra; it is sent with every page request and logged with every event.
     */
    private var loungeId: Long = 0
    /**
     * Cursor for the next page request; 0 marks the first page, whose response replaces the list
     * instead of appending to it.
     */
    private var mCursor = 0L;
    private var ownerId: String = ""
    private var roomId: String = ""

    companion object {
        fun start(
            context: Context?,
            loungeId: Long,
            ownerId: String = "",
            roomId: String = "",
            visitSource: String = ""
        ) {
            // With no context, nothing is started.
            if (context == null) return
            val intent = Intent(context, LoungeRoomMemberApplyActivity::class.java)
            // These extra keys must match the ones onCreate reads back.
            intent.putExtra("lid", loungeId)
            intent.putExtra("live_room_owner_id", ownerId)
            intent.putExtra("room_id", roomId)
            startActivityWithLog(context, intent)
        }

        // Logs the call through SafeDK before starting the activity
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Shows the empty layout only when no rows are left, for example after the last request has
     * been handled.
     */
    fun checkListIsEmpty() {
        if (adapter.data.isNullOrEmpty()) {
            adapter.setEmptyView(R.layout.empty_member_apply)
        }
    }

    private fun initObserver() {
        // A null response clears nothing; it only shows the empty layout over whatever rows the
        // adapter holds.
        viewModel.userLoungeListResp.observe(this) {
            if (it != null) {
                //第一页加载，没有列表数据展示空页面
                if (mCursor == 0L) {
                    if (it.list.isNullOrEmpty()) {
                        adapter.setEmptyView(R.layout.empty_member_apply)
                    } else {
                        adapter.setList(it.list)
                    }
                } else {
                    //加载第二页没有数据不添加到列表中
                    if (!it.list.isNullOrEmpty()) {
                        adapter.addData(it.list!!)
                    }
                }
                // A response with pagination keeps load-more open and advances the cursor. A
                // response without it ends loading for good.
                if (it.pagination != null) {
                    // A missing nextCursor becomes 0, so the next response is treated as a first
                    // page and replaces the list.
                    mCursor = it.pagination!!.nextCursor ?: 0
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.setEmptyView(R.layout.empty_member_apply)
            }
        }
    }

    private fun initView() {
        // Logged once per screen entry, with the ids already read from the intent in onCreate.
        AppLog.logEvent("ktv_room", "apply_process_enter",  hashMapOf("lid" to loungeId.toString(), "owner_id" to ownerId))
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.rvList.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            adapter.loadMoreModule.loadMoreView = LoadMoreView()
            adapter.loadMoreModule.isEnableLoadMore = true
            // Load-more is enabled but not automatic, so further pages are requested through the
            // load-more view rather than by scrolling alone.
            adapter.loadMoreModule.isAutoLoadMore = false
        }
        // Sends the first request with mCursor still 0. Each later request uses the cursor from
        // the last response.
        loadData()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.addChildClickViewIds(
            R.id.btn_refuse,
            R.id.btn_agree
        )
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as MineLoungeMessageItem
            when (view.id) {
                R.id.btn_refuse -> {
                    // The dialog is dismissed in both the success and failure callbacks, so it
                    // never outlives the request.
                    LoadingDialog.showSafely(this, cancelable = true)
                    // A missing lid or uid is sent as 0 or an empty string rather than skipping
                    // the request.
                    viewModel.refuseApply(item.lid ?: 0, item.uid ?: "", position, {
                        LoadingDialog.dismissDialog()
                        // Removes the clicked item's row at its current position, which may have
                        // shifted since the click.
                        val index = this@LoungeRoomMemberApplyActivity.adapter.data.indexOfFirst { row -> row === item }
                        if (index >= 0) {
                            this@LoungeRoomMemberApplyActivity.adapter.removeAt(index)
                        }
                        checkListIsEmpty()
                        this@LoungeRoomMemberApplyActivity.toastMessageDefault(
                            getString(R.string.apply_tips_refuse)
                        )
                    }, {
                        // On failure the row stays in the list and no toast is shown.
                        LoadingDialog.dismissDialog()
                    })
                    // Logged as soon as the request is sent, before its outcome is known.
                    AppLog.logEvent("ktv_room", "apply_process_click",  hashMapOf("lid" to loungeId.toString(), "owner_id" to ownerId, "room_id" to roomId, "process_result" to "reject", "to_uid" to item.uid.orEmpty()))
                }
                R.id.btn_agree -> {
                    LoadingDialog.showSafely(this, cancelable = true)
                    viewModel.agreeApply(item.lid ?: 0, item.uid ?: "", position, {
                        LoadingDialog.dismissDialog()
                        // Uses the same identity lookup as the refuse branch, so the agreed item
                        // is removed even if rows moved during the request.
                        val index = this@LoungeRoomMemberApplyActivity.adapter.data.indexOfFirst { row -> row === item }
                        if (index >= 0) {
                            this@LoungeRoomMemberApplyActivity.adapter.removeAt(index)
                        }
                        checkListIsEmpty()
                        this@LoungeRoomMemberApplyActivity.toastMessageDefault(
                            getString(R.string.apply_tips_agree)
                        )
                    }, {
                        LoadingDialog.dismissDialog()
                    })
                    AppLog.logEvent("ktv_room", "apply_process_click",  hashMapOf("lid" to loungeId.toString(), "owner_id" to ownerId, "room_id" to roomId, "process_result" to "pass", "to_uid" to item.uid.orEmpty()))
                }
            }

        }
    }

    private fun loadData() {
        // Sends the current cursor. The observer updates the cursor only when the response
        // arrives, so a second call made before that would ask for the same page.
        viewModel.getUserLoungeList(loungeId, mCursor)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityLoungeRoomMemberApplyBinding {
        return ActivityLoungeRoomMemberApplyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before initView runs, because initView logs them and sends loungeId
        // in the first request.
        loungeId = intent.getLongExtra("lid", 0)
        ownerId = intent.getStringExtra("live_room_owner_id") ?: ""
        roomId = intent.getStringExtra("room_id") ?: ""
        initView()
        // The observer is attached only after initView has already sent the first request.
        initObserver()
    }

}
