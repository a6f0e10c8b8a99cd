/*
 * Keeps a live room's avatar-mode UI state, derived from the view model's play way, mic lists,
 * capture mode and sing-auto state, and exposes it as StateFlows and SharedFlows for the UI to
 * collect. The init block requests avatar info, may load the avatar config, and starts collectors
 * for design updates, capture mode, sing-auto state and headset plugging. Most methods do their
 * work inside model.launchInCoroutine and emit into private mutable flows that are exposed
 * read-only. updateAvatarViewUiState is the central rebuild: it clears everything outside avatar
 * mode, otherwise starts the base-resource download (whose success callback calls it again) and
 * emits the mic list. The companion reads the lounge animation and device-support checks from
 * ClientConfigManager.config each time it is called.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import android.app.Activity
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.control.AutoAnimationHelper
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.entity.getActionSetData
import com.telmezo.android.renvolix.avatar.entity.getActionSingData
import com.telmezo.android.renvolix.avatar.manager.AvatarAudioDataDelegate
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.AvatarSingActionUiState
import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.liveroom.KtvControlShowUiState
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.isAvatarPlayWay
import com.telmezo.android.renvolix.utils.isMicForbidden
import com.telmezo.android.renvolix.utils.isMicMuted
import com.telmezo.android.renvolix.utils.isRoleMicOn
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.showToast
import com.zego.avatar.ZegoAvatarService
import com.zego.avatar.bean.ZegoExpression
import com.zego.avatar.bean.ZegoExpressionDetectMode
import app.event.FollowChangedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.avatar.AvatarSeiData
import timber.log.Timber

/**
 * The RoomChatMic objects inside an emitted AvatarViewUiState are the same instances that
 * designUpdate, the follow and sound dispatchers mutate in place (avatarJson, relation,
 * micDynamicStyleState) before they emit them on the SharedFlows.
 */
class AvatarSession(
    val model: LiveRoomViewModel,
    val roomRepository: LiveRoomRepository,
    val avatarRepository: AvatarRepository2,
) {
    // The observers' name for the room repository.
    val roomRepository2: LiveRoomRepository get() = roomRepository

    // The reserve dialog asks the session itself (the companion's check).
    fun isAvailable(): Boolean = deviceSupportAvatar()

    // The name the avatar collectors use for the room view model.
    val viewModel get() = model

    /**
     * 4.0f is also the value resetControlShowUiState restores; changeAvatarControlPartUiState
     * replaces it with a 5.5f state in avatar mode.
     */
    private val _controlShowUiState = MutableStateFlow(KtvControlShowUiState(4.0f))
    val controlShowUiState: StateFlow<KtvControlShowUiState> = _controlShowUiState

    /**
     * Stays null until changeControlActionsBlack first runs; that method treats a null or empty
     * action list as the cue to build the list from the data source.
     */
    private val _controlActionListUiState = MutableStateFlow<KtvControlActionListUiState?>(null)
    val controlActionListUiState: StateFlow<KtvControlActionListUiState?> = _controlActionListUiState

    /**
     * One shared default instance, so updateAvatarSingIcon and clearData emit an equal value,
     * which the StateFlow does not re-deliver when it is already showing the default.
     */
    private val defaultSingIconUiState: AvatarSingIconUiState by lazy { AvatarSingIconUiState() }

    private val _singIconUiState: MutableStateFlow<AvatarSingIconUiState> by lazy {
        MutableStateFlow(defaultSingIconUiState)
    }

    /**
     * The public view is the same object as the private flow, read-only by type.
     */
    val singIconUiState: StateFlow<AvatarSingIconUiState> by lazy { _singIconUiState }

    // true hides the headset tip
    private val _headsetTipHidden: MutableStateFlow<Boolean> by lazy { MutableStateFlow(true) }
    /**
     * Assigning from the lazy delegate here forces it during construction, so the flow starts out
     * hiding the tip.
     */
    val headsetTipHidden: StateFlow<Boolean> = _headsetTipHidden

    // (top, marginEnd) of the sing auto tip, null hides it
    private val _singAutoTip = MutableSharedFlow<Pair<Int, Int>?>()
    /**
     * Built with no replay, so a tip emitted while nothing collects is dropped, and a late
     * collector only sees later emissions; singAutoTipHide sends null.
     */
    val singAutoTipFlow: SharedFlow<Pair<Int, Int>?> = _singAutoTip

    /**
     * dispatchSound1 and dispatchSound2 emit the mutated mic here.
     */
    private val _micSoundChange = MutableSharedFlow<RoomChatMic>()
    val micSoundFlow: SharedFlow<RoomChatMic> = _micSoundChange

    /**
     * dispatchFollowStateChange and dispatchFollowStateChange1 emit a mic here after changing its
     * relation.
     */
    private val _micRelationChange = MutableSharedFlow<RoomChatMic>()
    val micRelationFlow: SharedFlow<RoomChatMic> = _micRelationChange

    // type of the avatar dialog to show
    private val _avatarDialog = MutableSharedFlow<Int>()
    /**
     * Values 1 to 5 come from clickSingAutoAction (1), checkToShowAvatarExperience (2 and 5) and
     * checkShowForceCloseAvatarModeDialog (3 and 4).
     */
    val avatarDialogFlow: SharedFlow<Int> = _avatarDialog

    /**
     * Every non-avatar-mode emission passes false as the first argument; the avatar-mode rebuild
     * passes true.
     */
    private val _avatarViewUiState = MutableStateFlow(AvatarViewUiState(false))
    val avatarViewUiState: StateFlow<AvatarViewUiState> = _avatarViewUiState

    /**
     * Null means no base-resource banner; the progress callback only changes the state while it is
     * non-null.
     */
    private val _baseResForNormal = MutableStateFlow<BaseResForNormalUiState?>(null)
    val baseResForNormalUiState: StateFlow<BaseResForNormalUiState?> = _baseResForNormal

    /**
     * Each SEI message with a non-empty user id becomes one emission.
     */
    private val _avatarSei = MutableSharedFlow<AvatarSeiUiState>()
    val avatarSeiFlow: SharedFlow<AvatarSeiUiState> = _avatarSei

    /**
     * Carries the id of the tapped quick action; clickAvatarAction is the callback handed to
     * loadQuickActions.
     */
    private val _clickAction = MutableSharedFlow<String>()
    val clickActionFlow: SharedFlow<String> = _clickAction

    /**
     * For each action the helper picks, it plays that action through the room repository and
     * records the motion; a null action skips both, so the stored current motion stays unchanged.
     */
    val avatarControl = AutoAnimationHelper(0) { currentAction, curMotion ->
        DebugLog.log(Timber.tag("CharacterHelper"), "liveroom currentAction:$currentAction,curMontion:$curMotion")
        if (currentAction == null) {
            return@AutoAnimationHelper
        }
        playAvatarAction(currentAction)
        model.roomRepository.setCurrentMotion(curMotion)
    }

    /**
     * Initialisers and init blocks run in declaration order, so avatarResourceLoader, the download
     * callbacks and the fields declared below this block are still unset while it runs. Any direct
     * use of them added here would read null.
     */
    init {
        roomRepository.requestAvatarInfo(roomRepository.getRoomId())
        // Passing false is the only call shown; the config is loaded only when the avatar version
        // is available.
        if (ClientConfigManager.config.avatarVersionAvailable()) {
            avatarRepository.loadAvatarConfig(false)
        }
        // A collect on these flows keeps suspending while it waits for values, so each collector
        // needs its own launch; sequential collect calls in one coroutine would stop at the first.
        model.launchInCoroutine {
            safeLaunch { avatarRepository.designUpdateFlow.collect { designUpdate(it) } }
            safeLaunch { roomRepository.getAvatarDataSource().captureModeFlow().collect { switchCaptureMode(it) } }
            // The emitted value is ignored; any sing-auto change triggers a rebuild of the action
            // list, which reads the current state itself.
            safeLaunch { roomRepository.getAvatarDataSource().singAutoStateFlow().collect { changeControlActionsBlack() } }
            safeLaunch { HeadsetPlugReceiver.headsetStateFlow.collect { updateHeadSetTipUi(it) } }
        }
    }

    /**
     * The shared loader from AvatarManager; clearData releases it.
     */
    private val avatarResourceLoader = AvatarManager.getInstance().getResourceLoader()

    /**
     * Progress is applied only while a banner exists, and copy keeps its other fields. For
     * example, a progress of 40 on the downloading banner re-emits the same banner with 40.
     */
    private val onDownloadProgress: (Int) -> Unit = { progress ->
        model.launchInCoroutine {
            _baseResForNormal.value?.let { _baseResForNormal.emit(it.copy(progress = progress)) }
        }
    }

    /**
     * On success the full rebuild runs; with the base resources ready it calls
     * baseDownloadForNormalToNull, which clears the banner and unregisters both callbacks. On
     * failure the failed banner (progress 0) is emitted, and its retry lambda restarts the
     * download ignoring Wi-Fi.
     */
    private val onDownloadStatus: (AvatarResult) -> Unit = { status ->
        model.launchInCoroutine {
            if (status.isSuccess) {
                updateAvatarViewUiState()
            } else {
                _baseResForNormal.emit(buildBaseResFailedState())
            }
        }
    }

    private val _avatarClickTip = MutableSharedFlow<Int>()
    val avatarClickTipFlow: SharedFlow<Int> = _avatarClickTip

    /**
     * Created the first time a non-camera capture mode arrives and registered with the interact
     * engine only then; later mode changes only start or stop it.
     */
    private var audioDelegate: AvatarAudioDataDelegate? = null

    /**
     * Compared by updateLastId; starts out null.
     */
    private var lastId: String? = null

    /**
     * Null until the prefs value is read; true once the tip was shown in this session or the pref
     * holds 2. clearData sets it to false rather than null, so the pref is not re-read and the tip
     * can show again.
     */
    private var hasShownAvatarClickTip: Boolean? = null

    /**
     * Lets checkToShowAvatarExperience emit its dialog at most once until clearData resets it.
     */
    private var experienceShown = false

    /**
     * Set by clickHeadSetTipClose; while true, updateHeadSetTipUi always hides the tip.
     */
    var headsetTipClosed = false

    /**
     * On the main mic the local helper's animating state decides. Otherwise the data source's
     * value is used and must be a SingAutoState, or the cast throws.
     */
    private fun getSingAutoState(): SingAutoState {
        return if (model.isMeOnMic()) {
            if (avatarControl.isAutoAnimating()) SingAutoState.Open else SingAutoState.Close
        } else {
            roomRepository.getAvatarDataSource().singAutoStateFlow().value as SingAutoState
        }
    }

    /**
     * The callbacks are removed right away, while the null emission runs later in its own
     * coroutine.
     */
    private fun baseDownloadForNormalToNull() {
        model.launchInCoroutine {
            _baseResForNormal.emit(null)
        }
        avatarResourceLoader.removeCallbacks(onDownloadStatus, onDownloadProgress)
    }

    /**
     * The fifth argument reuses the current banner's progress, or 0, so rebuilding mid-download
     * does not reset the bar. The retry lambda downloads ignoring Wi-Fi; the other lambda opens
     * the owner's profile.
     */
    private fun buildBaseResDownloadingState(): BaseResForNormalUiState {
        return BaseResForNormalUiState(
            true,
            model.ownerLiveData.value?.avatarUrl,
            model.ownerLiveData.value?.screenName,
            false,
            _baseResForNormal.value?.progress ?: 0,
            0,
            { startBaseResDownload(true) },
            { model.onClickUser(model.owner) },
        )
    }

    /**
     * The same as the downloading banner, except that progress is fixed at 0 and the sixth
     * argument is 1 instead of 0.
     */
    private fun buildBaseResFailedState(): BaseResForNormalUiState {
        return BaseResForNormalUiState(
            true,
            model.ownerLiveData.value?.avatarUrl,
            model.ownerLiveData.value?.screenName,
            false,
            0,
            1,
            { startBaseResDownload(true) },
            { model.onClickUser(model.owner) },
        )
    }

    /**
     * Matches the flow's initial value.
     */
    private suspend fun resetControlShowUiState() {
        _controlShowUiState.emit(KtvControlShowUiState(4.0f))
    }

    /**
     * The empty callback means the result of the unmute is not acted on here.
     */
    private fun chatMicMuteOff() {
        model.chatMicMuteOff { }
    }

    /** Whether the room plays in the avatar mode now. */
    fun isAvatarPlayWay(): Boolean = isAvatarMode()

    /**
     * Only the first element of the play-way pair decides the current mode; checkAvatarAvailable
     * and checkToShowAvatarExperience also read the second.
     */
    private fun isAvatarMode(): Boolean {
        return isAvatarPlayWay(model.playWayTypeLiveData.value?.first)
    }

    /**
     * The log reads the capture kind after the switch. The control icons and the capture-mode
     * dispatch are then refreshed so they match the new mode.
     */
    private fun switchCaptureDirect(saveStateToLocal: Boolean = true) {
        model.avatarDS.switchCapture(saveStateToLocal)
        LiveRoomLog.logCaptureMode(if (model.avatarDS.isFaceCapture()) "face" else "voice")
        model.launchInCoroutine {
            changeAvatarControlPartUiState()
            dispatchCaptureModeUiState()
        }
    }

    /**
     * A null mode means avatar capture is off: the audio feed stops and recording is marked
     * invalid for avatar mode. Camera mode also stops the audio feed, while any other mode starts
     * it so onRecordData's pushes reach the engine.
     */
    private fun switchCaptureMode(mode: ZegoExpressionDetectMode?) {
        if (mode != null) {
            model.setRecordValidForAvatarMode(true)
            if (mode == ZegoExpressionDetectMode.Camera) {
                audioDelegate?.onStop()
            } else {
                if (audioDelegate == null) {
                    audioDelegate = AvatarAudioDataDelegate()
                    ZegoAvatarService.getInteractEngine()?.setCustomAudioDelegate(audioDelegate!!)
                }
                audioDelegate?.onStart()
            }
        } else {
            audioDelegate?.onStop()
            model.setRecordValidForAvatarMode(false)
        }
    }

    /**
     * When the tip may show, its hidden value equals isHeadsetOn, so plugging a headset hides it.
     * It can show only when the tip was not closed, the room is in avatar mode, echo is not on,
     * and the user is on the main mic or on a chat mic with at least two chat mics; a chat mic
     * list of size 1 keeps it hidden.
     */
    private fun updateHeadSetTipUi(isHeadsetOn: Boolean) {
        model.launchInCoroutine {
            if (!headsetTipClosed && isAvatarMode() && model.isEchoEnableLiveData.value != true) {
                if (model.isMeOnMic()) {
                    _headsetTipHidden.emit(isHeadsetOn)
                } else if (model.isMeOnChatMic() && (model.getChatMicList()?.size ?: 0) > 1) {
                    _headsetTipHidden.emit(isHeadsetOn)
                } else {
                    _headsetTipHidden.emit(true)
                }
            } else {
                _headsetTipHidden.emit(true)
            }
        }
    }

    // it: (uid, avatarJson)
    private suspend fun designUpdate(it: Pair<String, String>) {
        // Reads the state once, mutates each mic whose uid matches and whose JSON differs, and
        // emits a copy of that snapshot. Flipping designChangeToggle (null or false becomes true,
        // true becomes false) makes the new state unequal even when the same index changes twice,
        // which the StateFlow needs in order to re-emit.
        val value = _avatarViewUiState.value
        val list = value.micList ?: return
        list.forEachIndexed { index, mic ->
            if (mic?.user?.uid == it.first && mic.user.avatarJson != it.second) {
                mic.user.avatarJson = it.second
                mic.designChange = true
                DebugLog.log(Timber.tag("avatar_position"), "avatar_position designUpdate $it")
                _avatarViewUiState.emit(
                    value.copy(
                        designChangeIndex = index,
                        designChangeToggle = value.designChangeToggle != true,
                    )
                )
            }
        }
    }

    /**
     * needDesign defaults to true; updateAvatarViewUiState is the shown caller, passing 100.
     */
    private fun requestDesign(successAction: Int?, needDesign: Boolean = true) {
        avatarRepository.downloadDesign(successAction, needDesign)
    }

    /**
     * forceUpdate only reaches the data source in avatar mode with the user on some mic; otherwise
     * capture is stopped and the data source's mode is reset.
     */
    private fun dispatchCaptureModeUiState(forceUpdate: Boolean = false) {
        model.launchInCoroutine {
            if (isAvatarMode() && model.isMeOnAnyMic()) {
                model.roomRepository.getAvatarDataSource().dispatchCaptureMode(forceUpdate)
            } else {
                switchCaptureMode(null)
                model.roomRepository.getAvatarDataSource().resetCaptureMode()
            }
        }
    }

    /**
     * Each call hands the loader both callbacks again. The first argument is true when ignoreWifi
     * is set, otherwise the current Wi-Fi state; is_owner is "1" or "0".
     */
    private fun startBaseResDownload(ignoreWifi: Boolean = false) {
        avatarResourceLoader.download(
            if (ignoreWifi) true else NetworkManager.isWifiConnected(),
            mapOf("refer" to "enter_avatar", "is_owner" to if (model.isOwner()) "1" else "0"),
            onDownloadStatus,
            onDownloadProgress,
        )
    }

    // (icon, text) of the current capture mode
    private fun getCaptureModeIcons(): Pair<Int, Int> {
        // Returns two resource ids, icon first and text second, chosen by whether capture is
        // face-based.
        return if (model.avatarDS.isFaceCapture()) {
            Pair(2131233614, 2131889954)
        } else {
            Pair(2131233613, 2131889953)
        }
    }

    /**
     * Built on each call rather than kept in a flow; the last flag is the negation of
     * isSingAutoDisabled.
     */
    fun getSingActionUiState(): AvatarSingActionUiState {
        return AvatarSingActionUiState(
            isAvatarMode(),
            model.roomRepository.getAvatarDataSource().isSingAutoOpen(),
            roomRepository.getAvatarDataSource()::toggleSingAuto,
            !model.roomRepository.isSingAutoDisabled(),
        )
    }

    /**
     * Acts only with a top activity, in avatar mode, with the user on some mic and in face
     * capture. A permission result of -1 switches capture without saving it locally; 1 forces the
     * capture-mode dispatch; any other value dispatches without forcing.
     */
    fun checkCapturePermission() {
        val activity = KaraBaseActivity.topActivity() ?: return
        if (!isAvatarMode()) {
            return
        }
        if (!model.isMeOnAnyMic()) {
            return
        }
        if (model.avatarDS.isFaceCapture()) {
            model.roomRepository.requestCameraPermission(activity) { result ->
                if (result == -1) {
                    switchCaptureDirect(false)
                } else {
                    dispatchCaptureModeUiState(result == 1)
                }
            }
        }
    }

    /**
     * The in-memory flag short-circuits before any prefs read. The raw pref value is emitted so
     * the collector gets it; this method only marks the tip as shown in memory and does not write
     * the pref.
     */
    fun needShowAvatarClickTip() {
        if (hasShownAvatarClickTip == true) {
            return
        }
        model.launchInCoroutine {
            val shownState = StoragePrefs.prefs().getInt("has_show_ktv_avatar_mic_on_tip", 0)
            if (hasShownAvatarClickTip == null) {
                hasShownAvatarClickTip = shownState == 2
            }
            val needShow = model.isNormalRoom() && hasShownAvatarClickTip != true && isAvatarMode() &&
                (model.isMeOnMic() || (model.isMeOnChatMic() && model.chatMicListLiveData.value?.size == 1))
            if (needShow) {
                hasShownAvatarClickTip = true
                _avatarClickTip.emit(shownState)
            }
        }
    }

    /**
     * Audio is dropped unless capture is voice-based and the delegate exists, which
     * switchCaptureMode ensures for non-camera modes.
     */
    fun onRecordData(data: ByteArray) {
        if (model.avatarDS.isVoiceCapture()) {
            audioDelegate?.pushAudioData(data)
        }
    }

    /**
     * In avatar mode the last argument is true when the user is not on the main mic; outside
     * avatar mode the 4.0f default returns.
     */
    fun changeAvatarControlPartUiState() {
        model.launchInCoroutine {
            if (isAvatarMode()) {
                val icons = getCaptureModeIcons()
                _controlShowUiState.emit(
                    KtvControlShowUiState(5.5f, 0, 0, 0, icons.first, icons.second, !model.isMeOnMic())
                )
            } else {
                resetControlShowUiState()
            }
        }
    }

    /**
     * A null or empty user id is dropped; the expression JSON is parsed into a ZegoExpression
     * before emitting.
     */
    fun onReceiveAvatarSEIMessage(avatarSEIData: AvatarSeiData, userId: String?) {
        if (!userId.isNullOrEmpty()) {
            model.launchInCoroutine {
                _avatarSei.emit(
                    AvatarSeiUiState(
                        userId,
                        ZegoExpression.jsonToExpression(avatarSEIData.expression),
                        avatarSEIData.action,
                        avatarSEIData.motion,
                        avatarSEIData.loop,
                    )
                )
            }
        }
    }

    /**
     * Reuses the previously emitted list when it has actions; otherwise builds the set item, the
     * sing item and the remote actions, so index 1 is the sing item and every list has at least
     * two entries, which list[1] relies on. Greying changes alpha in place on shared objects and
     * only runs when the black state flips. updateIndex is reported only for an otherwise
     * unchanged cached list; a rebuilt or re-greyed list emits null. For example, a cached list
     * turning black with a new sing state emits index null and a flipped singToggle.
     */
    fun changeControlActionsBlack() {
        model.launchInCoroutine {
            val singAutoState = getSingAutoState()
            val isBlack = model.isMeOnMic() && avatarControl.isAutoAnimating()
            val current = controlActionListUiState.value
            val list = ArrayList<AvatarQuickAction>()
            var updateIndex = -1
            var fromCache: Boolean
            if (!current?.actions.isNullOrEmpty()) {
                list.addAll(current!!.actions)
                fromCache = true
            } else {
                val remoteActions = roomRepository.getAvatarDataSource()
                    .loadQuickActions(this@AvatarSession::clickAvatarAction)
                list.add(getActionSetData())
                list.add(getActionSingData(singAutoState))
                if (remoteActions != null) {
                    for (action in remoteActions) {
                        list.add(action)
                    }
                }
                fromCache = false
            }
            // "-1" and "-2" are never greyed out
            if (isBlack && current?.isBlack != true) {
                for (action in list) {
                    if (action.id != "-1" && action.id != "-2") {
                        action.alpha = 0.4f
                    }
                }
                fromCache = false
            } else if (!isBlack && current?.isBlack == true) {
                for (action in list) {
                    if (action.id != "-1" && action.id != "-2") {
                        action.alpha = null
                    }
                }
                fromCache = false
            }
            // singToggle flips the previous value whenever the sing item is replaced, so repeated
            // replacements still produce a changed state.
            val singToggle: Boolean
            if (list.getOrNull(1)?.open != singAutoState) {
                list[1] = getActionSingData(singAutoState)
                singToggle = !(current?.singToggle ?: false)
                updateIndex = 1
            } else {
                singToggle = false
            }
            _controlActionListUiState.emit(
                KtvControlActionListUiState(
                    list,
                    if (fromCache && updateIndex != -1) updateIndex else null,
                    singToggle,
                    isBlack,
                )
            )
        }
    }

    /**
     * The pref is written only when preload returns true, so a failed preload is retried on the
     * next call, and after one success it never runs again.
     */
    fun preloadAvatarKtvRoom() {
        if (!StoragePrefs.prefs().contains("preload_avatar_ktv_room") &&
            AvatarManager.getInstance().preload("ktv_room")
        ) {
            StoragePrefs.prefs().edit().putString("preload_avatar_ktv_room", "ktv_room").apply()
        }
    }

    /**
     * The flag is cleared before the menu is shown, so the restore happens once per setting of the
     * flag.
     */
    fun restoreTopMenu() {
        if (isAvatarMode() && model.isMeOnAnyMic() && model.roomRepository.needRestoreTopMenu()) {
            model.roomRepository.setNeedRestoreTopMenu(false)
            model.updateShowTopMenu(Triple(true, true, true))
        }
    }

    /**
     * Returns true when neither play way is avatar or when A/B testing is off. Under A/B testing,
     * a signed-in user who is not whitelisted gets a tip, a log entry and false; with no current
     * user, the check passes.
     */
    fun checkAvatarAvailable(): Boolean {
        if (!isAvatarPlayWay(model.playWayTypeLiveData.value?.first) &&
            !isAvatarPlayWay(model.playWayTypeLiveData.value?.second)
        ) {
            return true
        }
        if (ClientConfigManager.config.isAvatarABTesting()) {
            val user = AccountManager.currentUser
            if (user != null && !user.isInWhiteList) {
                LiveRoomLog.logAvatarUnavailable(
                    isAvatarPlayWay(model.playWayTypeLiveData.value?.first),
                    isAvatarPlayWay(model.playWayTypeLiveData.value?.second),
                    ClientConfigManager.config.isAvatarABTesting(),
                    AccountManager.currentUser?.isInWhiteList == false,
                )
                roomRepository.showTip(resId = 2131886337)
                return false
            }
        }
        return true
    }

    /**
     * A null value tells collectors to hide the tip.
     */
    fun singAutoTipHide() {
        model.launchInCoroutine {
            _singAutoTip.emit(null)
        }
    }

    /**
     * Returns true only when the id changes; the first call with null returns false because lastId
     * starts out null.
     */
    fun updateLastId(newId: String?): Boolean {
        if (newId == lastId) {
            return false
        }
        lastId = newId
        return true
    }

    /**
     * Marks the tip as shown in prefs and in the repository before emitting its position.
     */
    fun singAutoTipShow(top: Int, marginEnd: Int) {
        model.launchInCoroutine {
            StoragePrefs.prefs().edit().putBoolean("avatar_action_sing_auto_tip", true).apply()
            model.roomRepository.setSingAutoTipShown(true)
            _singAutoTip.emit(Pair(top, marginEnd))
        }
    }

    /**
     * Switching from voice to face needs the camera permission and proceeds on any result of 0 or
     * more; switching from face to voice needs none. Both paths save the state locally.
     */
    fun switchCapture(context: Activity) {
        if (model.avatarDS.isVoiceCapture()) {
            model.roomRepository.requestCameraPermission(context) { result ->
                if (result >= 0) {
                    switchCaptureDirect()
                }
            }
        } else {
            switchCaptureDirect()
        }
    }

    /**
     * Dialog 3 requires the force-close dialog not to be showing and dialog 4 requires it to be
     * showing, so one call emits at most one of them.
     */
    fun checkShowForceCloseAvatarModeDialog() {
        val config = ClientConfigManager.config
        if (isAvatarMode() && config.isAvatarABTesting() && !config.is3dABTestAvailableNow() &&
            !model.forceCloseAvatarDialogShowing && model.isManager()
        ) {
            model.launchInCoroutine {
                _avatarDialog.emit(3)
            }
        }
        if (model.forceCloseAvatarDialogShowing && !isAvatarMode()) {
            model.launchInCoroutine {
                _avatarDialog.emit(4)
            }
        }
    }

    /**
     * Runs only when not the owner: in avatar mode it emits dialog 2 once. When the room switches
     * from another play way to avatar, it emits dialog 5 once for whitelisted users or 2 for
     * others, later showing only the tip to whitelisted users. Without the A/B conditions or as
     * owner, that same play-way switch shows just the tip.
     */
    fun checkToShowAvatarExperience() {
        val config = ClientConfigManager.config
        val tipRes = 2131889983
        if (config.isAvatarABTesting() && config.is3dABTestAvailableNow() && !model.isOwner()) {
            if (isAvatarMode()) {
                if (!experienceShown) {
                    experienceShown = true
                    model.launchInCoroutine {
                        _avatarDialog.emit(2)
                    }
                }
            } else if (model.playWayTypeLiveData.value?.first != model.playWayTypeLiveData.value?.second &&
                isAvatarPlayWay(model.playWayTypeLiveData.value?.second)
            ) {
                if (!experienceShown) {
                    experienceShown = true
                    if (AccountManager.currentUser?.isInWhiteList == true) {
                        model.launchInCoroutine {
                            _avatarDialog.emit(5)
                        }
                    } else {
                        model.launchInCoroutine {
                            _avatarDialog.emit(2)
                        }
                    }
                } else if (AccountManager.currentUser?.isInWhiteList == true) {
                    model.roomRepository.showTip(resId = tipRes)
                }
            }
        } else if (model.playWayTypeLiveData.value?.first != model.playWayTypeLiveData.value?.second &&
            isAvatarPlayWay(model.playWayTypeLiveData.value?.second)
        ) {
            model.roomRepository.showTip(resId = tipRes)
        }
    }

    /**
     * Resets the view-facing flows and the per-session flags so the next room starts fresh;
     * hasShownAvatarClickTip becomes false, not null.
     */
    fun clearData() {
        AvatarManager.getInstance().getResourceLoader().release()
        avatarControl.clear()
        model.launchInCoroutine {
            resetControlShowUiState()
            _singIconUiState.emit(defaultSingIconUiState)
            DebugLog.log(Timber.tag("avatar_position"), "avatar_position clearData")
            _avatarViewUiState.emit(AvatarViewUiState(false))
        }
        headsetTipClosed = false
        hasShownAvatarClickTip = false
        experienceShown = false
    }

    fun clickAvatarAction(action: AvatarQuickAction) {
        model.launchInCoroutine {
            _clickAction.emit(action.id)
        }
    }

    /**
     * && binds tighter than ||, so the host is either an owner with no presenter, or the
     * presenter. The icon shows only in avatar mode with the role mic on and no current song.
     */
    fun updateAvatarSingIcon(roleMicState: Int?) {
        model.launchInCoroutine {
            val isHost = model.isOwner() && !model.hasPresenter() || model.isPresenter()
            if (isAvatarMode() && isRoleMicOn(roleMicState) && isHost && !model.hasCurrent()) {
                _singIconUiState.emit(
                    AvatarSingIconUiState(
                        true,
                        roomRepository.getAvatarDataSource().isSingAutoOpen(),
                        model::showSongRequestDialog,
                        this@AvatarSession::clickSingAutoAction,
                        false,
                        model.roomRepository.getSingAutoIconRes(),
                    )
                )
            } else {
                _singIconUiState.emit(defaultSingIconUiState)
            }
        }
    }

    /**
     * The flag keeps updateHeadSetTipUi hiding the tip until clearData resets it.
     */
    fun clickHeadSetTipClose() {
        model.launchInCoroutine {
            headsetTipClosed = true
            _headsetTipHidden.emit(true)
        }
    }

    /**
     * Returns the launched Job so callers can wait on or cancel the rebuild.
     */
    fun updateAvatarViewUiState(micListRealChange: Boolean = false): Job = model.launchInCoroutine {
        if (!isAvatarMode()) {
            baseDownloadForNormalToNull()
            switchCaptureMode(null)
            model.roomRepository.getAvatarDataSource().resetCaptureMode()
            DebugLog.log(
                Timber.tag("avatar_position"),
                "avatar_position updateAvatarViewUiState-->mode $micListRealChange ${model.playWayTypeLiveData.value?.first}"
            )
            _avatarViewUiState.emit(AvatarViewUiState(false))
            updateHeadSetTipUi(HeadsetPlugReceiver.isHeadsetOn(App.getContext()))
            dispatchCaptureModeUiState()
            return@launchInCoroutine
        }
        // Readiness depends on whether the user is on some mic, so the same resources can count as
        // ready for a listener but not for a mic user.
        val baseResReady = avatarRepository.isBaseResReady(model.isMeOnAnyMic())
        if (baseResReady) {
            baseDownloadForNormalToNull()
        } else {
            // The banner and download start only when no banner exists, so repeated mic changes do
            // not restart the download.
            if (baseResForNormalUiState.value == null) {
                _baseResForNormal.emit(buildBaseResDownloadingState())
                startBaseResDownload()
            }
            // A mic user waits for the resources: the design request is made and no view state is
            // emitted; onDownloadStatus reruns this method on success.
            if (model.isMeOnAnyMic()) {
                requestDesign(100)
                return@launchInCoroutine
            }
        }

        val currentMicUser = model.getCurrentMicUser()
        val value = avatarViewUiState.value
        // When the singer from the last state is no longer the main mic user, the lounge animation
        // loops with force, and a previous singer other than the user has their action reset.
        if (value.singerUid != null) {
            if (value.singerUid != currentMicUser?.user?.uid) {
                avatarControl.playAutoAnimation(loop = true, animationId = getLoungeAnimation(), force = true)
                if (value.singerUid != AccountManager.getMyUid()) {
                    model.launchInCoroutine {
                        avatarRepository.resetUserAction(value.singerUid)
                    }
                }
            }
        }
        // With a main mic user it counts as singing unless auto animation runs, in which case the
        // play state must be 100; without one, it follows whether the live core is playing.
        val isSinging = if (currentMicUser != null) {
            if (avatarControl.isAutoAnimating()) {
                model.singSession.getPlayState().value == 100
            } else {
                true
            }
        } else {
            model.roomRepository.getLiveCore()?.isPlaying() == true
        }
        // The singer stands alone in the list with mic status 2 when getIsMute is true, otherwise
        // 3.
        val list = if (currentMicUser != null) {
            val mic = RoomChatMic(
                currentMicUser.user,
                currentMicUser.micId,
                if (model.getIsMute()) 2 else 3,
                currentMicUser.mic_stream_status ?: 0,
                currentMicUser.rdType,
            )
            mic.micDynamicStyleState = 1
            listOf(mic)
        } else {
            model.getChatMicList() ?: emptyList()
        }
        // Collects uids as "a|b|" for a single relation check.
        val builder = StringBuilder()
        list.forEach { mic ->
            val oldMic = value.micList?.firstOrNull { it?.user?.uid == mic?.user?.uid }
            if (mic?.user != null) {
                builder.append(mic.user.uid)
                builder.append("|")
            }
            // mics new to the list start with the dynamic style
            if (oldMic == null && mic != null) {
                // Marking only mics absent from the previous list leaves the style of existing
                // mics unchanged.
                mic.micDynamicStyleState = 1
            }
        }
        // A list with no users skips the relation check.
        if (!builder.isBlank()) {
            model.checkListRelation(builder.toString())
        }
        DebugLog.log(Timber.tag("avatar_position"), "avatar_position updateAvatarViewUiState $micListRealChange")
        // micListToggle flips only on a real list change, so collectors can tell that apart from a
        // plain refresh.
        _avatarViewUiState.emit(
            AvatarViewUiState(
                true,
                list,
                currentMicUser?.user?.uid,
                list.size,
                if (micListRealChange) !value.micListToggle else value.micListToggle,
                baseResReady,
                isSinging = isSinging,
            )
        )
        updateHeadSetTipUi(HeadsetPlugReceiver.isHeadsetOn(App.getContext()))
        dispatchCaptureModeUiState()
    }

    /**
     * On the main mic, an open state emits dialog 1; otherwise it shows the tip and logs, and
     * toggles only if the data source is not already open, since the local helper state can differ
     * from it. Off the main mic it logs the direction it will switch to and toggles.
     */
    fun clickSingAutoAction() {
        if (model.isMeOnMic()) {
            model.launchInCoroutine {
                if (getSingAutoState() == SingAutoState.Open) {
                    _avatarDialog.emit(1)
                } else {
                    model.roomRepository.showTip(resId = 2131889935)
                    LiveRoomLog.logSingAutoAction("open")
                    if (!model.roomRepository.getAvatarDataSource().isSingAutoOpen()) {
                        roomRepository.getAvatarDataSource().toggleSingAuto()
                    }
                }
            }
        } else {
            LiveRoomLog.logSingAutoAction(if (roomRepository.getAvatarDataSource().isSingAutoOpen()) "close" else "open")
            roomRepository.getAvatarDataSource().toggleSingAuto()
        }
    }

    /**
     * While there is a singer, only the singer's own tap toggles the mute and the tapped mic's
     * status is ignored. Otherwise a forbidden mic is unmuted by managers, others get a toast, a
     * muted mic is unmuted and any other mic is muted.
     */
    fun clickMicMute(roomChat: RoomChatMic) {
        val value = _avatarViewUiState.value
        if (value.singerUid != null) {
            if (AccountManager.isMe(value.singerUid)) {
                val mute = !model.getIsMute()
                model.muteForSingMic(mute)
            }
        } else if (isMicForbidden(roomChat.micStatus)) {
            if (model.isManager()) {
                chatMicMuteOff()
            } else {
                App.getContext().showToast(2131889086)
            }
        } else if (isMicMuted(roomChat.micStatus)) {
            chatMicMuteOff()
        } else {
            model.chatMicMuteOn { }
        }
    }

    fun playAvatarAction(actionId: String, loop: Boolean = false) {
        model.roomRepository.playAvatarAction(actionId, loop)
    }

    /**
     * Only the first mic with the user's uid changes; relation becomes 1 when followed, otherwise
     * 0.
     */
    fun dispatchFollowStateChange(e: FollowChangedEvent): Job = model.launchInCoroutine {
        val list = avatarViewUiState.value.micList ?: return@launchInCoroutine
        for (mic in list) {
            if (mic?.user?.uid == e.user.uid) {
                mic.relation = if (e.isFollow) 1 else 0
                _micRelationChange.emit(mic)
                return@launchInCoroutine
            }
        }
    }

    /**
     * Uses one snapshot of the state; a mic is updated and emitted only when its relation differs,
     * so unchanged relations produce no emissions.
     */
    fun dispatchFollowStateChange1(relations: ArrayMap<String, Int>?): Job = model.launchInCoroutine {
        val value = avatarViewUiState.value
        val uids = relations?.keys ?: return@launchInCoroutine
        for (uid in uids) {
            val list = value.micList ?: continue
            for (mic in list) {
                if (mic != null && mic.user?.uid == uid && mic.relation != relations[uid]) {
                    mic.relation = relations[uid]
                    _micRelationChange.emit(mic)
                }
            }
        }
    }

    // The names AvatarPresenter, LiveRoomBottomComponent and LiveRoomFragment use for the session's
    // flows and updates.
    val showAnimateFlow: SharedFlow<RoomChatMic> get() = micSoundFlow

    /**
     * Returns the same flow as micRelationFlow.
     */
    val relationUpdateFlow: SharedFlow<RoomChatMic> get() = micRelationFlow

    val motionSeiFlow: SharedFlow<AvatarSeiUiState> get() = avatarSeiFlow

    /**
     * These getters return the same read-only flows as the named properties above.
     */
    fun r0(): StateFlow<AvatarViewUiState> = avatarViewUiState

    fun s0(): StateFlow<BaseResForNormalUiState?> = baseResForNormalUiState

    fun p0(): StateFlow<AvatarSingIconUiState> = singIconUiState

    fun y0(): StateFlow<Boolean> = headsetTipHidden

    // The sing control's actions, as AvatarPresenter collects them (updateSingControl).
    fun j0(): StateFlow<KtvControlActionListUiState?> = controlActionListUiState

    // The avatar view state rebuilt without a real mic list change (the resources just got ready).
    fun updateAvatarViewUiStateDefault(): Job = updateAvatarViewUiState()

    fun ktvControlShowUiStateFlow(): StateFlow<KtvControlShowUiState> = controlShowUiState

    /**
     * The same as dispatchFollowStateChange1, returning its Job.
     */
    fun updateSession(relations: ArrayMap<String, Int>?): Job = dispatchFollowStateChange1(relations)

    fun onMicListChanged(micListRealChange: Boolean): Job = updateAvatarViewUiState(micListRealChange)

    fun onPlayWayChanged(playWayTypeRealChange: Boolean) = dispatchPlayWayTypeFlow(playWayTypeRealChange)

    /**
     * Each step launches work of its own, so its body is not guaranteed to finish in this order.
     * playWayTypeRealChange is not read here.
     */
    fun dispatchPlayWayTypeFlow(playWayTypeRealChange: Boolean) {
        model.launchInCoroutine {
            needShowAvatarClickTip()
            updateAvatarSingIcon(model.roleMicStateLiveData.value)
            model._bottomBg.emit(isAvatarMode())
            checkCapturePermission()
            changeControlActionsBlack()
            changeAvatarControlPartUiState()
        }
    }

    /**
     * Null values and clients without the avatar version are ignored. For the user's own sound,
     * with no song live and sing-auto open, the volume state becomes 1 when sound is on and 2 when
     * it is off; sound on also marks the matching mic as dynamic and emits it.
     */
    fun dispatchSound1(soundValue: Pair<String, Boolean>?) {
        if (soundValue == null) {
            return
        }
        if (!ClientConfigManager.config.avatarVersionAvailable()) {
            return
        }
        if (model.singSession.songLive.value == null && AccountManager.isMe(soundValue.first) &&
            model.roomRepository.getAvatarDataSource().isSingAutoOpen()
        ) {
            avatarControl.updateSingVolumeState(if (!soundValue.second) 2 else 1)
        }
        if (soundValue.second) {
            model.launchInCoroutine {
                val list = avatarViewUiState.value.micList ?: return@launchInCoroutine
                val mic = list.firstOrNull { it?.user?.uid == soundValue.first }
                if (mic != null) {
                    mic.micDynamicStyleState = 1
                    _micSoundChange.emit(mic)
                }
            }
        }
    }

    /**
     * With a singer the list holds only the singer, so the first mic is theirs: its style is
     * cleared when muted and set to 1 otherwise.
     */
    fun dispatchSound2(isMuteForSinger: Boolean) {
        model.launchInCoroutine {
            val value = avatarViewUiState.value
            if (!value.singerUid.isNullOrBlank()) {
                val mic = value.micList?.firstOrNull()
                if (mic != null) {
                    mic.micDynamicStyleState = if (isMuteForSinger) null else 1
                    _micSoundChange.emit(mic)
                }
            }
        }
    }

    /**
     * Every function reads ClientConfigManager.config at call time, so config changes apply on the
     * next call.
     */
    companion object {
        fun getLoungeAnimation(): String? {
            return ClientConfigManager.config.avatarMotion?.loungeAnimation
        }

        // The lounge animation is the avatar's default action (looped in the room, see above).
        fun getDefault() = getLoungeAnimation()

        fun curAnimationId() = getLoungeAnimation()

        /**
         * Support is checked for the "lounge" scene only.
         */
        fun deviceNotSupportAvatar(): Boolean {
            return ClientConfigManager.config.deviceNotSupportAvatarByScene("lounge")
        }

        fun deviceSupportAvatar(): Boolean {
            return !deviceNotSupportAvatar()
        }

        // The switch-mode dialog's check: the avatar mode is available on this device.
        fun isAvailable(): Boolean = deviceSupportAvatar()
    }
}
