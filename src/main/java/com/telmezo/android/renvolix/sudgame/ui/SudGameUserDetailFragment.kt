/*
 * Shows a user detail card for a game room and keeps it in step with a GameUsersViewModel shared
 * with the host activity. The uid comes from the fragment arguments and is handed to the view
 * model before the base class sets up the view. initData then asks the view model for the user
 * status. initObserver turns each view model flow into UI: panel and button updates, login,
 * feedback, room-block, unfollow and gift dialogs, and card background changes. Button actions go
 * back to the view model through handleButtonAction, and the companion show functions build
 * instances with the uid stored under "UID".
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.AvatarCardLogger
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showRoomBlockDialogWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch

class SudGameUserDetailFragment : BaseUserRoomDetailFragment() {

    /**
     * Scoped to the host activity, so this dialog and the activity's other fragments share one
     * instance, and its state outlives a dismissed card.
     */
    private val viewModel: GameUsersViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one written in createInstance.
        val uid = arguments?.getString("UID")
        // Without a uid the card is dismissed and super.onViewCreated never runs, so none of the
        // base view setup happens.
        if (uid == null) {
            dismissDialog()
        } else {
            // The view model gets the uid before super.onViewCreated runs; keep this order if the
            // base setup reads view model state.
            viewModel.initUserStatus(uid)
            super.onViewCreated(view, savedInstanceState)
        }
    }

    /**
     * Left empty, so avatar taps do nothing through this hook; avatar navigation here goes through
     * onClickZegoAvatar.
     */
    override fun clickAvatar() {
    }

    /**
     * Only the report and shielding slots are filled and the other three are null. The offset is
     * -133 dp converted for ctx, e.g. -266 px at density 2.
     */
    override fun getMorePopupUiState(ctx: Context): UserRoomDetailPopupMoreUiState {
        return UserRoomDetailPopupMoreUiState(
            null,
            viewModel.getPopupMoreReportButton(),
            null,
            null,
            viewModel.getPopupMoreShieldingButton(),
            -DensityUtils2.dpIntToPxWithContext(ctx, 133).toInt(),
            0,
            53
        )
    }

    /**
     * Codes 1 (follow), 2 (unfollow) and 3 (gift) are handled here and report true; any other code
     * falls through to the base class.
     */
    override fun handleButtonAction(action: Int): Boolean {
        return when (action) {
            3 -> {
                viewModel.sendGift()
                true
            }
            1 -> {
                viewModel.followUser()
                true
            }
            2 -> {
                viewModel.unfollowUser()
                true
            }
            else -> super.handleButtonAction(action)
        }
    }

    override fun initData() {
        super.initData()
        // Runs after the base initData, once the uid has been set in onViewCreated.
        viewModel.getUserStatus()
    }

    override fun initObserver() {
        super.initObserver()
        // Collection is bound to the view lifecycle. It starts at STARTED, is cancelled on stop,
        // and restarts on the next start. Each flow gets its own launch because collect suspends,
        // and one shared coroutine would block every flow after the first.
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    viewModel.panelUiState.collect { uiState ->
                        updatePanel(uiState)
                    }
                }
                launch {
                    viewModel.buttonList.collect { buttonList ->
                        fillButton(buttonList)
                    }
                }
                launch {
                    // Only a value of true opens login; false and null are ignored.
                    viewModel.gotoLogin.collect { gotoLogin ->
                        if (gotoLogin == true) {
                            // With no context (fragment detached) the emission is dropped.
                            // return@collect ends handling of this one value, not the collector.
                            context?.let { ctx ->
                                val activity = ActivityUtils.findActivity(ctx)
                                if (activity == null) {
                                    return@collect
                                }
                                LoginActivity.start(activity, fromDialog = false)
                            }
                        }
                    }
                }
                launch {
                    viewModel.feedbackDialog.collect { pair ->
                        context?.let { ctx ->
                            val activity = ActivityUtils.findActivity(ctx)
                            if (activity == null) {
                                return@collect
                            }
                            // pair.first and pair.second go into the dialog together with the room
                            // nid from the view model and the fixed source tag "interactive_game".
                            FeedbackDialog(
                                activity,
                                97,
                                viewModel.roomNid,
                                pair.first,
                                "interactive_game",
                                extra = pair.second
                            ).show()
                        }
                    }
                }
                launch {
                    viewModel.liveRoomBlackDialog.collect { pair ->
                        context?.let { ctx ->
                            val activity = ActivityUtils.findActivity(ctx)
                            if (activity == null) {
                                return@collect
                            }
                            // pair.second is passed as isAnchor and the room type is read from the
                            // view model; the completion callback is empty.
                            showRoomBlockDialogWithDefaults(
                                activity,
                                pair.first,
                                showBlockLink = false,
                                isAnchor = pair.second,
                                roomType = viewModel.roomType
                            ) {
                                // nop action
                            }
                        }
                    }
                }
                launch {
                    viewModel.unfollowDialog.collect { user ->
                        context?.let { ctx ->
                            val activity = ActivityUtils.findActivity(ctx)
                            if (activity == null) {
                                return@collect
                            }
                            // On success the follow state is updated with the returned relation,
                            // or 0 when the relation is null. Errors are shown as a toast through
                            // the App instance.
                            FollowDialogs.showUnfollowDialog(
                                activity,
                                user,
                                { data ->
                                    viewModel.updateFollow(data.relation ?: 0)
                                },
                                { error ->
                                    App.instance().toastErrorDefault(error)
                                },
                                dismissListener = DialogInterface.OnDismissListener {
                                    // nop action
                                }
                            )
                        }
                    }
                }
                launch {
                    // The gift panel opens only when the first element is non-null, and it targets
                    // only that user. It is shown on childFragmentManager, so it belongs to this
                    // fragment.
                    viewModel.giftPanel.collect { userPair ->
                        val info = userPair.first
                        if (info != null) {
                            LiveRoomGiftFragment.newInstance(
                                from = "game",
                                users = listOf(info),
                                defaultUid = info.uid,
                                trackComboData = userPair.second
                            ).show(childFragmentManager, "LiveRoomGiftFragment")
                        }
                    }
                }
                launch {
                    // A null state is ignored, so any avatar already shown stays as it is.
                    viewModel.avatarUiState.collect { uiState ->
                        if (uiState != null) showZegoAvatar(uiState)
                    }
                }
                launch {
                    viewModel.userCardBgState.collect { uiState ->
                        mViewBinding.apply {
                            // A null uiState gives a null type and lands in the else branch, which
                            // hides both backgrounds.
                            when (uiState?.type) {
                                // 1：显示卡片装饰图，隐藏财富等级背景
                                1 -> {
                                    setVisible(ivUserCardDecoration)
                                    ivUserCardDecoration.loadStaticImageWithDefaults(uiState.image)
                                    // The split change is applied only when carriageChangeSplit is
                                    // non-null.
                                    uiState.carriageChangeSplit?.let { data ->
                                        ivUserCardDecoration.changeSplit(data.first, data.second)
                                    }
                                    setGone(wealthLevelBg)
                                    // Shifts the avatar by the max-width dimension to make room
                                    // for the decoration.
                                    changeAvatarPosition(
                                        ivUserCardDecoration.context.resources.getDimension(R.dimen.im_panel_user_info_max_width).toInt()
                                    )
                                }
                                // 2：隐藏卡片装饰图，显示财富等级背景
                                2 -> {
                                    // Setting resource 0 clears the old decoration, so a stale
                                    // image cannot reappear the next time the view is made
                                    // visible.
                                    ivUserCardDecoration.setImageResource(0)
                                    setGone(ivUserCardDecoration)
                                    wealthLevelBg.loadStaticImageWithDefaults(uiState.image)
                                    setVisible(wealthLevelBg)
                                    // Uses the middle-width dimension, so the avatar shifts less
                                    // than with a decoration.
                                    changeAvatarPosition(
                                        ivUserCardDecoration.context.resources.getDimension(R.dimen.im_panel_user_info_middle_width).toInt()
                                    )
                                }
                                // 其他类型：全部隐藏
                                else -> {
                                    ivUserCardDecoration.setImageResource(0)
                                    setGone(ivUserCardDecoration)
                                    setGone(wealthLevelBg)
                                    // With neither background shown, the avatar offset is reset to
                                    // 0.
                                    changeAvatarPosition(0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClickZegoAvatar() {
        val currentUser = AccountManager.currentUser
        // Anyone not logged in or not on the whitelist returns here, before navigation and before
        // the click is logged.
        if (currentUser == null || !currentUser.isInWhiteList) return
        val uid = viewModel.userStatusToUid
        // Navigation is skipped when the uid is null, but logging below still runs.
        if (uid != null) {
            AvatarHomeActivity.start(
                requireContext(),
                uid,
                extras = mapOf("refer" to "user_card")
            )
        }
        // The uid passed here may be null when the view model has no uid.
        AvatarCardLogger.logAvatarPersonCardClick(
            "interactive_game",
            viewModel.userStatusToUid,
            viewModel.mRepository.getGameId()
        )
    }

    companion object {
        /**
         * Also used as the fragment tag when showing the dialog.
         */
        const val TAG = "sud_game_user_detail"

        fun show(fg: Fragment, uid: String?) {
            // Null, empty or blank uids open nothing, so cards opened through this function never
            // reach the missing-uid branch in onViewCreated.
            if (uid.isNullOrBlank()) {
                return
            } else {
                createInstance(uid).showDialog(fg, TAG)
            }
        }
        /**
         * Same as the Fragment overload, but the dialog is shown from an activity.
         */
        fun show(ac: FragmentActivity, uid: String?) {
            if (uid.isNullOrBlank()) {
                return
            } else {
                createInstance(uid).showDialog(ac, TAG)
            }
        }

        /**
         * Stores the uid under "UID", the key onViewCreated reads back.
         */
        private fun createInstance(uid: String) = SudGameUserDetailFragment().apply {
            arguments = Bundle().apply {
                putString("UID", uid)
            }
        }
    }
}
