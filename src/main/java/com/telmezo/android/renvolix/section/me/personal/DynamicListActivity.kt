/*
 * Shows one user's profile list of songs, singers, lounges or activity cards, chosen by the TYPE
 * and UID extras that start puts on the intent. On first creation onCreate copies those extras
 * into the view model. It then builds the views, subscribes to the view model's list and asks it
 * to load; each emission replaces the adapter's contents. Taps are routed by the adapter's view
 * type to the matching screen or action. When the view model reports the list as the viewer's own,
 * it can be reordered by drag, swiped to delete or extended through search or a dialog, and every
 * change writes adapter.datas back through viewModel.updateData. The isEdit flag and
 * adapter.hasChange are the shared state that ties edit mode, the swipe menu and saving together.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityDynamicListBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener as ItemMoveListener

/**
 * 个人动态 列表页
 *
 * 参数
 * 1、uid，用户的uid
 * 2、type，展示的listType
 */
class DynamicListActivity : KaraActivity<ActivityDynamicListBinding>() {

    /**
     * Callers pass the list type as one of "song", "singer", "lounge" or "activity", since those
     * are the only values the screen handles.
     */
    companion object {
        fun start(ctx: Context, type: String, uid: String) {
            val intent = Intent(ctx, DynamicListActivity::class.java)
            intent.putExtra("TYPE", type)
            intent.putExtra("UID", uid)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * The viewModels() delegate keeps the same instance across configuration changes, which is why
     * type and uid only need to be set on first creation.
     */
    val viewModel: PersonalDynamicViewModel by viewModels()

    /**
     * This flag is flipped only in changeEdit. The swipe menu creator also reads it to decide
     * whether the delete item gets any width.
     */
    private var isEdit = false
    private val adapter: DynamicListAdapter by lazy {
        // The click callback gets the view type and the bound item. Each bean is cast with as?, so
        // an item of the wrong class skips navigation, but the analytics event for that branch is
        // still logged.
        DynamicListAdapter { viewType, bean ->
            when (viewType) {
                0 -> {
                    (bean as? Song)?.let {
                        SongDetailActivity.startActivityWithSongDefaults(this, it)
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "song"))
                }
                1 -> {
                    (bean as? ArtistInfo)?.let {
                        ArtistPersonalActivity.start(this, it.id, it.name, it.largeAvatarUrl)
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "singer"))
                }
                2 -> {
                    (bean as? RoomInfo)?.let {
                        // An active room enters the live room directly. An inactive one opens the
                        // owner's profile, or does nothing when owner is null.
                        if (it.isActive) {
                            LiveRoomActivity.enterRoom(this, 1, it.roomId, it.owner?.uid, 3, false, hashMapOf(), 0, null, it.openUrl, false, false, it.serverLogExtra)
                        } else {
                            it.owner?.let { owner ->
                                ProfileActivity.openProfile(owner, this, if (viewModel.isMine) "mine" else "profile")
                            }
                        }
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "lounge"))
                }
                3 -> {
                    (bean as? CallWallUser)?.let {
                        // The success toast appears only when the repository callback reports
                        // true; a false result is silent.
                        CallWallRepository.getInstance().sendQuickGift(this, it.mvId, it.user?.uid, it.songId, it.isNew, it.hashtag?.tagId) { _, result ->
                            if (result) {
                                toastResourceDefault(this, 2131890723)
                            }
                        }
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "activity"))
                }
                4 -> {
                    (bean as? CallWallUser)?.let {
                        // This branch shares the toast and the "activity" card_type with view type
                        // 3, but asks the repository for rank-up info instead of sending a gift.
                        CallWallRepository.getInstance().fetchRankUpInfo(this, it) { _, result ->
                            if (result) {
                                toastResourceDefault(this, 2131890723)
                            }
                        }
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "activity"))
                }
                5 -> {
                    (bean as? Long)?.let {
                        // For this view type the bound item is a bare Long, which is passed as the
                        // mv id to playback.
                        PlaybackActivity.launchByMvId(it, this, if (viewModel.isMine) "mine" else "profile")
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "activity"))
                }
                6 -> {
                    (bean as? MvHashTag)?.let {
                        TopicHomeActivity.open(this, it)
                    }
                    AnalyticsTracker.logEvent("profile", "content:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to "activity"))
                }
            }
        }
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityDynamicListBinding {
        return ActivityDynamicListBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1202 and RESULT_OK are handled. The new entry is built
        // from the returned id alone.
        if (requestCode == 1202 && resultCode == Activity.RESULT_OK) {
            if (viewModel.type == "song") {
                data?.let {
                    // getLongExtra returns the default -1 when the extra is absent. If
                    // adapter.datas is not a MutableList, the cast fails and nothing is appended.
                    val songId = data.getLongExtra("SONG_ID", -1)
                    (adapter.datas as? MutableList<Any>)?.let { list ->
                        list.add(Song(songId))
                        // The new item is always appended, so its index is size - 1; for example,
                        // three items become four and index 3 is inserted.
                        adapter.notifyItemInserted(list.size - 1)
                        // Here the second argument is false, while the swipe-delete path passes
                        // true.
                        viewModel.updateData(adapter.datas, false) { isSuccess ->
                            if (isSuccess) {
                                AnalyticsTracker.logEvent("profile", "append_success", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
                            }
                        }
                    }
                }
            } else if (viewModel.type == "singer") {
                data?.let {
                    val singerId = data.getLongExtra("artist_id", -1)
                    (adapter.datas as? MutableList<Any>)?.let { list ->
                        list.add(ArtistInfo(singerId))
                        adapter.notifyItemInserted(list.size - 1)
                        viewModel.updateData(adapter.datas, false) { isSuccess ->
                            if (isSuccess) {
                                AnalyticsTracker.logEvent("profile", "append_success", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation these values come from the retained view model, and page:enter is not
        // logged again.
        if (savedInstanceState == null) {
            viewModel.type = intent.getStringExtra("TYPE")
            viewModel.uid = intent.getStringExtra("UID")
            AnalyticsTracker.logEvent("profile", "page:enter", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
        }
        // initView reads viewModel.type and isMine, so it must run after type and uid are
        // assigned. Loading runs last, once the observer is attached.
        initView()
        initObserver()
        initData()
    }

    /**
     * This is also called from the lounge dialog's callback, which reloads the list after a lounge
     * is added.
     */
    fun initData() {
        adapter.refreshData(null)
        viewModel.loadData(true)
    }

    private fun initObserver() {
        viewModel.dynamicListLiveData.observe(this) {
            // hasChange is cleared on every emission, so changeEdit saves only edits made after
            // the latest load.
            adapter.hasChange = false
            when (viewModel.type) {
                "lounge", "singer", "song", "activity" -> {
                    // A null list is ignored, and null entries are filtered out. Any type outside
                    // these four never fills the adapter.
                    it?.let { list -> adapter.refreshData(list.filterNotNull()) }
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.toolbarRightBtn.setOnClickListener {
            changeEdit()
        }
        mViewBinding.bottomBtn.setOnClickListener {
            // The "activity" type has no branch here, and its bottom container is hidden in
            // initView anyway.
            when (viewModel.type) {
                "lounge" -> {
                    DynamicAddLoungeDialog(this) {
                        initData()
                        AnalyticsTracker.logEvent("profile", "append_success", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
                    }.showDialog(this, "dynamic_add_lounge")
                }
                "singer" -> {
                    SearchActivity.startLocalWishwallSearch(this, "dynamic_singer")
                }
                "song" -> {
                    SearchActivity.startLocalWishwallSearch(this, "dynamic_song")
                }
            }
        }

        // Owner controls are shown only when isMine is true. Swipe-to-delete is installed only for
        // the three editable types.
        if (viewModel.isMine) {
            setVisible(mViewBinding.bottomContainer)
            setVisible(mViewBinding.toolbarRightBtn)
            when (viewModel.type) {
                "song", "singer", "lounge" -> supportDelete()
            }
        } else {
            setGone(mViewBinding.bottomContainer)
            setGone(mViewBinding.toolbarRightBtn)
        }

        when (viewModel.type) {
            "lounge" -> {
                mViewBinding.toolbarTitle.text = getString(R.string.profile_dynamic_title_lounge)
                setVisible(mViewBinding.desc)
                mViewBinding.desc.text = getString(R.string.profile_dynamic_lounge_desc)
            }
            "singer" -> {
                mViewBinding.toolbarTitle.text = getString(R.string.profile_dynamic_title_singer)
                setVisible(mViewBinding.desc)
                mViewBinding.desc.text = getString(R.string.profile_dynamic_singer_desc)
            }
            "song" -> {
                mViewBinding.toolbarTitle.text = getString(R.string.profile_dynamic_title_song)
                setVisible(mViewBinding.desc)
                mViewBinding.desc.text = getString(R.string.profile_dynamic_song_desc)
            }
            "activity" -> {
                mViewBinding.toolbarTitle.text = getString(R.string.profile_dynamic_title_activity)
                setGone(mViewBinding.desc)
                // Hiding the container here overrides the setVisible above, so activity lists
                // never show the add button, even to the owner.
                setGone(mViewBinding.bottomContainer)
            }
        }

        mViewBinding.recycler.setupLinearAdapter(adapter)
        mViewBinding.recycler.addViewImpressionCallback({ _ ->
            AnalyticsTracker.logEvent("profile", "content:view", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
        }, false)
        // The adapter's type code maps lounge to 2, singer to 1, song to 0 and anything else to 3,
        // matching the click view types 0–2. When uid is null, the adapter is never told.
        viewModel.uid?.let {
            val type = when (viewModel.type) {
                "lounge" -> 2
                "singer" -> 1
                "song" -> 0
                else -> 3
            }
            adapter.setUidAndType(it, type)
        }

        if (viewModel.isMine) {
            // The move listener is attached only for the owner. Dragging itself is enabled only
            // while in edit mode, through setLongPressDragEnabled in changeEdit.
            mViewBinding.recycler.setOnItemMoveListener(object : ItemMoveListener {
                override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                    if (srcHolder != null && targetHolder != null) {
                        // Whatever swapData returns tells the recycler whether the move was
                        // accepted. A missing holder refuses it.
                        return adapter.swapData(srcHolder.absoluteAdapterPosition, targetHolder.absoluteAdapterPosition)
                    }
                    return false
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
                    // After a drag ends, the whole list is rebound instead of notifying a single
                    // position.
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Leaving edit mode disables drag, saves only if the adapter reports a change, and restores
     * the bottom button for the three editable types. Entering edit mode enables drag and hides
     * that button. isEdit is flipped last, so each branch sees the old value.
     */
    private fun changeEdit() {
        if (isEdit) {
            mViewBinding.recycler.setLongPressDragEnabled(false)
            adapter.modifyEdit(false)
            if (adapter.hasChange) {
                // need update
                viewModel.updateData(adapter.datas, false)
            }
            mViewBinding.toolbarRightBtn.setImageResource(R.drawable.selector_me_dynamic_edit_entrance)
            when (viewModel.type) {
                "song", "lounge", "singer" -> { setVisible(mViewBinding.bottomContainer) }
                else -> { setGone(mViewBinding.bottomContainer) }
            }
            AnalyticsTracker.logEvent("profile", "finish_btn:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
        } else {
            mViewBinding.recycler.setLongPressDragEnabled(true)
            adapter.modifyEdit(true)
            mViewBinding.toolbarRightBtn.setImageResource(R.drawable.icon_ktv_settings)
            setGone(mViewBinding.bottomContainer)
            AnalyticsTracker.logEvent("profile", "setting_btn:click", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
        }
        isEdit = !isEdit
    }

    private fun supportDelete() {
        // item菜单创建器。
        val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
            // In edit mode the delete item is a full-height, white-text button. Its width is 80 dp
            // converted to pixels for the current screen density.
            if (isEdit) {
                deleteItem.setText(getString(R.string.delete))
                deleteItem.setBackgroundColorResource(2131101282)
                deleteItem.setTextColor(Color.WHITE)
                deleteItem.setTextSize(20)
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                deleteItem.setWidth(DisplayUtils.dpIntToPxWithContext(this@DynamicListActivity, 80).toInt())
            } else {
                // Outside edit mode the item is still added but with zero width, so there is
                // nothing to swipe open.
                deleteItem.setWidth(0)
            }
            rightMenu.addMenuItem(deleteItem)
        }
        // 设置菜单创建器。
        mViewBinding.recycler.setSwipeMenuCreator(mSwipeMenuCreator)

        // 菜单点击监听。
        mViewBinding.recycler.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // This event is logged on every menu tap, before the user confirms or cancels the
            // dialog.
            AnalyticsTracker.logEvent("profile", "delete_btn:show", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
            // Confirming removes the item at adapterPosition, notifies the removal and saves the
            // shortened list with the flag set to true. Cancelling only closes the dialog, leaving
            // data unchanged.
            AlertDialog.Builder(this)
                    .setTitle(R.string.delete_remind)
                    .setMessage(R.string.delete_content)
                    .setPositiveButton(R.string.delete_positive) { dialog, _ ->
                        adapter.datas.removeAt(adapterPosition)
                        adapter.notifyItemRemoved(adapterPosition)
                        viewModel.updateData(adapter.datas, true) { result ->
                            LoadingDialog.dismissDialog()
                            if (result) {
                                AnalyticsTracker.logEvent("profile", "delete_success", hashMapOf("uid" to viewModel.uid.toString(), "card_type" to viewModel.type.toString()))
                            }
                        }
                        // The loading dialog is shown after the save has been requested and is
                        // dismissed inside the save callback, whatever the result.
                        LoadingDialog.showSafely(this)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
        }
    }
}
