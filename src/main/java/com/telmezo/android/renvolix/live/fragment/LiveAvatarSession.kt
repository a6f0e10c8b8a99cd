/*
 * Bridges a live room's 3D avatar feature to its screens: it keeps the avatar view state and the
 * resource-download panel state in StateFlows, and relays SEI avatar data, quick-action ids and
 * song progress through SharedFlows. Download progress and results arrive through downloadCallback
 * and stateCallback, which startAvatarDownload registers with the resource loader and which
 * baseDownloadForNormalToNull and release remove. updateAvatarViewUiState is the central step: it
 * hides the avatar outside avatar mode or without an owner, starts a download when resources are
 * missing, and otherwise publishes a visible view state before dispatchCaptureModeUiState sets the
 * anchor's capture mode. Most work runs in coroutines launched through the view model, so
 * emissions may land after the calling method has returned.
 */
package com.telmezo.android.renvolix.live.fragment

import app.avatar.AvatarSeiCodec
import app.avatar.AvatarSeiData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.manager.AvatarAudioDataDelegate
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.live.AvatarViewUiState
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.utils.ToastUtils
import com.zego.avatar.ZegoAvatarService
import com.zego.avatar.bean.ZegoExpression
import com.zego.avatar.bean.ZegoExpressionDetectMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2
import org.json.JSONObject

/**
 * 直播间 Avatar（3D 形象）会话。
 *
 * 维护 Avatar 视图状态、资源下载面板状态以及 SEI / 快捷动作 / 歌曲进度事件流，
 * 并通过 [AvatarResourceLoader] 注册 `downloadCallback` / `stateCallback` 监听资源下载。
 */
class LiveAvatarSession(val viewModel: LiveViewModel) {

    /**
     * 资源未就绪时是否已上报过日志
     */
    private var downloadStarted = false

    /**
     * Created the first time onDetectModeChanged sees a non-camera mode, then reused; while it is
     * null, sendAudioData pushes nothing.
     */
    private var audioDelegate: AvatarAudioDataDelegate? = null

    /**
     * Starts hidden; updateAvatarViewUiState replaces it on each recomputation.
     */
    private val mutableUiState = MutableStateFlow(AvatarViewUiState(false))

    val uiState: StateFlow<AvatarViewUiState> = mutableUiState

    /**
     * Null means no download panel; downloadCallback and the AvatarError branches copy the current
     * value, so while it is null they emit null again.
     */
    private val mutablePanelState = MutableStateFlow<BaseResForNormalUiState?>(null)

    val avatarPanelState: StateFlow<BaseResForNormalUiState?> = mutablePanelState

    /**
     * Created with no replay and no buffer, so an emit with no collector subscribed is dropped,
     * and with collectors it suspends until each has received it; the action-id and progress flows
     * below behave the same.
     */
    val mutableSeiFlow = MutableSharedFlow<AvatarSeiUiState>()

    /**
     *  收到主播的sei数据
     * */
    val seiFlow: SharedFlow<AvatarSeiUiState> = mutableSeiFlow

    private val mutableActionIdFlow = MutableSharedFlow<String>()

    val actionIdFlow: SharedFlow<String> = mutableActionIdFlow

    private val mutableProgressFlow = MutableSharedFlow<Long>()

    val progressFlow: SharedFlow<Long> = mutableProgressFlow

    /**
     * Shared loader from the AvatarManager singleton; listeners registered on it stay until
     * release or baseDownloadForNormalToNull removes them.
     */
    private val avatarManager: AvatarResourceLoader = AvatarManager.getInstance().getResourceLoader()

    /**
     * Avatar 资源包下载进度变更回调。
     * 仅维护面板进度，不修改 [AvatarViewUiState]。
     */
    private val downloadCallback: (Int) -> Unit = { progress ->
        viewModel.launchInCoroutine {
            // Progress arriving after avatar mode is off clears the panel and unregisters both
            // callbacks instead of updating it.
            if (!viewModel.isAvatarMode) {
                baseDownloadForNormalToNull()
            } else {
                val oldVale = avatarPanelState.value
                // Status is forced to 0 and onlyChangeProgress is set only when the previous panel
                // already had status 0, e.g. coming from status 1 the first update emits
                // onlyChangeProgress false and the following ones true.
                val newValue = oldVale?.copy(
                    status = 0,
                    progress = progress,
                    onlyChangeProgress = (oldVale.status == 0),
                )
                mutablePanelState.emit(newValue)
            }
        }
    }

    /**
     * Maps each loader result onto the panel; like downloadCallback, it tears down the panel and
     * both listeners once avatar mode is off.
     */
    private val stateCallback: (AvatarResult) -> Unit = { state ->
        viewModel.launchInCoroutine {
            if (!viewModel.isAvatarMode) {
                baseDownloadForNormalToNull()
            } else {
                when (state) {
                    is AvatarResult.Failed -> {
                        // A failed load shows the retry panel, keeping the progress reached so
                        // far.
                        mutablePanelState.emit(buildCountedPanelState())
                    }

                    /**
                     * 取消段资源下载
                     */
                    is AvatarResult.Cancelled -> {
                        // The dialog is built on the main thread and needs a current activity;
                        // with none, nothing is shown. Confirming posts Idle to the loader, while
                        // choosing to continue sets its state to Failed.
                        withContext(Dispatchers.Main) {
                            KaraBaseActivity.currentActivity()?.let { ctx ->
                                KaraConfirmDialog(
                                    context = ctx,
                                    title = String.format(
                                        ToastUtils.getAppString(R.string.live_download_avatar_cancel_confirm_title),
                                        ClientConfigManager.xConfig.avatarBaseResourcePackSize
                                    ),
                                    content = ToastUtils.getAppString(R.string.live_download_avatar_cancel_confirm_content),
                                    confirmText = ctx.getString(R.string.live_download_avatar_cancel),
                                    cancelText = ctx.getString(R.string.live_download_avatar_continue_download),
                                    confirmAction = {
                                        avatarManager.postState(AvatarResult.Idle)
                                    },
                                    cancelAction = {
                                        avatarManager.changeState(AvatarResult.Failed)
                                    }
                                ).show()
                            }
                        }
                    }

                    is AvatarResult.Completed -> {
                        // Completion replaces the panel with the default state, whose progress
                        // argument is 0.
                        mutablePanelState.emit(buildDefaultPanelState())
                    }

                    /**
                     * 暂停
                     */
                    is AvatarResult.Paused -> {
                        // A pause recomputes the whole view state instead of touching the panel
                        // directly.
                        updateAvatarViewUiState()
                    }

                    /**
                     * 错误
                     */
                    is AvatarResult.AvatarError -> {
                        val oldStat = avatarPanelState.value
                        // cancel and download set status -1, init sets -2, and api or any other
                        // code leaves the panel unchanged; each copy also clears
                        // onlyChangeProgress so the status change is not taken as a progress-only
                        // update.
                        when (state.code) {
                            /**
                             * 取消下载
                             */
                            "cancel" -> {
                                mutablePanelState.emit(oldStat?.copy(onlyChangeProgress = false, status = -1))
                            }
                            /**
                             * API接口错误
                             */
                            "api" -> {
                            }
                            /**
                             * 初始化错误
                             */
                            "init" -> {
                                mutablePanelState.emit(oldStat?.copy(onlyChangeProgress = false, status = -2))
                            }
                            /**
                             * 下载错误
                             */
                            "download" -> {
                                mutablePanelState.emit(oldStat?.copy(onlyChangeProgress = false, status = -1))
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 收到主播的sei数据
     */
    private fun onReceiveAvatarSEIMessage(avatarSEIData: AvatarSeiData, userId: String?) {
        // Launched again through the view model from the IO parsing coroutine before emitting.
        viewModel.launchInCoroutine {
            // Only the expression is converted from its JSON form; action, motion and loop pass
            // through unchanged.
            val state =
                AvatarSeiUiState(
                    userId = "",
                    avatarExpression = ZegoExpression.jsonToExpression(avatarSEIData.expression),
                    avatarAction = avatarSEIData.action,
                    motion = avatarSEIData.motion,
                    loop = avatarSEIData.loop
                )
            mutableSeiFlow.emit(state)
        }
    }

    private fun updateRecordValidity(isValid: Boolean) {
        if (viewModel.isAvatarMode || !isValid) {
            // Validity is only pushed to the player while in Avatar mode; invalidity is always pushed.
            PokePlayer.getInstance().setRecordValidForAvatarMode(isValid)
        }
    }

    /**
     * 检测模式变化；mode 为 null 时停止音频驱动并标记录制无效
     */
    private fun onDetectModeChanged(mode: ZegoExpressionDetectMode?) {
        // Any non-null mode marks recording valid; Camera stops the audio drive, and every other
        // mode makes sure the delegate exists and starts it.
        if (mode != null) {
            updateRecordValidity(true)
            if (mode == ZegoExpressionDetectMode.Camera) {
                audioDelegate?.onStop()
            } else {
                if (audioDelegate == null) {
                    audioDelegate = AvatarAudioDataDelegate()
                    // Registration with the interact engine happens only when the delegate is
                    // first created, so later non-camera modes just restart the same delegate.
                    ZegoAvatarService.getInteractEngine()?.setCustomAudioDelegate(audioDelegate!!)
                }
                audioDelegate?.onStart()
            }
        } else {
            audioDelegate?.onStop()
            updateRecordValidity(false)
        }
    }

    /**
     * 清空资源下载面板并移除 stateCallback / downloadCallback 两个监听。
     */
    private fun baseDownloadForNormalToNull() {
        // The emit is launched, so removing the listeners does not wait for the panel to be
        // cleared.
        viewModel.launchInCoroutine {
            mutablePanelState.emit(null)
        }
        avatarManager.removeListenerToImpCancelDownload(stateCallback, downloadCallback)
    }

    /**
     * 下载失败状态
     */
    private fun buildCountedPanelState(): BaseResForNormalUiState {
        // Differs from buildDefaultPanelState only in keeping the current panel's progress (0 when
        // there is no panel) and passing 0 where the default passes 1; both retry actions start a
        // download with ignoreWifi set.
        val oldValue = avatarPanelState.value
        return BaseResForNormalUiState(
            true,
            null,
            null,
            false,
            oldValue?.progress ?: 0,
            0,
            {
                startAvatarDownload(true)
            },
            null,
            true,
            R.drawable.icon_room_normal_close,
            R.drawable.bg_room_normal_error_icon
        )
    }

    private fun buildDefaultPanelState(): BaseResForNormalUiState {
        return BaseResForNormalUiState(
            true,
            null,
            null,
            false,
            0,
            1,
            {
                startAvatarDownload(true)
            },
            null,
            true,
            R.drawable.icon_room_normal_close,
            R.drawable.bg_room_normal_error_icon
        )
    }

    private fun startAvatarDownload(ignoreWifi: Boolean = false) {
        // checkWifi is true when ignoreWifi is set or NetworkManager reports Wi-Fi, so the retry
        // actions always pass true. String templates turn a null room id or owner uid into the
        // text null, and refer is added only for audience members.
        avatarManager.startLoads(
            checkWifi = ignoreWifi || NetworkManager.isWifi,
            params = HashMap<String, String>().apply {
                put(
                    "is_owner", if (viewModel.isOwner) {
                        "1"
                    } else {
                        "0"
                    }
                )
                if (viewModel.isAudience) {
                    put("refer", "enter_avatar")
                }
                put("room_id", "${viewModel.roomIdData.value}")
                put("owner_id", "${viewModel.owner.value?.uid}")
            },
            callback = stateCallback,
            progressListener = downloadCallback
        )
    }

    /**
     * Only unregisters the listeners; unlike baseDownloadForNormalToNull, it leaves the panel
     * state as it is.
     */
    fun release() {
        avatarManager.removeListenerToImpCancelDownload(stateCallback, downloadCallback)
    }

    // ===== Avatar 真实音频数据透传 =====

    /**
     * 将真实的录音数据传递给Avatar SDK
     *
     * @param data 音频数据
     */
    fun sendAudioData(data: ByteArray) {
        // Audio is forwarded only in audio mode and only once the delegate exists; otherwise the
        // buffer is dropped.
        if (viewModel.avatarDS.isAudioMode()) {
            audioDelegate?.pushAudioData(data)
        }
    }

    /**
     * 收到 SEI 消息
     */
    fun onReceiveAvatarSEIMessage(msg: String) {
        // SEI is ignored outside avatar mode and when blank; parsing runs on the IO launcher, a
        // null parse result is skipped, and any JSON or codec exception is logged and swallowed.
        if (!viewModel.isAvatarMode) {
            return
        }
        if (msg.isNotBlank()) {
            viewModel.launchCoroutineInIO {
                try {
                    val jsonObject = JSONObject(msg)
                    val avatarSEIData = AvatarSeiCodec.parseAvatarSeiData(jsonObject)
                    if (avatarSEIData != null) {
                        onReceiveAvatarSEIMessage(avatarSEIData, null)
                    }
                } catch (e: Exception) {
                    Logger2.tag("Liver").d("SEI error****--  $msg --- $e --")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 非 Avatar 模式下通知 AvatarManager 进入直播预览页
     */
    fun onLivePreEnter() {
        if (viewModel.isAvatarMode) {
            return
        }
        // Reports the live_pre page to the shared AvatarManager only when the room is not in
        // avatar mode.
        AvatarManager.getInstance().onPageEnter("live_pre")
    }

    /**
     * 根据 Avatar 模式与资源就绪状态更新 Avatar 视图状态，资源未就绪时触发下载。
     */
    fun updateAvatarViewUiState() = viewModel.launchInCoroutine {
        val owner = viewModel.owner.value

        // A missing owner is handled like avatar mode being off.
        if (!viewModel.isAvatarMode || owner == null) {
            // Avatar 已关闭，隐藏 Avatar 视图
            mutableUiState.emit(
                AvatarViewUiState(false)
            )
            dispatchCaptureModeUiState()
        } else {
            // 获取 Avatar 当前状态
            val isReady = viewModel.avatarRepository.isAvatarReady(viewModel.isAnchor)
            // Once ready, the download panel and both listeners are no longer needed.
            if (isReady) {
                baseDownloadForNormalToNull()
            } else {
                // downloadStarted limits the liveLog report to once per session instance, and only
                // while AvatarManager also reports resources as not ready.
                if (!downloadStarted && !AvatarManager.isResourceReady()) {
                    downloadStarted = true
                    viewModel.liveLog.report()
                }
                // A download starts only when no panel exists, so repeated calls while a panel is
                // shown start no further loads; checkWifi here follows NetworkManager.isWifi
                // alone.
                if (avatarPanelState.value == null) {
                    mutablePanelState.emit(buildCountedPanelState())
                    startAvatarDownload()
                }

                // The anchor also asks the repository to download and design with the values
                // shown, then returns without emitting a visible view state, so its view changes
                // only when a later call finds the avatar ready.
                if (viewModel.isAnchor) {
                    viewModel.avatarRepository.downloadAndDesign(
                        100,
                        isMuse = true,
                        params = HashMap<String, String>().apply {
                            put("room_id", "${viewModel.roomIdData.value}")
                            put("owner_id", "${owner.uid}")
                        }
                    )
                    return@launchInCoroutine
                }
            }

            // Reached when ready or, for a non-anchor, while resources still load. The fourth
            // argument is the opposite of the current needSendData, and the last is true unless
            // the option session's action state is Disabled.
            mutableUiState.emit(
                AvatarViewUiState(
                    true,
                    isReady,
                    viewModel.owner.value,
                    !uiState.value.needSendData,
                    viewModel.optionSession.avatarAction != AvatarActionState.Disabled
                )
            )
            dispatchCaptureModeUiState()
        }
    }

    /**
     * 更新当前播放的歌曲进度
     */
    fun updateSingProgressUpdate(progress: Long) {

        // Song progress is dropped outside avatar mode.
        if (!viewModel.isAvatarMode) {
            return
        }
        viewModel.launchInCoroutine {
            mutableProgressFlow.emit(progress)
        }
    }

    /**
     * Avatar 快捷动作点击
     */
    fun clickAvatarAction(action: AvatarQuickAction) {
        // Only the action id is published; collectors of actionIdFlow act on it.
        viewModel.launchInCoroutine {
            mutableActionIdFlow.emit(action.id)
        }
    }


    fun showAvatarResultToast() {

        // setSingAutoStatus flips the status in a coroutine, so the toast names the flipped status
        // from the value read before it.
        val enabledAfterFlip = !viewModel.avatarDS.isSingAutoEnabled()
        viewModel.repository.avatarDataSource.setSingAutoStatus()

        if (enabledAfterFlip) {
            viewModel.repository.showToast(resId = R.string.avatar_tips_singauto_enabled)
        } else {
            viewModel.repository.showToast(resId = R.string.avatar_tips_singauto_disabled)
        }
    }

    /**
     * 设置 Zego Avatar 的检测模式（录制或摄像头），仅主播端生效
     */
    fun dispatchCaptureModeUiState(forceUpdate : Boolean = false) {
        // Non-anchors return at once; avatar mode is read when the coroutine runs, not when the
        // call is made.
        if (!viewModel.isAnchor) {
            return
        }
        viewModel.launchInCoroutine {
            if (viewModel.isAvatarMode && viewModel.isAnchor) {
                viewModel.avatarDS.updateCaptureMode(forceUpdate)
            } else {
                // Outside avatar mode the audio delegate is stopped and recording marked invalid
                // before the capture mode is reloaded from the server.
                onDetectModeChanged(null)
                viewModel.avatarDS.loadCaptureModeFromServer()
            }
        }
    }

    /**
     * 根据歌曲是否有声音更新声音选项
     */
    fun updateSoundOption(hasSound: Boolean) {
        if (!viewModel.isAvatarMode) {
            return
        }
        // Requires avatar mode and an available live avatar version in the client config.
        if (isAvatarResourceUnavailable()) {
            return
        }

        val midi = viewModel.repository.currentSong.value?.midi
        // Only songs without midi, for the anchor with auto-sing on, set the sound option: 1 when
        // the song has sound, 2 when it does not.
        if (midi == null && viewModel.isAnchor && viewModel.repository.avatarDataSource.isSingAutoEnabled()) {
            viewModel.optionSession.soundOption.setSound(if (hasSound) { 1 } else { 2 })
        }
    }

    // Names the room's screens use for the flows and calls above.
    fun uiStateFlow(): StateFlow<AvatarViewUiState> = uiState

    /**
     * Returns the mutable flow itself, so callers can also emit into seiFlow.
     */
    fun seiUiStateFlow(): MutableSharedFlow<AvatarSeiUiState> = mutableSeiFlow

    /**
     * Carries the values passed to updateSingProgressUpdate.
     */
    fun durationFlow(): SharedFlow<Long> = progressFlow

    /** The stream's avatar state (seiFlow), the download panel (avatarPanelState) and the chosen quick actions (actionIdFlow). */
    fun sessionFlow(): SharedFlow<AvatarSeiUiState> = seiFlow

    fun statusFlow(): StateFlow<BaseResForNormalUiState?> = avatarPanelState

    /**
     * Carries the quick-action ids from clickAvatarAction.
     */
    fun textFlow(): SharedFlow<String> = actionIdFlow

    /** The room popup for action 100 has the resources ready: the avatar view state is recomputed. */
    fun handleDialogAction() = updateAvatarViewUiState()

    fun feed(data: ByteArray) = sendAudioData(data)

    fun handleSeiMessage(msg: String) = onReceiveAvatarSEIMessage(msg)

    fun updatePlayPosition(progress: Long) = updateSingProgressUpdate(progress)

    /**
     * Recomputes the view state; with no owner, the avatar view is hidden.
     */
    fun onOwnerChanged() = updateAvatarViewUiState()

    fun applyAction(action: AvatarQuickAction) = clickAvatarAction(action)

    /**
     * Called on each auto-sing status change. Chat mics are the KTV room's seats; a live room has
     * none, and the anchor's own mute (isMute) is the anchor's choice alone, so nothing here is
     * unmuted.
     */
    fun turnOffChatMicMute() {
        // No chat mic to turn on in a live room.
    }

    /**
     * Held in memory by this session instance only, so each new session starts with none recorded.
     */
    private val shownTips = mutableSetOf<String>()

    /** Records that the avatar tip for actionId was shown (shown false forgets it) for this room. */
    fun markTipShown(actionId: String?, shown: Boolean) {
        // A null actionId is ignored, and isTipShown reports false for it.
        actionId ?: return
        if (shown) shownTips.add(actionId) else shownTips.remove(actionId)
    }

    fun isTipShown(actionId: String?): Boolean = actionId != null && actionId in shownTips

    /** The quick-action panel's clear entry ("-2"): the avatar's running actions stop. */
    fun clearAvatar() = viewModel.optionSession.autoAnimation.stopAllAnimation()

    /** A touch on the (look-enabled, disabled) auto-action switch: flips auto-sing and says so. */
    fun onActionSwitchDisabled() = showAvatarResultToast()

    companion object {
        // True when the client config has no available avatar version for live; updateSoundOption
        // returns early in that case.
        fun isAvatarResourceUnavailable(): Boolean {
            return !ClientConfigManager.xConfig.avatarVersionAvailable("live")
        }
    }

}
