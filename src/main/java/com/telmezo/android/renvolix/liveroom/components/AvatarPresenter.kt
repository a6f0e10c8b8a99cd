package com.telmezo.android.renvolix.liveroom.components

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarPositionHelper
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.dialog.showConfirmDialog
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.zego.avatar.components.IZegoAvatarCameraMotionListener
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AvatarPresenter {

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
                            DebugLog.logWithTag(Timber.tag(AvatarTag.AVATAR_TAG), "motion:end ${sei.motion}  result=$result")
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
                            characterHelpers[sei.userId]?.let { AvatarPositionHelper.setAvatarPosition(helper = it, stage = 1, preStage = 0, scene = "stop") }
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
        viewModel.actionFlow.collect(ActionSink())
    }

    private inner class ActionSink : FlowCollector<Int> {
        override suspend fun emit(action: Int) {
            handleAction(action)
        }

        private suspend fun handleAction(action: Int) {
            when (action) {
                ACTION_EFFECT -> showConfirmDialog(hostActivity, allowed = { result ->
                    if (result) {
                        // The label is read before the toggle, so an open menu logs "close".
                        LiveRoomLog.logSingActionSwitch(if (viewModel.avatarSession.effectSettings.effectMenu.isOpen()) "close" else "open")
                        viewModel.avatarSession.effectSettings.effectMenu.openEffectMenu()
                    }
                })
                ACTION_EXPERIENCE -> runExperienceDialog()
                ACTION_FORCE_CLOSE -> runForceCloseFlow()
                ACTION_DISMISS_DIALOG -> runDismissDialog()
                ACTION_EXPERIENCE_FROM_AVATAR_MENU -> runExperienceDialog(isFromAvatarMenu = true)

            }
        }
    }
}
