/*
 * Drives a live-room screen for anchors and audience. Lifecycle callbacks start, pause, resume and
 * tear down the stream through the Liver and the shared LiveViewModel, while EventBus subscribers
 * react to room events posted from elsewhere. onCreate registers for events, and onViewCreated
 * parses arguments, sets observers and binds the LiveViewBinder. onRelease either keeps the stream
 * for a swipe to the next room or closes the chat flow, stops the live and clears the room. Layout
 * helpers size the stream container, place the rotate button and pick a fill mode from the
 * stream's and the container's aspect ratios.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.event.ActionResultEvent
import app.event.FollowChangedEvent2
import app.event.LoginEvent
import app.event.RoomCloseEvent
import app.event.RoomLiveGetCoinEvent
import app.event.RoomLiveSendCommentEvent
import app.event.RoomLiveSendGiftEvent
import app.eventbus.EventBusHelper
import app.live.view.LiveViewBinder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.live.core.StreamAlignType
import com.telmezo.android.renvolix.live.core.StreamFillType
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.LeaveLiveBehavior
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSHING
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.DragMainContainer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LiveFragment :
    Hilt_LiveFragment<FragmentLiveBinding>(),
    LiveChatHost, DragMainContainer.DragCompleteListener {

    /**
     * Obtained from the activity's ViewModelStore, so every fragment of the same activity that
     * requests LiveChooseSongVM this way gets the same instance.
     */
    val chooseViewModel: LiveChooseSongVM by activityViewModels()
    private val liveControl: LiveControlListener = LiveControlListener()
    private val liveUIComposite: LiveViewBinder = LiveViewBinder()
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var soundDetectCounter: CountDownTimer

    /**
     * Set to null in onRelease on a full teardown, so every later use goes through a safe call and
     * does nothing.
     */
    private var liver: Liver? = null
    private var liveService: LiveService? = null
    private var liveInfo: LiveInfo? = null
    private var headsetDisposable: Disposable? = null

    private val TAG = this.javaClass.simpleName
    /**
     * Dismissed and cleared by checkBeautyBaseBundleDownloading whatever the event result.
     */
    private var loadBaseBundleDialog: Dialog? = null

    /**
     * In landscape, resizes the container so the stream keeps its aspect ratio, changing only the
     * dimension that must shrink. In portrait, both dimensions go back to MATCH_PARENT.
     */
    private fun updateLiveControlViewSize(isLandscape: Boolean) {
        val liveFragmentContainer = mViewBinding.liveFragmentContainer ?: return
        val lp = liveFragmentContainer.layoutParams ?: return

        if (isLandscape) {
            val containerWidth = mViewBinding.liveFragmentContainer.width
            val containerHeight = mViewBinding.liveFragmentContainer.height
            // streamQuality is used as the stream width and streamMode as its height. A missing or
            // non-positive value falls back to the container size, which makes that side's scale
            // 1:1.
            var streamWidth = liver?.streamQuality ?: 0
            if (streamWidth <= 0) streamWidth = containerWidth
            var streamHeight = liver?.streamMode ?: 0
            if (streamHeight <= 0) streamHeight = containerHeight
            val point = streamWidth.toFloat() / streamHeight.toFloat()
            val point2 = containerWidth.toFloat() / containerHeight.toFloat()
            // Example: a 2000x1000 container (ratio 2.0) with a 1280x720 stream (about 1.78) takes
            // the first branch and gets width 1280*1000/720 = 1777, while the height stays as it
            // was.
            if (point2 > point) {
                // 上下铺满，根据高度缩放宽度
                lp.width = (streamWidth * containerHeight / streamHeight.toFloat()).toInt()
            } else {
                // 左右铺满，根据宽度缩放高度
                lp.height = (containerWidth * streamHeight / streamWidth.toFloat()).toInt()
            }
            mViewBinding.liveFragmentContainer.layoutParams = lp
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            mViewBinding.liveFragmentContainer.layoutParams = lp
        }
    }

    /**
     * Places the rotate button 9dp inside the corner of the visible video and swaps its icon to
     * the orientation it will switch to.
     */
    private fun updateRotateButtonPosition(
        isLandscape: Boolean,
        streamWidth: Int,
        streamHeight: Int) {
        val layoutParams = mViewBinding.changeOrientation.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // In portrait the video is fit to the container width below the status bar. The top
            // margin therefore puts the button's bottom edge 9dp above the video's bottom edge.
            // For a 1080px-wide container and a 1280x720 stream, the video is 607px tall.
            val marginTop =
                if (isLandscape) {
                    dpToPxInt(this, 9)
                } else {
                    (resources.getDimension(R.dimen.ds_status_bar_height)).toInt() +
                            ((mViewBinding.sdkContainer.width * streamHeight) / streamWidth.toFloat())
                                .toInt() -
                            mViewBinding.changeOrientation.height -
                            dpToPxInt(this, 9)
                }
            val marginRight =
                if (isLandscape) {
                    // ph is the video width once scaled to the container height. If it covers the
                    // width there is no side band; otherwise half the leftover width is the band
                    // on the right. Example: a 2340x1080 container with a 1280x720 stream gives ph
                    // 1920, leftover 420, and a margin of 210px plus 9dp.
                    val ph = ((streamWidth * mViewBinding.sdkContainer.height) / streamHeight.toFloat()).toInt()
                    val blackWidth =
                        if (ph >= mViewBinding.sdkContainer.width) {
                            dpToPxInt(this, 9)
                        } else {
                            val over_width = mViewBinding.sdkContainer.width - ph
                            (over_width / 2) + dpToPxInt(this, 9)
                        }
                    blackWidth
                } else {
                    dpToPxInt(this, 9)
                }
            layoutParams.topMargin = marginTop
            layoutParams.rightMargin = marginRight
            mViewBinding.changeOrientation.layoutParams = layoutParams
        }
        if (isLandscape) {
            mViewBinding.changeOrientation.setImageResource(R.drawable.ic_change_portrait)
        } else {
            mViewBinding.changeOrientation.setImageResource(R.drawable.ic_change_landscape)
        }
    }

    /**
     * Landscape video on a portrait screen is fit to width and aligned to the top, just below the
     * status bar. On a landscape screen, the side it fits follows the ratio comparison. Portrait
     * video always fills the container with no alignment.
     */
    private fun updateStreamFillType(isLandscapeVideo: Boolean, isLandscape: Boolean) {
        if (isLandscapeVideo) {
            if (!isLandscape) {
                liver?.setStreamFillType(StreamFillType.StreamFillTypeFitWidth)
                liver?.switchPullMode(
                    StreamAlignType.StreamAlignTypeTop(
                        resources.getDimension(R.dimen.ds_status_bar_height).toInt()))
            } else {
                val vw = mViewBinding.sdkContainer.width
                val vh = mViewBinding.sdkContainer.height
                // When liver is null the size falls back to the container, but the fill and mode
                // calls are skipped anyway by the safe calls.
                val sw = liver?.streamQuality ?: vw
                val sh = liver?.streamMode ?: vh
                // Example: a 2340x1080 container (about 2.17) with a 1280x720 stream (about 1.78)
                // picks fit-height, leaving bands at the sides.
                if (vw.toFloat() / vh.toFloat() >= sw.toFloat() / sh.toFloat()) {
                    // 容器宽高大于视频宽高,居中填满
                    liver?.setStreamFillType(StreamFillType.StreamFillTypeFitHeight)
                } else {
                    // 容器宽高小于视频宽高,左右填满
                    liver?.setStreamFillType(StreamFillType.StreamFillTypeFitWidth)
                }
                liver?.switchPullMode(StreamAlignType.StreamAlignTypeNone)
            }
        } else {
            liver?.setStreamFillType(StreamFillType.StreamFillTypeFill)
            liver?.switchPullMode(StreamAlignType.StreamAlignTypeNone)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkBeautyBaseBundleDownloading(event: ActionResultEvent) {
        // A failed download shows a toast, and the dialog is closed on both success and failure.
        if (!event.isSuccess) {
            toastMessageFragmentDefault(getString(R.string.bundle_fail_dep_download))
        }
        loadBaseBundleDialog?.dismiss()
        loadBaseBundleDialog = null
    }

    override fun gViewModel(): LiveViewModel = viewModel

    override fun gFragment(): LiveFragment = this@LiveFragment

    override fun gActivity(): FragmentActivity? = activity

    override fun onDragComplete(left: Int, top: Int) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent2(event: FollowChangedEvent2) {
        // Only events whose tUid is 1 or 3 can trigger the push guide.
        if (event.tUid == 1 ||
            event.tUid == 3) {
            if (viewModel.isAudience()) {
                // viewModel.time is compared with currentTimeMillis, and the configured stay
                // duration is multiplied by 1000. A duration of 60 therefore needs more than 60000
                // ms in the room, unless pushGuideNotice already allows the guide.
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
        // Only a login that carries a uid in a normal room starts the box manager and requests the
        // common dialog.
        if (event.hasUid() && viewModel.isNormalRoom()) {
            viewModel.startLiveBoxManager()
            viewModel.requestCommonDialog()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Posts only when the orientation really changed, so other configuration changes do not
        // trigger observers. postValue delivers the value later on the main thread.
        if (viewModel.landscape.value != isLandscape) {
            viewModel.landscape.postValue(isLandscape)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means subscriber methods can run before onViewCreated has parsed
        // arguments or built the view.
        EventBusHelper.register(this)

        if (!viewModel.isNormalRoom()) {
            viewModel.liveLog.logCreate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bindViewBinding and bindViewModel calls made in onViewCreated.
        liveUIComposite.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLiveGetCoinEvent(event: RoomLiveGetCoinEvent) {
        if (event.result && viewModel.isAudience()) {
            if (viewModel.pushGuideNotice ||
                (System.currentTimeMillis() - viewModel.time >
                        ClientConfigManager.xConfig.pushPermissionGuide.liveRoomStayDuration * 1000)) {
                // Same guide rule as the other handlers, but the coin case posts after a
                // one-second delay. The coroutine runs in lifecycleScope, so it is cancelled if
                // the fragment's lifecycle is destroyed first.
                lifecycleScope.launch {
                    delay(1000)
                    viewModel.showPushGuideLiveData.postValue(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLiveSendCommentEvent(event: RoomLiveSendCommentEvent) {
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
        // Arguments are parsed before observers are set. In swipe mode, initLiveFragment and
        // joinLive are both skipped here.
        parseArgs()
        setObservers()
        if (!viewModel.isSwipeMode()) {
            initLiveFragment()
        }
        initView()
        // The binder gets the view binding before the view model, and only after initView has run.
        liveUIComposite.bindViewBinding(this.mViewBinding)
        liveUIComposite.bindViewModel(viewModel, this)
        if (viewModel.isNormalRoom() && !viewModel.isSwipeMode()) {
            viewModel.joinLive()
        }
    }

    override fun onPause() {
        // Anchors only pause the camera preview. Audience in a non-normal room finish and exit the
        // live, and onResume rejoins it. Normal-room audience do nothing here.
        if (viewModel.isAnchor()) {
            PokePlayer.getInstance().pauseCameraPreview()
        } else if (!viewModel.isNormalRoom()) {
            liveStateFinish(FINISH(reason = "pause"))
            viewModel.exitLive()
            viewModel.exitLive.postValue(null)
        }
        super.onPause()
    }

    override fun onRelease() {
        super.onRelease()
        if (viewModel.isAnchor()) {
            stopPreview()
        }
        releaseLiveFragment()
        var isDirectSlide = false
        if (viewModel.isSwipeMode()) {
            // Elvis binds tighter than &&, so this reads (isFinishing or false) && isActive. The
            // release counts as a direct slide when that is false and the live type still equals
            // originLiveType. In that case the stream, chat flow and room are kept.
            isDirectSlide = !(activity?.isFinishing ?: false && swipeViewModel.isActive)
                && (viewModel.originLiveType == viewModel.liveType.value)
        }
        if (!isDirectSlide) {
            viewModel.chatMsgFlow.close()

            EventBusHelper.post(
                RoomCloseEvent(if (viewModel.isAudio()) "radio_room" else "live_room"))

            // When leaving to the floating window, the stream is not stopped and the service flags
            // are not cleared, but the controller is still removed.
            if (viewModel.exitLive.value != LeaveLiveBehavior.TO_FLOATING_WINDOW) {
                liver?.stopLive(reason = "live_release")
                liveService?.clearFlags()
            }
            liver?.removeController(liveControl)
            liver = null
            viewModel.liver = null
            viewModel.clearRoom()
        }
        // The headset subscription is disposed on every release, direct slide or not.
        headsetDisposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isAnchor()) {
            PokePlayer.getInstance().resumeCameraPreview()
        } else {
            dismissLimitSpecialGiftDialog()
            if (!viewModel.isNormalRoom()) {
                viewModel.liveLog.logResume()
                viewModel.joinLive()
                // The pull URL is posted again only when the state is neither PULL() nor PULLING.
                if (viewModel.liveState.value != PULL() &&
                    viewModel.liveState.value != PULLING) {
                    viewModel.liveInfo?.realPullUrl?.let { viewModel.pullUrl.postValue(it) }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Video is turned back on only for an anchor pushing video while the app is in the
        // foreground. onStop turns it off under the mirrored condition.
        if (viewModel.isAnchor() && viewModel.isVideo() && viewModel.liveState.value == PUSHING) {
            if (App.isForeground()) {
                liver?.toggleVideo(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.isAnchor() && viewModel.isVideo() && viewModel.liveState.value == PUSHING) {
            if (!App.isForeground()) {
                liver?.toggleVideo(false)
            }
        }
        // In swipe mode, a page whose swipe view model is inactive shows its cover when stopped.
        if (viewModel.isSwipeMode() && !swipeViewModel.isActive) {
            mViewBinding.swipeCover.setVisible()
        }
    }
}
