/*
 * Connects a live-room fragment's UI and streaming engine (`liver`) to view-model state.
 * `setObservers` subscribes to many LiveData streams and flows. Each handler turns a change into
 * engine calls, dialogs, navigation or layout updates. Most subscriptions go through
 * `observeWhen`, with a predicate that lets values through only while this page is the active one
 * or when swipe mode is off, so pages off screen in a swipe list stay quiet. The `liveState`
 * handler runs the broadcast sequence (PREPARE, CREATE, PUSH, PUSHING for the anchor; PULL,
 * PULLING for the audience), and several handlers, such as room creation and sing states, push new
 * states back into the view model, so the order of emissions matters.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.live.LiveFinishActivity
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.CREATE
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.IDLE
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LeaveLiveBehavior
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LivePageWrapper
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.data.PREPARE
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.data.PUSHING
import com.telmezo.android.renvolix.live.dialog.CommonType2Dialog
import com.telmezo.android.renvolix.live.dialog.FansClubTipDialog
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.live.dialog.LiveWsCommonDialog
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.avatar.LiveAvatarScene
import com.telmezo.android.renvolix.section.ad.reward.RewardAdActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.launchCoroutineWithScope
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toActivity
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.widget.DragMainContainer
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.LivePlayerDismissEvent
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import logging.Logger2

/**
 * Hilt entry point for the room page, which is also the chat host and the drag-complete listener
 * for the drag container.
 */
@AndroidEntryPoint
class LiveFragment : KaraBaseFragment<FragmentLiveBinding>(), LiveChatHost, DragMainContainer.DragCompleteListener {
    /**
     * True while this page is the current one in swipe mode. Every `observeWhen` gate below reads
     * it, and in this code only the `currentLivePage` observer changes it.
     */
    private var isActive = false
    /**
     * Together with `roomId` and `pageItemId`, forms the `LivePageWrapper` that is compared with
     * `currentLivePage` to decide whether this page is active.
     */
    private var liveInfo: LiveInfo? = null
    private var liveService: LiveService? = null
    private var liver: Liver? = null
    /**
     * When null it is replaced by -1 while building that wrapper, so an unset id compares as -1.
     */
    private var pageItemId: Long? = null
    /**
     * Checked in the PUSH state so that a video anchor's camera preview is started only when it is
     * not already on.
     */
    private var previewOn = false
    private var referMap: HashMap<String, String>? = null
    private var roomId: String? = null
    private val TAG = "LiveFragment"
    private var showPrepare = false
    /**
     * One controller built around this fragment, handed to the engine in both PUSH and PULL, so
     * pushing and pulling report to the same listener.
     */
    private val liveControl = LiveControlListener(this)

    /**
     * 订阅数据变化
     */
    private fun setObservers() {

        // Every `observeWhen` gate in this method is the same: the handler runs while this page is
        // active or when the room is not in swipe mode. For example, in swipe mode a page that is
        // off screen, with `isActive` false, drops `liveState` changes. This handler runs the
        // action for each state, then always passes the state to `checkStreamLoading`.
        viewModel.liveState.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { state ->
            if (App.isDebug()) {
                mViewBinding.debugPushStatus.text = "liveState:${state.javaClass.simpleName}"
            } else {
                AppLog.logEvent(viewModel.referForData, "live_state", viewModel.roomLogBaseExtra().also {
                    it["state"] = state.toString()
                })
            }

            when (state) {
                is IDLE -> {

                }

                is PREPARE -> {
                    // Shows the prepare UI, then asks the engine to prepare with a listener built
                    // from this fragment. With no engine, only the UI appears.
                    showPrepare()
                    liver?.apply {
                        prepareThen(printingLiveListener(this@LiveFragment))
                    }

                }

                is CREATE -> {
                    // The server's answer comes back through `createRoomResult`, whose observer
                    // moves the state on to PUSH.
                    viewModel.createLive(state.create)
                }

                is PUSH -> {
                    // Video rooms start the camera preview before pushing, once only, guarded by
                    // `previewOn`.
                    if (viewModel.isVideo && !previewOn) {
                        startPreview()
                    }
                    addFragmentByLiveType()
                    // Pushing needs both a non-blank room id and a non-blank stream id. If either
                    // is missing, this state only attaches the child fragment and nothing is
                    // pushed.
                    if (state.roomId?.isNotBlank() == true && state.streamId?.isNotBlank() == true) {
                        liver?.setController(liveControl)

                        liver?.also { liver ->

                            liver.startLive(
                                state.roomId,
                                AccountManager.currentUser?.uid ?: "",
                                if (viewModel.isVideo) LiveType.LIVE_VIDEO else LiveType.LIVE_AUDIO,
                                state.streamId,
                                if (viewModel.isNormalRoom) Liver.LiverTypes.WindowType.Normal else Liver.LiverTypes.WindowType.Other,
                                if (viewModel.isVideo) {
                                    // The last argument to `startLive` is the push configuration
                                    // as JSON: the video config for video rooms and the audio
                                    // config for audio rooms.
                                    if (App.isDebug()) {
                                        // In debug builds the orientation override from the debug
                                        // prefs (1 when the landscape flag is set, 0 otherwise) is
                                        // written to the result of `copy()`, not to the object
                                        // held by `ClientConfigManager`.
                                        val pushParam =
                                            ClientConfigManager.live?.pushConfig?.trtcConfig?.video?.copy()
                                        if (pushParam != null) {
                                            pushParam.orientation =
                                                if (StoragePrefs.getDebugPrefs()
                                                        .getBoolean("debug_live_push_video_landscape", false)
                                                ) 1 else 0
                                        }
                                        GsonUtils.getInstance()
                                            .toJson(pushParam)
                                    }
                                    else {
                                        GsonUtils.getInstance()
                                            .toJson(ClientConfigManager.live?.pushConfig?.trtcConfig?.video)
                                    }
                                } else {
                                    GsonUtils.getInstance()
                                        .toJson(ClientConfigManager.live?.pushConfig?.trtcConfig?.audio)
                                }
                            )

                        }
                    }
                }

                is PUSHING -> {
                    // Anchors start the periodic upload with an empty tag and store the room as
                    // the owner's room; `exitLive` clears it again. Mute is then applied, and an
                    // unset `isMute` counts as unmuted.
                    addFragmentByLiveType()
                    if (viewModel.isAnchor) {
                        LoopRequestManager.getInstance().startUpload(viewModel.roomIdData.value, "")
                        RoomPreferences
                            .saveOwnerRoomId(App.getInstance(), viewModel.roomIdData.value)
                    }
                    liver?.setMute(viewModel.isMute.value ?: false)
                }

                is PULL -> {
                    // Plays the stream into `sdkContainer` only when the room id is known and the
                    // state carries a URL. The owner uid comes from the `owner` LiveData, falling
                    // back to the liveInfo owner.
                    addFragmentByLiveType()
                    if (viewModel.roomIdData.value != null) {
                        liver?.setController(liveControl)
                        state.pullUrl?.let { url ->
                            liver?.startPull(
                                url,
                                mViewBinding.sdkContainer,
                                if (viewModel.isVideo) LiveType.LIVE_VIDEO else LiveType.LIVE_AUDIO,
                                if (viewModel.isNormalRoom) Liver.LiverTypes.WindowType.Normal else Liver.LiverTypes.WindowType.Other,
                                viewModel.roomIdData.value,
                                viewModel.owner.value?.uid ?: viewModel.liveInfo?.owner?.uid
                            )
                        }
                        // The engine is unsilenced whenever the room id is known, even if the
                        // state carried no URL.
                        liver?.setSilence(false)
                    }
                }

                is PULLING -> {
                    addFragmentByLiveType()
                    // In swipe mode the page cover is hidden once playback runs. The upload here
                    // is tagged "user", whereas the anchor's upload in PUSHING uses an empty tag.
                    if (viewModel.isSwipeMode) {
                        mViewBinding.swipeCover.setGone()
                    }
                    LoopRequestManager.getInstance().startUpload(viewModel.roomIdData.value, "user")
                }

                is FINISH -> {
                    liveStateFinish(state)
                }

                is LIVE_ERROR -> {
                    // A push timeout ends the live with code 10 and the pk_live_end text.
                    // Separately, any error while a video audience is in landscape switches back
                    // to portrait.
                    if (state.code == Liver.LiverTypes.ErrorType.PushTimeout.code) {
                        viewModel.liveFinish(10, getString(R.string.pk_live_end))
                    }
                    if (viewModel.isVideo && viewModel.isAudience && viewModel.isLandscape) {
                        changeOrientation(false)
                    }
                }
            }
            // Runs for every state, IDLE and FINISH included.
            checkStreamLoading(state)
        }
        // Only a response whose liveInfo has a room id moves the state to PUSH. Any other response
        // leaves the state where it was.
        viewModel.createRoomResult.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { response ->
            response?.liveInfo?.roomId?.also {
                viewModel.newState(PUSH(response.liveInfo?.roomId, response.liveInfo?.streamId))
            }
        }
        // Stamps the join with the current room and owner and hands it to the effect view model.
        // It then resets the LiveData to null so the same join is not handled again; the null
        // emission is skipped by `it?.also`.
        viewModel.newJoin.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            it?.also {
                it.roomId = viewModel.liveInfo?.roomId
                it.ownerId = viewModel.liveInfo?.owner?.uid
                interactEffectViewModel.addNewJoin(it)
                viewModel.newJoin.value = null
            }
        }
        // Logs every URL, with "none" for null. It moves to PULL only for audiences with a
        // non-null URL, and only in a normal room or while this fragment is resumed.
        viewModel.pullUrl.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            AppLog.logEvent(viewModel.referForData,"pull_url", viewModel.roomLogBaseExtra().also { map->
                map["url"] = it ?: "none"
            })
            if (viewModel.isAudience && it != null && (viewModel.isNormalRoom || this@LiveFragment.isResumed)) {
                viewModel.newState(PULL(it))
            }
        }
        // The first block holds engine hooks shared by several states: `onSingStart` only for a
        // Singing state whose `first` is set, and an effect reset for Complete or Stop. The `when`
        // below then handles each state on its own.
        viewModel.singState.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { s ->
            Logger2.tag(TAG).d("liveSingState:$s")
            if (s is LiveSingState.LiveSingStateSinging) {
                if (s.first) {
                    liver?.onSingStart()
                }
            } else if (s is LiveSingState.LiveSingStateComplete || s is LiveSingState.LiveSingStateStop) {
                liver?.resetToOriginalEffect()
            }
            when (s) {
                is LiveSingState.LiveSingStatePrepare -> {
                    // Prepare updates options and the avatar, sets the mix type for the current
                    // song, logs, starts singing on the engine and binds the sing session to it,
                    // restarts the countdown, then emits Singing(true). When that state reaches
                    // this observer, it triggers `onSingStart` above.
                    viewModel.optionSession.onSingPrepare()
                    viewModel.optionSession.getAvatarController().updateAvatar(
                        viewModel.repository.avatarDataSource.getCurrentAvatar(), LiveAvatarScene.defaultScene()
                    )
                    val song = viewModel.getCurrentSong()
                    downloadVM.changeMixType(song)
                    viewModel.liveLog.logSongPrepare(song)
                    liver?.also {
                        it.startSing(s.song)
                        viewModel.initLiveSingSession(it)
                    }
                    viewModel.updateCountDown()
                    viewModel.newLiveSingState(LiveSingState.LiveSingStateSinging(true))
                }

                is LiveSingState.LiveSingStateSinging -> {
                    viewModel.optionSession.onSinging()
                    viewModel.optionSession.refreshState()
                    // Singing with `first` false means a resume after a pause; the first Singing
                    // was already handled by `onSingStart`.
                    if (!s.first) {
                        liver?.resumeSing()
                    }
                }

                is LiveSingState.LiveSingStatePause -> {
                    liver?.pauseSing()
                }

                is LiveSingState.LiveSingStateComplete -> {
                    if (App.isDebug()) {
                        requireActivity().toastCenterString("sing finish")
                    }
                    // Complete and Stop both end at the save-song dialog; Stop first stops singing
                    // on the engine.
                    showSaveSongDialog()
                }

                is LiveSingState.LiveSingStateRestart -> {
                    // Restart emits Singing(true) again, so `onSingStart` runs once more for the
                    // new take.
                    liver?.restartSing()
                    viewModel.newLiveSingState(LiveSingState.LiveSingStateSinging(true))
                    viewModel.updateCountDown()
                }

                is LiveSingState.LiveSingStateStop -> {
                    liver?.stopSing()
                    showSaveSongDialog()
                }

                is LiveSingState.LiveSingStateSaveComplete -> {
                    // After saving, background music is stopped, passing the current highlight
                    // flag, and singing resumes on the engine.
                    chooseViewModel.stopBgm(viewModel.enableHighlight.value)
                    liver?.resumeSing()
                }
            }
        }
        // Camera and mirror changes are handed to shared action objects rather than inline
        // lambdas.
        viewModel.frontCamera.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }, SwitchCameraAction)
        viewModel.mirrorOn.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }, SwitchMirrorAction)
        // A null behavior is ignored. Otherwise anchors clear their stored room, and a
        // BrowserActivity on top is closed before leaving.
        viewModel.exitLive.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { behavior ->
            behavior ?: return@observeWhen
            if (viewModel.isAnchor) {
                RoomPreferences.saveOwnerRoomId(App.getInstance(), null)
            }
            if (KaraBaseActivity.getCurrentActivity() is BrowserActivity) {
                KaraBaseActivity.getCurrentActivity()?.finish()
            }
            val toFinish = behavior is LeaveLiveBehavior.TO_FINISH
            if (toFinish) {
                // The finish UI opens only while the app is in the foreground and no reward ad is
                // showing. Immersive or swipe rooms show the finish page inside this page, and
                // other rooms launch LiveFinishActivity with the tip.
                if (!App.isForeground() || RewardAdActivity.isRewardAdShowing()) {

                } else {
                    viewModel.liveInfo?.also { liveInfo ->
                        if (viewModel.isImmersiveRoom || viewModel.isSwipeMode) {
                            showFinishPage()
                        } else {
                            LiveFinishActivity.start(
                                activity,
                                liveInfo,
                                (behavior as LeaveLiveBehavior.TO_FINISH).tip ?: "",
                                viewModel.isOwner,
                                "",
                                viewModel.isImmersiveRoom
                            )
                        }
                    }
                }
            } else if (behavior == LeaveLiveBehavior.TO_MAIN_KTV_TAB) {
                activity?.also {
                    WebViewLauncher.launch(it, "local://root?tab=song_ktv")
                }
            } else if (behavior == LeaveLiveBehavior.TO_FLOATING_WINDOW) {
                // Records the previous refer in liveInfo's logExtras, creating the map if it is
                // missing; when referMap has no "refer" entry, `refer.toString()` is used. The
                // dismiss event is posted even when liveInfo is null.
                viewModel.liveInfo.also { liveInfo ->
                    if (liveInfo != null) {
                        if (liveInfo.logExtras == null) {
                            liveInfo.logExtras = HashMap()
                        }
                        liveInfo.logExtras?.put("preRefer", viewModel.referMap?.get("refer") ?: viewModel.refer.toString())
                    }
                    EventBusHelper.post(LivePlayerDismissEvent(liveInfo, useSmallWindow = true))
                }
            } else if (behavior == LeaveLiveBehavior.NOTHING) {

            }
            // The room is cleared and LiveActivity is finished for every behavior except TO_FINISH
            // in immersive or swipe rooms, where the finish page stays inside this page.
            if (!toFinish || (!viewModel.isImmersiveRoom && !viewModel.isSwipeMode)) {
                viewModel.clearRoom()
                if (activity is LiveActivity) {
                    (activity as LiveActivity).finish()
                }
            }
        }
        // Only anchors act on mute: the engine is muted, and when the room id is known the feature
        // is also sent through `LiveRoomApi`.
        viewModel.isMute.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            if (App.isDebug()) {
                Logger2.tag(TAG).d("mute:$it")
            }
            if (viewModel.isAnchor) {
                liver?.setMute(it)
                viewModel.roomIdData.value?.also { roomId ->
                    LiveRoomApi.setRoomFeature(roomId, it)
                }
            }
        }
        // Immersive rooms collect socket events only while resumed, because `repeatOnLifecycle`
        // restarts the block on each resume. Other rooms collect for the fragment's whole
        // lifecycleScope. Exceptions are printed instead of crashing.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            if (viewModel.isImmersiveRoom) {
                repeatOnLifecycle(Lifecycle.State.RESUMED, wsStateCollectJob(this@LiveFragment))
            } else {
                WebSocketManager.getEventFlow().collect(wsStateCollector(this@LiveFragment))
            }
        }
        // Posting to the container runs the fill-type update after the current layout pass, when
        // sizes are settled.
        viewModel.landscapeVideo.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            mViewBinding.sdkContainer.post {
                updateStreamFillType(ret, viewModel.landscape.value ?: false)
            }
        }
        // Entering landscape resets gift data. Control sizes and the fill type are updated after
        // layout, and only landscape video repositions the rotate button, using the engine's
        // stream values or the container size when there is no engine.
        viewModel.landscape.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            if (ret) {
                viewModel.resetGiftData()
            }
            addFragmentByLiveType()


            mViewBinding.sdkContainer.post {
                updateLiveControlViewSize(ret)
                updateStreamFillType(viewModel.landscapeVideo.value ?: false, ret)
            }


            if (viewModel.isLandScapeVideo) {
                mViewBinding.sdkContainer.post {
                    updateRotateButtonPosition(ret, liver?.streamQuality ?: mViewBinding.sdkContainer.width, liver?.streamMode ?: mViewBinding.sdkContainer.height)
                }
            }
            // The chat toggle shows only in landscape for landscape video.
            mViewBinding.showChat.setVisibleOrGone(ret && viewModel.isLandScapeVideo)
        }
        // Uses invisible rather than gone, so the rotate button keeps its space in portrait
        // layouts.
        viewModel.landscapeVideo.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            mViewBinding.changeOrientation.setVisibleOrInvisible(ret)
        }
        // Passes the resolution pair through as the two size values for the rotate button, in
        // landscape video only.
        viewModel.streamResolution.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            if (viewModel.isLandScapeVideo) {
                updateRotateButtonPosition(viewModel.landscape.value ?: false, it.first, it.second)
            }
        }
        // The same flag mutes `liveService`. When true, the icon offers hiding chat; when false,
        // showing it.
        viewModel.showChatInLandscape.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            liveService?.setMuted(it)
            if (it) {
                mViewBinding.showChat.setImageResource(R.drawable.live_ic_chat_hide)
            } else {
                mViewBinding.showChat.setImageResource(R.drawable.live_ic_chat_show)
            }
        }
        viewModel.changeLandscape.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            //切换类型和当前类型一致，不处理
            if (it == (viewModel.landscape.value ?: false)) {
                return@observeWhen
            }
            changeOrientation(it)
        }
        viewModel.showQuickSendGiftButton.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            liveService?.setPaused(it)
        }
        // Any emission triggers a product detail load; the value itself is ignored.
        viewModel.billingRequestLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            billingViewModel.loadProductDetail()
        }
        // The wheel opens only with a non-null config, a URL and an attached context. A `liveType`
        // of 1 maps to "live_room"; anything else, null included, maps to "radio_room".
        viewModel.wheelOfFortuneLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { livePopupConfig ->
            if (livePopupConfig != null) {
                livePopupConfig.openUrl?.let { url ->
                    context?.also {
                        val roomType = if (viewModel.liveType.value == 1) "live_room" else "radio_room"
                        WheelOfFortuneActivity.checkAndShowWheel(it, url, roomType)
                    }
                }
            }
        }
        // Plain `observe` with no active-page gate, so it also fires on inactive swipe pages. It
        // needs a config, a context and a known owner user.
        viewModel.limitSpecialGiftLiveData.observe(viewLifecycleOwner, Observer { livePopupConfig ->
            val user: User? = viewModel.owner?.value
            if (livePopupConfig == null || context == null || user == null) {
                return@Observer
            }
            LimitSpecialGiftDialog.showDialog(
                this,
                livePopupConfig,
                user,
                viewModel.roomIdData.value,
                viewModel.roomType
            )
        })
        // Shows only the wheel result, using the same room-type mapping as above.
        viewModel.wheelOfFortuneResultLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            context?.also {
                val roomType = if (viewModel.liveType.value == 1) "live_room" else "radio_room"
                WheelOfFortuneActivity.showResultOnly(it, roomType)
            }
        }
        // `postValue` delivers the highlight flag on the main thread later rather than
        // immediately.
        liveInfoViewModel.enableHighlight.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            viewModel.enableHighlight.postValue(it)
        }
        // The effect pair is applied to the engine as two arguments.
        viewModel.liveSoundEffect.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            liver?.setEffect(it.first, it.second)
        }

        // Deliberately ungated, since this is what decides activity. Only in swipe mode, it
        // compares this page's wrapper with the current one by equality. Only a real change
        // updates `isActive`, tells swipeViewModel and calls `onActive` or `onInActive`.
        viewModel.currentLivePage.observe(viewLifecycleOwner, Observer { pageWrapper ->
            if (pageWrapper == null) return@Observer
            if (viewModel.isSwipeMode) {
                val active = LivePageWrapper(roomId, liveInfo, pageItemId ?: -1) == pageWrapper
                if (isActive != active) {
                    isActive = active
                    swipeViewModel.isActive().value = isActive
                    if (isActive) {
                        onActive()
                    } else {
                        onInActive()
                    }
                }
            }
        })
        // Types 1 and 4 open LiveWsCommonDialog with owner, room and source as strings; a null id
        // becomes "null" through `toString`. Type 2 opens CommonType2Dialog, and other types are
        // ignored.
        viewModel.liveWsCommonDialog.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { livePopupConfig ->
            context?.also {
                val activity = it.toActivity() as? FragmentActivity
                if (activity == null || livePopupConfig == null) {
                    return@observeWhen
                }
                if (livePopupConfig.type in arrayOf(1, 4)) {
                    LiveWsCommonDialog.show(
                        activity, livePopupConfig, mapOf(
                            "owner_id" to viewModel.owner.value?.uid.toString(),
                            "room_id" to viewModel.roomIdData.value.toString(),
                            "source" to livePopupConfig.source.toString()
                        )
                    )
                } else if (livePopupConfig.type in arrayOf(2)) {
                    CommonType2Dialog.show(activity, livePopupConfig)
                }
            }
        }

        // The tip shows only for types 1 to 4 and only when its room id matches the current room.
        viewModel.liveFansClubTipDialogLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            ActivityUtils.findActivity(context)?.let { activity ->
                it?.takeIf { it.type in 1..4 && it.roomId == viewModel.roomIdData.value }?.let { bean ->
                    FansClubTipDialog.show(activity, bean, ::fansClubTipAction)
                }
            }
        }

        // Runs on the view's lifecycle scope while resumed, so it stops once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchCoroutineWithScope(block = repeatOnLifecycleBlock(this@LiveFragment, Lifecycle.State.RESUMED))
        // Coin pusher events come from the analytics event bus and are bound to the view
        // lifecycle.
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_coin_pusher_stop_pull") { onCoinPusherStopPull(this, it) }
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_coin_pusher_live_window_exit") { onCoinPusherLiveWindowExit(this, it) }

    }
    companion object
}
