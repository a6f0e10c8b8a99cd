/*
 * Base fragment for a KTV room user list whose layout binding comes from the subclass through
 * initBinding. onViewCreated copies the fragment arguments into local fields and into the
 * activity-scoped view model. It then builds the adapter and the refresh and load-more listeners,
 * subscribes to the view model's LiveData, requests the first page and registers on the event bus.
 * Pages come back through loadDataResponse and are merged with the adapter's current items by
 * viewModel.processData, and the next-page cursor is kept for load-more. Row taps lead to follow,
 * unfollow or the user detail card, and follow changes come back to this fragment as
 * FollowChangedEvent.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class UserListKtvNewBaseFragment<V : ViewBinding> : KaraFragment<V>() {
    /**
     * activityViewModels scopes this to the host activity, so the fields written in onViewCreated
     * (ownerId, isOwner, roomType and the others) are seen by every fragment of that activity that
     * uses the same view model.
     */
    protected val viewModel: UserListKtvViewModel by activityViewModels()
    /**
     * Built by the subclass's initBinding on first access, which happens in initView, and cached
     * by lazy after that.
     */
    private val binding by lazy { initBinding() }
    protected abstract fun initBinding(): LayoutKtvUserListBinding

    /**
     * Comes from the "TYPE" argument. It selects which list is requested, filters incoming
     * responses, and the value 3 skips the loading indicator in initData.
     */
    private var listType = 0
    private var matchOption = 0
    /**
     * Next-page cursor taken from the last successful response. Pull-to-refresh always starts from
     * 0, and load-more sends this value.
     */
    private var cursor: Long = 0
    private var isMatchInvite = false
    protected var adapter: UserListKtvNewAdapter? = null
    /**
     * Filled from string resources in onViewCreated before the first load, because processData
     * passes both strings to the view model.
     */
    private var ghUserJoinStr = ""
    private var ghUserAudienceStr = ""


    private fun followUser(
        v: View,
        user: User,
        refer: String?,
        extras: HashMap<String, String>?,
        roomType: Int = 0
    ) {
        // Without a login, and when anonymous follow is not allowed, this opens LoginActivity with
        // action, trigger and uid as extras and stops. No request, tracking or log happens in that
        // case.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            val map = HashMap<String, String>()
            map["action"] = "follow"
            map["trigger"] = "follow_user"
            map["uid"] = user.uid
            if (extras != null) {
                // putAll runs after the fixed keys, so a caller extra with the key "action",
                // "trigger" or "uid" replaces the fixed value.
                map.putAll(extras)
            }
            activity?.let {
                LoginActivity.start(
                    it, refer, map, null, null, false
                )
            }
            return
        }
        val uid = user.uid
        // Disabled so repeated taps do not send a second request. Both the success and the error
        // callbacks enable it again.
        v.isEnabled = false


        AnalyticsTracker.trackFollowed()
        //友盟埋点
        val umengHashmap = HashMap<String, String>()
        // The repository object itself supplies position, label and tag, both for the Umeng map
        // here and for the AppLog event below.
        val label = LiveRoomRepository
        umengHashmap["room_id"] = viewModel.roomId
        umengHashmap["position"] = label.position()
        // "family" when the view model has a family, otherwise "self".
        umengHashmap["room_type"] = if (viewModel.family != null) "family" else "self"

        UmengLogger
            .logUmengExtra("ktv_room", "ktv_user_more_click_follow", umengHashmap)

        HttpManager.api.followUsers(
            uid,
            "lounge",
            null,
            viewModel.roomId
        ).unwrapOnMainThread()
            .subscribe(
                { result: FollowResult ->
                    val image: Int = if (result.relation == 3) {
                        // Icon choice by relation: 3 gives this icon, 1 gives the follow icon, and
                        // any other value gives the add-follow icon. A view that is not an
                        // ImageView keeps its image but is still enabled again.
                        R.drawable.icon_both_follow_green
                    } else if (result.relation == 1) {
                        R.drawable.ktv_user_more_cell_ic_follow
                    } else {
                        R.drawable.ktv_user_more_cell_ic_add_follow
                    }
                    (v as? ImageView)?.setImageResource(image)
                    v.isEnabled = true
                    // The relation is written onto the same User object that FollowChangedEvent
                    // carries, so onFollowChangedEvent reads this new value when it refreshes the
                    // row.
                    user.relation = result.relation
                    refer?.let { VisitTracker.logFollow(it, uid) }
                    EventBusHelper
                        .post(ProfileUpdateEvent(uid))
                    // This fragment is itself a subscriber, so the event also reaches
                    // onFollowChangedEvent here.
                    EventBusHelper
                        .post(FollowChangedEvent(user, true))
                    activity?.showUninstallQuestionnaireWithDefaults()
                    activity?.showPermissionGuideDialogWithDefaults("perm_type_1")
                    viewModel.sendFollowEvent(uid)
                },
                { throwable: Throwable ->
                    App.instance.toastError(throwable)
                    // On failure the error is shown as a toast, and the icon and user.relation
                    // stay as they were.
                    v.isEnabled = true
                }
            )


        // This event is logged right after the request is issued, without waiting for its outcome,
        // so it is recorded whether the follow succeeds or fails.
        val roomId = viewModel.roomId
        val roomLabel = label.getLabel()
        val tag = label.tag()
        val playWayType = viewModel.roomRepository.playWay().toString()
        // Falls back to "0" when extras is null or has no "lid" key.
        val lid = extras?.get("lid") ?: "0"

        AppLog.logEvent(
            "user",
            "follow",
            hashMapOf(
                "room_id" to roomId,
                "ktv_room_label" to roomLabel,
                "ktv_tag_content" to tag,
                "play_way_type" to (playWayType),
                "uid" to uid,
                "lid" to lid
            )
        )
    }

    /**
     * Handed to the adapter in initView, which calls these methods for row actions.
     */
    private val adapterController: RoomUserListener = object : RoomUserListener {
        // Asks for confirmation first. Only the positive button calls forceMicOff, and it does
        // nothing when the user or uid is null. Either button closes the dialog.
        override fun onUserClick(user: RoomUser) {
            activity?.let {
                val dialog = AlertDialog.Builder(it)
                    .setMessage(R.string.chat_room_mic_off_dialog_msg)
                    .setPositiveButton(R.string.chat_room_mic_off_dialog_positive) { di, _ ->
                        user.user?.uid?.let { uid -> viewModel.forceMicOff(uid) }
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.chat_room_mic_off_dialog_negative) { di, _ ->
                        di.dismiss()
                    }
                    .create()
                dialog.show()
            }

        }

        override fun onUserMore(roomUser: RoomUser) {
            roomUser.user?.uid?.let {
                viewModel.micInvite(it)
            }
        }

        override fun onUserFollow(roomUser: RoomUser) {
            roomUser.user?.uid?.let {
                viewModel.micInvite(it)
            }
        }

        // Passes the chosen micSeat together with the uid. Rows without a user or uid are ignored.
        override fun onUserAction(roomUser: RoomUser, micSeat: Int) {
            roomUser.user?.uid?.let { uid -> viewModel.inviteChatMic(uid, micSeat) }
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the retry listener. It always asks for a
     * refreshed first page with cursor 0.
     */
    protected open fun initData() {
        if (listType != 3) {
            binding.emptyView.loading()
        }
        adapter?.refreshRoomId(viewModel.roomId)
        viewModel.loadDataV2(listType, true, 0)
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
     * and are added again with the next view.
     */
    protected open fun initObservers() {
        viewModel.commandForUserStatusLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { pair ->
                val code = pair.first
                val uid = pair.second
                when (code) {
                    NetworkConstants.userOnlineCode -> {
                        adapter?.updateUserOnlineStatus(uid, true)
                    }
                    NetworkConstants.userOfflineCode -> {
                        adapter?.updateUserOnlineStatus(uid, false)
                        val currentCount = viewModel.roomUserCount.value ?: 0
                        // The count goes down by one but never below zero: 5 becomes 4, and 0 or a
                        // null value becomes 0. Offline and leave are handled the same way.
                        val count = if (currentCount != 0) currentCount - 1 else 0
                        viewModel.roomUserCount.value = count
                    }
                    NetworkConstants.userLeaveCode -> {
                        adapter?.updateUserOnlineStatus(uid, false)
                        val currentCount = viewModel.roomUserCount.value ?: 0
                        val count = if (currentCount != 0) currentCount - 1 else 0
                        viewModel.roomUserCount.value = count
                    }
                }
            }
        )

        viewModel.inviteState.observe(viewLifecycleOwner, FunctionObserver{
            val newState = it.second
            // Only state 2 is passed to the adapter. Every other state is ignored.
            if (newState == 2) {
                val uid = it.first
                //刷新item
                adapter?.updateUserInviteStatus(uid, newState)
            }
        })

        viewModel.loadDataResponse.observe(viewLifecycleOwner, FunctionObserver {
            if (it == null)return@FunctionObserver
            // The view model is activity-scoped and has one response LiveData, so responses tagged
            // with a different listType are dropped here.
            if (it.listType != listType){
                return@FunctionObserver
            }
            if (it is UserListKtvViewModel.LoadDataResponse.LoadDataSuccess) {
                processData(it)
            }else if (it is UserListKtvViewModel.LoadDataResponse.LoadDataError){
                processError(it.isRefresh, it.err)
            }
        })
    }

    /**
     * Builds the full list to show from the current items plus the new page, switches between the
     * empty view and the list, saves the cursor, then ends the refresh or load-more animation.
     */
    private fun processData(dataSuccess: UserListKtvViewModel.LoadDataResponse.LoadDataSuccess) {
        val listData = mutableListOf<Any>()
        // The current items are copied into a new list, so viewModel.processData works on that
        // copy and not on the adapter's own list.
        adapter?.itemList?.let { listData.addAll(it) }

        val newListData = viewModel.processData(dataSuccess.listType, isMatchInvite, ghUserJoinStr, ghUserAudienceStr, dataSuccess.isRefresh, dataSuccess.data, listData)
        adapter?.refreshData(newListData)
        // A null adapter counts as not empty, so the list stays visible.
        val isEmpty =  adapter?.isEmpty() ?: false
        if (isEmpty) {
            binding.emptyView.loadEmpty(null)
            binding.userListKtvRecycler.visibility = View.GONE
        } else {
            binding.emptyView.loadComplete()
            binding.userListKtvRecycler.visibility = View.VISIBLE
        }

        // The cursor changes only when a next cursor is present, converted with toLong(). Without
        // one, the old value stays, but load-more is turned off below.
        dataSuccess.data.pagination?.nextCursor?.let {
            cursor = it.toLong()
        }

        if (dataSuccess.isRefresh) {
            binding.refreshLayout?.finishRefresh()
        }
        // A missing next cursor marks the last page, and the refresh layout stops offering
        // load-more.
        if (dataSuccess.data.pagination?.nextCursor == null) {
            binding.refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout?.finishLoadMore()
        }

    }

    /**
     * A failed refresh shows the failure view, whose retry runs initData. A failed load-more keeps
     * the list already shown and turns off further load-more. In both cases a non-null error is
     * shown as a toast.
     */
    private fun processError(isRefresh: Boolean, err: Throwable?) {
        if (isRefresh) {
            binding.emptyView.loadFail(onRetryListener)
            binding.refreshLayout.finishRefresh()
        } else {
            binding.emptyView.loadComplete()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        err?.let { toastErrorFragmentDefault(it) }
    }

    private fun jumpUserDetailKtv(
        view: View, roomId: String?,
        data: RoomUser, isOwner: Boolean, roomType: Int, extra: HashMap<String, String>?
    ) {
        // Returns without doing anything when the view's context has no FragmentActivity or the
        // room id is null.
        val activity: FragmentActivity = ActivityUtils.getActivity(view.context) ?: return
        if (roomId == null) return
        KtvUserRoomDetailFragment.show(
            activity, data, roomId, null,
            extra
        )

    }

    private fun unFollowUser(
        view: View,
        user: User,
        refer: String?,
        extras: HashMap<String, String>?
    ) {
        // Unlike followUser, the login redirect passes the caller's extras as they are, with no
        // action, trigger or uid added.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            activity?.let {
                LoginActivity.start(it, refer, extras, null, null, false)
            }
            return
        }

        val uid = user.uid
        view.isEnabled = false

        //友盟埋点
        UmengLogger.logUmengLabel("ktv_room", "ktv_user_more_click_unfollow")

        // The dialog takes three callbacks: success updates the relation and icon and posts the
        // events, error shows a toast, and the third only enables the view again. Each of the
        // three enables the view again.
        FollowDialogs.showUnfollowDialog(activity, user, { result: FollowResult ->
            user.relation = result.relation
            val image: Int = if (result.relation == 3) {
                R.drawable.icon_both_follow_green
            } else if (result.relation == 1) {
                R.drawable.ktv_user_more_cell_ic_follow
            } else {
                R.drawable.ktv_user_more_cell_ic_add_follow
            }
            (view as? ImageView)?.setImageResource(image)
            view.isEnabled = true
            refer?.let { VisitTracker.logUnfollow(it, uid) }
            EventBusHelper.post(ProfileUpdateEvent(uid))
            // Posted with false, where followUser posts true. This fragment receives the event as
            // well.
            EventBusHelper.post(
                FollowChangedEvent(
                    user, false
                )

            )
        }, {
            App.instance.toastError(it)
            view.isEnabled = true
        },{
            view.isEnabled = true
        })
    }

    protected open fun initView() {

        val logExtras = viewModel.getLogExtras(listType)
        val listType = listType
        val adapterController = adapterController
        // The three trailing lambdas read the view model each time they are called, so the adapter
        // always gets the current mic user, play way type and room id, not the values at
        // construction.
        adapter = UserListKtvNewAdapter(
            0,
            adapterController,
            false,
            false,
            null,
            0,
            listType,
            false,
            logExtras,
            { v: View, data: RoomUser ->
                when (v.id) {
                    //关注
                    R.id.ktv_user_list_follow -> {
                        val user = data.user!!
                        //本地是否已关注
                        if (user.isFollow) {
                            unFollowUser(v, data.user!!, viewModel.refer, logExtras)
                        } else {
                            followUser(v, data.user!!, viewModel.refer, logExtras, viewModel.roomType)
                        }
                    }
                    R.id.user_detail_card_container -> {
                        jumpUserDetailKtv(
                            v, viewModel.roomId, data,
                            viewModel.isOwner, viewModel.roomType, logExtras
                        )
                    }
                    else -> {}
                }
            }, { -> viewModel.currentMicUser }, { -> viewModel.playWayType },{->viewModel.roomId}
        )

        binding.userListKtvRecycler?.let {
            adapter?.let { adapter ->
                it.setupLinearAdapter(
                    adapter,
                    addLine = false,
                    useAnim = false
                )
            }
        }
        // The view pool comes from the activity-scoped view model, so any list that uses the same
        // pool can reuse view holders.
        binding.userListKtvRecycler?.setRecycledViewPool(viewModel.recyclerViewPool)
        adapter?.isOwner = viewModel.isOwner
        // True only when the current user's uid is not blank and equals presenterId. With no
        // signed-in user, or a blank uid, it stays false even when presenterId is also null.
        adapter?.meIsPresenter = (!AccountManager.currentUser?.uid.isNullOrBlank() && AccountManager.currentUser?.uid == viewModel.presenterId)
        adapter?.roomType = viewModel.roomType;

        binding.emptyView.setRetryListener(onRetryListener)
        binding.emptyView.setEmptyRetry(true)
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        // Uses the field listType and the cursor saved by processData, with isRefresh false.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadDataV2(this.listType, false, cursor)
        }
    }

    /**
     * The same listener serves the empty view's retry action and the failure view that
     * processError shows.
     */
    private val onRetryListener =
        View.OnClickListener { initData() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated, so events stop once the view
        // is gone.
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. The uid and relation come
     * from the User object that was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        adapter?.refreshFollowState(event.user.uid, event.user.relation, true)
    }

    /**
     * The order matters: arguments and strings are read first, then initView creates the adapter,
     * then the observers attach, and only then is data requested, so a response always finds an
     * adapter and the right listType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            listType = it.getInt("TYPE", 0)
            viewModel.ownerId = it.getString("room_owner_uid")
            viewModel.presenterId = it.getString("presenter_id")
            viewModel.isOwner = it.getBoolean("owner", false)
            viewModel.isSinger = it.getBoolean("is_room_singer", false)
            viewModel.roomRoleType = it.getInt("room_role_type", 0)
            viewModel.roomType = it.getInt("live_room_type", 0)

            matchOption = it.getInt("match_option", 0)
            viewModel.refer = it.getString("REFER")
            // The safe cast gives null when "EXTRA" is missing or is not a HashMap.
            viewModel.extras = it.getSerializable("EXTRA") as? HashMap<String, String>
            viewModel.lid = it.getLong("lid", 0L)
        }

        // Resolved before initData so that the first processData call already has both strings.
        ghUserJoinStr = getString(R.string.New_Play_Game_UserJoin)
        ghUserAudienceStr = getString(R.string.New_Play_Game_UserAudience)
        initView()
        initObservers()
        initData()
        EventBusHelper.register(this)
    }

}
