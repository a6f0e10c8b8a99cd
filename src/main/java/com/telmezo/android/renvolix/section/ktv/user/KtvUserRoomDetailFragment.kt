/*
 * Shows a room user's detail panel as a dialog fragment, built on BaseUserRoomDetailFragment. The
 * companion show methods pack the user, room id, refer and extra map into arguments; onViewCreated
 * unpacks them into the fragment-scoped view model. initObserver then ties the model's flows to
 * the panel and its dialogs. Taps arrive as integer codes in handleButtonAction and
 * handleCenterButtonAction and are routed to view model calls. The confirmation dialogs opened
 * from the model's flows call back into the same model when confirmed.
 */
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

    /**
     * Calls the base observers first, then starts one collector per view model flow, plus an
     * analytics listener that updates the lounge label for the user's own card.
     */
    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own launched block because collect suspends until its flow ends, so a
        // second collect in the same block would wait on the first. repeatOnLifecycle(STARTED)
        // runs the block while the view is at least started and cancels it when the view drops
        // below that. It restarts the block when the view is started again, so every collection
        // ends with the view lifecycle.
        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collectors are separate classes given this fragment; their handling of each
                // emission lives in those classes.
                viewModel.buttonList.collect(ButtonListCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.panelUiState.collect(PanelStateCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userCardBgState.collect(CardBgStateCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.centerSongInfo.collect(SongInfoCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.centerButton.collect(CenterButtonCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.managerDialog.collect(ManagerDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.gotoLogin.collect(LoginRequestCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedbackDialog.collect(FeedbackDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.liveRoomBlackDialog.collect(LiveRoomBlackCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.kickOffDialog.collect(KickOffDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.avatarInfoDialog.collect(AvatarInfoCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.panelLoadingView.collect(PanelLoadingCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toast.collect(ToastCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.serverErrMsg.collect(ServerErrorCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.giftPanel.collect(GiftPanelCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.unfollowDialog.collect(UnfollowCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.followedDialog.collect(FollowedCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // dismissAllowingStateLoss closes the panel even after the host's state has been
                // saved, where a plain dismiss would throw.
                viewModel.dismissPanel.collect {
                    dismissAllowingStateLoss()
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.removeMCDialog.collect(RevokeMcDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inviteMCDialog.collect(InviteMcDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tipStringResDialog.collect(TipDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The flow emits booleans; the show method returns early on false, so only true
                // emissions open the dialog.
                viewModel.micMuteDialog.collect {
                    showChatMicroMuteOnDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inviteChatMicOffDialog.collect {
                    showInviteChatMicroDialog(it)
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The normal and waiting cases differ only in their message, button text and the
                // view model call run on confirm.
                viewModel.cancelSongReserveBySelfOnNormalDialog.collect {
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_on_normal,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_normal
                    ) { viewModel.cancelSongReserveBySelfOnNormal() }
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelSongReserveBySelfOnWaitingDialog.collect {
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_on_waiting,
                        R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_waiting
                    ) { viewModel.cancelSongReserveBySelfOnWaiting() }
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelSongReserveBySelfOnSingingNoRoomSongDialog.collect {
                    // The button label depends on the center button's current action: the
                    // no-room-song action picks the with_no_room_song text. Any other action, or a
                    // null center button value, picks the plain singing text. The message is the
                    // same in both cases.
                    showCancelSongDialog(
                        it,
                        R.string.pk_ktv_center_button_action_cancel_song_reserve_on_singing_with_room_song_dialog,
                        if (viewModel.centerButton.value?.action != UserRoomDetailButtonUiState.ACTION_CANCEL_RESERVE_BY_SELF_ON_SINGING_NO_ROOM_SONG) R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_singing else R.string.pk_ktv_center_button_action_cancel_danmaku_sub_button_on_singing_with_no_room_song
                    ) { viewModel.cancelSongReserveBySelfOnSingingNoRoomSong() }
                }
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.endSingBySelfOnSingingDialog.collect(EndSingDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resumeMicroBySelfOnSingingDialog.collect(ResumeMicroDialogCollector(this@KtvUserRoomDetailFragment))
            }
        }

        launchInScope(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.avatarUiState.collect(AvatarStateCollector(this@KtvUserRoomDetailFragment))
            }
        }

        // Listens for the lounge-setting event for as long as this fragment is registered. The
        // label is only updated when the panel shows an avatar that is the current user's own.
        AnalyticsTracker.register(
            this@KtvUserRoomDetailFragment,
            "event_update_lounge_setting", observer = {
                viewModel.panelUiState.value?.avatar?.run {
                    val isSelf = this.isSelf
                    if (isSelf) {
                        // A payload that is not a PreferInfo reaches updateLoungeLabel as null
                        // rather than failing the cast.
                        updateLoungeLabel(true, it as? PreferInfo, 0)
                    }
                }
            })
    }

    /**
     * Lazily created on first access and scoped to this fragment. It is internal rather than
     * private, so other code in the module holding this fragment can reach it.
     */
    internal val viewModel: KtvUserDetailViewModel by viewModels()

    /**
     * The owner's force-mute confirmation for the viewed user's chat mic; confirming mutes it
     * (ChatMicroMuteChoiceCallback). Only a true emission opens it.
     */
    private fun showChatMicroMuteOnDialog(show: Boolean) {
        if (!show) return
        // When no activity can be resolved from the context, nothing is shown and the emission is
        // simply dropped; the same holds for the other two dialogs below.
        val activity = ActivityUtils.getActivity(context) ?: return
        RoomConfirmDialogWith2Buttons(
            activity,
            getString(R.string.chat_mic_force_mute),
            getString(R.string.chat_mic_force_mute_content),
            getString(R.string.chat_mic_force_mute_confirm),
            getString(R.string.msg_cancel),
            clickAction = ChatMicroMuteChoiceCallback(this)
        ).show()
    }

    /**
     * The confirmation for taking the viewed user off the chat mic (popup ktv_chat_quitted_confirm);
     * confirming sends the mic-off request.
     */
    private fun showInviteChatMicroDialog(show: Boolean) {
        if (!show) return
        val activity = ActivityUtils.getActivity(context) ?: return
        RoomConfirmDialogWith2Buttons(
            activity,
            getString(R.string.live_room_chat_mic_off),
            null,
            getString(R.string.live_room_chat_mic_off_confirm),
            getString(R.string.msg_cancel)
        ) { confirmed, _ ->
            if (confirmed) {
                // Cancelling, or confirmed being false, leaves the user on the mic with no request
                // sent.
                viewModel.chatMicroOff()
            }
        }.show()
    }

    /**
     * The confirmation for cancelling one's own song reservation: messageRes is the question,
     * confirmRes the cancel button; confirming runs onConfirm and closes the panel.
     */
    private fun showCancelSongDialog(show: Boolean, messageRes: Int, confirmRes: Int, onConfirm: () -> Unit) {
        // A false emission is ignored, so resetting the flow to false never closes a dialog that
        // is already open.
        if (!show) return
        val activity = ActivityUtils.getActivity(context) ?: return
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setPositiveButton(confirmRes) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
                dismissDialog()
            }
            .setNegativeButton(R.string.msg_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The third slot is left null, so that popup entry is not offered here. The first offset is
     * the negated pixel size of 133 dp for the given context.
     */
    override fun getMorePopupUiState(ctx: Context): UserRoomDetailPopupMoreUiState? {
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

    /**
     * Maps button codes 1 to 17 to view model calls and reports them handled with true. Any other
     * code goes to the base class, whose result is returned unchanged, so new codes must not
     * collide with ones the base class handles.
     */
    override fun handleButtonAction(action: Int): Boolean {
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

    /**
     * The same scheme for the center button: codes 1 to 6 are handled here and everything else is
     * passed to the base class.
     */
    override fun handleCenterButtonAction(action: Int): Boolean {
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

    /**
     * The base data load runs first; the lounge user status request follows it.
     */
    override fun initData() {
        super.initData()
        viewModel.getLoungeUserStatus()
    }

    /**
     * Replaces the base avatar click entirely, without calling super, and hands it to the view
     * model.
     */
    override fun clickAvatar() {
        viewModel.showAvatar()
    }

    override fun onClickZegoAvatar() {
        // the avatar home page is only opened for whitelisted accounts
        if (AccountManager.currentUser?.isInWhiteList != true) {
            return
        }
        // Prefers the room user's own uid and falls back to its nested user's uid. If both are
        // missing, or there is no room user, the method returns before logging or navigating.
        val uid = viewModel.roomUser?.uid ?: viewModel.roomUser?.user?.uid ?: return
        // The click is logged before the avatar home page is started, with the room id and owner
        // uid read from the view model.
        AvatarCardLogger.logAvatarPersonCardClick(
            "ktv_room",
            uid,
            viewModel.roomRepository.getRoomId(),
            viewModel.ownerUid
        )
        AvatarHomeActivity.start(requireContext(), uid, extra = mapOf("refer" to "user_card"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument keys must match those written in newInstance; a mismatched key reads back
        // as null.
        val roomUser: RoomUser? = arguments?.getParcelable("room_user")
        val roomId: String? = arguments?.getString("room_id")
        val refer = arguments?.getString("REFER")

        // The map was stored as a Serializable, so it is cast back unchecked. A missing or
        // differently typed value becomes null through as?.
        @Suppress("UNCHECKED_CAST")
        val extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        // The view model is initialised before super.onViewCreated, so anything the base class
        // does while setting up the view sees a model that already holds the user and room.
        viewModel.init(roomUser, roomId, refer, extra)
        val roomUserId = roomUser?.uid ?: roomUser?.user?.uid
        // When neither uid is present, the id is null and Kotlin's toString logs it as the text
        // "null".
        LiveRoomLog.logShowUserDetail(roomUserId.toString())
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Private, so the show methods are the only way to build this fragment with the argument
         * keys that onViewCreated expects.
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
                // A null extra is stored under the key as null and comes back as null in
                // onViewCreated.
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
            // Anything other than a FragmentActivity yields null and no fragment is created, so
            // callers must handle a null return.
            if (ctx is FragmentActivity) {
                val instance = newInstance(user, roomId, refer, extra)
                // The simple class name serves as the tag, so every instance shown through either
                // overload uses the same tag.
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
            // Unlike the context overload, this one always builds and shows an instance, so its
            // return value is never null despite the nullable type.
            val instance = newInstance(user, roomId, refer, extra)
            instance.showDialog(fg, KtvUserRoomDetailFragment::class.java.simpleName)
            return instance
        }
    }
}
