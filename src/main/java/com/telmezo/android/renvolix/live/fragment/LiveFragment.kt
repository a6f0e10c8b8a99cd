/*
 * Runs one live room screen both for the anchor who pushes a stream and for viewers who pull it. A
 * bound LiveService supplies a Liver, and liveControl turns the Liver's callbacks into
 * LiveViewModel state. The liveState observer in setObservers then swaps the child fragments and
 * tells the Liver to prepare, push or pull. In swipe mode the observers stay muted until
 * currentLivePage marks this page active: onActive binds and joins, and onInActive releases. The
 * sing-state observer drives each song from prepare to the save-song dialog, and SaveComplete
 * resumes singing.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.media.PokePlayerVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.CountDownTimer
import android.os.IBinder
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.live.core.liver
import com.telmezo.android.renvolix.common.log.logError
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.databinding.ViewStubLiveSwipeHintBinding
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.data.LivePageType
import com.telmezo.android.renvolix.live.data.PREPARE
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.data.PUSHING
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveSwipeViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.discover.immersive.live.ImmersiveAudioLiveFragment
import com.telmezo.android.renvolix.section.discover.immersive.live.ImmersiveVideoLiveFragment
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.addFragmentNow
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.widget.DragMainContainer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.live.view.LiveViewBinder
import logging.Logger2
import java.util.HashMap
import android.content.pm.ActivityInfo
import android.opengl.EGL14
import android.view.View
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager2
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.LiveState
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitVideoParam
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.video.PokeVideoEncoder
import com.telmezo.basic.media.score.KaraScoreNewEngine
import app.eventbus.EventBusHelper
import image.loadFrameSequenceResource
import io.reactivex.rxkotlin.subscribeBy
import opengl.GlVersionHelper
import mainthread.MainScheduler
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import image.loadStaticImageWithDefaults
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.LiveFinishActivity
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.CREATE
import com.telmezo.android.renvolix.live.data.IDLE
import com.telmezo.android.renvolix.live.data.LeaveLiveBehavior
import com.telmezo.android.renvolix.live.data.LivePageWrapper
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.dialog.CommonType2Dialog
import com.telmezo.android.renvolix.live.dialog.FansClubTipDialog
import com.telmezo.android.renvolix.live.dialog.LiveWsCommonDialog
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.avatar.LiveAvatarScene
import com.telmezo.android.renvolix.section.ad.reward.RewardAdActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.launchCoroutineWithScope
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toActivity
import com.telmezo.android.renvolix.utils.toastCenterString
import app.event.LivePlayerDismissEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import analytics.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogLiveRoomSaveBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomSaveFragment
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.utils.singReport
import android.content.res.Configuration
import android.os.Bundle
import app.event.ActionResultEvent
import app.event.FollowChangedEvent2
import app.event.LoginEvent
import app.event.RoomCloseEvent
import app.event.RoomLiveGetCoinEvent
import app.event.RoomLiveSendCommentEvent
import app.event.RoomLiveSendGiftEvent
import com.telmezo.android.renvolix.live.core.StreamAlignType
import com.telmezo.android.renvolix.live.core.StreamFillType
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// This excerpt is one part of the LiveFragment class. It covers the prepare page,
// the save-song dialog, the swipe hint, preview start and stop, and service unbinding.
// Members used here but declared in other parts of the class:
//   private val downloadVM: EasyDownloadVM
//   private val liveInfoViewModel: LiveInfoViewModel
//   private val swipeViewModel: LiveSwipeViewModel
//   val viewModel: LiveViewModel
//   private fun initVideo()
//   val chooseViewModel: LiveChooseSongVM
/**
 * 唱K直播页面
 */
@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(), LiveChatHost,
        DragMainContainer.DragCompleteListener {
    /**
     * These tags are the only way the add methods find existing child fragments.
     * addFragmentByLiveType, removeFragmentByLiveType, showPrepare and showFinishPage look a
     * fragment up by tag before they add or remove one, so each tag must stay unique and
     * unchanged.
     */
    private val TAG_VIDEO_FRAGMENT = "video_fragment"
    private val TAG_AUDIO_FRAGMENT = "audio_fragment"
    private val TAG_PREPARE_FRAGMENT = "prepare_fragment"
    private val TAG_INTERACT_EFFECT = "interact_effect"
    private val TAG_FINISH_PAGE = "finish_page"

    private val TAG = "live_fragment"

    /**
     * initVideo sets this after it starts the beauty bundle load and the camera pipeline, so later
     * calls return at once. It overrides a member of a supertype, so code outside this class can
     * read it too.
     */
    override var hasVideoInit = false

    /**
     * This is true only while swipe mode's currentLivePage equals this page. Nearly every observer
     * uses `isActive || !viewModel.isSwipeMode` as its gate, so pages that are off screen ignore
     * updates. Outside swipe mode the value stays false and the gate passes on its second half.
     */
    private var isActive = false

    /**
     * The liveServiceConnection callbacks fill and clear this. onRelease clears it too. State can
     * arrive before the service is bound, so every use goes through a safe call.
     */
    private var liver: Liver? = null
    private var liveService: LiveService? = null

    /**
     * parseArgs copies this from the "room_id" argument. It is pushed into viewModel.roomIdData
     * only by setArgsToViewModel.
     */
    private var roomId: String? = null

    private var liveInfo: LiveInfo? = null

    private var liveInfoExtra: LiveInfoExtra? = null

    /**
     * This comes from "live_page_item_id". A missing key gives null, and the page comparison then
     * uses -1. Together with roomId and liveInfo it forms the LivePageWrapper that identifies this
     * swipe page.
     */
    private var pageItemId: Long? = null

    /**
     * This guards startPreview against running twice. Only stopPreview sets it back to false.
     */
    private var previewOn = false

    private var headsetDisposable: Disposable? = null

    /**
     * This holds the time of the last restart_player_for_headset log. The headset handler uses it
     * to log at most once per 1000 ms.
     */
    private var headsetStateChangeTime = 0L

    /**
     * The default of 1 holds until parseArgs reads "live_role". setArgsToViewModel then hands it
     * to viewModel.liveRole.
     */
    private var liveRole = 1

    /**
     * Outside swipe mode this is always true. In swipe mode it defers to
     * swipeViewModel.isActiveNow(), so only the page on screen takes live data.
     */
    internal fun shouldReceiveLiveData(): Boolean {
        return when {
            !viewModel.isSwipeMode() -> true
            else -> swipeViewModel.isActiveNow()
        }
    }

    /**
     * The liveState and landscape observers call this again and again (PUSH, PUSHING, PULL,
     * PULLING, every landscape change), so it must be idempotent. It drops the prepare page and
     * then makes sure exactly one of the video or audio content fragments sits in fl_sing_content.
     */
    private fun addFragmentByLiveType() {

        (childFragmentManager.findFragmentByTag(TAG_PREPARE_FRAGMENT))?.let {
            removeFragment(it)
        }
        val isVideo = viewModel.isVideo()
        if (isVideo) {
            // If the wanted fragment already exists, the method returns here and also skips the
            // InteractEffectFragment step below. changeOrientation removes the video fragment
            // before rotating, so after a rotation this check fails and the variant that fits the
            // new orientation gets added.
            if (childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT) != null) {
                return
            }
            childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT)?.let {
                removeFragment(it)
            }

            // Normal rooms in portrait get VideoFragment, and an anchor's copy is tagged with
            // localPathId "live_room:anchor". Normal rooms in landscape get
            // LandscapeVideoFragment. Every other room type gets ImmersiveVideoLiveFragment.
            val videoFragment =  if(viewModel.isNormalRoom()) {
                if (!viewModel.isLandscape()){
                   VideoFragment.newInstance(roomId).let {
                       if(viewModel.isAnchor())
                           it.localPathId = "live_room:anchor"
                       it
                   }

                }else{
                    LandscapeVideoFragment.newInstance()
                }

            }else{
                ImmersiveVideoLiveFragment.newInstance()
            }
            addFragmentNow(videoFragment, containerViewId = R.id.fl_sing_content,TAG_VIDEO_FRAGMENT)
        } else {
            if (childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT) != null) {
                return
            }
            childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)?.let {
                removeFragment(it)
            }
            // The audio side mirrors the video side. Normal rooms get AudioFragment, tagged
            // "radio_room:anchor" for anchors, and other rooms get ImmersiveAudioLiveFragment.
            // There is no landscape variant.
            val audioFragment =  if(viewModel.isNormalRoom()) {
                AudioFragment.newInstance().let {
                    if(viewModel.isAnchor())
                        it.localPathId = "radio_room:anchor"
                    it
                }
            }else{
                ImmersiveAudioLiveFragment.newInstance()
            }

            addFragmentNow(audioFragment, containerViewId = R.id.fl_sing_content,TAG_AUDIO_FRAGMENT)
        }

        // Only normal rooms in portrait get the interact-effect overlay. It is added inside
        // viewModel.launchInCoroutine, so isAdded is checked again inside the block, because the
        // fragment may have been detached by the time the block runs.
        if (viewModel.isNormalRoom() && !viewModel.isLandscape()) {
            if (childFragmentManager.findFragmentByTag(TAG_INTERACT_EFFECT) == null) {
                viewModel.launchInCoroutine {
                    if(isAdded)
                        addFragment(
                            InteractEffectFragment.newInstance(viewModel.isVideo()),
                            containerViewId = R.id.fl_interact, tag = TAG_INTERACT_EFFECT
                        )
                }
            }
        }
    }


    /**
     * This view model is scoped to the activity, so sibling fragments of the same activity share
     * it. It holds liveState, the Liver reference and most room data.
     */
    val viewModel: LiveViewModel by activityViewModels()

    /**
     * This is scoped to the fragment, so each swipe page keeps its own active flag.
     * interactEffectViewModel below is scoped the same way.
     */
    private val swipeViewModel: LiveSwipeViewModel by viewModels()

    private val chooseViewModel: LiveChooseSongVM by activityViewModels()

    private val downloadVM: EasyDownloadVM by activityViewModels()

    private val liveInfoViewModel: LiveInfoViewModel by activityViewModels()

    private val interactEffectViewModel: InteractEffectViewModel by viewModels()

    private val billingViewModel: BillingViewModel by activityViewModels()

    /**
     * onViewCreated binds this to the view binding and the view model. onDestroyView releases it.
     */
    private val liveUIComposite = LiveViewBinder()

    /**
     * initVideo shows this while the beauty base bundle downloads.
     * checkBeautyBaseBundleDownloading dismisses it and sets it back to null when the download
     * reports its result.
     */
    internal var loadBaseBundleDialog: Dialog? = null

    /**
     * This stays null until showSwipeHint inflates the stub, so hideSwipeHint does nothing before
     * then.
     */
    private var mViewStubViewBinding: ViewStubLiveSwipeHintBinding? = null

    private var livePageType: LivePageType? = null

    /**
     * With this flag, showPrepare attaches its three liveInfoViewModel observers only on its first
     * call, even if PREPARE is entered more than once.
     */
    private var hasPrepareObserverSet = false
    /**
     * This comes from "show_prepare" and defaults to true. In onServiceConnected it decides
     * whether an anchor starts at the PREPARE page or goes straight to PUSH.
     */
    private var showPrepare = true

    /**
     * The binding happens only while the fragment has a context. The Liver arrives later,
     * asynchronously, through liveServiceConnection.onServiceConnected.
     */
    private fun bindLiveService() {
        context?.let {
            LiveService.bind(it, liveServiceConnection, "Live")
        }
    }

    /**
     * This listener is added to the Liver on connect and again before each PUSH and PULL. It turns
     * SDK events into LiveViewModel states and LiveData values. Callbacks that only call super
     * keep the interface's default behaviour.
     */
    private val liveControl = object : LiveListener {
        override fun onError(errCode: Int, errMsg: String?) {
            // Errors reported here are only logged. Unlike onStreamError and pushFail, they change
            // no state.
            viewModel.liveLog.log("onDisConnectOtherRoom errCode=${errCode},errMsg=${errMsg}")
        }



        override fun onUserEnter(userId: String?) {

        }

        override fun onUserAvailable(userId: String?, available: Boolean) {
            super.onUserAvailable(userId, available)
        }


        override fun onSilenceChanged(isSilence: Boolean) {
            super.onSilenceChanged(isSilence)
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
        }

        override fun onNetworkChanged(quality: Int, muos: String?) {
            super.onNetworkChanged(quality, muos)
        }

        // Raw data messages from the stream go straight to the avatar session, on whatever thread
        // the Liver calls back on.
        override fun onDataReceived(data: ByteArray) {
            viewModel.avatarSession.feed(data)

        }

        override fun onProgress(durationMs: Long, totalMs: Long) {
            super.onProgress(durationMs, totalMs)
            // Playback progress is posted as a pair (position, total). showSaveSongDialog later
            // reads .first as the sung duration in milliseconds.
            viewModel.songPlayDuration.postValue(durationMs to totalMs)
        }

        override fun onStreamEnded() {
            super.onStreamEnded()

        }

        // Pull errors and push errors (pushFail below) both become LIVE_ERROR. The liveState
        // observer then shows the retry overlay through checkStreamLoading, and it ends the live
        // when the code is the push timeout.
        override fun onStreamError(code: Int, msg: String?, error: Throwable?, errorSource: StreamError) {

            Logger2.tag("live_stream").logError("pull error")
            viewModel.newState(LIVE_ERROR(code, msg))
        }

        override fun onReady() {
            super.onReady()
        }

        // The role picks the connected state: PUSHING for an anchor, PULLING for a viewer. Both
        // states hide the loading overlay and start the LoopRequestManager upload.
        override fun onConnected() {
            if (viewModel.isAnchor()) {
                viewModel.newState(PUSHING)
            } else {
                viewModel.newState(PULLING)
            }
        }

        override fun pushFail(code: Int, subCode: Int?, msg: String?, error: Throwable?) {
            Logger2.tag("live_stream").logError("push error")
            viewModel.newState(LIVE_ERROR(code, msg))
        }

        override fun onPublished() {
            super.onPublished()
        }

        // The work runs on the main thread in this order. First the sing-complete callback. Then
        // liverDied, but only when liveLatestInfo has a value. Last, saveSingerRecording.
        override fun onUnpublished() {
            super.onUnpublished()
            if (App.isDebug())
                Logger2.tag(TAG).log("sing complete")
            lifecycleScope.launch(Dispatchers.Main) {
                if (viewModel.scpc != null) {
                    viewModel.scpc?.singComplete(null)
                }
                if (viewModel.liveLatestInfo.value != null)
                    viewModel.liverDied()
                viewModel.saveSingerRecording()
            }
        }

        // This acts only in video rooms. For example, 1280x720 posts landscapeVideo true and
        // streamResolution (1280, 720), and these drive the rotate button, the fill type and the
        // button position.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            super.onVideoSizeChanged(width, height)
            if (viewModel.isVideo()) {
                viewModel.landscapeVideo.postValue(width > height)
                viewModel.streamResolution.postValue(width to height)
            }
        }

        override fun onMuteChanged(mute: Boolean) {
            super.onMuteChanged(mute)
        }

        // Blank SEI strings are dropped. Any other string goes to both the dispatcher and the
        // avatar session in onReceiveSEIMessage.
        override fun onMessage(msg: String, userId: String?) {
            if(msg.isNotBlank())
                onReceiveSEIMessage(msg)
        }

        // Every detection result cancels the timer and starts it again. So hasSound falls back to
        // false only after 3000 ms pass with no new result.
        override fun onSpeakingDetected(detected: Boolean, uid: String?) {
            super.onSpeakingDetected(detected, uid)
            soundDetectCounter.cancel()
            viewModel.hasSound.postValue(detected)
            soundDetectCounter.start()
        }

        // This hands the Liver the current host activity. The value is null while the fragment is
        // detached.
        override fun getActivity(): Activity? {
            return this@LiveFragment.activity
        }

    }

    // 3 秒内没有新的检测结果则视为无声
    val soundDetectCounter = object :CountDownTimer(3000L, 3000L){


        // Runs only when no onSpeakingDetected call has restarted the timer in time, and marks the
        // room silent.
        override fun onFinish() {
            viewModel.hasSound.postValue(false)
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }


    /**
     * This connection sets both liver and viewModel.liver in step, and clears both together, so
     * the view model never holds a Liver the fragment has dropped.
     */
    private val liveServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            liver?.removeController(liveControl)
            liver = null
            viewModel.liver = null
            liveService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder that is not a LiveService.LocalBinder returns here, so liver and
            // liveService stay null.
            val localService = (service as? LiveService.LocalBinder)?.service
                    ?: return
            liveService = localService
            liver = localService.liver
            viewModel.liver = liver
            liver?.addController(liveControl)
            // For anchors, showPrepare leads to the PREPARE page. Without it, PUSH is posted only
            // when liveInfo has both a non-blank roomId and a non-blank streamId; otherwise the
            // state is left as it was.
            if (viewModel.isAnchor()) {  //主播端的绑定稍有不同
                if(showPrepare) {
                    viewModel.newState(PREPARE)
                }else{
                    if(!viewModel.liveInfo?.roomId.isNullOrBlank() && !viewModel.liveInfo?.streamId.isNullOrBlank()) {
                        viewModel.newState(PUSH(viewModel.liveInfo?.roomId, viewModel.liveInfo?.streamId))
                    }
                }
            }
            else if (viewModel.isNormalRoom()) {
                if (viewModel.liveState.value != PULLING) {
                    val isVR = viewModel.liveInfo?.realPullUrl
                    if (isVR != null) {
                        viewModel.pullUrl.postValueIfChanged(isVR)
                    }
                }
            } else {

                // Other room types hand over the URL only while resumed. onResume posts the same
                // URL again for them after onPause has ended their stream.
                if (isResumed) {
                    if (viewModel.liveState.value != PULLING) {
                        viewModel.liveInfo?.realPullUrl?.let {
                            viewModel.pullUrl.postValue(it)
                        }
                    }
                }
            }
            // When the room is opened from the floating window, the service's muted and paused
            // flags are copied back into showChatInLandscape and showQuickSendGiftButton. Their
            // observers write the values back to the service, so the two stay mirrored.
            if(viewModel.enterLiveFormFloatWindow) {
                localService.muted?.let {
                    viewModel.showChatInLandscape.postValue(it)
                }
                localService.paused?.let { paused ->
                    viewModel.showQuickSendGiftButton.postValue(paused)
                }
            }


        }
    }

    /**
     * parseArgs reads this from the "EXTRA" argument. setArgsToViewModel merges it into
     * liveInfo.logExtras and reads visit_source from it.
     */
    private var referMap: HashMap<String, String>? = null

    // 旋转屏幕
    private fun changeOrientation(landscape: Boolean) {
        // The video and interact-effect fragments go first, so the landscape observer can add the
        // variants that fit the new orientation. Setting requestedOrientation leads to
        // onConfigurationChanged, which posts viewModel.landscape and starts that observer.
        removeFragmentByLiveType()
        if (landscape) {
            activity?.supportFragmentManager?.findFragmentByTag("KaraInputFragment")?.apply {
                (this as? KaraInputFragment)?.finish()
            }
        }
        activity?.requestedOrientation =
            if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // 设置直播加载页面 加载／重试／取消
    private fun checkStreamLoading(state: LiveState) {
        DebugLog.logWithTag(
            Logger2.tag("live_stream_loading"),
            "stateInLive:$state, wsState:${viewModel.loadingWSState.value}"
        )
        // States fall into three groups. PUSHING, PULLING or FINISH hide the overlay. LIVE_ERROR
        // shows the retry icon and text, worded for audio or video. PUSH or PULL shows the loading
        // animation without retry. IDLE, PREPARE and CREATE leave the overlay as it is.
        when {
            state == PUSHING || state == PULLING || state is FINISH -> {
                mViewBinding.liveStreamLoadingRetry?.setGone()
                mViewBinding.liveStreamLoadingIv?.stopAnimatedDrawable()
                mViewBinding.liveStreamLoadingIv?.setGone()
                mViewBinding.liveStreamLoadingTv?.setGone()
                mViewBinding.liveStreamLoadingBg?.setGone()
            }
            state is LIVE_ERROR -> {
                mViewBinding.liveStreamLoadingIv?.stopAnimatedDrawable()
                mViewBinding.liveStreamLoadingTv?.text =
                    if (viewModel.isAudio) getString(R.string.live_retry_loading_tips_audio) else getString(
                        R.string.live_retry_loading_tips_video
                    )
                mViewBinding.liveStreamLoadingIv?.setImageResource(R.drawable.icon_live_retry_loading)
                mViewBinding.liveStreamLoadingTv?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingIv?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingRetry?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingBg?.setVisibleOrGone(true)
            }
            state is PUSH || state is PULL -> {
                mViewBinding.liveStreamLoadingTv?.text = getString(R.string.live_loading_tips)
                mViewBinding.liveStreamLoadingIv?.loadFrameSequenceResource(
                    R.drawable.icon_live_donut_loading
                ) { }
                mViewBinding.liveStreamLoadingRetry?.setVisibleOrGone(false)
                mViewBinding.liveStreamLoadingIv?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingBg?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingTv?.setVisibleOrGone(true)
            }

        }
    }

    // 限定特殊礼物未充值成功时关闭其弹窗
    private fun dismissLimitSpecialGiftDialog() {
        // The flag defaults to false, so the dialog is dismissed unless a recharge success has
        // been recorded. onResume calls this for viewers only.
        val rechargeSuccess = StoragePrefs.getTipRecordPrefs().getBoolean(
            "limit_special_gift_recharge_success",
            false
        )
        if (!rechargeSuccess){
            LimitSpecialGiftDialog.dismissCurrent()
        }
    }

    private fun hideInputFragment() {
        // This acts only while resumed. The input fragment lives in the activity's fragment
        // manager, not in childFragmentManager, so it is removed through the activity.
        if (!this.isResumed) return
        activity?.supportFragmentManager?.findFragmentByTag("KaraInputFragment")?.also {
            activity?.removeFragment(it)
        }
    }

    /**
     * Stops the hint animation and hides its layout. The hint stays inflated.
     */
    private fun hideSwipeHint() {
        this.mViewStubViewBinding?.playerLottieView?.cancelAnimation()
        this.mViewStubViewBinding?.playerVideoLayout?.setGone()
    }

    // 视频直播 发布+预览 渲染
    private fun initForVideoRecord() {
        // Remote config supplies preview resolution, writer settings and camera matrix overrides.
        // A null override becomes -1 and a null forceUseCamera2 becomes false. The surface must
        // get its EGL client version before PokePlayer.initVideo uses it.
        val config =
            ConfigManager.xConfig.recordVideoSettings
        mViewBinding.surfaceView.setVisibility(View.VISIBLE)
        // 预览分辨率
        val previewSize =
            XConfig.RecordVideoSettings.getResolutionSizeFromLevel(config.previewResolutionLevel)
        // 视频写入配置
        val writerConfig =
            config.videoWriterConfig
        mViewBinding.surfaceView.setEGLContextClientVersion(GlVersionHelper.getEglContextClientVersion(requireContext()))
        val initVideoParam = InitVideoParam.Builder()
            .videoEncodeMode(PokeVideoEncoder.EncodeMode.MEDIA_CODEC_SURFACE)
            .previewWidth(previewSize.width)
            .previewHeight(previewSize.height)
            .encodeWidth(writerConfig.height)
            .encodeHeight(writerConfig.width)
            .setKeyFrameInterval(writerConfig.keyFrameInterval)
            .setBitRate(writerConfig.bitRate)
            .glSurfaceView(mViewBinding.surfaceView)
            .setForceUseCamera2(config.forceUseCamera2 ?: false)
            .setChangeOutputMatrixFrontCamera(config.changeOutputMatrixFrontCamera ?: -1)
            .setChangeOutputMatrixFrontCameraFor0(config.changeOutputMatrixFrontCameraFor0 ?: -1)
            .setChangeOutputMatrixBackCamera(config.changeOutputMatrixBackCamera ?: -1)
            .build()
        // This event is logged only when the front-camera matrix override is positive. A null
        // override counts as -1, so it is skipped.
        if ((config.changeOutputMatrixFrontCamera ?: -1) > 0) {
            AppLog.logEvent(
                "live",
                "change_output",
                HashMap<String, String>().apply { put("val", "${config.changeOutputMatrixFrontCamera}") }
            )
        }
        // The same hashCode is passed to destroyVideoEncoder in stopPreview, which pairs setup and
        // teardown for this fragment.
        PokePlayer.getInstance().setSingActivityHashCode(hashCode())
        PokePlayer.getInstance().initVideo(requireContext(), initVideoParam)
        // The first camera frame with a face is uploaded as the room screenshot.
        PokePlayer.getInstance()
            .getFirstFaceBitmap { bitmap ->
                UploadManager2.uploadScreenshot(
                    bitmap
                )
            }
        // Each rendered texture goes to the Liver along with the EGL context current on the render
        // thread. Before startLive there is no Liver and frames are dropped. stopPreview sets this
        // callback back to null.
        PokePlayer.getInstance().mSendFrameToTRTC = PokePlayer.SendFrameToTRTC { textureId, _, width, height ->
            liver?.sendVideoTexture(
                textureId, EGL14.eglGetCurrentContext(),
                width, height
            )
        }
        PokePlayer.getInstance().mSendCameraRotationToLog = PokePlayer.SendCameraRotationToLog { isFrontCamera, rotation ->
            AppLog.logEvent(
                "live",
                "get_camera_info",
                HashMap<String, String>().apply {
                    put("isFront", "$isFrontCamera")
                    put("rotation", "$rotation")
                }
            )
        }
        // A new listener is added on every initForVideoRecord. hasVideoInit keeps that to once per
        // fragment.
        PokePlayer.getInstance().addPokePlayerVideoListener(VideoTrackStatusListener())
        // The camera preview resumes here. onPause pauses it for anchors and onResume resumes it
        // again.
        PokePlayer.getInstance().resumeCameraPreview()
    }

    private fun initHeadsetObserver() {
        // Any earlier subscription is disposed first. initLiveFragment runs on every swipe
        // activation, so this keeps headset handlers from stacking.
        headsetDisposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
        this.headsetDisposable =
            HeadsetPlugReceiver.utils.getHeadsetSubject()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                    onError = { },
                    onComplete = { },
                    onNext = { isOn: Boolean ->
                        DebugLog.logDebug("headset on $isOn") // 耳机
                        AudioParameter.setWithEarPhone(isOn)
                        viewModel.repository.currentSong.value?.song?.also {
                            it.withEarPhone = if (isOn) 1 else 0
                        }
                        viewModel.liveSingSession?.setEchoEnabled(
                            isOn,
                            AudioParameter.isHeadsetEchoOn()
                        )
                        if (isOn) liver?.startEcho()
                        else liver?.stopEcho()
                        if (PokePlayer.getInstance().getRecordAudioApi() != 1) {
                            // headsetStateChangeTime starts at 0, so the first event always logs.
                            // Events at 0 ms and 400 ms log once. A third event at 1500 ms logs
                            // again because 1500 - 0 > 1000.
                            if (System.currentTimeMillis() - headsetStateChangeTime > 1000L) {
                                headsetStateChangeTime = System.currentTimeMillis()
                                AppLog.logLabelEvent(TAG, "restart_player_for_headset")
                            }
                        }
                        SingLogger.updateHeadsetState(isOn)
                        val canScore = viewModel.repository.currentSong.value?.song?.canScore == 1
                        if (canScore) {
                            KaraScoreNewEngine.getInstance().setHeadsetOn(isOn)
                        }
                    }
                )
    }

    /**
     * releaseLiveFragment undoes this. Swipe pages run it from onActive, and other pages run it
     * once from onViewCreated.
     */
    private fun initLiveFragment() {
        if (viewModel.swipeMode) {
            Logger2.tag("swipe_live").log("init live $roomId")
        } else {
            AppLog.logEvent(viewModel.referForData, "init_live", hashMapOf("room_id" to (roomId ?: "")))
        }
        bindLiveService()
        EventBusHelper.register(this)
        initHeadsetObserver()
        viewModel.chatMsgHelper.register(this)
    }

    /**
     * When the video background takes over, the camera preview is paused. When the camera comes
     * back, the background bitmap is initialised again.
     */
    private class VideoTrackStatusListener : PokePlayerVideoListener {
        override fun onVideoBackgroundRecovered() {
            Logger2.tag("live_live_background")
                .log("now video disable recovered camera")
            PokePlayer.getInstance().initVideoBackgroundBitmap()
        }

        override fun onVideoBackgroundStarted() {
            Logger2.tag("live_live_background")
                .log("now video disable use bg bitmap")
            PokePlayer.getInstance().pauseCameraPreview()
        }
    }

    /**
     * Starts once per fragment. Beauty defaults are set before the bundle load, and
     * initForVideoRecord runs right away without waiting for the bundle. Both callback paths post
     * videoBeautyReady true, either directly or when the loading dialog is dismissed. The one
     * exception is a dismissal while the activity is finishing or destroyed.
     */
    private fun initVideo() {
        if (hasVideoInit) return
        BeautyResourceManager.setDefaultConfig(requireActivity())
        BeautyResourceDownloadManager.loadBeautyBaseBundle({
            if (!BeautyResourceDownloadManager.isLoading) {
                loadBaseBundleDialog = LoadingDialogManager.showLoadingDialog(
                        requireActivity(), getString(R.string.Tips_NewUserBeautyDownload)) {
                    loadBaseBundleDialog?.dismiss()
                }
                loadBaseBundleDialog?.setOnDismissListener {
                    if (activity?.isFinishing == true || activity?.isDestroyed == true) return@setOnDismissListener
                    liveInfoViewModel.videoBeautyReady.postValue(true)
                }
                loadBaseBundleDialog?.show()
            } else {
                liveInfoViewModel.videoBeautyReady.postValue(true)
            }
        }, {
            liveInfoViewModel.videoBeautyReady.postValue(true)
        }) {
            PokePlayer.getInstance().loadBeautyBaseBundle(requireContext())
        }
        initForVideoRecord()
        hasVideoInit = true
    }

    /**
     * Viewers get their content fragment at once. Anchors get theirs only when the state reaches
     * PUSH or PUSHING.
     */
    private fun initView() {
        if (viewModel.isAudience()) {
            addFragmentByLiveType()
        }
        mViewBinding.changeOrientation.setOnClickListener {
            // A null landscape value counts as portrait, so the first tap requests landscape.
            val landscape = viewModel.landscape.value == true
            val nextRotate = !landscape
            AppLog.logEvent("live_room", "rotating_btn_click", hashMapOf(
                "room_id" to (viewModel.roomIdData.value ?: ""),
                "owner_id" to (viewModel.owner.value?.uid ?: ""),
                "type" to if (nextRotate) "to_horizontal" else "to_vertical"
            ))
            changeOrientation(nextRotate)
        }
        mViewBinding.showChat.setOnClickListener {
            // A null value counts as chat shown, so the first tap hides chat.
            val nextChat = !(viewModel.showChatInLandscape.value ?: true)
            viewModel.showChatInLandscape.postValue(nextChat)
            AppLog.logEvent("live_room", "ifcomment_btn_click", hashMapOf(
                "room_id" to (viewModel.roomIdData.value ?: ""),
                "owner_id" to (viewModel.owner.value?.uid ?: ""),
                "type" to if (nextChat) "open" else "close"
            ))
        }

        // Retry posts the start state again. Viewers get PULL with the current pullUrl, anchors
        // get PUSH with liveInfo's ids, and the liveState observer restarts the stream from there.
        mViewBinding.liveStreamLoadingRetry?.setOnClickListener {
            if (viewModel.isAudience()) {
                viewModel.newState(PULL(viewModel.pullUrl.value))
            }
            if (viewModel.isAnchor()) {
                viewModel.newState(
                    PUSH(viewModel.liveInfo?.roomId, viewModel.liveInfo?.streamId)
                )
            }
        }

        // Swipe pages show the room cover, with svg_default_living as fallback, until the stream
        // plays. PULLING and FINISH hide it, and onInActive and onStop show it again.
        if (viewModel.isSwipeMode()) {
            mViewBinding.swipeCover.setVisible()
            mViewBinding.swipeCover.loadStaticImageWithDefaults(liveInfo?.cover, 0, R.drawable.svg_default_living)
        } else {
            mViewBinding.swipeCover.setGone()
        }
    }

    private fun liveStateFinish(liveState: FINISH) {
        // With keepStream the Liver keeps running and the controller stays attached. Otherwise the
        // live is exited with a reason string; for example, a null reason gives
        // "finish:no_reason".
        if (!liveState.keepStream) {
            liver?.exitLive(false, "finish:${liveState.reason ?: "no_reason"}") {}
            liver?.removeController(liveControl)
        }
        // Only the anchor's upload loop stops here. onDestroyView stops the loop for every role.
        if (viewModel.isAnchor()) {
            LoopRequestManager.getInstance().stopUpload()
        }
        if (viewModel.isSwipeMode()) {
            mViewBinding.swipeCover.setGone()
        }



    }

    private fun liverConnectOtherRoom(roomId:String?,userId:String?){

        viewModel.liveLog.log("connectOtherRoom_roomId=$roomId,userId=$userId")

        // The join request goes out only when a Liver is bound and both ids are non-null. The log
        // line is written in every case.
        liver?.let {
            if(null==roomId){ return@let }
            if(null==userId){ return@let }
            it.sendJoinRequest(roomId,userId)
        }

    }

    private fun onActive(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("active $this")
        } else {
            AppLog.logEvent(viewModel.referForData, "live_page_active", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        // The arguments reach the view model first, because initLiveFragment, joinLive and the
        // pull-URL step all read the roomIdData and liveInfo set here.
        setArgsToViewModel()
        viewModel.enterFromFeed
        initLiveFragment()
        viewModel.joinLive()
        // Only hand over the pull url when the stream is not already being pulled
        if (viewModel.liveState.value != PULL() && viewModel.liveState.value != PULLING) {
            viewModel.liveInfo?.realPullUrl?.let {
                postValueIfChanged(viewModel.pullUrl, it)
            }
        }
    }

    private fun onInActive(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("in active $this")
        } else {
            AppLog.logEvent(viewModel.referForData, "live_page_in_active", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        // The cover hides the stopped stream. releaseLiveFragment unregisters this page and
        // unbinds the service, but it does not exit the live.
        mViewBinding.swipeCover.setVisible()
        releaseLiveFragment()
        // A room that has already finished reports its id on closedLive, from the fragment's
        // lifecycleScope.
        if (viewModel.liveState.value is FINISH) {
            lifecycleScope.launch {
                roomId?.let { viewModel.closedLive.emit(it) }
            }
        }

    }

    private fun onReceiveSEIMessage(msg: String) {
        // The dispatcher waits until the lifecycle is at least STARTED. The avatar session below
        // gets the message immediately.
        lifecycleScope.launchWhenStarted {
            SeiMessageDispatcher(msg, this@LiveFragment).run()
        }
       viewModel.avatarSession.handleSeiMessage(msg)
    }

    /** The socket's state events go to onWSStateChanged while the fragment takes live data. */
    private fun wsStateCollector(fragment: LiveFragment): FlowCollector<WebSocketEvent> = WsStateCollectorB(fragment)

    /** Collects the socket's state events for as long as it runs (repeatOnLifecycle restarts it). */
    private fun wsStateCollectJob(fragment: LiveFragment): suspend CoroutineScope.() -> Unit = {
        WsStateCollectJob(fragment)()
    }

    /** While the view is at least at state, the view model's toasts are shown (ToastFlowCollector). */
    private fun repeatOnLifecycleBlock(fragment: LiveFragment, state: Lifecycle.State): suspend CoroutineScope.() -> Unit = {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            ToastFlowCollector(fragment).run()
        }
    }

    /**
     * The coin-pusher page's floating player now plays this room (event posted true): this screen
     * stops its own pull, so the stream isn't played twice.
     */
    private fun onCoinPusherStopPull(fragment: LiveFragment, data: Any?) {
        if (data == true) {
            fragment.liver?.stopPlay()
        }
    }

    /** The floating player's window went away: this screen pulls the room again. */
    private fun onCoinPusherLiveWindowExit(fragment: LiveFragment, data: Any?) {
        if (data == true && !fragment.viewModel.isAnchor()) {
            fragment.pull()
        }
    }

    /** A tap on the fans-club tip opens the fans club's dialog over this room. */
    private fun fansClubTipAction() {
        LiveFansClubOpenedDialog().showDialog(this)
    }

    /**
     * Open marks the socket connected. Failed and Closed both mark it disconnected. All other
     * events are ignored.
     */
    fun onWSStateChanged(state: WebSocketEvent) {
        when (state) {
            is WebSocketEvent.Open -> {
                viewModel.onSocketConnected()
            }
            is WebSocketEvent.Failed -> {
                viewModel.onSocketDisconnected()
            }
            is WebSocketEvent.Closed -> {
                viewModel.onSocketDisconnected()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun parseArgs() {
        arguments?.also {
            // The room type is written straight into viewModel.liveType, even in swipe mode. Every
            // other field waits in this fragment until setArgsToViewModel runs.
            val type = it.getInt("live_type")
            viewModel.liveType.value = type
            liveRole = it.getInt("live_role")
            roomId = it.getString("room_id")
            livePageType = it.getSerializable("live_page_type") as LivePageType?
            liveInfo = it.getParcelable<LiveInfo>("live_info")
            liveInfoExtra = it.getParcelable<LiveInfoExtra>("live_info_extra")
            showPrepare = it.getBoolean("show_prepare", true)
            // A missing key gives null, not 0. The swipe page comparison then uses -1.
            pageItemId = if (it.containsKey("live_page_item_id")) it.getLong("live_page_item_id") else null
            // A wrong value type in "EXTRA" throws on the cast. The exception is caught, referMap
            // stays null and the page keeps loading.
            try {
                referMap = it.getSerializable("EXTRA") as HashMap<String, String>?
            } catch (e: Exception) {
                if (App.isDebug) {
                    e.printStackTrace()
                }
            }

            /**
             * 非横滑时初始化vm 横滑进入直播间 需要再 onActive 之后执行
             */
            if(!viewModel.isSwipeMode()){
                setArgsToViewModel()
            }

        }
    }

    /**
     * This undoes initLiveFragment in reverse: it unregisters the bus and the chat listener, stops
     * the loading animation, removes the input fragment and unbinds the service. The Liver itself
     * is left running.
     */
    private fun releaseLiveFragment(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("release live $roomId")
        } else {
            AppLog.logEvent(viewModel.referForData, "release_live", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        EventBusHelper.unregister(this)
        viewModel.chatMsgHelper.unregisterListener(this)
        mViewBinding.liveStreamLoadingIv?.let { stopAnimatedDrawable(it) }
        hideInputFragment()
        unbindService()
    }

    private fun removeFragmentByLiveType() {
        // The video fragment is removed only in video rooms, and the audio fragment is never
        // removed here. The interact-effect fragment is always removed, so addFragmentByLiveType
        // can add it again.
        if (viewModel.isVideo()) {
            childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)?.let {
                removeFragment(it)
            }
        }
        childFragmentManager.findFragmentByTag(TAG_INTERACT_EFFECT)?.let {
            removeFragment(it)
        }

    }

    private fun setArgsToViewModel() {
        // Copies the values parsed from the arguments into the shared view model. In swipe mode
        // this happens only on activation, so the page on screen owns the activity-scoped view
        // model.
        viewModel.liveRole = liveRole
        viewModel.roomIdData.value = roomId
        viewModel.livePageType.value = livePageType
        viewModel.liveInfo = liveInfo

        try {
            viewModel.referMap = referMap
            // Copy the refer params into the log extras of the live info
            if (null != referMap) {
                if (null == viewModel.liveInfo?.logExtras) {
                    viewModel.liveInfo?.logExtras = HashMap()
                }
                viewModel.liveInfo?.logExtras?.putAll(referMap!!)
            }

            // visit_source defaults to 1. "3" gives 3. A non-numeric value such as "abc" fails
            // toInt, is caught and leaves 1.
            val visitSource = viewModel.referMap?.get("visit_source")
            var visitSourceInt = 1
            if(null!=visitSource){
                try{
                    visitSourceInt = visitSource.toInt()
                }catch (e:Exception){}
            }
            viewModel.visitSource = visitSourceInt
        } catch (e: Exception) {
            if (App.isDebug) {
                e.printStackTrace()
            }
        }

        chooseViewModel.setRoomId(roomId)
        // pullNewActivity is posted only when liveInfo carries a value, so a null never overwrites
        // an earlier one.
        if (liveInfo?.pullNewActivityOpen != null) {
            viewModel.pullNewActivity.postValue(liveInfo?.pullNewActivityOpen)
        }
    }

    /**
     * 订阅数据变化
     */
    private fun setObservers() {

        // Every state is logged: in debug builds as the text of a debug label, otherwise as a
        // live_state event. The when below then runs before checkStreamLoading refreshes the
        // loading overlay.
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
                    // The prepare page is added first. prepareThen then runs PreviewIfVideoAction,
                    // which is expected to start the camera preview for video rooms.
                    showPrepare()
                    liver?.apply {
                        prepareThen(PreviewIfVideoAction(this@LiveFragment))
                    }

                }

                is CREATE -> {
                    // Creates the room on the server. The reply arrives through createRoomResult,
                    // which posts PUSH with the new ids.
                    viewModel.createLive(state.create)
                }

                is PUSH -> {
                    // Video anchors start the camera preview before the push. initForVideoRecord
                    // has then installed the frame callback that feeds textures to the Liver.
                    if (viewModel.isVideo && !previewOn) {
                        startPreview()
                    }
                    addFragmentByLiveType()
                    // Pushing starts only when both ids are non-blank, and the controller is
                    // attached again first. A missing user gives an empty uid.
                    if (state.roomId?.isNotBlank() == true && state.streamId?.isNotBlank() == true) {
                        liver?.addController(liveControl)

                        liver?.also { liver ->

                            liver.startLive(
                                state.roomId,
                                AccountManager.currentUser?.uid ?: "",
                                if (viewModel.isVideo) LiveType.LIVE_VIDEO else LiveType.LIVE_AUDIO,
                                state.streamId,
                                if (viewModel.isNormalRoom) Liver.LiverTypes.WindowType.Normal else Liver.LiverTypes.WindowType.Other,
                                if (viewModel.isVideo) {
                                    // Debug builds push a copy of the video config whose
                                    // orientation is taken from a debug pref: 1 when it is true, 0
                                    // otherwise. Release builds send the config as stored. Audio
                                    // rooms send the audio config.
                                    if (App.isDebug()) {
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
                    addFragmentByLiveType()
                    // Only anchors start the upload loop with an empty tag and save the room id.
                    // The exitLive observer clears that saved id again.
                    if (viewModel.isAnchor) {
                        LoopRequestManager.getInstance().startUpload(viewModel.roomIdData.value, "")
                        RoomPreferences
                            .saveOwnerRoomId(App.getInstance(), viewModel.roomIdData.value)
                    }
                    // A null mute value counts as unmuted, so the Liver's state matches the toggle
                    // after connecting.
                    liver?.setMute(viewModel.isMute.value ?: false)
                }

                is PULL -> {
                    addFragmentByLiveType()
                    // Pulling needs a room id. A null pullUrl skips startPull, but
                    // setSilence(false) still runs.
                    if (viewModel.roomIdData.value != null) {
                        liver?.addController(liveControl)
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
                        liver?.setSilence(false)
                    }
                }

                is PULLING -> {
                    addFragmentByLiveType()
                    if (viewModel.isSwipeMode) {
                        mViewBinding.swipeCover.setGone()
                    }
                    // Viewers start the upload loop with the "user" tag. liveStateFinish does not
                    // stop it for viewers; onDestroyView does.
                    LoopRequestManager.getInstance().startUpload(viewModel.roomIdData.value, "user")
                }

                is FINISH -> {
                    liveStateFinish(state)
                }

                is LIVE_ERROR -> {
                    // A push timeout ends the live with code 10 and the end message. A viewer of
                    // video in landscape is also turned back to portrait.
                    if (state.code == Liver.LiverTypes.TimeoutError.PushTimeout.code) {
                        viewModel.liveFinish(10, getString(R.string.pk_live_end))
                    }
                    if (viewModel.isVideo && viewModel.isAudience && viewModel.isLandscape) {
                        changeOrientation(false)
                    }
                }
            }
            checkStreamLoading(state)
        }
        // A reply without a roomId is ignored, so the anchor stays on CREATE.
        viewModel.createRoomResult.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { response ->
            response?.liveInfo?.roomId?.also {
                viewModel.newState(PUSH(response.liveInfo?.roomId, response.liveInfo?.streamId))
            }
        }
        // Each join is given the room and owner ids and passed to the interact effects. The value
        // is then reset to null; the observer fires again for that null, and `it?.also` skips it.
        viewModel.newJoin.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            it?.also {
                it.roomId = viewModel.liveInfo?.roomId
                it.ownerId = viewModel.liveInfo?.owner?.uid
                interactEffectViewModel.addNewJoin(it)
                viewModel.newJoin.value = null
            }
        }
        viewModel.pullUrl.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            AppLog.logEvent(viewModel.referForData,"pull_url", viewModel.roomLogBaseExtra().also { map->
                map["url"] = it ?: "none"
            })
            // Only viewers pull, and only with a non-null URL. Normal rooms pull at any time,
            // while other rooms pull only when resumed, matching onServiceConnected.
            if (viewModel.isAudience && it != null && (viewModel.isNormalRoom || this@LiveFragment.isResumed)) {
                viewModel.newState(PULL(it))
            }
        }
        viewModel.singState.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { s ->
            Logger2.tag(TAG).d("liveSingState:$s")
            // This runs before the per-state branch. A first Singing state calls onSingStart, and
            // Complete or Stop restore the original effect.
            if (s is LiveSingState.LiveSingStateSinging) {
                if (s.first) {
                    liver?.onSingStart()
                }
            } else if (s is LiveSingState.LiveSingStateComplete || s is LiveSingState.LiveSingStateStop) {
                liver?.resetToOriginalEffect()
            }
            when (s) {
                is LiveSingState.LiveSingStatePrepare -> {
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
                    // resumeSing runs only for a later Singing, for example after Pause. The first
                    // Singing follows Prepare or Restart, where singing has just started.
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
                    // Complete goes straight to the save dialog. Stop below first calls stopSing.
                    showSaveSongDialog()
                }

                is LiveSingState.LiveSingStateRestart -> {
                    liver?.restartSing()
                    viewModel.newLiveSingState(LiveSingState.LiveSingStateSinging(true))
                    viewModel.updateCountDown()
                }

                is LiveSingState.LiveSingStateStop -> {
                    liver?.stopSing()
                    showSaveSongDialog()
                }

                is LiveSingState.LiveSingStateSaveComplete -> {
                    // SaveComplete ends the save flow. It stops the background music, passing the
                    // highlight flag, and resumes the Liver's singing.
                    chooseViewModel.stopBgm(viewModel.enableHighlight.value)
                    liver?.resumeSing()
                }

                is LiveSingState.LiveSingStateIdle -> {
                    // Nothing to do while idle.
                }
            }
        }
        // The prepare page's camera and mirror buttons toggle these values. The actions passed
        // here apply each change.
        viewModel.frontCamera.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }, SwitchCameraAction)
        viewModel.mirrorOn.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }, SwitchMirrorAction)
        // A null behavior is ignored; onPause posts null after exiting.
        viewModel.exitLive.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { behavior ->
            behavior ?: return@observeWhen
            if (viewModel.isAnchor) {
                RoomPreferences.saveOwnerRoomId(App.getInstance(), null)
            }
            // A browser page opened from the room is closed first.
            if (KaraBaseActivity.currentActivity() is BrowserActivity) {
                KaraBaseActivity.currentActivity()?.finish()
            }
            val toFinish = behavior is LeaveLiveBehavior.TO_FINISH
            if (toFinish) {
                // TO_FINISH shows nothing while the app is in the background or a reward ad is
                // showing.
                if (!App.isForeground() || RewardAdActivity.isShown()) {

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
                viewModel.liveInfo.also { liveInfo ->
                    if (liveInfo != null) {
                        if (liveInfo.logExtras == null) {
                            liveInfo.logExtras = HashMap()
                        }
                        // preRefer takes the "refer" entry of referMap, or viewModel.refer as a
                        // string. The dismiss event is posted even when liveInfo is null.
                        liveInfo.logExtras?.put("preRefer", viewModel.referMap?.get("refer") ?: viewModel.refer.toString())
                    }
                    EventBusHelper.post(LivePlayerDismissEvent(liveInfo, useSmallWindow = true))
                }
            } else if (behavior == LeaveLiveBehavior.NOTHING) {

            }
            // For example, TO_FINISH in a swipe room keeps the room and the activity so the finish
            // page stays in place. TO_FINISH in a normal room, and every other behavior, clears
            // the room and finishes LiveActivity.
            if (!toFinish || (!viewModel.isImmersiveRoom && !viewModel.isSwipeMode)) {
                viewModel.clearRoom()
                if (activity is LiveActivity) {
                    (activity as LiveActivity).finish()
                }
            }
        }
        viewModel.isMute.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            if (App.isDebug()) {
                Logger2.tag(TAG).d("mute:$it")
            }
            // Only the anchor mutes the Liver and reports the mute to the server as a room
            // feature.
            if (viewModel.isAnchor) {
                liver?.setMute(it)
                viewModel.roomIdData.value?.also { roomId ->
                    LiveRoomApi.setRoomFeature(roomId, it)
                }
            }
        }
        // Immersive rooms follow socket events only while RESUMED, and repeatOnLifecycle restarts
        // collection after each pause. Other rooms collect for the fragment's whole
        // lifecycleScope. Exceptions are printed instead of crashing.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            if (viewModel.isImmersiveRoom) {
                repeatOnLifecycle(Lifecycle.State.RESUMED, wsStateCollectJob(this@LiveFragment))
            } else {
                WebSocketManager.eventFlow.collect(wsStateCollector(this@LiveFragment))
            }
        }
        viewModel.landscapeVideo.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            mViewBinding.sdkContainer.post {
                updateStreamFillType(ret, viewModel.landscape.value ?: false)
            }
        }
        viewModel.landscape.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            if (ret) {
                // Entering landscape resets the gift data.
                viewModel.resetGiftData()
            }
            // This call adds the content fragment variant for the new orientation after
            // changeOrientation removed the old one.
            addFragmentByLiveType()


            // After layout, the container is resized and the fill type is chosen again. For
            // landscape videos the rotate button is moved using the Liver's video size, or the
            // container's size when no Liver is bound.
            mViewBinding.sdkContainer.post {
                updateLiveControlViewSize(ret)
                updateStreamFillType(viewModel.landscapeVideo.value ?: false, ret)
            }


            if (viewModel.isLandScapeVideo) {
                mViewBinding.sdkContainer.post {
                    updateRotateButtonPosition(ret, liver?.getVideoWidth() ?: mViewBinding.sdkContainer.width, liver?.getVideoHeight() ?: mViewBinding.sdkContainer.height)
                }
            }
            // The chat button appears only in landscape, and only for a landscape video.
            mViewBinding.showChat.setVisibleOrGone(ret && viewModel.isLandScapeVideo)
        }
        viewModel.landscapeVideo.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { ret ->
            mViewBinding.changeOrientation.setVisibleOrInvisible(ret)
        }
        viewModel.streamResolution.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            if (viewModel.isLandScapeVideo) {
                updateRotateButtonPosition(viewModel.landscape.value ?: false, it.first, it.second)
            }
        }
        viewModel.showChatInLandscape.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            // The service keeps the value as muted, so it is restored when the room is entered
            // again from the floating window.
            liveService?.muted = it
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
            // The service keeps this value as paused, restored together with muted in
            // onServiceConnected.
            liveService?.paused = it
        }
        viewModel.billingRequestLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            billingViewModel.loadProductDetail()
        }
        viewModel.wheelOfFortuneLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { livePopupConfig ->
            if (livePopupConfig != null) {
                livePopupConfig.openUrl?.let { url ->
                    context?.also {
                        // liveType 1 maps to "live_room" and every other value maps to
                        // "radio_room". The wheel result below uses the same mapping.
                        val roomType = if (viewModel.liveType.value == 1) "live_room" else "radio_room"
                        WheelOfFortuneActivity.checkAndShowWheel(it, url, roomType)
                    }
                }
            }
        }
        // Unlike most observers here, this one uses plain observe with no active-page gate. It
        // needs a non-null config, a context and a known owner.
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
        viewModel.wheelOfFortuneResultLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            context?.also {
                val roomType = if (viewModel.liveType.value == 1) "live_room" else "radio_room"
                WheelOfFortuneActivity.showResultOnly(it, roomType)
            }
        }
        liveInfoViewModel.enableHighlight.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            viewModel.enableHighlight.postValue(it)
        }
        viewModel.liveSoundEffect.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            liver?.setEffect(it.first, it.second)
        }

        // Plain observe is used on purpose: pages that are off screen must hear page changes to
        // learn they became active. Only a change of isActive calls onActive or onInActive, so the
        // same page posted twice does nothing.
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
        viewModel.liveWsCommonDialog.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) { livePopupConfig ->
            context?.also {
                val activity = it.toActivity() as? FragmentActivity
                if (activity == null || livePopupConfig == null) {
                    return@observeWhen
                }
                // Popup types 1 and 4 open LiveWsCommonDialog with owner, room and source ids.
                // Type 2 opens CommonType2Dialog. Any other type shows nothing.
                if (livePopupConfig.type in arrayOf(1, 4)) {
                    LiveWsCommonDialog.show(
                        activity, livePopupConfig, hashMapOf(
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

        viewModel.liveFansClubTipDialogLiveData.observeWhen(viewLifecycleOwner, { isActive || !viewModel.isSwipeMode }) {
            ActivityUtils.findActivity(context)?.let { activity ->
                it?.takeIf { it.type in 1..4 && it.roomId == viewModel.roomIdData.value }?.let { bean ->
                    FansClubTipDialog.show(activity as? FragmentActivity ?: return@let, bean, ::fansClubTipAction)
                }
            }
        }

        // Toasts are collected on the view lifecycle only while RESUMED.
        viewLifecycleOwner.lifecycleScope.launchCoroutineWithScope(block = repeatOnLifecycleBlock(this@LiveFragment, Lifecycle.State.RESUMED))
        // Both events come through the analytics event bus. The handlers stop this page's pull,
        // and pull again once the floating player's window closes.
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_coin_pusher_stop_pull") { onCoinPusherStopPull(this, it) }
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_coin_pusher_live_window_exit") { onCoinPusherLiveWindowExit(this, it) }

    }

    private fun showFinishPage() {
        // The video and audio content fragments are removed in separate commits. The finish page
        // is then added over rl_root_view, under TAG_FINISH_PAGE.
        val fragment = childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)
        if (fragment != null) {
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
            }
                .commit()
        }

        val fragment2 = childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT)
        if (fragment2 != null) {
            childFragmentManager.beginTransaction().apply {
                remove(fragment2)
            }
                .commit()
        }

        // Without liveInfo no finish page is added, and the content fragments stay removed.
        viewModel.liveInfo?.let {
            val finishPage = LiveFinishFragment.newInstance(
                it,
                "",
                viewModel.isOwner(),
                "",
                viewModel.isImmersiveRoom(),
                "com.telmezo.android.renvolix.live.LiveActivity"
            )
            addFragment(finishPage, R.id.rl_root_view, false, TAG_FINISH_PAGE)
        }
    }

    private fun showPrepare() {
        if (childFragmentManager.findFragmentByTag(TAG_PREPARE_FRAGMENT) != null) {
            return
        }
        // Video rooms win first, then the avatar entrance, and audio is the fallback.
        val prepare = when {
            viewModel.isVideo() -> VideoLiveInfoFragment.createInstance()
            viewModel.isFromAvatarLiveEntrance() -> AvatarLiveInfoFragment.create()
            else -> AudioLiveInfoFragment.create()
        }
        addFragment(
            prepare,
            R.id.rl_root_view,
            false,
            TAG_PREPARE_FRAGMENT
        )
        // Role 0 and the current live type are given to the prepare page before it reads them.
        liveInfoViewModel.roleType.value = 0
        liveInfoViewModel.liveType.value = viewModel.liveType.value
        if (!hasPrepareObserverSet) {
            liveInfoViewModel.clickCameraReverse.observe(viewLifecycleOwner) {
                if (it) {
                    // A null camera value counts as front, so the first reverse click switches to
                    // the back camera.
                    viewModel.frontCamera.let { front ->
                        val old = front.value ?: true
                        front.value = !old
                    }
                }
            }
            liveInfoViewModel.clickMirrorImage.observe(viewLifecycleOwner) {
                if (it) {
                    // A null mirror value counts as off, so the first click turns mirroring on.
                    viewModel.mirrorOn.let { mirror ->
                        val old = mirror.value ?: false
                        mirror.value = !old
                    }
                }
            }
            liveInfoViewModel.exitData.observe(viewLifecycleOwner) {
                if (it != null) {
                    // The prepare page's submitted data starts CREATE, which leads through
                    // createRoomResult to PUSH.
                    viewModel.newState(CREATE(it))
                }
            }
            hasPrepareObserverSet = true
        }
    }

    private fun showSaveSongDialog() {
        if (viewModel.repository.avatarDataSource.hasAvatarData()) {
            viewModel.optionSession.avatarSession
                .markTipShown(AvatarSession.curAnimationId(), true)
        }
        // SEI messages stop as soon as a song ends, whichever branch follows.
        liver?.stopSendSeiMessage()
        val currentSong = viewModel.repository.currentSong?.value?.song
        DebugLog.logWithTag(Logger2.tag(TAG), "current_song : ${currentSong?.name}")
        // An id of -1 counts as no song and leads to the download branch below.
        if (currentSong != null && currentSong.id != -1L) {
            chooseViewModel.deleteReservationItemLocal(currentSong)
            downloadVM.changeMixType(currentSong)
            // The sung position in milliseconds, or 0 when unknown, is stored on the song before
            // the report.
            currentSong.localMvDuration = viewModel.songPlayDuration.value?.first ?: 0
            singReport(
                currentSong,
                viewModel.referForData,
                viewModel.roomIdData.value
            )
            // MV songs end the flow at once with SaveComplete(false), with no dialog.
            if (currentSong.isMv) {
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false))
                return
            }
            viewModel.liveLog.recordSong(currentSong)
            // less than 20s will no popup remind
            if (viewModel.songPlayDuration.value?.first ?: 0 < 20000) {
                // For example, 19500 ms sung ends here with SaveComplete(false, false), while
                // 20000 ms goes on to the dialog.
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false, false))
                return
            }
            // The dialog is full screen with a transparent background and dim 0.5. Its content is
            // set after show.
            val binding = DialogLiveRoomSaveBinding.bind(
                View.inflate(
                    requireContext(),
                    R.layout.dialog_live_room_save,
                    null
                )
            )
            binding.tvContent.text = getString(R.string.song_save_notice)
            val dialog =
                AlertDialog
                    .Builder(requireActivity())
                    .setCancelable(true)
                    .create()
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.5f)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dialog.show()
            // saveClick separates the two outcomes. Save opens LiveRoomSaveFragment, and its
            // SaveCompleteAction finishes the flow. Close, cancel or back post SaveComplete(false,
            // true) from the dismiss listener.
            var saveClick = false
            dialog.setContentView(binding.root)
            binding.tvSave.setOnClickListener {
                saveClick = true
                dialog.dismiss()
                LiveRoomSaveFragment.newInstance(
                    currentSong,
                    viewModel.songPlayDuration.value?.first ?: 0L,
                    completeAction = SaveCompleteAction(this)
                ).show(childFragmentManager, LiveRoomSaveFragment::class.java.simpleName)
                UmengLogger.logEvent("ktv_room", "click_save_mv")
            }
            binding.ivSaveClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                if (!saveClick) {
                    viewModel.newLiveSingState(
                        LiveSingState.LiveSingStateSaveComplete(
                            false,
                            true
                        )
                    )
                }
            }
        } else {
            // With no finished song, a pending download is marked completed, its reservation is
            // deleted, and on success the first local entry with the same id is removed. The
            // download is then cancelled. With nothing pending, SaveComplete(false, false) ends
            // the flow.
            val pair = viewModel.repository.downloadSong.value
            if (pair?.first != null) {
                chooseViewModel.repository.completedSong = pair.first
                chooseViewModel.deleteSongReservation(
                    pair.first?.id, pair.first?.isMv ?: false, {
                    chooseViewModel.reservationsList?.let { result ->
                        for (i in 0 until result.size) {
                            if (result[i].id == pair.first?.id) {
                                chooseViewModel.reservationsList?.removeAt(i)
                                break
                            }
                        }
                    }
                },
                    EmptyUnitAction
                )
                downloadVM.cancelCurrentDownload(pair.first!!)
            } else {
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false, false))
            }
        }
    }

    private fun showSwipeHint() {
        AppLog.logEvent(
            viewModel.referForData,
            "slide_guide_show",
            viewModel.roomLogBaseExtra()
        )

        // The stub is inflated here and bound once. The swipe hint's layout and animation live in
        // that inflated view.
        mViewStubViewBinding = ViewStubLiveSwipeHintBinding
            .bind(mViewBinding.viewStubPlayerVideoHint.inflate())

        mViewStubViewBinding?.playerVideoLayout?.setVisible()
        mViewStubViewBinding?.playerLottieView?.apply {
            setImageAssetsFolder("playback_video_guide/")
            setAnimation(R.raw.live_swipe_hint)
            // The animation loops without end until hideSwipeHint cancels it.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        mViewStubViewBinding?.playerVideoLayout?.setOnClickListener {
            AppLog.logEvent(
                viewModel.referForData,
                "slide_guide_click",
                viewModel.roomLogBaseExtra()
            )
            // A tap only posts showSwipeHint false and leaves hiding the hint to whoever observes
            // that value.
            viewModel.showSwipeHint.postValue(false)
        }

        mViewStubViewBinding?.hintText3?.let {
            it.text = "(" + getString(R.string.playback_text_3) + ")"
        }

        // The shown flag is stored in user prefs so the hint can be skipped later.
        StoragePrefs.userLivePrefs.edit()
            .putBoolean("user_live_has_show_swipe_hint", true)
            .apply()
    }

    internal fun startPreview() {
        // initVideo does its own hasVideoInit check, so this flag also keeps restartStreamIfNeeded
        // from running twice.
        if (previewOn) {
            return
        }
        initVideo()
        liver?.restartStreamIfNeeded()
        previewOn = true
    }

    private fun stopPreview() {
        // The frame and rotation callbacks are cleared before the encoder is destroyed, so no
        // frames reach the Liver during teardown. The hashCode matches the one set in
        // initForVideoRecord.
        previewOn = false
        PokePlayer.instance.mSendFrameToTRTC = null
        PokePlayer.instance.mSendCameraRotationToLog = null
        PokePlayer.instance.destroyVideoEncoder(App.getAppContext(), hashCode())
    }

    private fun unbindService() {
        // Unbinds only when bound and a context is present. liveService is cleared, but liver
        // stays until onServiceDisconnected or onRelease.
        if (liveService != null) {
            context?.let {
                LiveService.unbind(it, liveServiceConnection, "Live")
                liveService = null
            }
        }
    }

    private fun updateLiveControlViewSize(isLandscape: Boolean) {
        val liveFragmentContainer = mViewBinding.liveFragmentContainer ?: return
        val lp = liveFragmentContainer.layoutParams ?: return

        // In landscape, the container keeps the stream's aspect ratio. A size of 0 or less falls
        // back to the container's own. For example, container 2000x1000 (ratio 2.0) and stream
        // 1280x720 (1.78) give width 1280*1000/720 = 1777. A narrower container gets its height
        // scaled instead.
        if (isLandscape) {
            val containerWidth = mViewBinding.liveFragmentContainer.width
            val containerHeight = mViewBinding.liveFragmentContainer.height
            var streamWidth = liver?.getVideoWidth() ?: 0
            if (streamWidth <= 0) streamWidth = containerWidth
            var streamHeight = liver?.getVideoHeight() ?: 0
            if (streamHeight <= 0) streamHeight = containerHeight
            val point = streamWidth.toFloat() / streamHeight.toFloat()
            val point2 = containerWidth.toFloat() / containerHeight.toFloat()
            if (point2 > point) {
                // 上下铺满，根据高度缩放宽度
                lp.width = (streamWidth * containerHeight / streamHeight.toFloat()).toInt()
            } else {
                // 左右铺满，根据宽度缩放高度
                lp.height = (containerWidth * streamHeight / streamWidth.toFloat()).toInt()
            }
            mViewBinding.liveFragmentContainer.layoutParams = lp
        } else {
            // Portrait always fills the parent.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            mViewBinding.liveFragmentContainer.layoutParams = lp
        }
    }

    private fun updateRotateButtonPosition(
        isLandscape: Boolean,
        streamWidth: Int,
        streamHeight: Int) {
        val layoutParams = mViewBinding.changeOrientation.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // In portrait, the button sits just above the bottom edge of the scaled video, plus
            // the status bar. For example, a width of 1080 and a 1280x720 stream give
            // 1080*720/1280 = 607 px, minus the button height and 9 dp. Landscape uses a fixed 9
            // dp.
            val marginTop =
                if (isLandscape) {
                    dpToPxInt(9)
                } else {
                    (resources.getDimension(R.dimen.ds_status_bar_height)).toInt() +
                            ((mViewBinding.sdkContainer.width * streamHeight) / streamWidth.toFloat())
                                .toInt() -
                            mViewBinding.changeOrientation.height -
                            dpToPxInt(9)
                }
            val marginRight =
                if (isLandscape) {
                    // For example, in landscape a container of 2000x1000 and a 1280x720 stream
                    // give ph = 1777. That is 223 short of the width, so the margin is 111 + 9 dp,
                    // which keeps the button off the black side bar.
                    val ph = ((streamWidth * mViewBinding.sdkContainer.height) / streamHeight.toFloat()).toInt()
                    val blackWidth =
                        if (ph >= mViewBinding.sdkContainer.width) {
                            dpToPxInt(9)
                        } else {
                            val over_width = mViewBinding.sdkContainer.width - ph
                            (over_width / 2) + dpToPxInt(9)
                        }
                    blackWidth
                } else {
                    dpToPxInt(9)
                }
            layoutParams.topMargin = marginTop
            layoutParams.rightMargin = marginRight
            mViewBinding.changeOrientation.layoutParams = layoutParams
        }
        // In landscape the icon offers portrait, otherwise it offers landscape.
        if (isLandscape) {
            mViewBinding.changeOrientation.setImageResource(R.drawable.ic_change_portrait)
        } else {
            mViewBinding.changeOrientation.setImageResource(R.drawable.ic_change_landscape)
        }
    }

    private fun updateStreamFillType(isLandscapeVideo: Boolean, isLandscape: Boolean) {
        // A landscape video in portrait fits the width and aligns to the top below the status bar.
        // Any video that is not landscape fills the container.
        if (isLandscapeVideo) {
            if (!isLandscape) {
                liver?.setStreamFillType(StreamFillType.StreamFillTypeFitWidth)
                liver?.setAlignType(
                    StreamAlignType.StreamAlignTypeTop(
                        resources.getDimension(R.dimen.ds_status_bar_height).toInt()))
            } else {
                val vw = mViewBinding.sdkContainer.width
                val vh = mViewBinding.sdkContainer.height
                val sw = liver?.getVideoWidth() ?: vw
                val sh = liver?.getVideoHeight() ?: vh
                // Without a bound Liver the video size falls back to the container's, so the
                // ratios match and FitHeight is used. For example, container 2.0 against video
                // 1.78 gives FitHeight. Container 1.5 against 1.78 gives FitWidth.
                if (vw.toFloat() / vh.toFloat() >= sw.toFloat() / sh.toFloat()) {
                    // 容器宽高大于视频宽高,居中填满
                    liver?.setStreamFillType(StreamFillType.StreamFillTypeFitHeight)
                } else {
                    // 容器宽高小于视频宽高,左右填满
                    liver?.setStreamFillType(StreamFillType.StreamFillTypeFitWidth)
                }
                liver?.setAlignType(StreamAlignType.StreamAlignTypeNone)
            }
        } else {
            liver?.setStreamFillType(StreamFillType.StreamFillTypeFill)
            liver?.setAlignType(StreamAlignType.StreamAlignTypeNone)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkBeautyBaseBundleDownloading(event: ActionResultEvent) {
        // A failed bundle download shows a toast. Either way the dialog is dismissed, and its
        // dismiss listener from initVideo posts videoBeautyReady.
        if (!event.isSuccess) {
            toastMessageFragmentDefault(getString(R.string.bundle_fail_dep_download))
        }
        loadBaseBundleDialog?.dismiss()
        loadBaseBundleDialog = null
    }

    /**
     * These three accessors give host-interface callers the shared view model, this fragment and
     * its activity.
     */
    override fun gViewModel(): LiveViewModel = viewModel

    override fun gFragment(): LiveFragment = this@LiveFragment

    override fun gActivity(): FragmentActivity? = activity

    override fun onDragComplete(left: Int, top: Int) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent2(event: FollowChangedEvent2) {
        // Relations 1 and 3 can prompt the push-permission guide, but only for viewers who have
        // pushGuideNotice set or who have stayed longer than liveRoomStayDuration seconds. For
        // example, 60 gives 60000 ms.
        if (event.relation == 1 ||
            event.relation == 3) {
            if (viewModel.isAudience()) {
                if (viewModel.pushGuideNotice ||
                    (System.currentTimeMillis() - viewModel.time >
                            ClientConfigManager.xConfig.pushPermissionGuide.liveRoomStayDuration * 1000)) {
                    viewModel.showPushGuideLiveData.postValue(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // After a login with a uid, normal rooms start the box manager and ask for the common
        // dialog.
        if (event.hasUid() && viewModel.isNormalRoom()) {
            viewModel.startLiveBoxManager()
            viewModel.requestCommonDialog()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This completes the rotation started by changeOrientation. The value is posted only when
        // it changed, which avoids running the landscape observer again.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (viewModel.landscape.value != isLandscape) {
            viewModel.landscape.postValue(isLandscape)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with the event bus as soon as the fragment is created, apart from
        // initLiveFragment's registration.
        EventBusHelper.register(this)

        if (!viewModel.isNormalRoom()) {
            viewModel.liveLog.logCreate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveUIComposite.release()
        // leaving the room ends its keep-alive (a viewer's too, which liveStateFinish leaves running)
        LoopRequestManager.getInstance().stopUpload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLiveGetCoinEvent(event: RoomLiveGetCoinEvent) {
        if (event.result && viewModel.isAudience()) {
            // This follows the same guide rule as onFollowChangeEvent2, but shows the guide one
            // second after a successful coin claim.
            if (viewModel.pushGuideNotice ||
                (System.currentTimeMillis() - viewModel.time >
                        ClientConfigManager.xConfig.pushPermissionGuide.liveRoomStayDuration * 1000)) {
                lifecycleScope.launch {
                    delay(1000)
                    viewModel.showPushGuideLiveData.postValue(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLiveSendCommentEvent(event: RoomLiveSendCommentEvent) {
        // A successful comment triggers the same push-guide check, with no delay.
        if (event.result && viewModel.isAudience()) {
            if (viewModel.pushGuideNotice ||
                (System.currentTimeMillis() - viewModel.time >
                        ClientConfigManager.xConfig.pushPermissionGuide.liveRoomStayDuration * 1000)) {
                viewModel.showPushGuideLiveData.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLiveSendGiftEvent(event: RoomLiveSendGiftEvent) {
        // A successful gift triggers the same push-guide check, with no delay.
        if (event.result && viewModel.isAudience()) {
            if (viewModel.pushGuideNotice ||
                (System.currentTimeMillis() - viewModel.time >
                        ClientConfigManager.xConfig.pushPermissionGuide.liveRoomStayDuration * 1000)) {
                viewModel.showPushGuideLiveData.postValue(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.tag(TAG).debug(TAG)
        // The arguments are parsed before setObservers, because the observer gates and the view
        // model values they read come from here.
        parseArgs()
        setObservers()
        // Swipe pages wait for onActive to bind and register. Normal, non-swipe rooms join here;
        // immersive rooms join in onResume.
        if (!viewModel.isSwipeMode()) {
            initLiveFragment()
        }
        initView()
        liveUIComposite.bindViewBinding(this.mViewBinding)
        liveUIComposite.bindViewModel(viewModel, this)
        if (viewModel.isNormalRoom() && !viewModel.isSwipeMode()) {
            viewModel.joinLive()
        }
    }

    override fun onPause() {
        // Anchors only pause the camera and keep pushing. Viewers of non-normal rooms leave the
        // stream entirely, and onResume joins again.
        if (viewModel.isAnchor()) {
            PokePlayer.getInstance().pauseCameraPreview()
        } else if (!viewModel.isNormalRoom()) {
            liveStateFinish(FINISH(reason = "pause"))
            viewModel.exitLive()
            // Resetting exitLive to null means the exitLive observer has nothing left to act on.
            viewModel.exitLive.postValue(null)
        }
        super.onPause()
    }

    override fun onRelease() {
        super.onRelease()
        // Anchors tear down the camera encoder first, then the page is released.
        if (viewModel.isAnchor()) {
            stopPreview()
        }
        releaseLiveFragment()
        var isDirectSlide = false
        if (viewModel.isSwipeMode()) {
            // isDirectSlide keeps the room running when a swipe page is released during a slide to
            // another room of the same original type. Otherwise the chat flow closes,
            // RoomCloseEvent is posted and the room is cleared.
            isDirectSlide = !(activity?.isFinishing ?: false && swipeViewModel.isActive.value == true)
                && (viewModel.originLiveType == viewModel.liveType.value)
        }
        if (!isDirectSlide) {
            viewModel.chatMsgFlow.close()

            EventBusHelper.post(
                RoomCloseEvent(if (viewModel.isAudio()) "radio_room" else "live_room"))

            // Leaving to the floating window keeps the stream and the service flags, so the small
            // window can keep playing.
            if (viewModel.exitLive.value != LeaveLiveBehavior.TO_FLOATING_WINDOW) {
                liver?.exitLive(from = "live_release")
                liveService?.clearFlags()
            }
            liver?.removeController(liveControl)
            liver = null
            viewModel.liver = null
            viewModel.clearRoom()
        }
        // The headset subscription is disposed on every release, whatever the slide case.
        headsetDisposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isAnchor()) {
            PokePlayer.getInstance().resumeCameraPreview()
        } else {
            // Viewers drop the limited gift dialog unless a recharge succeeded.
            dismissLimitSpecialGiftDialog()
            // Non-normal rooms ended their stream in onPause, so they log, join again and post the
            // pull URL unless the stream is already pulling.
            if (!viewModel.isNormalRoom()) {
                viewModel.liveLog.logResume()
                viewModel.joinLive()
                if (viewModel.liveState.value != PULL() &&
                    viewModel.liveState.value != PULLING) {
                    viewModel.liveInfo?.realPullUrl?.let { viewModel.pullUrl.postValue(it) }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A video anchor that is PUSHING turns the outgoing video back on only when the app is in
        // the foreground.
        if (viewModel.isAnchor() && viewModel.isVideo() && viewModel.liveState.value == PUSHING) {
            if (App.isForeground()) {
                liver?.toggleVideo(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The video is turned off only when the app really went to the background, not when
        // another screen of the app covers it.
        if (viewModel.isAnchor() && viewModel.isVideo() && viewModel.liveState.value == PUSHING) {
            if (!App.isForeground()) {
                liver?.toggleVideo(false)
            }
        }
        // A swipe page that is not active shows its cover again.
        if (viewModel.isSwipeMode() && swipeViewModel.isActive.value != true) {
            mViewBinding.swipeCover.setVisible()
        }
    }

    // Attaches the controller, starts pulling the stream when a pull URL is known and unmutes the player.
    fun pull() {
        // Without a room id nothing happens. Unlike the PULL state, this reads the URL straight
        // from liveInfo.realPullUrl.
        viewModel.roomIdData.value ?: return
        liver?.addController(liveControl)

        val pullStreamUrl = viewModel.liveInfo?.realPullUrl

        if (pullStreamUrl != null) {
            liver?.startPull(
                pullUrl = pullStreamUrl,
                container = mViewBinding.sdkContainer,
                liveType = if (viewModel.isVideo()) LiveType.LIVE_VIDEO else LiveType.LIVE_AUDIO,
                windowType = if (viewModel.isNormalRoom()) Liver.LiverTypes.WindowType.Normal else Liver.LiverTypes.WindowType.Other,
                roomId = viewModel.roomIdData.value,
                ownerId = viewModel.owner.value?.uid ?: viewModel.liveInfo?.owner?.uid
            )
        }
        liver?.setSilence(false)
    }

    override fun bindingView(): FragmentLiveBinding = FragmentLiveBinding.inflate(layoutInflater)

    companion object Factory {

        // The argument keys match parseArgs. "live_page_item_id" is written only when a value is
        // given, so parseArgs reads null rather than 0.
        fun newInstance(
            roomId: String?,
            liveRole: Int = 1,
            liveType: Int = 1,
            livePageType: LivePageType = LivePageType.NORMAL,
            liveInfo: LiveInfo? = null,
            showPrepare: Boolean = true,
            viewPageCreateTime: Long? = null,
            refer: HashMap<String, String>? = null,
            liveInfoExtra: LiveInfoExtra? = null
        ): LiveFragment {
            return LiveFragment().apply {
                val args = Bundle()
                args.putString("room_id", roomId)
                args.putInt("live_role", liveRole)
                args.putInt("live_type", liveType)
                args.putSerializable("live_page_type", livePageType)
                args.putParcelable("live_info", liveInfo)
                args.putBoolean("show_prepare", showPrepare)
                if (viewPageCreateTime != null)
                    args.putLong("live_page_item_id", viewPageCreateTime)
                args.putSerializable("EXTRA", refer)
                args.putParcelable("live_info_extra", liveInfoExtra)
                arguments = args
            }
        }
    }
}
