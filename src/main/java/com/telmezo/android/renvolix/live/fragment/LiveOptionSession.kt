/*
 * Holds the live room's option-panel UI state as Kotlin flows that the screens collect, and turns
 * singing, avatar, camera and song events from LiveViewModel into new values on those flows. Most
 * update methods start a coroutine through the view model and emit into a MutableSharedFlow or
 * MutableStateFlow, so callers never suspend. The init block collects the sing-auto status for the
 * session's lifetime and refreshes the quick-action list, top-control flag and pause flag on each
 * value. AutoAnimationHelper turns song progress into avatar actions sent through the view model.
 * Once-a-day guides are tracked with timestamps in the user live prefs.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.liveroom.avatar.LiveAvatarScene
import org.json.JSONObject
import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.control.AutoAnimationHelper
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.entity.getActionSetData
import com.telmezo.android.renvolix.avatar.entity.getActionSingData
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.getUserLivePrefs
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toPair
import com.telmezo.android.renvolix.utils.toastAppResource
import com.telmezo.basic.image.picturelib.selector.tools.DateUtils
import com.telmezo.basic.view.midi.Midi
import logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResult

/**
 * Every flow and daily flag lives on this instance, so screens must share one session per view
 * model to see the same state.
 */
class LiveOptionSession(
    val viewModel: LiveViewModel
) {

    /**
     * Once true, isFirstAvatarToday returns false without reading prefs again.
     */
    private var firstAvatarToday: Boolean = false

    /**
     * Same cache as firstAvatarToday, for the sing guide.
     */
    private var firstSingToday: Boolean = false

    /** 顶部控制栏显示 */
    private val mutableControlActionFlow = MutableSharedFlow<Pair<Boolean, LiveControlActionBean?>>()
    /**
     * A SharedFlow with no replay: a collector that subscribes after an emit never sees that
     * value.
     */
    val controlActionFlow: SharedFlow<Pair<Boolean, LiveControlActionBean?>> = mutableControlActionFlow

    /** 下方控制栏显示 */
    private val mutableControlViewFlow = MutableSharedFlow<Pair<Boolean, Boolean>>()
    val controlViewFlow: SharedFlow<Pair<Boolean, Boolean>> = mutableControlViewFlow

    private val mutableAvatarControlState = MutableStateFlow<Pair<Boolean, Boolean>?>(null)
    /**
     * Null until updateAvatarControlView first emits.
     */
    val avatarControlState: StateFlow<Pair<Boolean, Boolean>?> = mutableAvatarControlState

    /** UI设计感浮层透明度 */
    private val mutableAlpha = MutableStateFlow(1.0f) //1不透明 0全透明
    val alpha: StateFlow<Float> = mutableAlpha

    private val mutableQuickActionsState = MutableStateFlow<KtvControlActionListUiState?>(null)
    /**
     * Null until changeControlActionsBlack first emits. That method reuses this list when it is
     * not empty, so the first emit decides which items exist.
     */
    val quickActionsState: StateFlow<KtvControlActionListUiState?> = mutableQuickActionsState

    private val mutableSingPauseUiState = MutableStateFlow(true)
    /**
     * Starts true, so the pause control is shown until updateSingPauseUiState works out the real
     * value.
     */
    val singPauseUiState: StateFlow<Boolean> = mutableSingPauseUiState

    private val mutableTopControlState = MutableStateFlow<Boolean>(false)
    /**
     * Mirrors avatarDS.isSingAutoEnabled() each time updateChooseSongAutoSingUiState runs.
     */
    val topControlState: StateFlow<Boolean> = mutableTopControlState

    /**
     * Avatar resource loading as the design entry reads it: 1 once the resources are loaded and
     * the avatar service is up (the resource loader's Paused state), else 0.
     */
    private val avatarLoadProgressState: StateFlow<Float> = AvatarManager.getInstance().getResourceLoader().stateFlow
        .map { if (it is AvatarResult.Paused || AvatarManager.isReady()) 1f else 0f }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, if (AvatarManager.isReady()) 1f else 0f)

    fun avatarLoadProgress(): StateFlow<Float> = avatarLoadProgressState

    /**
     * The room's character as the sing flow drives it: updateAvatar re-applies a config (when
     * given) and frames the avatar for the scene.
     */
    inner class LiveAvatarController {
        /**
         * With a null config the current avatar stays loaded and only the camera moves. If
         * getAvatarViewer() returns null, the camera step is skipped.
         */
        fun updateAvatar(config: JSONObject?, scene: LiveAvatarScene) {
            val helper = viewModel.characterHelper
            if (config != null) {
                helper.loadAvatar(config, "live_sing")
            }
            helper.getAvatarViewer()?.setCamera(scene.bodyPosition.id)
        }
    }

    /**
     * One controller per session, so every caller reaches the same character helper through it.
     */
    private val avatarController = LiveAvatarController()

    fun getAvatarController(): LiveAvatarController = avatarController

    /** The avatar package (privilege id) last chosen in the room. */
    var selectedPrvId: String? = null
        private set

    /**
     * Only stores the id. No flow emits, so screens must read selectedPrvId themselves.
     */
    fun setPrvSelected(prvId: String) {
        selectedPrvId = prvId
    }

    /**
     * The song switches of the anchor's option panel: which are offered, and the original-voice
     * switch's state. Refreshed as the current and downloading song change.
     */
    data class SongSwitchesUiState(
        val micSwitchShown: Boolean = true,
        val autoPlayShown: Boolean = false,
        val reprintShown: Boolean = false,
        val originShown: Boolean = false,
        val originEnabled: Boolean = false,
        val originChecked: Boolean = false
    )

    private val mutableSongSwitches = MutableStateFlow(SongSwitchesUiState())
    val songSwitchesUiState: StateFlow<SongSwitchesUiState> = mutableSongSwitches

    /**
     * True when either a current song or a downloading song is set, so the switches below appear
     * during a download too.
     */
    private fun hasSong(): Boolean =
        viewModel.repository.currentSong.value?.song != null || viewModel.repository.downloadSong.value?.first != null

    /** The mic switch is offered only while the anchor has no song. */
    fun hiddenMicSwitch() = mutableSongSwitches.update { it.copy(micSwitchShown = viewModel.repository.currentSong.value?.song == null) }

    /**
     * Reads the anchor flag when called; the switch does not follow later changes until this runs
     * again.
     */
    fun showAutoPlaySwitch() = mutableSongSwitches.update { it.copy(autoPlayShown = viewModel.isAnchor) }

    fun showReprintSwitch() = mutableSongSwitches.update { it.copy(reprintShown = hasSong()) }

    fun showOriginSwitch() = mutableSongSwitches.update { it.copy(originShown = hasSong()) }

    /**
     * Both fields change in one update, so collectors never see the enabled flag and the checked
     * flag out of step.
     */
    fun enableOriginSwitch(enable: Boolean, checked: Boolean) =
        mutableSongSwitches.update { it.copy(originEnabled = enable, originChecked = checked) }

    /**
     * Called by the helper with the chosen action and motion. A null action is only logged.
     * Otherwise the action is sent as avatar SEI and then the motion is sent.
     */
    val autoAnimation = AutoAnimationHelper(0) { currentAction, curMontion ->
        DebugLog.logDebug(Logger2.tag("CharacterHelper"), "live currentAction:$currentAction,curMontion:$curMontion")
        currentAction?.run {
            sendAvatarAction(this)
            viewModel.updateAvatarSEIMotion(curMontion)
        }
    }

    /**
     * Runs in a view model coroutine, so it can be called from click handlers that cannot suspend.
     */
    fun showOrHideTopControlView(show: Boolean, selected: LiveControlActionBean?) {
        viewModel.launchInCoroutine {
            mutableControlActionFlow.emit(show.toPair(selected))
        }
    }


    init {

        // Each sing-auto status value: if it is Enabled during a song, the auto animation starts
        // from AvatarSession's current animation id. The quick actions, top control and pause flag
        // are then rebuilt in that order, and chat mic mute is turned off.
        viewModel.launchInCoroutine {
            launchInScope {
                viewModel.repository.avatarDataSource.getSingAutoStatusFlow().collect {
                    if (it == AvatarActionState.Enabled && viewModel.isSinging()) {
                        autoAnimation.playAutoAnimation(false, AvatarSession.curAnimationId(), true)
                    }
                    changeControlActionsBlack()
                    updateChooseSongAutoSingUiState()
                    updateSingPauseUiState()
                    viewModel.avatarSession.turnOffChatMicMute()
                }

            }
        }
    }


    /**
     * A null mirror state counts as off, so the first click turns mirroring on.
     */
    fun reverseClick() { //镜像
        viewModel.liveLog.logEvent("reverse_click", "is_room" to "1")
        viewModel.mirrorOn.value = !(viewModel.mirrorOn.value ?: false)
    }

    /**
     * Returns true only on the first call of a day. Example: the stored time is yesterday, so true
     * is returned and now is stored. The flag stays false, so the next call reads prefs again,
     * finds today, sets the flag and returns false.
     */
    private fun isFirstSingToday(): Boolean {
        if (firstSingToday) return false
        // The key ends with the video and avatar-mode flags, e.g. "...by_daytruefalse", so each
        // mode combination has its own daily record.
        val key = "key_live_first_sing_by_day${viewModel.isVideo()}${viewModel.isAvatarMode()}"
        firstSingToday = DateUtils.isToday(getUserLivePrefs().getLong(key, -1))
        if (!firstSingToday) {
            getUserLivePrefs().edit().putLong(key, System.currentTimeMillis()).apply()
        }
        return firstSingToday.not()
    }

    //更新avatar控件
    fun updateAvatarControlView(add: Boolean, show: Boolean) {
        viewModel.launchInCoroutine {
            mutableAvatarControlState.emit(add.toPair(show))
        }

    }

    fun updateChooseSongAutoSingUiState() {
        viewModel.launchInCoroutine {
            // Read inside the coroutine, so the value is the one current when the coroutine runs,
            // not when the method was called.
            mutableTopControlState.emit(viewModel.avatarDS.isSingAutoEnabled())
        }
    }

    //UI设计透明感
    fun updateDesignAlpha() {
        viewModel.launchInCoroutine {
            // Example: downloading but not yet singing gives 0.4. Only when neither holds does the
            // overlay return to 1.
            val result = if (viewModel.isSinging() || viewModel.isDownloading()) 0.4f else 1.0f
            mutableAlpha.emit(result)
        }
    }


    fun sendAvatarAction(actionId: String, loop: Boolean = false) {
        // loop defaults to false, so actions from autoAnimation play once.
        viewModel.updateAvatarSEIAction(actionId, loop)
    }

    //更新下控件
    fun updateSingControlView(add: Boolean, show: Boolean) {
        viewModel.launchInCoroutine {
            mutableControlViewFlow.emit(add.toPair(show))
        }

    }

    fun updateSingPauseUiState() {
        viewModel.launchInCoroutine {
            // Hidden only in avatar mode with a Disabled action state. Example: avatar mode while
            // the song's auto animation runs gives Disabled, so the pause control is hidden.
            val show = !viewModel.isAvatarMode() || getAvatarActionState() != AvatarActionState.Disabled
            mutableSingPauseUiState.emit(show)
        }
    }

    fun showSingControls() {
        // Read before the lower controls are emitted, so the day's prefs timestamp is written
        // before the guide decides to open the top bar.
        val firstDrawGuide = viewModel.optionSession.isFirstSingToday()
        updateSingControlView(true, true)
        if (firstDrawGuide) {
            // The guide opens the top bar with no item selected, only on the first sing of the day
            // for this mode combination.
            showOrHideTopControlView(true, null)
        }
    }


    fun isFirstAvatarToday(): Boolean {
        if (firstAvatarToday) return false
        firstAvatarToday = DateUtils.isToday(getUserLivePrefs().getLong("key_live_first_avatar_by_day", -1))
        if (!firstAvatarToday) {
            getUserLivePrefs().edit().putLong("key_live_first_avatar_by_day", System.currentTimeMillis()).apply()
        }
        return firstAvatarToday.not()

    }

    /**
     * Returns early when there is no top activity, outside avatar mode, or for a non-anchor. It
     * only acts in camera mode: a result of -1 switches capture mode without saving it, and any
     * other result dispatches the UI state with it == 1.
     */
    fun autoCheckPermissionForFaceCapture() {
        val context = KaraBaseActivity.getTopActivity() ?: return
        if (viewModel.isAvatarMode().not()) return
        if (viewModel.isAnchor().not()) return
        if (viewModel.avatarDS.isCameraMode()) {
            viewModel.launchCoroutineInMain {
                viewModel.repository.checkCameraPermission(context) {
                    if (it == -1) {
                        switchCaptureDirect(false)
                    } else {
                        viewModel.avatarSession.dispatchCaptureModeUiState(it == 1)
                    }
                }
            }
        }
    }

    /**
     * Toggles the mode first and then dispatches the capture UI state in a coroutine, so the
     * dispatched state follows the new mode. Saving locally is on by default.
     */
    private fun switchCaptureDirect(saveStateToLocal: Boolean = true) {
        viewModel.avatarDS.toggleCaptureMode(saveStateToLocal)
        viewModel.launchInCoroutine {
            viewModel.avatarSession.dispatchCaptureModeUiState()
        }
    }

    fun checkCameraPermission(context: Activity) {
        if (viewModel.avatarDS.isAudioMode()) {
            // Leaving audio mode needs a permission result of 0 or more before toggling. Any other
            // mode toggles at once.
            viewModel.repository.checkCameraPermission(context) {
                if (it >= 0) switchCaptureDirect()
            }
        } else {
            switchCaptureDirect()
        }
    }

    /**
     * Rebuilds the quick-action list. It reuses the current list when it has items; otherwise it
     * builds the set item, the sing item for the current status, and the loaded list, whose load
     * errors become toasts.
     */
    fun changeControlActionsBlack() {
        viewModel.launchInCoroutine {
            val token = viewModel.avatarDS.getSingAutoStatusFlow().value
            val isInSing = viewModel.isSinging() && autoAnimation.isAutoAnimating()
            val oldData = quickActionsState.value
            val data = arrayListOf<AvatarQuickAction>()
            var needSetDefaultPosition = false
            if (!oldData?.datas.isNullOrEmpty()) {
                data.addAll(oldData!!.datas!!)
                needSetDefaultPosition = true
            } else {
                val loadData = viewModel.repository.avatarDataSource.loadQuickActionList { message, type ->
                    viewModel.repository.showToast(message, type)
                }
                data += getActionSetData()
                data += getActionSingData(token)
                if (loadData != null) {
                    data += loadData
                }
            }
            // Entering design state while an auto animation plays dims every item except ids -1
            // and -2 to 0.4. Leaving it clears that alpha. Either change cancels the
            // default-position hint.
            if (isInSing && oldData?.setAlpha != true) {//进入设计状态
                data.forEach {
                    it.takeIf { _ -> it.id != "-1" && it.id != "-2" }?.run { alpha = 0.4f }
                }
                needSetDefaultPosition = false
            } else if (isInSing.not() && oldData?.setAlpha == true) {//退出设计状态
                data.forEach {
                    it.takeIf { _ -> it.id != "-1" && it.id != "-2" }?.run { alpha = null }
                }
                needSetDefaultPosition = false
            }
            var switchPatternItem = false
            var needPostData = false
            // Index 1 holds the sing item. When its open flag no longer matches the status, it is
            // replaced and needPostData flips from the last state, so collectors see a changed
            // value.
            if (data.getOrNull(1)?.open != token) {
                data[1] = getActionSingData(token)
                switchPatternItem = true
                // 替换了新对象，翻转上一次的 needPostData
                needPostData = !(oldData?.needPostData ?: false)
            }
            mutableQuickActionsState.emit(
                KtvControlActionListUiState(
                    data,
                    if (needSetDefaultPosition && switchPatternItem) 1 else null,
                    needPostData,
                    isInSing
                )
            )
        }
    }

    fun toggleFrontCamera() {
        viewModel.liveLog.logEvent("flip_click", "is_room" to "1")
        // A null value counts as front, so the first flip turns the front camera off.
        viewModel.frontCamera.value = !(viewModel.frontCamera.value ?: true)
    }

    fun toggleHighlight() {
        // A null value counts as enabled, so the first toggle disables. postValue updates the
        // LiveData later, while the API call, toast and log use the new value at once.
        val isSelected = !(viewModel.enableHighlight.value ?: true)
        viewModel.enableHighlight.postValue(isSelected)
        LiveRoomApi.setClipClosed(isSelected.not())
        toastAppResource(if (isSelected) R.string.toast_opened else R.string.toast_closed)
        viewModel.liveLog.logEvent(if (isSelected) "automatic_fragment_open" else "automatic_fragment_close")
    }

    fun getAvatarActionState(): AvatarActionState {
        // While singing, the state comes from the auto animation: Disabled while it runs, Enabled
        // while it is stopped. Otherwise the stored sing-auto status is returned.
        return if (viewModel.isSinging()) {
            if (autoAnimation.isAutoAnimating()) AvatarActionState.Disabled else AvatarActionState.Enabled
        } else {
            viewModel.repository.avatarDataSource.getSingAutoStatusFlow().value
        }
    }

    fun resetAutoAnimation() {
        autoAnimation.reset()
    }

    // Names the room's screens use for the flows and actions above.
    fun avatarDesignAlphaFlow(): StateFlow<Float> = alpha

    fun avatarActionStateFlow(): StateFlow<Pair<Boolean, Boolean>?> = avatarControlState

    fun singActionStateFlow(): SharedFlow<Pair<Boolean, Boolean>> = controlViewFlow

    fun avatarActionItemFlow(): StateFlow<KtvControlActionListUiState?> = quickActionsState

    fun singPauseFlow(): StateFlow<Boolean> = singPauseUiState

    fun openAvatarActionFlow(): StateFlow<Boolean> = topControlState

    /** The top control bar's show flag with the item to select (null: none chosen). */
    fun topControlFlow(): Flow<Pair<Boolean, LiveControlActionBean?>> = controlActionFlow

    /** Avatar mode changed: the states that depend on it are worked out again. */
    fun onAvatarModeUpdate() = refreshState()

    /**
     * Worked out again on each read, so it follows the singing and animation state of that moment.
     */
    val avatarAction: AvatarActionState get() = getAvatarActionState()

    val avatarSession get() = viewModel.avatarSession

    fun flipCamera() = toggleFrontCamera()

    fun toggleMirror() = reverseClick()

    /**
     * Writes today's timestamp to prefs, so only the first call of a day returns true.
     */
    fun shouldSelectAvatarAction(): Boolean = isFirstAvatarToday()

    fun selectMenu(show: Boolean, selected: LiveControlActionBean?) = showOrHideTopControlView(show, selected)

    fun showOptionPanel(show: Boolean, selected: LiveControlActionBean?) = showOrHideTopControlView(show, selected)

    fun switchAvatarCapture(context: Activity) = checkCameraPermission(context)

    fun onSingPrepare() = showSingControls()

    /**
     * The alpha goes first; the quick-action rebuild reads the singing and animation state when
     * its own coroutine runs.
     */
    fun onSinging() {
        updateDesignAlpha()
        changeControlActionsBlack()
    }

    fun onSongChosen() = updateDesignAlpha()

    fun refreshState() {
        updateSingPauseUiState()
        updateChooseSongAutoSingUiState()
    }

    /**
     * Only rechecks the face-capture permission; no flow is refreshed.
     */
    fun refresh() = autoCheckPermissionForFaceCapture()

    /** The song-driven avatar motion (autoAnimation) under the names the room's screens use. */
    inner class AvatarMotionOption {
        // A null midi is passed to the helper unchanged.
        fun startSong(midi: Midi?) = autoAnimation.setMidi(midi)

        fun updateMotion(enable: Boolean, defaultAction: String? = null) = autoAnimation.setEnable(enable, defaultAction)

        /** 1 when the song has sound, 2 when it has none. */
        fun setSound(state: Int) = autoAnimation.updateSingVolumeState(state)

        // The helper takes Float milliseconds, so the Long is converted here.
        fun updateDuration(durationInMs: Long) = autoAnimation.updateAvatarAnimation(durationInMs.toFloat())
    }

    /**
     * One instance; soundOption and avatarOption return this same object, so all three names share
     * one autoAnimation.
     */
    val motion = AvatarMotionOption()

    val soundOption: AvatarMotionOption get() = motion

    fun avatarOption(): AvatarMotionOption = motion
}
