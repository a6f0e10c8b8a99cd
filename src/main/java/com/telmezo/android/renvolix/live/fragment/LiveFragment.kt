package com.telmezo.android.renvolix.live.fragment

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

@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(), LiveChatHost,
        DragMainContainer.DragCompleteListener {
    private val TAG_VIDEO_FRAGMENT = "video_fragment"
    private val TAG_AUDIO_FRAGMENT = "audio_fragment"
    private val TAG_PREPARE_FRAGMENT = "prepare_fragment"
    private val TAG_INTERACT_EFFECT = "interact_effect"
    private val TAG_FINISH_PAGE = "finish_page"

    private val TAG = "live_fragment"

    companion object

    override var hasVideoInit = false

    private var isActive = false

    private var liver: Liver? = null
    private var liveService: LiveService? = null

    private var roomId: String? = null

    private var liveInfo: LiveInfo? = null

    private var liveInfoExtra: LiveInfoExtra? = null

    private var pageItemId: Long? = null

    private var previewOn = false

    private var headsetDisposable: Disposable? = null

    private var headsetStateChangeTime = 0L

    private var liveRole = 1

    private val swipeViewModel by viewModels<LiveSwipeViewModel>()

    internal val viewModel by viewModels<LiveViewModel>()

    /**
     * Outside swipe mode every instance receives live data; in swipe mode only the active page
     * does.
     */
    internal fun shouldReceiveLiveData(): Boolean {
        return when {
            !viewModel.isSwipeMode() -> true
            else -> swipeViewModel.isActiveNow()
        }
    }

    /**
     * Swaps the prepare fragment for the room's content fragment. If a content fragment of the
     * right kind is already attached, the method returns before the interact-effect step.
     */
    private fun addFragmentByLiveType() {

        (childFragmentManager.findFragmentByTag(TAG_PREPARE_FRAGMENT))?.let {
            removeFragment(it)
        }
        val isVideo = viewModel.isVideo()
        if (isVideo) {
            if (childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT) != null) {
                // This early return also skips adding the interact-effect fragment below.
                return
            }
            childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT)?.let {
                removeFragment(it)
            }

            // A portrait normal room gets VideoFragment with the room id, and a landscape normal
            // room gets LandscapeVideoFragment. Any other room type gets the immersive video
            // fragment.
            val videoFragment =  if(viewModel.isNormalRoom()) {
                if (!viewModel.isLandscape()){
                   VideoFragment.newInstance(roomId).let {
                       // localPathId is set only for the anchor. For viewers it keeps whatever
                       // VideoFragment sets by default.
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
            addFragmentNow(videoFragment, id = R.id.fl_sing_content,TAG_VIDEO_FRAGMENT)
        } else {
            if (childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT) != null) {
                return
            }
            childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)?.let {
                removeFragment(it)
            }
            val audioFragment =  if(viewModel.isNormalRoom()) {
                AudioFragment.newInstance().let {
                    if(viewModel.isAnchor())
                        it.localPathId = "radio_room:anchor"
                    it
                }
            }else{
                ImmersiveAudioLiveFragment.newInstance()
            }

            addFragmentNow(audioFragment, id = R.id.fl_sing_content,TAG_AUDIO_FRAGMENT)
        }

        // Landscape and immersive rooms never get the interact-effect layer.
        if (viewModel.isNormalRoom() && !viewModel.isLandscape()) {
            if (childFragmentManager.findFragmentByTag(TAG_INTERACT_EFFECT) == null) {
                // The add runs later in a coroutine, so the fragment may have been detached by
                // then. isAdded prevents using a child manager that is no longer attached.
                // clearOtherTypes = false keeps the video or audio fragment in place.
                viewModel.launchInCoroutine {
                    if(isAdded)
                        addFragment(
                            InteractEffectFragment.newInstance(viewModel.isVideo()),
                            id = R.id.fl_interact, clearOtherTypes = false, tag = TAG_INTERACT_EFFECT
                        )
                }
            }
        }
    }


    val viewModel: LiveViewModel by activityViewModels()

    private val swipeViewModel: LiveSwipeViewModel by viewModels()

    private val chooseViewModel: LiveChooseSongVM by activityViewModels()

    private val downloadVM: EasyDownloadVM by activityViewModels()

    private val liveInfoViewModel: LiveInfoViewModel by activityViewModels()

    private val interactEffectViewModel: InteractEffectViewModel by viewModels()

    private val billingViewModel: BillingViewModel by activityViewModels()

    private val liveUIComposite = LiveViewBinder()

    private var loadBaseBundleDialog: Dialog? = null

    private var mViewStubViewBinding: ViewStubLiveSwipeHintBinding? = null

    private var livePageType: LivePageType? = null

    private var hasPrepareObserverSet = false
    private var showPrepare = true

    private fun bindLiveService() {
        // Nothing is bound while the fragment has no context.
        context?.let {
            LiveService.bindService(it, liveServiceConnection, "Live")
        }
    }

    private val liveControl = object : LiveListener {
        // Errors here are only logged and never change the live state.
        override fun onError(errCode: Int, errMsg: String?) {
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

        override fun onDataReceived(data: ByteArray) {
            viewModel.avatarSession.feed(data)

        }

        override fun onProgress(durationMs: Long, totalMs: Long) {
            super.onProgress(durationMs, totalMs)
            viewModel.songPlayDuration.postValue(durationMs to totalMs)
        }

        override fun onStreamEnded() {
            super.onStreamEnded()

        }

        // Pull errors and push errors both end in the same LIVE_ERROR state, carrying the code and
        // message.
        override fun onStreamError(code: Int, msg: String?, error: Throwable?, errorSource: StreamError) {

            Logger2.tag("live_stream").logError("pull error")
            viewModel.newState(LIVE_ERROR(code, msg))
        }

        override fun onReady() {
            super.onReady()
        }

        // The connected state depends only on role: the anchor is pushing and everyone else is
        // pulling.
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

        // Runs the end-of-sing steps in lifecycleScope on Main. If the lifecycle is destroyed
        // first, the coroutine is cancelled and these steps may not run.
        override fun onUnpublished() {
            super.onUnpublished()
            if (App.isDebug())
                Logger2.tag(TAG).log("sing complete")
            lifecycleScope.launch(Dispatchers.Main) {
                if (viewModel.scpc != null) {
                    viewModel.scpc?.singComplete(null)
                }
                // The liver is only marked died when the latest room info has been loaded.
                if (viewModel.liveLatestInfo.value != null)
                    viewModel.liverDied()
                viewModel.saveSingerRecording()
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            super.onVideoSizeChanged(width, height)
            if (viewModel.isVideo()) {
                // Orientation comes from the frame size. For example, 1280x720 gives true and
                // 720x1280 gives false, and a square frame counts as portrait.
                viewModel.landscapeVideo.postValue(width > height)
                viewModel.streamResolution.postValue(width to height)
            }
        }

        override fun onMuteChanged(mute: Boolean) {
            super.onMuteChanged(mute)
        }

        override fun onMessage(msg: String, userId: String?) {
            // Blank SEI messages are dropped before parsing.
            if(msg.isNotBlank())
                onReceiveSEIMessage(msg)
        }

        // Each detection cancels and restarts the 3 s timer. hasSound only falls back to false
        // after 3 s with no callback.
        override fun onSpeakingDetected(detected: Boolean, uid: String?) {
            super.onSpeakingDetected(detected, uid)
            soundDetectCounter.cancel()
            viewModel.hasSound.postValue(detected)
            soundDetectCounter.start()
        }

        override fun getActivity(): Activity? {
            return this@LiveFragment.activity
        }

    }

    // 3 秒内没有新的检测结果则视为无声
    val soundDetectCounter = object :CountDownTimer(3000L, 3000L){


        override fun onFinish() {
            viewModel.hasSound.postValue(false)
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }


    private val liveServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            // The controller is detached and every reference is cleared, including the one in the
            // view model, so nothing keeps calling a disconnected liver.
            liver?.removeController(liveControl)
            liver = null
            viewModel.liver = null
            liveService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder that is not a LocalBinder is ignored, and the fragment stays unbound.
            val localService = (service as? LiveService.LocalBinder)?.service
                    ?: return
            liveService = localService
            liver = localService.liver
            viewModel.liver = liver
            // From here on, the liver's callbacks arrive at liveControl.
            liver?.controller = (liveControl)
            if (viewModel.isAnchor()) {  //主播端的绑定稍有不同
                // With the prepare page hidden, the anchor pushes straight away, but only if both
                // roomId and streamId are non-blank. Otherwise no state is set.
                if(showPrepare) {
                    viewModel.newState(PREPARE)
                }else{
                    if(!viewModel.liveInfo?.roomId.isNullOrBlank() && !viewModel.liveInfo?.streamId.isNullOrBlank()) {
                        viewModel.newState(PUSH(viewModel.liveInfo?.roomId, viewModel.liveInfo?.streamId))
                    }
                }
            }
            else if (viewModel.isNormalRoom()) {
                // A viewer who is already pulling keeps the current stream. postValueIfChanged
                // avoids reposting the same URL.
                if (viewModel.liveState.value != PULLING) {
                    val isVR = viewModel.liveInfo?.realPullUrl
                    if (isVR != null) {
                        viewModel.pullUrl.postValueIfChanged(isVR)
                    }
                }
            } else {

                // Immersive rooms only start pulling once resumed. Here postValue reposts the URL
                // even if it is unchanged.
                if (isResumed) {
                    if (viewModel.liveState.value != PULLING) {
                        viewModel.liveInfo?.realPullUrl?.let {
                            viewModel.pullUrl.postValue(it)
                        }
                    }
                }
            }
            // When entering from the float window, the service's muted and paused flags are
            // carried over. A null flag leaves its LiveData untouched.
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

    private var referMap: HashMap<String, String>? = null
}
