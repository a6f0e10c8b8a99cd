/*
 * Shows a paged list of lounge members, admins or singers, chosen by an intent extra, and lets the
 * user follow or unfollow listed users and remove admins or singers. onCreate reads the extras,
 * stores the view type on the view model, wires the views and observers, then starts the first
 * load. loadData asks the view model for a page at mCursor. The loungeMemberListResp observer then
 * replaces or appends adapter data depending on whether mCursor is 0, updates the title and bottom
 * button, closes the refresh or load-more state and stores the next cursor. Removing an admin or
 * singer goes through a confirm dialog and, on success, reloads from the first page.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityLoungeMemberListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.*
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import logging.Logger2

/**
 * followUser subscribes to an Rx chain and discards the returned value, which is what this lint
 * suppression covers.
 */
@SuppressLint("CheckResult")
class LoungeMemberListActivity : KaraActivity<ActivityLoungeMemberListBinding>() {

    /**
     * Falls back to 0 when the "lid" extra is missing, and that 0 is still sent in every request.
     */
    private var loungeId: Long = 0
    private var ownerId = ""
    private var roomId = ""

    /**
     * Paging cursor where 0 means the first page. The response observer uses it to choose between
     * replacing and appending data, loadData(true) resets it, and it only advances from a
     * response's nextCursor.
     */
    private var mCursor: Long = 0

    private val viewModel: LoungeMemberListViewModel by viewModels()
    /**
     * Lazy, so it is built on its first use in initView, which runs after onCreate has set roomId
     * and viewModel.viewType; the adapter captures both values at creation, so touching it earlier
     * would freeze the defaults.
     */
    private val adapter: LoungeMemberListAdapter by lazy {
        // Each click handler runs inside launchWhenResumed, so the confirm dialogs only open while
        // the activity is resumed; data that is not a LoungeMember is ignored.
        LoungeMemberListAdapter(roomId, viewType = viewModel.viewType, clickAction = { action, data ->
            lifecycleScope.launchWhenResumed {
                // action 1 removes an admin, action 2 removes a singer
                if (action == 1) {
                    (data as? LoungeMember)?.let { member ->
                        unSetAdmin(member)
                    }
                } else if (action == 2){
                    (data as? LoungeMember)?.let { member ->
                        unSetSinger(member)
                    }
                }
            }
        }, onClickView = { view, loungeMember ->
            when (view.id) {
                // The only view id handled is the follow button; a member with a null user is
                // ignored.
                R.id.follow -> {
                    // user.isFollow picks the path: a followed user goes to the unfollow dialog,
                    // any other user to a direct follow request.
                    loungeMember.user?.let { user ->
                        if (user.isFollow) {
                            unFollowUser(view, user)
                        } else {
                            followUser(view, user)
                        }
                    }
                }
            }
        })
    }
    /**
     * Set once in initView from the view type and reused by the response observer, which appends
     * the count suffix to it.
     */
    private var titlePrefix = ""

    /**
     * Retry from the empty view re-shows the loading state and reloads from the first page.
     */
    private val retryListener = View.OnClickListener {
        initData()
    }

    override fun bindingView(): ActivityLoungeMemberListBinding {
        return ActivityLoungeMemberListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    companion object {
        /**
         * ownerId and roomId default to empty strings, and onCreate reads them back with orEmpty.
         * A type outside the three constants gets the generic title in initView, but loadData
         * sends no request for it.
         */
        fun start(ac: Activity, loungeId: Long, type: Int, ownerId: String = "", roomId: String = "") {
            val intent = android.content.Intent(ac, LoungeMemberListActivity::class.java)
            intent.putExtra("lid", loungeId)
            intent.putExtra("members_type", type)
            intent.putExtra("live_room_owner_id", ownerId)
            intent.putExtra("room_id", roomId)
            ac.startActivity(intent)
        }

        const val LOUNGE_VIEW_TYPE_MEMBERS = 0
        const val LOUNGE_VIEW_TYPE_ADMINS = 1
        const val LOUNGE_VIEW_TYPE_SINGERS = 2
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loungeId = intent.getLongExtra("lid", 0)
        ownerId = intent.getStringExtra("live_room_owner_id").orEmpty()
        roomId = intent.getStringExtra("room_id").orEmpty()
        // Must be set before initView, since both the adapter and the title/button setup read it.
        viewModel.viewType = intent.getIntExtra("members_type", LOUNGE_VIEW_TYPE_MEMBERS)
        initView()
        initObserver()
        initData()
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initObserver() {
        // Clears every loading indicator, so the empty view, pull-to-refresh and load-more do not
        // stay spinning after a failure.
        viewModel.error.observe(this) { err ->
            toastErrorDefault(err)
            mViewBinding.emptyView.loadComplete()
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
        viewModel.loungeMemberListResp.observe(this) { res ->
            mViewBinding.emptyView.loadComplete()
            res?.let {
                // mCursor is still 0 only for a first-page response, so this branch replaces the
                // list. An empty first page shows a message only for singers and admins; the
                // members type just completes the empty view.
                if (mCursor == 0L){
                    if (it.memberList.isNullOrEmpty()) {
                        when (viewModel.viewType) {
                            LOUNGE_VIEW_TYPE_SINGERS -> {
                                mViewBinding.emptyView.loadEmpty(getString(R.string.KTV_RoomLevel_NoSingers), "", null)
                            }
                            LOUNGE_VIEW_TYPE_ADMINS -> {
                                mViewBinding.emptyView.loadEmpty(getString(R.string.KTV_RoomLevel_NoManagers), "", null)
                            }
                        }
                        //空view
                    } else {
                        adapter.refreshData(it.memberList)
                    }
                }else{
                    // Later pages are appended, and an empty later page leaves the list as it is.
                    if (!it.memberList.isNullOrEmpty()){
                        adapter.addData(it.memberList)
                    }
                }

                // Admins and singers get a count suffix, e.g. currentCnt 3 and numberLimit 5 give
                // prefix + "(3/5)"; the members view shows the prefix alone.
                mViewBinding.loungeMemberListTitle.text = titlePrefix + if (viewModel.viewType != LOUNGE_VIEW_TYPE_MEMBERS) {
                    "(${it.currentCnt}/${it.numberLimit})"
                }else ""
                // Missing counts are treated as 0. With 3/5 the add button is enabled, with 5/5 it
                // is disabled, and a null numberLimit always disables it.
                mViewBinding.bottomBtn.isEnabled = (it.currentCnt ?: 0) < (it.numberLimit ?: 0)


                if (mCursor == 0L) {
                    mViewBinding.refreshLayout.finishRefresh()
                    // The end of the data is judged from nextCursorStr, but the cursor actually
                    // stored below comes from the numeric nextCursor.
                    if (it.pagination?.nextCursorStr.isNullOrEmpty()) {
                        mViewBinding.refreshLayout.setNoMoreData(true)
                    }
                } else {
                    if (it.pagination?.nextCursorStr.isNullOrBlank()) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }

                }
                // This runs after the checks above, so a non-null nextCursor clears the
                // no-more-data flag again even when nextCursorStr was empty. When nextCursor is
                // null, mCursor keeps its old value.
                it.pagination?.nextCursor?.let { cursor ->
                    mViewBinding.refreshLayout.setNoMoreData(false)
                    mCursor = cursor
                    Logger2.tag("fix_1").d("response mCursor = $mCursor")
                }

            }
        }
        // Shows a generic failure toast, separate from the error stream handled above.
        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(R.string.client_setting_update_failed_tips)
        }
    }


    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        // This is the first access to the lazy adapter.
        setupLinearAdapter(mViewBinding.recyclerView, adapter, useAnim = false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Load-more keeps mCursor, so it requests the page after the last one received.
            loadData(false)
        }
        mViewBinding.emptyView.apply {
            setRetryListener(retryListener)
            setEmptyRetry(true)
        }
        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
        mViewBinding.bottomBtn.setOnClickListener {
            // Opens the selection screen for the current view type; the list only reloads through
            // onActivityResult.
            LoungeSelectMemberActivity.start(this, loungeId, viewModel.viewType, 0)
        }
        // Only the singers and admins types show the bottom add button, each with its own label;
        // every other type hides it.
        when (viewModel.viewType) {
            LOUNGE_VIEW_TYPE_SINGERS -> {
                titlePrefix = getString(R.string.KTV_RoomLevel_InviteSinger)
                mViewBinding.bottomBtn.visible()
                mViewBinding.bottomBtn.text = getString(R.string.lounge_select_singer_empty)
            }
            LOUNGE_VIEW_TYPE_ADMINS -> {
                titlePrefix = getString(R.string.KTV_RoomLevel_InviteManagers)
                mViewBinding.bottomBtn.visible()
                mViewBinding.bottomBtn.text = getString(R.string.lounge_set_manager_empty)
            }
            LOUNGE_VIEW_TYPE_MEMBERS -> {
                titlePrefix = getString(R.string.KTV_RoomLevel_Members)
                mViewBinding.bottomBtn.gone()
            }
            else -> {
                titlePrefix = getString(R.string.KTV_RoomLevel_NumberPeople)
                mViewBinding.bottomBtn.gone()
            }
        }
        mViewBinding.loungeMemberListTitle.text = titlePrefix
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Resets the cursor and clears the adapter at once, so the old rows disappear before
            // the new first page arrives.
            mCursor = 0
            adapter.refreshData(emptyList())
        }
        Logger2.tag("fix_1").d("load data mCursor = $mCursor, isRefresh = $isRefresh")
        // A view type outside these three sends no request.
        when (viewModel.viewType) {
            LOUNGE_VIEW_TYPE_MEMBERS -> {
                viewModel.getLoungeMembers(loungeId, cursor = mCursor, allMember = true)
            }
            LOUNGE_VIEW_TYPE_ADMINS -> {
                viewModel.getLoungeAdministrators(loungeId, cursor = mCursor)
            }
            LOUNGE_VIEW_TYPE_SINGERS -> {
                viewModel.getLoungeSingers(loungeId, cursor = mCursor)
            }
        }
    }

    private fun followUser(view: View, user: User, roomType: Int = 0) {
        // Following needs a login unless the config allows anonymous follows. Otherwise the login
        // screen gets extras naming the follow action and target uid.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            val keys = HashMap<String, String>()
            keys["action"] = "follow"
            keys["trigger"] = "follow_user"
            keys["uid"] = user.uid
            LoginActivity.start(
                this,
                extras = keys,
                skipGuide = false
            )

        } else {
            val uid = user.uid
            // The button stays disabled while the request runs and is re-enabled on both success
            // and error, which blocks double taps.
            view.isEnabled = false
            AnalyticsTracker.trackFollowed()
            HttpManager.api.followUsers2(uid, param_source = "lounge")
                .unwrapOnMainThread().subscribe({
                    // relation 3 and 1 each have their own background
                    val bg = when (it.relation) {
                        3 -> R.drawable.ic_follow_bg_followed
                        1 -> R.drawable.ic_follow_bg_mus_followed
                        else -> R.drawable.ic_follow_bg_dft
                    }
                    view.setBackgroundResource(bg)
                    view.isEnabled = true
                    // Stores the returned relation on the shared user object, which the adapter
                    // also holds.
                    user.relation = it.relation
                    // The profile and follow-changed events are posted before the questionnaire
                    // and permission prompts, and finally the view model is told about the follow.
                    EventBusHelper.post(
                        ProfileUpdateEvent(
                            uid
                        )
                    )
                    EventBusHelper.post(
                        FollowChangedEvent(
                            user,
                            true
                        )
                    )
                    showUninstallQuestionnaireWithDefaults(this)
                    (findActivity(this) as? Activity)?.let { showPermissionGuideDialogWithDefaults(it, "perm_type_1") }
                    viewModel.sendFollowEvent(uid)
                }, { e ->
                    App.instance.toastErrorDefault(e)
                    view.isEnabled = true
                })
        }
    }

    private fun unFollowUser(view: View, user: User) {
        // Unlike followUser, this login redirect carries no extras and returns early.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            LoginActivity.start(this, skipGuide = false)
            return
        }
        val uid = user.uid
        // Re-enabled by each of the dialog's three outcomes: success, error or cancel.
        view.isEnabled = false

        FollowDialogs.showUnfollowDialog(
            this,
            user,
            onSuccess = {
                user.relation = it.relation
                val bg = when (it.relation) {
                    3 -> R.drawable.ic_follow_bg_followed
                    1 -> R.drawable.ic_follow_bg_mus_followed
                    else -> R.drawable.ic_follow_bg_dft
                }
                view.setBackgroundResource(bg)
                view.isEnabled = true
                EventBusHelper.post(ProfileUpdateEvent(uid))
                EventBusHelper.post(FollowChangedEvent(user, false))
            },
            onError = {
                App.instance.toastErrorDefault(it)
                view.isEnabled = true
            },
            onCancel = {
                view.isEnabled = true
            }
        )
    }

    /**
     * Asks for confirmation first. The view model callback reports failure by passing a Throwable,
     * which shows a toast; any other value reloads the list from the first page.
     */
    private fun unSetAdmin(member: LoungeMember) {
        val title = getString(R.string.KTV_RoomLevel_Managers_Cancel_Confirm)
        val message = getString(R.string.KTV_RoomLevel_Managers_Cancel_Confirm2)
        val btnCancel = getString(R.string.KTV_RoomLevel_InviteManagers_No)
        val btnUnset = getString(R.string.KTV_RoomLevel_InviteManagers_Yes)
        KaraConfirmDialog(
            this,
            title,
            message,
            btnCancel,
            btnUnset,
            cancelAction = {

            },
            confirmAction = {
                viewModel.unSetAdmin(loungeId, member.user?.uid.orEmpty()) {
                    if (it is Throwable){
                        toastResourceDefault(R.string.lounge_set_manager_failed)
                    }else{
                        loadData(true)
                    }
                }
            }
        ).show()
    }

    private fun unSetSinger(member: LoungeMember) {
        val limitFormat = resources.getString(R.string.KTV_RoomLevel_SingerCancel_Confirm)
        // Reads remainCnt from the latest response. A value of 0 shows a tip dialog instead of
        // removing the singer, while a null value still goes to the confirm branch.
        if (viewModel.loungeMemberListResp.value?.remainCnt == 0) {
            KaraTipDialog(
                this,
                titleRes = R.string.singer_remove_failed_title,
                tipRes = R.string.singer_remove_failed_tip
            ).show()
        } else {
            // Fills the confirmation text with remainCnt, e.g. a remainCnt of 2 is formatted into
            // the string resource's placeholder.
            val content: String = String.format(limitFormat, viewModel.loungeMemberListResp.value?.remainCnt)
            KaraConfirmDialog(
                this,
                content,
                getString(R.string.KTV_RoomLevel_SingerCancel_No),
                getString(R.string.KTV_RoomLevel_SingerCancel_Yes),
                cancelUnitAction = {

                },
                onConfirmAction = {
                    viewModel.unSetSinger(loungeId, member.user?.uid.orEmpty()){
                        if (it is Throwable){
                            // Failure shows the same toast text as a failed admin change.
                            toastResourceDefault(R.string.lounge_set_manager_failed)
                        }else{
                            loadData(true)
                        }
                    }
                }
            ).show()
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result with request code 666 and RESULT_OK reloads the list from the first
        // page.
        if (requestCode == 666 && resultCode == android.app.Activity.RESULT_OK) {
            loadData(true)
        }
    }

}
