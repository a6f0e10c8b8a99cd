/*
 * Shows a family's members in a KTV room as a paged list, and keeps each row's sing state, room
 * status and MC mark in step with the live room. onViewCreated reads the arguments, sets up the
 * list and its load-more footer, then binds two models: a family model, built by a factory from
 * the family id, that delivers member pages, and the room model, passed in or taken from the
 * activity, that delivers live room state. Every observer changes the User objects held by the
 * adapter in place and refreshes single rows with named payloads. A row's more button opens a
 * popup whose buttons depend on roleType and on that member. Those buttons lead to report, kick,
 * MC, manager, follow and block actions.
 */
package com.telmezo.android.renvolix.section.ktv.family

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentCommonListLayoutBinding
import com.telmezo.android.renvolix.databinding.PopupLiveRoomKtvPanelMoreBinding
import com.telmezo.android.renvolix.family.dialog.FamilyManagerAddDialog
import com.telmezo.android.renvolix.family.dialog.FamilyManagerRemoveDialog
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomFamilyViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.followUser
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showRoomBlockDialogWithDefaults
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unfollowUser

import com.telmezo.basic.utils.UIUtils

import kotlinx.coroutines.launch

/**
 * The binding is created in bindingView and reached through mViewBinding from the base class.
 */
class FamilyMemberKtvFragment() :
    KaraFragment<FragmentCommonListLayoutBinding>() {

    /** The fragment manager recreates the page without it; the page then takes the room's model from its activity. */
    constructor(roomViewModel: LiveRoomViewModel) : this() {
        // Held only by this instance; nothing here writes it to arguments or saved state.
        givenRoomViewModel = roomViewModel
    }

    private var givenRoomViewModel: LiveRoomViewModel? = null
    /**
     * Read again on every access. When no model was given, the lookup is scoped to the activity,
     * so each call returns the same instance. requireActivity throws if the fragment is not
     * attached, so this must only be read while attached.
     */
    val roomViewModel: LiveRoomViewModel
        get() = givenRoomViewModel ?: ViewModelProvider(requireActivity())[LiveRoomViewModel::class.java]

    /**
     * Its isInitialized check in initData tells the first view creation apart from a later view
     * recreation on the same fragment instance.
     */
    private lateinit var viewModel: LiveRoomFamilyViewModel
    /**
     * A field, so the loaded rows outlive a view recreation. Each row's more button calls
     * showMorePopup with the anchor view, the member and the row index.
     */
    private val mAdapter = FamilyMemberKtvAdapter(showMorePopup = this::showMorePopup)
    /**
     * Stays -1 only when there are no arguments. Bundle.getLong gives 0 when the key is missing.
     */
    private var familyId: Long = -1
    /**
     * Compared with a member's uid so that a viewer with roleType 10 gets no kick button for this
     * uid.
     */
    var ownerId: String = ""
    /**
     * Bundle.getInt gives 0 for a missing key, so the default of 1 holds only when there are no
     * arguments.
     */
    var roleType: Int = 1
    /**
     * At most one popup is kept. It is dismissed before a new one opens and in onDestroyView.
     */
    private var popWindow: PopupWindow? = null

    private val onRetryListener = View.OnClickListener {
        viewModel.requestFamilyMemberList()
    }

    /**
     * The order matters: initIntent must set familyId before initData builds the model factory,
     * and initViews must attach the adapter before the observers feed it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntent()
        initViews()
        initData()
    }

    private fun initIntent() {
        arguments?.let {
            familyId = it.getLong("family_id")
            roleType = it.getInt("family_role")
            // The adapter gets a copy of the value, so later changes to roleType here do not reach
            // it.
            mAdapter.roleType = roleType
            ownerId = it.getString("room_owner_uid") ?: ""
        }
    }

    private fun initViews() {
        // Stays in the loading state until the first response is delivered.
        mViewBinding.commonEmptyView.loading()
        val decoration = RecommendCustomDivider(
            activity, DividerItemDecoration.VERTICAL
        )
        decoration.setDrawable(AppResourceCache.getPlaceholderDrawable())

        mViewBinding.commonCommonRv.addItemDecoration(decoration)
        mViewBinding.commonCommonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonCommonRv.adapter = mAdapter
        // Pull-to-refresh is off, so load-more is the only gesture that requests pages. The page
        // observer turns it on and off.
        mViewBinding.commonRefreshLayout.setEnableRefresh(false)
        mViewBinding.commonRefreshLayout.setEnableLoadMore(true)
        mViewBinding.commonRefreshLayout.setOnLoadMoreListener {
            viewModel.requestFamilyMemberList()
        }
    }

    private fun initData() {
        // True only the first time a view is created for this fragment instance.
        val firstLoad = !::viewModel.isInitialized
        // Scoped to the fragment, not its view, so the same model and its loaded pages survive
        // view recreation. The factory's familyId is used only when the model is first created.
        viewModel = ViewModelProvider(this, LiveRoomFamilyViewModel.Factory(familyId))
            .get(LiveRoomFamilyViewModel::class.java)
        // After view recreation the retained page is re-delivered once; its members are already
        // in the adapter.
        var retainedResponse: Any? = if (firstLoad) null else viewModel.familyMembersResponse.value
        // LiveData delivers its current value as soon as the observer is registered, which is the
        // re-delivery that retainedResponse filters out.
        viewModel.familyMembersResponse.observe(viewLifecycleOwner) {
            // Every delivery ends the load-more spinner, whether or not the page has members.
            mViewBinding.commonRefreshLayout.finishLoadMore()
            // Decided before the page is added. An empty adapter with a non-empty page shows the
            // list. An empty adapter with a null or empty page shows the empty view with retry. A
            // non-empty adapter always shows the list.
            if (mAdapter.itemCount == 0) {
                if (it != null && !it.list.isNullOrEmpty()) {
                    mViewBinding.commonEmptyView.loadComplete()
                } else {
                    mViewBinding.commonEmptyView.loadEmpty(onRetryListener)
                }
            } else {
                mViewBinding.commonEmptyView.loadComplete()
            }

            // Status 2 is kept only while the room's current mic user has a song. For example, a
            // member delivered with roomStatus 2 while no song is playing is shown with 0. The
            // roomUsers observer below applies the same rule.
            it?.let { p ->
                p.list?.forEach { u ->
                    if (u.roomStatus == 2) {
                        if (roomViewModel.currentMicUser?.song == null) {
                            u.roomStatus = 0
                        }
                    }
                }
            }

            // Compared by identity. Only the very object that was present at registration is
            // skipped; any other page, and a null response, are passed to addItems.
            if (it == null || it !== retainedResponse) {
                mAdapter.addItems(it?.list)
            }
            // Cleared after the first delivery, so every later page is added.
            retainedResponse = null
            // A null response or null nextCursor ends paging; a page with a nextCursor enables
            // load-more again.
            if (it?.pagination?.nextCursor == null) {
                mViewBinding.commonRefreshLayout.setEnableLoadMore(false)
            } else {
                mViewBinding.commonRefreshLayout.setEnableLoadMore(true)
            }
        }

        // On a view recreation the model already holds its pages, so nothing is requested again.
        if (firstLoad) {
            viewModel.requestFamilyMemberList()
        }

        // A null presenter clears the MC mark from the first marked row only: return@observe
        // leaves the whole lambda after that row.
        roomViewModel.presenterLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                mAdapter.datas.forEachIndexed { index, user ->
                    if (user.isMC) {
                        user.isMC = false
                        mAdapter.notifyItemChanged(
                            index,
                            "family_member_notify_mc_state"
                        )
                        return@observe
                    }
                }
            } else {
                controlMCWithFirstIndex(it)
            }
        }

        // Indexed by uid. Room users with a null uid are skipped, and a later entry with the same
        // uid replaces an earlier one.
        roomViewModel.roomUsersLiveData.observe(viewLifecycleOwner) { list ->
            val userMap = mutableMapOf<String, RoomUser>()
            list.forEach {
                it.uid?.let { uid ->
                    userMap[uid] = it
                }
            }

            // Rows whose uid is not in the room, or whose status already equals the room's, are
            // not touched or notified.
            mAdapter.datas.forEachIndexed { index, user ->
                val roomUser = userMap[user.uid]
                if (roomUser != null && user.roomStatus != roomUser.status) {
                    // The comparison above uses the room's raw status, so status 2 is reduced to 0
                    // here when no song is playing, the same as for delivered pages.
                    if (roomUser.status == 2) {
                        if (roomViewModel.currentMicUser?.song == null) {
                            user.roomStatus = 0
                        } else {
                            user.roomStatus = roomUser.status
                        }
                    } else {
                        user.roomStatus = roomUser.status
                    }
                    mAdapter.notifyItemChanged(
                        index,
                        "family_member_notify_sing_state"
                    )
                }
            }
        }

        // A mic user with a uid marks that member 2 with true when a song is set, otherwise 0 with
        // false. A null value, or one without a uid, changes nothing.
        roomViewModel.currentMicUserLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.user != null && it.user?.uid != null) {
                    mAdapter.refreshMemberSingState(
                        it.user?.uid, if (it.song != null) {
                            2
                        } else {
                            0
                        }, it.song != null
                    )
                }
            }
        }

        // Each pair holds a status constant and a uid. Idle, stop, end and reset set the sing
        // state to 0, and active sets it to 1. The two room-status constants refresh the room
        // state. Other values are ignored.
        roomViewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner) {
            when (it.first) {
                NetworkConstants.singStatusIdle -> mAdapter.refreshMemberSingState(
                    it.second, 0
                )
                NetworkConstants.singStatusActive -> mAdapter.refreshMemberSingState(
                    it.second, 1
                )
                NetworkConstants.singStatusStop -> mAdapter.refreshMemberSingState(
                    it.second, 0
                )
                NetworkConstants.singStatusEnd ->
                    mAdapter.refreshMemberSingState(
                        it.second, 0
                    )
                NetworkConstants.roomStatusOne ->
                    mAdapter.refreshMemberRoomState(it.second)
                NetworkConstants.roomStatusTwo ->
                    mAdapter.refreshMemberRoomState(it.second)
                NetworkConstants.singStatusReset ->
                    mAdapter.refreshMemberSingState(it.second, 0)

                else -> {}
            }
        }
    }

    /**
     * Works in one pass over the rows. For example, with rows [A (MC), B] and presenter B, who is
     * not the room owner: A is unmarked at 0, B is marked at 1, targetIndex becomes 1, and B is
     * then moved. If the presenter is the room owner, nothing is marked and nothing moves.
     */
    private fun controlMCWithFirstIndex(presenter: User) {
        var targetIndex = -1
        mAdapter.datas.forEachIndexed { index: Int, user: User ->
            if (user.isMC && user.uid != presenter.uid) {// need to modify the original mc
                user.isMC = false
                mAdapter.notifyItemChanged(
                    index,
                    "family_member_notify_mc_state"
                )
            } else if (!user.isMC && user.uid == presenter.uid && user.uid != roomViewModel.owner?.uid) {// need to modify the new mc
                user.isMC = true
                mAdapter.notifyItemChanged(
                    index,
                    "family_member_notify_mc_state"
                )
                // If the presenter's uid occurs more than once, the last matching index wins.
                targetIndex = index
            }
        }

        // if the new MC is set, it is removed from the list and added again at the position for its family role.
        if (targetIndex != -1) {
            // The insert position comes from the family model's rolePair: first for cellType 10,
            // second otherwise. It applies to the list after the row has been removed.
            mAdapter.removeItem(targetIndex)?.let { user ->
                val postIndex =
                    if (user.familyRelation?.cellType == 10) viewModel.rolePair.first else viewModel.rolePair.second
                mAdapter.addItem(user, postIndex)
            }
        }
    }

    /**
     * index is the row position when the popup opened. The kick callback later refreshes that same
     * position.
     */
    private fun showMorePopup(view: View, user: User, index: Int) {
        UmengLogger.logEvent("ktv_room", "click_fampanel_more")
        // Any open popup is closed first, so taps on several rows never stack popups.
        popWindow?.dismiss()
        popWindow = PopupWindow(activity)
        popWindow?.let {
            // A transparent background, so only the inflated content shows.
            it.setBackgroundDrawable(ColorDrawable(0))
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.isOutsideTouchable = true
            val binding = PopupLiveRoomKtvPanelMoreBinding.inflate(layoutInflater)
            it.contentView = binding.root

            binding.btnReport.setOnClickListener { v ->
                if (!AccountManager.isLoggedIn) {
                    val context = App.getInstance()
                    if (context != null) {
                        it.dismiss()
                        LoginActivity.start(context, "", fromDialog = false)
                    }
                    return@setOnClickListener
                }
                val uid = user.uid
                // The report's extra is a JSON object holding only the room_id.
                context?.let { c ->
                    val dialog = FeedbackDialog(
                        ctx = c,
                        type = 97,
                        sourceId = roomViewModel.roomNid,
                        sourceUid = uid,
                        refer = "lounge",
                        extra = GsonUtils.getInstance().getGson()
                            .toJson(mapOf("room_id" to roomViewModel.roomId))
                    )
                    dialog.show()
                }
                UmengLogger.logEvent(
                    "ktv_room",
                    "click_fampanel_report"
                )
                it.dismiss()
            }

            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Starts at 4, and each optional row that is shown adds one. The count only feeds the
            // size estimate and offsets below.
            var btnCount = 4
            // Kick is offered when the member has a room open URL and either the viewer has
            // roleType 20, or has roleType 10 and the member is not ownerId.
            if (!user.roomOpenUrl.isNullOrEmpty() &&
                ((roleType == 20) || (roleType == 10 && user.uid != ownerId))
            ) {
                binding.containerKickoff.setVisible()
                btnCount+=1
            } else {
                binding.containerKickoff.setGone()
            }
            binding.containerKickoff.setOnClickListener { v ->
                activity?.let { a ->
                    KaraConfirmDialog(
                        a,
                        a.getString(R.string.Game_KickConfirm),
                        a.getString(R.string.Common_Ok),
                        a.getString(R.string.Common_Cancel),
                        {
                            UmengLogger.logEvent(
                                "ktv_room",
                                "fam_click_kickout"
                            )
                            // On success the member's room fields are cleared. The row refresh is
                            // launched in the activity's lifecycleScope, which runs on the main
                            // thread, and is skipped when the activity is gone.
                            roomViewModel.kickOff(user.uid) {
                                user.roomOpenUrl = null
                                user.roomStatus = null
                                activity?.lifecycleScope?.launch {
                                    mAdapter.notifyItemChanged(
                                        index,
                                        "family_member_notify_all_state"
                                    )
                                }
                            }
                        },
                        {

                        }
                    ).show()
                    // The popup closes as soon as the confirm dialog shows, not after the choice.
                    it.dismiss()
                }
            }

            // The MC row needs roleType 20 and a room open URL. Its label depends on whether the
            // member is already MC.
            if (!user.roomOpenUrl.isNullOrEmpty() && (roleType == 20)) {
                binding.containerFamilyMc.setVisible()
                btnCount+=1
                binding.btnChangeMc.setTextRes(if (user.isMC) R.string.room_ktv_member_panel_mc_edit else R.string.room_ktv_member_panel_mc_set)
            } else {
                binding.containerFamilyMc.setGone()
            }
            binding.containerFamilyMc.setOnClickListener { v ->
                setMCClick(user)
                it.dismiss()
            }
            // Only roleType 20 sees the manager row. cellType 10 offers removing the manager,
            // cellType 1 offers setting one, and any other value hides the row.
            if (roleType == 20) {
                when (user.familyRelation?.cellType) {
                    10 -> {
                        binding.btnChangeManager.text =
                            App.getInstance().getString(R.string.dialog_item_cancel_manager)
                        binding.containerFamilyManager.setOnClickListener { v ->
                            UmengLogger
                                .logEvent(
                                    "ktv_room",
                                    "fam_click_cancel_manager"
                                )
                            if (user.familyRelation?.familyId != null) {
                                activity?.let { ac ->
                                    FamilyManagerRemoveDialog(
                                        ac,
                                        confirm = {
                                            UmengLogger.logEvent(
                                                "ktv_room",
                                                "manager_cancelpop_affirm"
                                            )
                                            viewModel.unSetAdmin(user.uid, user.familyRelation?.familyId!!) {
                                                // After success the local cellType changes, and the
                                                // adapter is emptied before refreshList, so the next
                                                // page repopulates it and the empty-view check runs
                                                // against an empty adapter.
                                                user.familyRelation?.cellType = 1
                                                mAdapter.clearItems()
                                                viewModel.refreshList()
                                            }
                                        }
                                    ).show()
                                }
                            }
                            it.dismiss()
                        }
                        binding.containerFamilyManager.setVisible()
                        btnCount+=1
                    }
                    1 -> {
                        binding.btnChangeManager.text =
                            App.getInstance().getString(R.string.dialog_item_set_manager)
                        binding.containerFamilyManager.setOnClickListener { v ->
                            UmengLogger
                                .logEvent(
                                    "ktv_room",
                                    "fam_click_manager"
                                )
                            if (user.familyRelation?.familyId != null) {
                                activity?.let { ac ->
                                    val mDialog = FamilyManagerAddDialog(
                                        ac,
                                        confirm = {
                                            UmengLogger.logEvent(
                                                "ktv_room",
                                                "manager_pop_affirm"
                                            )
                                            viewModel.setAdmin(user.uid, user.familyRelation?.familyId!!) {
                                                // Same reload sequence as for removal, with cellType
                                                // set to 10.
                                                user.familyRelation?.cellType = 10
                                                mAdapter.clearItems()
                                                viewModel.refreshList()
                                            }
                                        }
                                    )
                                    mDialog.show()
                                }
                            }
                            it.dismiss()
                        }
                        binding.containerFamilyManager.setVisible()
                        btnCount+=1
                    }
                    else -> {
                        binding.containerFamilyManager.setGone()
                    }
                }
            } else {
                binding.containerFamilyManager.setGone()
            }


            // relation 1 and 3 both count as already followed, for the label and for the click.
            binding.btnFollow.text =
                if (user.relation == 3 || user.relation == 1)
                    context?.getString(R.string.user_already_followed) ?: ""
                else
                    context?.getString(R.string.livelounge_user_follow) ?: ""
            binding.btnFollow.setOnClickListener { v ->
                if (user.relation == 3 || user.relation == 1) {
                    unfollowUser(
                        v,
                        user = user,
                        refer = "fam_ktv_panel"
                    )
                    it.dismiss()
                } else {
                    followUser(
                        v,
                        user = user,
                        refer = "fam_ktv_panel"
                    )
                    // Only a follow is logged here with the room id and uid; an unfollow is not.
                    AppLog.logEvent(
                        "user",
                        "follow",
                        mapOf(
                            "room_id" to (roomViewModel.roomId ?: ""),
                            "uid" to user.uid
                        )
                    )
                    it.dismiss()
                }
            }

            binding.btnBlack.text = if (user.blackByMe) {
                context?.getString(R.string.cmui_unblock) ?: ""
            } else {
                context?.getString(R.string.user_black_list) ?: ""
            }
            binding.btnBlack.setOnClickListener { v ->
                if (!AccountManager.isLoggedIn) {
                    // Unlike report, this uses the fragment's context. When it is null the popup
                    // stays open.
                    context?.let { c ->
                        it.dismiss()
                        LoginActivity.start(c, "", fromDialog = false)
                    }
                    return@setOnClickListener
                }
                activity?.let { ac ->
                    if (user.blackByMe) {
                        // Only the flag changes on success; the row is not refreshed.
                        viewModel.removeBlackSomeone(user) {
                            user.blackByMe = false
                            UmengLogger.logEvent(
                                "ktv_room",
                                "click_user_unblock_success"
                            )
                        }
                    } else {
                        showRoomBlockDialogWithDefaults(
                            activity = ac,
                            user = user,
                            isManager = false,
                            isOwner = false,
                            complete = {
                                if (it) {
                                    user.blackByMe = true
                                    // Only roleType 20 empties the list and asks the model to
                                    // remove the member; for other roles the row stays.
                                    if (roleType == 20) {
                                        mAdapter.clearItems()
                                        viewModel.removeUser(user)
                                    }
                                    UmengLogger.logEvent(
                                        "ktv_room",
                                        "click_user_block_success"
                                    )
                                }
                            }
                        )
                    }
                    // Logged on every click by a logged-in user, before any result.
                    UmengLogger.logEvent("ktv_room", "click_user_block")
                }
                // Dismissed right away, while the block or unblock result arrives later.
                it.dismiss()
            }

            // location[1] is the anchor's top on screen. With 6 buttons the popup is estimated at
            // 204dp, so it opens above when less than that remains below the anchor.
            val screenHeight = UIUtils.getScreenHeight(context)
            // Not enough room below the anchor: show the popup above it.
            if (screenHeight - location[1] < DisplayUtils.dpIntToPx(it.contentView.context, 34 * btnCount).toInt()) {
                binding.arrowIconBottom.setVisible()
                binding.arrowIconBottom.rotation = 180f
                binding.arrowIcon.setGone()
                // Shifted 133dp toward the start and up by 38dp per button, so 228dp with 6
                // buttons. The upward shift uses 38dp while the estimate uses 34dp.
                it.showAsDropDown(
                    view,
                    -DisplayUtils.dpIntToPx(it.contentView.context, 133).toInt(),
                    -DisplayUtils.dpIntToPx(it.contentView.context, 38 * btnCount).toInt(),
                    Gravity.BOTTOM or Gravity.END
                )
            } else {
                binding.arrowIconBottom.setGone()
                binding.arrowIcon.setVisible()
                it.showAsDropDown(
                    view,
                    -DisplayUtils.dpIntToPx(it.contentView.context, 133).toInt(),
                    0,
                    Gravity.TOP or Gravity.END
                )
            }
        }
    }

    /**
     * When the viewer is not the presenter, tapping the member who is presenter offers to remove
     * the presenter; any other member only gets a toast. A presenter viewer invites the member to
     * be presenter when cellType is set and not 0; otherwise the member is invited to the family.
     */
    private fun setMCClick(user: User) {
        val presenter = roomViewModel.isPresenter()
        if (!presenter) {
            if (roomViewModel.isPresenter(user)) {
                context?.run {
                    RoomConfirmDialogWith2Buttons(
                        context = this,
                        title = null,
                        content = getString(R.string.ktv_mic_mc_pop_content),
                        okTxt = getString(R.string.ktv_mic_mc_pop_affirm),
                        cancelTxt = getString(R.string.ktv_mic_mc_pop_cancel),
                        callBack = { success, _ ->
                            if (success)
                                roomViewModel.removePresenter()
                        }
                    ).show()
                }
            } else {
                toastResourceFragmentDefault(2131889254)
            }
        } else {
            if (user.familyRelation?.cellType != null && user.familyRelation?.cellType != 0) {
                context?.run {
                    RoomConfirmDialogWith2Buttons(
                        context = this,
                        title = getString(R.string.room_ktv_mic_mc_pop_title, user.screenName),
                        content = getString(R.string.room_ktv_mic_mc_pop_content),
                        okTxt = getString(R.string.ktv_mic_mc_pop_affirm),
                        cancelTxt = getString(2131887214),
                        callBack = { success, _ ->
                            if (success) {
                                UmengLogger.logEventWithParams(
                                    "ktv_room",
                                    "click_fampanel_mc",
                                    HashMap<String, String?>().apply {
                                        put("invite_uid", user.uid)
                                        // A null family id is logged as "0".
                                        put("family_id", (viewModel.familyId ?: 0L).toString())
                                        put("room_id", roomViewModel.roomId)
                                    }
                                )
                                // A null uid sends no invite, although the event above is already
                                // logged.
                                user.uid?.let { uid -> roomViewModel.inviteToPresenter(uid) }
                            }
                        }
                    ).show()
                }
            } else {
                context?.run {
                    RoomConfirmDialogWith2Buttons(
                        context = this,
                        title = getString(2131889251),
                        content = null,
                        okTxt = getString(R.string.ktv_mic_mc_pop_affirm),
                        cancelTxt = getString(2131887214),
                        callBack = { success, _ ->
                            if (success && !user.uid.isBlank()) {
                                // No invite is sent without a family id on the member's relation.
                                if (user.familyRelation?.familyId != null) {
                                    roomViewModel.inviteToFamily(user.uid, user.familyRelation?.familyId!!)
                                }
                            }
                        }
                    ).show()
                }
            }
        }
    }

    /**
     * Closes the popup so it does not outlive the view it is anchored to.
     */
    override fun onDestroyView() {
        popWindow?.dismiss()
        super.onDestroyView()
    }

    /**
     * Inflated without a parent; the base class is expected to attach it as the fragment's view.
     */
    override fun bindingView(): FragmentCommonListLayoutBinding {
        return FragmentCommonListLayoutBinding.inflate(layoutInflater)
    }

    companion object
}
