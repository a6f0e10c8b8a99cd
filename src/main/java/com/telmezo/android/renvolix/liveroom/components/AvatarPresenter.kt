package com.telmezo.android.renvolix.liveroom.components

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.AvatarResourceManager
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarPositionHelper
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSingView
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.dialog.showConfirmDialog
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.view.AvatarOnMicUserGroupView
import com.telmezo.android.renvolix.section.ktv.KtvMicOnView
import com.zego.avatar.components.IZegoAvatarCameraMotionListener
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.findFragmentActivity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Presenter for the avatar views of the live room.
 */
class AvatarPresenter : BaseFragmentPresenter() {

    /** The character helper of each avatar shown on the mics, by uid. */
    val characterHelpers = HashMap<String, CharacterHelper>()

    /** The viewer the room's avatars are drawn in; null while no avatar view is shown. */
    var avatarViewer: ZegoAvatarViewer? = null

    /** The mic views of the avatar layout; null while they are not shown. */
    var ktvMicView: KtvMicOnView? = null
    var micGroupView: AvatarOnMicUserGroupView? = null

    /** The activity the room's views stand in (the dialogs' host). */
    private val hostActivity: FragmentActivity?
        get() = findFragmentActivity(mViewBinding.root.context)

    //update mic relations
    private suspend fun collectRelationsOnMic() {
        viewModel.relationsOnMic.collect(RelationsOnMicSink())
    }

    private inner class RelationsOnMicSink : FlowCollector<ArrayMap<String, Int>> {
        override suspend fun emit(value: ArrayMap<String, Int>) {
            updateAvatarSession(value)
        }

        //update user avatars
        private suspend fun updateAvatarSession(map: ArrayMap<String, Int>) {
            viewModel.avatarSession.updateSession(map)
        }
    }

    private suspend fun collectShowAnimate() {
        viewModel.avatarSession.showAnimateFlow.collect(ShowAnimateSink())
    }

    private inner class ShowAnimateSink : FlowCollector<RoomChatMic> {
        override suspend fun emit(value: RoomChatMic) {
            showMicAnimation(value)
        }

        private suspend fun showMicAnimation(mic: RoomChatMic) {
            ktvMicView?.showAvatarAnimate(mic)
            micGroupView?.showSoundWaveAnim(mic)
        }
    }

    private suspend fun collectRelationUpdate() {
        viewModel.avatarSession.relationUpdateFlow.collect(RelationUpdateSink())
    }

    private inner class RelationUpdateSink : FlowCollector<RoomChatMic> {
        override suspend fun emit(value: RoomChatMic) {
            updateMicRelation(value)
        }

        private suspend fun updateMicRelation(mic: RoomChatMic) {
            ktvMicView?.setUpRelation(mic)
            micGroupView?.setUpRelation(mic)
        }
    }

    private inner class ClickSingleUserFunction : (String, RoomChatMic, Int) -> Unit {
        override fun invoke(p0: String, p1: RoomChatMic, p2: Int) {
            clickForSingleUserView(p0, p1, p2)
        }
    }

    private suspend fun collectMotionSei() {
        viewModel.avatarSession.motionSeiFlow.collect(MotionSeiSink())
    }

    /**
     * Starts at 0L but is nullable, so a null progress value also counts as "unchanged" when it
     * was null last time.
     */
    var currentUserStartTimeMS: Long? = 0L
    var index = 0

    /** Plays the stream's (SEI) action on the avatar of uid, looping when loop > 0, as LiveAvatarPresenter does. */
    private fun runPlayMotion(uid: String, action: String, loop: Int) {
        characterHelpers[uid]?.playAnimation(action, loop > 0, blockSameAction = false)
    }

    private inner class MotionSeiSink : FlowCollector<AvatarSeiUiState> {
        override suspend fun emit(sei: AvatarSeiUiState) {
            handleMotionSei(sei)
        }

        private suspend fun handleMotionSei(sei: AvatarSeiUiState) {
            sei.avatarExpression?.also {
                characterHelpers[sei.userId]?.setExpression(it, "sei")
            }
            // An empty action string plays nothing.
            sei.avatarAction
                    ?.takeIf { it.isNotEmpty() }
                    ?.also {
                        runPlayMotion(sei.userId, it, sei.loop)
                    }
            //动作，涉及到音频播放
            if (avatarViewer?.motion != sei.motion) {
                // The progress value stands in for a play identity: index counts consecutive
                // motion changes while it stays the same, and any new value resets index to 0.
                val currentPlayUserId = viewModel.streamSongProgressMsLiveData.value
                if (currentPlayUserId == currentUserStartTimeMS) {
                    ++index
                } else {
                    index = 0
                    currentUserStartTimeMS = currentPlayUserId
                }
                // A motion plays only while a mic user exists and the motion is non-blank;
                // otherwise the branch below may stop it.
                if (viewModel.currentMicUserLiveData.value != null && sei.motion?.isNotBlank() == true) {
                    // 保持阻尼归零
                    val characterHelper = characterHelpers[sei.userId]
                    // The position is zeroed only when it isn't already at the origin string, so
                    // repeated frames don't reset it again.
                    if (characterHelper?.positionString != "0.0:0.0:0.0") {
                        characterHelpers[sei.userId]?.setPosition(0f, 0f, 0f, "avatarSEIUiState")
                    }
                    avatarViewer?.playMotion(sei.motion, object : IZegoAvatarCameraMotionListener {
                        override fun callback(result: Int) {
                            DebugLog.logWithTag(Timber.tag(AvatarResourceManager.AVATAR_TAG), "motion:end ${sei.motion}  result=$result")
                        }
                    })
                } else if (sei.motion == "stop_motion" || (sei.motion.isNullOrBlank() && (currentPlayUserId ?: 0L) > 0L && index >= 30)) {
                    // 回到00点
                    index = 0
                    // Reached on an explicit "stop_motion", or on a blank motion while progress is
                    // above 0 and index has hit 30.
                    currentUserStartTimeMS = 0L
                    // Skipped when the viewer already holds "stop_motion", so stopMotion isn't
                    // repeated.
                    if (avatarViewer?.motion != "stop_motion") {
                        //执行stopMotion,回到标秤状态
                        val characterHelper = characterHelpers[sei.userId]
                        // Only an avatar sitting at the origin is moved back to stage 1 before the
                        // stop.
                        if (characterHelper?.positionString == "0.0:0.0:0.0") {
                            characterHelpers[sei.userId]?.let { AvatarPositionHelper.setAvatarPosition(characterHelper = it, size = 1, index = 0, source = "stop") }
                        }
                        // 2 * 1000L passes 2000.
                        avatarViewer?.stopMotion("sei", 2 * 1000L)
                    }
                }
            }
        }
    }

    /**
     * ===============Action===============
     */
    /** action: show effect dialog **/
    private val ACTION_EFFECT = 1
    /**
     * Actions emitted on actionFlow must use these values; any other value matches no branch and
     * is ignored.
     */
    private val ACTION_EXPERIENCE = 2
    private val ACTION_FORCE_CLOSE = 3
    private val ACTION_DISMISS_DIALOG = 4
    private val ACTION_EXPERIENCE_FROM_AVATAR_MENU = 5

    private suspend fun collectAction() {
        viewModel.avatarSession.avatarDialogFlow.collect(ActionSink())
    }

    private inner class ActionSink : FlowCollector<Int> {
        override suspend fun emit(action: Int) {
            handleAction(action)
        }

        private suspend fun handleAction(action: Int) {
            when (action) {
                ACTION_EFFECT -> showConfirmDialog(hostActivity, callback = { result ->
                    if (result) {
                        // The label is read before the toggle, so an open menu logs "close".
                        LiveRoomLog.logSingActionSwitch(if (viewModel.roomRepository.getAvatarDataSource().isSingAutoOpen()) "close" else "open")
                        viewModel.roomRepository.getAvatarDataSource().toggleSingAuto()
                    }
                })
                ACTION_EXPERIENCE -> runExperienceDialog()
                ACTION_FORCE_CLOSE -> runForceCloseFlow()
                ACTION_DISMISS_DIALOG -> runDismissDialog()
                ACTION_EXPERIENCE_FROM_AVATAR_MENU -> runExperienceDialog(isFromAvatarMenu = true)

            }
        }
    }

    /**
     * collect suspends until the flow completes, so each of these collectors needs its own
     * coroutine; called in sequence, later ones would never start.
     */
    private suspend fun collectSessionState() {
        viewModel.avatarSession.j0().collect(SessionStateHandler(this))
    }

    private suspend fun collectSessionUpdate() {
        viewModel.avatarSession.r0().collect(SessionUpdateHandler(this))
    }

    private suspend fun collectSessionEvent() {
        viewModel.avatarSession.s0().collect(SessionEventHandler(this))
    }

    private suspend fun collectSessionFlag() {
        // collectLatest cancels the previous block when a new flag arrives, so only the newest
        // value sets the tip visibility.
        viewModel.avatarSession.y0().collectLatest { showTip ->
            // The headset tip is shown only while the flag is off
            mViewBinding.avatarHeadSetTip.setVisibleOrGone(!showTip)
        }
    }

    private suspend fun collectSessionResult() {
        viewModel.avatarSession.p0().collect(SessionResultHandler(this))
    }

    private suspend fun collectAvatarData() {
        viewModel.avatarRepository.Y().collect(AvatarDataHandler(this))
    }

    /** The avatar layout's sing icon; null while it is not shown. */
    private var singView: AvatarSingView? = null

    /** Shows the sing icon in the avatar interaction container (made on first use) with the state. */
    fun showSingView(state: AvatarSingIconUiState) {
        val view = singView ?: AvatarSingView(mViewBinding.root.context).also {
            singView = it
            mViewBinding.avatarInteractContainer.addView(it)
        }
        view.setUiState(state)
    }

    /** Takes the sing icon away. */
    fun clearSingView() {
        singView?.let { mViewBinding.avatarInteractContainer.removeView(it) }
        singView = null
    }

    /**
     * A null state returns early and leaves the control showing its previous actions.
     */
    fun updateSingControl(actionListUiState: KtvControlActionListUiState?) {
        val control = mViewBinding.singControl
        actionListUiState ?: return
        control.setActionItem(actionListUiState)
    }

    /**
     * Each emission either clears every avatar view or applies the whole state; nothing is merged
     * with the previous state.
     */
    private class SessionUpdateHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarViewUiState> {
        override suspend fun emit(value: AvatarViewUiState) {
            handleSessionUpdate(value)
        }

        private fun handleSessionUpdate(state: AvatarViewUiState) {
            if (!state.show) {
                presenter.clearAllViews()
            } else {
                presenter.applyUiState(state)
            }
        }
    }

    private class SessionEventHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<BaseResForNormalUiState?> {
        override suspend fun emit(value: BaseResForNormalUiState?) {
            applySessionEvent(value)
        }

        /**
         * Null events are passed to renderDownloadView unchanged, not filtered here.
         */
        private fun applySessionEvent(event: BaseResForNormalUiState?) {
            presenter.renderDownloadView(event)
        }
    }

    private class SessionResultHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarSingIconUiState> {
        override suspend fun emit(value: AvatarSingIconUiState) {
            handleSessionResult(value)
        }

        /**
         * A hidden state clears the sing view rather than leaving the last icon on screen.
         */
        private fun handleSessionResult(state: AvatarSingIconUiState) {
            if (state.show) {
                presenter.showSingView(state)
            } else {
                presenter.clearSingView()
            }
        }
    }

    private class AvatarDataHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            applyAvatarData(value)
        }

        private fun applyAvatarData(action: CheckResAndInitDialogAction) {
            presenter.handleAvatarEvent(action)
        }
    }
}
