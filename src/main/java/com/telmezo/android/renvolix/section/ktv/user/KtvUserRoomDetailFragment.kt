package com.telmezo.android.renvolix.section.ktv.user

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.AvatarCardLogger
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchInScope
import analytics.AnalyticsTracker
import java.util.HashMap

class KtvUserRoomDetailFragment : BaseUserRoomDetailFragment() {

    override fun initObserver() {
        super.initObserver()
        launchInScope(viewLifecycleOwner.lifecycleScope) {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, and it is bound to the view's lifecycle so it never outlives the
            // view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonListUiState.collect {
                    loadUiState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null panel states are skipped, so the panel keeps whatever it last loaded.
                viewModel.panelState.collect { state ->
                    state?.run {
                        loadPanelUiState(state)
                    }
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.liveRoomCardBgState.collect {
                    updateLiveRoomCardBg(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carouselTipsUiState.collect {
                    updateCarouselTips(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelCurrentSongState.collect {
                    updateCancelCurrentSongState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isManager.collect {
                    updateManagerLabel(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.gotoLoginAction.collect {
                    gotoLogin()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedbackUserAction.collect {
                    gotoFeedback()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.liveRoomBlackAction.collect {
                    blackUserFromLiveRoom()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.kickOffAction.collect {
                    kickOffUser()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.avatarInfo.collect {
                    setAvatarUI(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.safeGetCurrentSongState.collect {
                    updateCancelCurrentAndSafeState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelReserveState.collect {
                    updateCancelReserveState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.micOwnerState.collect {
                    updateMicOwnerState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.safeGetCurrentForcePassState.collect {
                    updateSafeGetCurrentForcePassState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.randomBanState.collect {
                    // Only true shows the dialog. A false value does not hide or undo anything.
                    if (it) {
                        showRandomBan()
                    }
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inviteJoinLoungeState.collect {
                    setInviteJoinLoungeState(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dismissPanelAction.collect {
                    // Allowing state loss avoids the exception a plain dismiss throws after the
                    // instance state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.revokeMcDialog.collect {
                    showRevokeMcDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inviteMcDialog.collect {
                    // The room type is read fresh for every emission.
                    showInviteMcDialog(it, viewModel.roomRepository.getRoomType())
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tipDialog.collect {
                    showSendTipDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chatMicroMuteOnDialog.collect {
                    showChatMicroMuteOnDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inviteChatMicroOffDialog.collect {
                    showInviteChatMicroDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelSongReserveBySelfNormal.collect {
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_on_normal,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_normal
                    )
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelSongReserveBySelfWaiting.collect {
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_on_waiting,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_waiting
                    )
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelSongReserveBySelfSinging.collect {
                    // The sub-button text is chosen from the center button state current at
                    // collection time, not from the emitted value. The with-room-song id picks the
                    // singing text, and any other id picks the no-room-song text.
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_song_reserve_on_singing_with_room_song_dialog,
                        if (viewModel.centerButtonUiState.value.id == CenterButtonUiState.ID_CANCEL_SONG_RESERVE_BY_SELF_ON_SINGING_WITH_ROOM_SONG) R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_singing else R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_singing_with_no_room_song
                    )
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.endSingBySelfSinging.collect {
                    showEndSingDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resumeMicBySelfSinging.collect {
                    showResumeMicDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.panelAvatarState.collect {
                    avatarUpdate(it.lereyiAvatarState, it.originAvatarState)
                }
            }
        }

        // This is registered against the fragment itself, not viewLifecycleOwner. The label is
        // updated only when the panel's avatar is the current user; otherwise the event is
        // ignored.
        AnalyticsTracker.register(
            this@KtvUserRoomDetailFragment,
            "event_update_lounge_setting", onNext = {
                viewModel.panelUiState.value?.avatar?.run {
                    val isSelf = this.isSelf
                    if (isSelf) {
                        // A payload that is not a PreferInfo is passed on as null rather than
                        // failing the cast.
                        updateLoungeLabel(true, it as? PreferInfo, 0)
                    }
                }
            })
    }

    internal val viewModel: KtvUserDetailViewModel by viewModels()

    override fun getMorePopupUiState(ctx: Context): UserRoomDetailPopupMoreUiState? {
        // Positional arguments: the third slot is always null here. The negative offset is 133dp
        // converted to pixels and truncated, e.g. at density 3.0 it is -399.
        return UserRoomDetailPopupMoreUiState(
            viewModel.getPopupMoreManagerButton(),
            viewModel.getPopupMoreReportButton(),
            null,
            viewModel.getPopupMoreKickoffButton(),
            viewModel.getPopupMoreShieldingButton(),
            -DisplayUtils.dpIntToPxWithContext(ctx, 133).toInt(),
            0,
            53
        )
    }

    override fun handleButtonAction(action: Int): Boolean {
        // Codes 1 to 17 must match the action ids the button list emits. Returning true marks the
        // action as handled, and any other code falls through to the base class.
        return when (action) {
            1 -> {
                viewModel.followUser()
                true
            }
            2 -> {
                viewModel.unfollowUser()
                true
            }
            3 -> {
                viewModel.sendGift()
                true
            }
            4 -> {
                viewModel.inviteOrderSong()
                true
            }
            5 -> {
                viewModel.forceMicOff()
                true
            }
            6 -> {
                viewModel.micForceCancelRequest()
                true
            }
            7 -> {
                viewModel.modifyOfficialPresenterByOwner()
                true
            }
            8 -> {
                viewModel.adminInviteOfficialLounge()
                true
            }
            9 -> {
                viewModel.inviteMemberJoinLounge()
                true
            }
            10 -> {
                viewModel.modifyPresenterByOwner()
                true
            }
            11 -> {
                viewModel.chatMicroMuteOff()
                true
            }
            12 -> {
                viewModel.showChatMicroMuteOn()
                true
            }
            13 -> {
                viewModel.showInviteChatMicroOffDialog()
                true
            }
            14 -> {
                viewModel.inviteChatMicroOn()
                true
            }
            15 -> {
                viewModel.matchInviteJoin()
                true
            }
            16 -> {
                viewModel.matchExit()
                true
            }
            17 -> {
                viewModel.matchCancelRequest()
                true
            }
            else -> super.handleButtonAction(action)
        }
    }

    override fun handleCenterButtonAction(action: Int): Boolean {
        // Center button codes are numbered separately from handleButtonAction, so code 1 here
        // cancels a reservation rather than following.
        return when (action) {
            1 -> {
                viewModel.showCancelSongReserveBySelfOnNormal()
                true
            }
            2 -> {
                viewModel.showCancelSongReserveBySelfOnWaiting()
                true
            }
            3 -> {
                viewModel.showCancelSongReserveBySelfOnSingingNoRoomSong()
                true
            }
            4 -> {
                viewModel.showEndSingBySelfOnSinging()
                true
            }
            5 -> {
                viewModel.showResumeMicroBySelfOnSinging()
                true
            }
            6 -> {
                viewModel.giveMicToUser()
                true
            }
            else -> super.handleCenterButtonAction(action)
        }
    }

    override fun initData() {
        // The base data setup runs before the lounge user status is requested.
        super.initData()
        viewModel.getLoungeUserStatus()
    }

    override fun clickAvatar() {
        viewModel.showAvatar()
    }

    override fun onClickZegoAvatar() {
        // the avatar home page is only opened for whitelisted accounts
        if (AccountManager.currentUser?.isInWhiteList != true) {
            // A null currentUser or a null flag also counts as not whitelisted.
            return
        }
        // The top-level uid wins and the nested user's uid is the fallback. With neither, nothing
        // is logged or opened.
        val uid = viewModel.roomUser?.uid ?: viewModel.roomUser?.user?.uid ?: return
        // The click is logged only on the path that actually opens the avatar home page.
        AvatarCardLogger.logClick(
            "ktv_room",
            uid,
            viewModel.roomRepository.getRoomId(),
            viewModel.roomRepository.getRoomType()
        )
        AvatarHomeActivity.start(requireContext(), uid, extra = mapOf("refer" to "user_card"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These keys must match the ones written in newInstance. If there are no arguments, every
        // value is null and init receives nulls.
        val roomUser: RoomUser? = arguments?.getParcelable("room_user")
        val roomId: String? = arguments?.getString("room_id")
        val refer = arguments?.getString("REFER")

        @Suppress("UNCHECKED_CAST")
        val extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        viewModel.init(roomUser, roomId, refer, extra)
        val roomUserId = roomUser?.uid ?: roomUser?.user?.uid
        // If neither uid is set, the log receives the string "null", because toString on a null
        // receiver does not throw.
        LiveRoomLog.logShowUserDetail(roomUserId.toString())
        // The view model is initialised from the arguments before the base view setup runs, so
        // anything that setup triggers already sees the room user, room id, refer and extra.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Private, so arguments are written only here and always under the keys onViewCreated
         * reads.
         */
        private fun newInstance(
            user: RoomUser,
            roomId: String,
            refer: String?,
            extra: HashMap<String, String>?
        ): KtvUserRoomDetailFragment {
            val args = Bundle().apply {
                putParcelable("room_user", user)
                putString("room_id", roomId)
                putString("REFER", refer)
                // A null extra is stored as null and read back as null.
                putSerializable("EXTRA", extra)
            }
            val fragment = KtvUserRoomDetailFragment()
            fragment.arguments = args
            return fragment
        }

        fun show(
            ctx: Context,
            user: RoomUser,
            roomId: String,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): DialogFragment? {
            // Any other context shows nothing and returns null.
            if (ctx is FragmentActivity) {
                val instance = newInstance(user, roomId, refer, extra)
                instance.showDialog(
                    ctx,
                    KtvUserRoomDetailFragment::class.java.simpleName
                )
                return instance
            }
            return null
        }

        fun show(
            fg: Fragment,
            user: RoomUser,
            roomId: String,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): DialogFragment? {
            // Unlike the Context overload, this always creates, shows and returns an instance.
            val instance = newInstance(user, roomId, refer, extra)
            // Both overloads use the class's simple name as the dialog tag.
            instance.showDialog(fg, KtvUserRoomDetailFragment::class.java.simpleName)
            return instance
        }
    }
}
