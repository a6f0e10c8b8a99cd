/*
 * Keeps the room's avatar view in step with the view model's flows. bind stores the view model and
 * fragment, then runs launchRepeatCoroutine on the view's lifecycle scope, which starts eight
 * collectors each time the view reaches STARTED. Session UI states go to updateAvatarUi, which
 * creates one ZegoAvatarViewer and takes the view model's characterHelper as the controller. The
 * first time, it downloads packages and builds the character through AvatarCreateCallback; later
 * it reloads the config through UiStateObserver. The other flows send SEI actions, quick actions,
 * durations and detection mode to that controller, and onCleared releases the viewer and drops
 * every reference.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.live.AvatarViewUiState
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.liveroom.avatar.AvatarPositionHelper
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import android.widget.FrameLayout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.zego.avatar.bean.ZegoExpressionDetectMode

/**
 * 头像presenter
 */
class LiveAvatarPresenter {

    /**
     * lateinit: bind, or at least setting this field, must come before any method that reads
     * viewModel, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LiveViewModel

    /**
     * Nullable and cleared in onCleared; handleCheckAction returns without acting once it is null.
     */
    private var fragment: Fragment? = null

    private var topLayoutBinding: IncludeLiveTopLayoutBinding? = null

    /** The top layout holding the room's avatar container; set before bind. */
    fun bindTopLayoutBinding(binding: IncludeLiveTopLayoutBinding?) {
        topLayoutBinding = binding
    }

    /**
     * Starts the presenter for the room's screen: its collectors run while the screen's view is
     * at least STARTED.
     */
    fun bind(viewModel: LiveViewModel, fragment: Fragment) {
        this.viewModel = viewModel
        this.fragment = fragment
        // Launched on the view's lifecycle scope, so the repeat loop inside it is cancelled when
        // the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            launchRepeatCoroutine(fragment, Lifecycle.State.STARTED)
        }
    }

    /** The screen's view is going: the avatar leaves its viewer and the references are dropped. */
    fun onCleared() {
        // The controller is detached and the characters removed before the viewer is released.
        // Both fields are nulled so the next updateAvatarUi builds a fresh viewer and re-reads
        // characterHelper.
        avatarController?.detachViewer(avatarViewer)
        avatarViewer?.removeAllCharacter()
        avatarViewer?.release()
        avatarViewer = null
        avatarController = null
        topLayoutBinding = null
        fragment = null
    }

    /** Plays the avatar profile's default action, looped. */
    private fun playDefaultAction() {
        // Nothing plays if there is no profile or no default action id; true makes the action
        // loop.
        val actionId = viewModel.avatarRepository.getProfileStateFlow().value?.defaultActionId ?: return
        avatarController?.playAnimation(actionId, true)
    }

    private fun hideAvatarUi() {
        topLayoutBinding?.avatarViewContainer?.setVisibleOrGone(false)
    }

    /**
     * Shows the room owner's avatar in the top layout's container: the viewer is created once, the
     * owner's packages are fetched and the character created the first time, later states only
     * re-apply the config. Nothing is shown before the resources are ready.
     */
    private fun updateAvatarUi(uiState: AvatarViewUiState) {
        // The container is made visible even while resources are not ready, so it shows empty
        // until a state with resReady arrives.
        val container = topLayoutBinding?.avatarViewContainer ?: return
        container.setVisibleOrGone(true)
        if (!uiState.resReady) return
        if (avatarViewer == null) {
            val viewer = ZegoAvatarViewer(container.context)
            // Clears whatever the container held, so the viewer is its only child and fills it.
            container.removeAllViews()
            container.addView(viewer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            avatarViewer = viewer
        }
        // The first call caches the view model's characterHelper; later calls reuse it until
        // onCleared.
        val controller = avatarController ?: viewModel.characterHelper.also { avatarController = it }
        val uid = uiState.user?.uid
        // A null uid or the signed-in user's uid reads the own profile; any other uid takes the
        // current value of observeAvatar(uid), read once, not observed.
        val profile = if (uid == null || AccountManager.isSameUid(uid)) {
            viewModel.avatarRepository.getProfileStateFlow().value
        } else {
            viewModel.avatarRepository.observeAvatar(uid).value
        }
        // Without a config the method stops here, after the viewer has been created, and nothing
        // is loaded.
        val cfg = profile?.myAvatarConfig ?: return
        viewModel.repository.avatarDataSource.setCurrentAvatar(cfg)
        // The first time, all packages are downloaded and AvatarCreateCallback creates the
        // character. Once it is in the viewer, only the config is reloaded under the "live_room"
        // tag.
        if (!controller.isCharacterInViewer()) {
            AvatarManager.getInstance().downloadAllPackages(cfg.allPackages, uid, AvatarCreateCallback(cfg, uiState))
        } else {
            controller.loadAvatar(cfg, "live_room", UiStateObserver(uiState))
        }
    }

    /** Resource requests of the avatar repository (the room popups). */
    private suspend fun avatarRepositoryCollector() {
        viewModel.avatarRepository.dialogRequestsFlow.collect(LiveDataCollector())
    }

    private suspend fun avatarSessionCollector() = collectAvatarSession()

    private suspend fun durationCollector() = collectDuration()

    private suspend fun sessionStateCollector() = collectSessionState()

    private suspend fun textCollector() = collectText()

    private suspend fun detectModeCollector() = collectDetectMode()

    /** A resource request: the popup gets the resources ready, then LiveStatusHandler acts. */
    private fun handleCheckAction(value: CheckResAndInitDialogAction) {
        // After onCleared the fragment is null and the request is dropped.
        val context = fragment?.context ?: return
        viewModel.avatarRepository.showRoomPopup(context, value, LiveStatusHandler(value))
    }

    /** A new avatar profile: the avatar view state is recomputed. */
    private fun handleLiveData(profile: AvatarProfile?) {
        if (profile != null) {
            viewModel.avatarDesignUpdate()
        }
    }

    /** The anchor's avatar state from the stream (SEI): the audience's avatar plays its action. */
    private fun handleSession(state: AvatarSeiUiState) {
        if (viewModel.isAnchor) return
        val action = state.avatarAction
        // Examples: action "wave" with loop 2 plays looped, and with loop 0 plays once.
        // "stop_motion" clears the current animation, and a null or empty action does nothing.
        if (!action.isNullOrEmpty() && action != "stop_motion") {
            avatarController?.playAnimation(action, state.loop > 0, blockSameAction = false)
        } else if (action == "stop_motion") {
            avatarController?.clearCurAnimation()
        }
    }

    /** The resource download panel: the avatar is shown only once no panel is left. */
    private fun handleStatus(panel: BaseResForNormalUiState?) {
        if (panel == null) {
            viewModel.avatarDesignUpdate()
        }
    }

    /** A quick action chosen on the panel: the avatar plays it and the audience is told. */
    private fun handleText(actionId: String) {
        avatarController?.playAnimation(actionId, false, blockSameAction = false)
        // The same action id goes out through SEI with loop false, matching the local once-only
        // play.
        viewModel.updateAvatarSEIAction(actionId, false)
    }

    /** The anchor's detection mode (camera or voice); null stops detection. */
    private fun handleDetectMode(mode: ZegoExpressionDetectMode?) {
        if (mode == null) {
            // A non-null mode leaves detection unchanged here.
            avatarController?.stopDetectExpression()
        }
    }

    companion object {
        private const val AVATAR_TAG = "avatar_tag"
    }

    private var avatarViewer: ZegoAvatarViewer? = null
    private var avatarController: CharacterHelper? = null

    /**
     * Marks prvId selected in the option session, downloads its package without reset, then plays
     * the profile's default action once the download callback runs.
     */
    private fun activeDoActionCoroutine(prvId: String) {
        viewModel.optionSession.setPrvSelected(prvId)
        avatarController?.downloadPackage(prvId, isReset = false) {
            playDefaultAction()
        }
    }

    /**
     * Callback for loadAvatar: its Boolean argument is not read; only
     * uiState.needPlayDefaultAction decides whether the default action plays.
     */
    private inner class UiStateObserver(private val uiState: AvatarViewUiState) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            if (uiState.needPlayDefaultAction) {
                playDefaultAction()
            }
        }
    }

    private inner class AvatarCreateCallback(private val cfg: AvatarJSONObject,
                                             private val uiState: AvatarViewUiState) : (Boolean, String?) -> Unit {
        /**
         * Runs after the package download whatever the success flag p1 says. The second
         * isCharacterInViewer check means that if the character is already in the viewer, this
         * callback only logs an error instead of creating a second character.
         */
        override fun invoke(p1: Boolean, p2: String?) {
            DebugLog.log(Logger2.tag(AVATAR_TAG), "download all packages: $cfg,$p2")
            avatarController?.let { character ->
                if (!character.isCharacterInViewer()) {
                    character.createCharacter(cfg, "live_room_create")
                    DebugLog.log(Logger2.tag(AVATAR_TAG), "createCharacter finish")
                    character.setAvatarView(avatarViewer!!) {
                        // Inside setAvatarView's completion: rotation is disabled, the camera is
                        // set to whole-body, any current animation is cleared, and the position
                        // helper is called with 1, 0 and "mic_list".
                        avatarViewer?.enableCameraRotate(false)
                        avatarViewer?.setCamera(AvatarBodyPosition.whole.id)
                        character.clearCurAnimation()

                        AvatarPositionHelper.setAvatarPosition(avatarController!!, 1, 0, "mic_list")

                        if (uiState.needPlayDefaultAction) {
                            playDefaultAction()
                        }
                    }
                } else {
                    Logger2.tag(AVATAR_TAG).error("error avatarCreateSimple already in avatarView")
                }
            }
        }
    }

    private inner class LiveStatusHandler(val data: CheckResAndInitDialogAction) : () -> Unit {
        override fun invoke() {
            // Only action code 100 leads to handleDialogAction once the popup finishes; every
            // other code does nothing.
            if (data.action == 100) {
                viewModel.avatarSession.handleDialogAction()
            }
        }
    }

    private suspend fun launchRepeatCoroutine(fragment: Fragment, minActiveState: Lifecycle.State) {
        // The block runs while the view is at least minActiveState, is cancelled when it drops
        // below, and runs again on return, so every collector restarts from its flow's current
        // state.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {

            launchInScope {
                viewModel.avatarRepository.profileFlow().collect { config ->
                    if (config == null) return@collect
                    if (config.myAvatarConfig != null) {
                        viewModel.avatarDesignUpdate()
                    }
                }
            }

            launchInScope {
                viewModel.avatarSession.uiStateFlow().collect { uiState ->
                    if (!uiState.show) {
                        hideAvatarUi()
                        return@collect
                    }

                    updateAvatarUi(uiState)
                }
            }

            launchInScope {
                avatarRepositoryCollector()
            }

            launchInScope {
                avatarSessionCollector()
            }

            launchInScope {
                durationCollector()
            }

            launchInScope {
                sessionStateCollector()
            }

            launchInScope {
                textCollector()
            }

            launchInScope {
                detectModeCollector()
            }

        }
    }

    /**
     * Emits a state whose action is "stop_motion" with loop 0, the value handleSession turns into
     * clearing the current animation.
     */
    private suspend fun stopMotionEmitCoroutine() {
        viewModel.avatarSession.seiUiStateFlow().emit(AvatarSeiUiState("", null, null, "stop_motion", 0))
    }

    /**
     * Adapts the dialog request flow to handleCheckAction, one request at a time.
     */
    private inner class LiveDataCollector : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            handleCheckAction(value)
        }
    }

    fun bindAvatarContainer(avatarId: Long, container: FrameLayout) {
        // A null containerId is compared as -1. Example: containerId 42 with avatarId 42 calls
        // onSetupContainer with an empty callback, while avatarId 7 does nothing.
        if ((viewModel.repository.avatarDataSource.containerId ?: -1L) == avatarId) {
            viewModel.onSetupContainer(avatarId, container) {}
        }
    }

    /**
     * Initialization runs in order: SDK, then controller, then container, before any collector
     * starts. coroutineScope suspends the caller as long as the six children run, and cancelling
     * the caller cancels them all.
     */
    suspend fun setupWith(container: FrameLayout) {
        viewModel.initAvatarSdk()
        viewModel.initController()
        viewModel.onSetupContainer(container)
        // Each collector runs in its own coroutine; these flows never complete
        coroutineScope {
            // This path collects liveDataFlow, while the bind path collects dialogRequestsFlow and
            // the profile and UI-state flows.
            launch { collectAvatarRepository() }
            launch { collectAvatarSession() }
            launch { collectDuration() }
            launch { collectSessionState() }
            launch { collectText() }
            launch { collectDetectMode() }
        }
    }

    private suspend fun collectAvatarRepository() {
        viewModel.avatarRepository.liveDataFlow().collect {
            handleLiveData(it)
        }
    }

    private suspend fun collectAvatarSession() {
        viewModel.avatarSession.sessionFlow().collect {
            handleSession(it)
        }
    }

    private suspend fun collectDuration() {
        viewModel.avatarSession.durationFlow().collect { durationInMs ->
            if (durationInMs <= 0L) return@collect
            if (viewModel.repository.avatarDataSource.isAvatarEnabled()) viewModel.optionSession.avatarOption().updateDuration(durationInMs)
        }
    }

    private suspend fun collectSessionState() {
        viewModel.avatarSession.statusFlow().collect {
            handleStatus(it)
        }
    }

    private suspend fun collectText() {
        viewModel.avatarSession.textFlow().collect {
            handleText(it)
        }
    }

    private suspend fun collectDetectMode() {
        // collectLatest cancels an unfinished handler when a new pair arrives; only the pair's
        // first element, the mode, is used.
        viewModel.avatarDS.detectModeFlow.collectLatest {
            val mode = it?.first
            handleDetectMode(mode)
        }
    }
}
