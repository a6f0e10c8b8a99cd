/*
 * Drives the screen of a karaoke live room. It turns the screen between landscape and portrait,
 * shows or hides a loading and retry overlay for each live stream state, and feeds camera preview
 * and encoding through the PokePlayer singleton, whose frame callback hands each texture to the
 * Liver. It also passes headset plug changes on to audio, echo, song and scoring state.
 * initLiveFragment sets things up in order: it binds the live service, registers for events,
 * starts the headset subscription and registers the chat helper.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.pm.ActivityInfo
import android.opengl.EGL14
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager2
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.databinding.ViewStubLiveSwipeHintBinding
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LiveState
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.data.PUSHING
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveSwipeViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitVideoParam
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.video.PokeVideoEncoder
import com.telmezo.android.renvolix.widget.DragMainContainer
import com.telmezo.basic.media.score.KaraScoreNewEngine
import app.eventbus.EventBusHelper
import image.loadFrameSequenceResource
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger2
import opengl.GlVersionHelper
import mainthread.MainScheduler
import java.util.HashMap

/**
 * 唱K直播页面
 */
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(), LiveChatHost,
    DragMainContainer.DragCompleteListener {
    /**
     * Used only in logs here; when null, the init_live event records an empty room_id.
     */
    private var roomId: String? = null
    /**
     * Every use is null-safe, so while this is null, pushed frames and echo toggles are simply
     * dropped.
     */
    private var liver: Liver? = null
    /**
     * Keeps the subscription made by initHeadsetObserver; each call replaces the stored value.
     */
    private var headsetDisposable: Disposable? = null
    /**
     * Null until the swipe-hint stub is inflated; hideSwipeHint then does nothing.
     */
    private var mViewStubViewBinding: ViewStubLiveSwipeHintBinding? = null
    /**
     * Time of the last restart_player_for_headset log, so that event is logged at most once per
     * second.
     */
    private var headsetStateChangeTime: Long = 0L
    private val TAG = "liveLog"

    // 旋转屏幕
    private fun changeOrientation(landscape: Boolean) {
        // Runs for both orientations, ahead of the landscape-only cleanup and the orientation
        // request.
        removeFragmentByLiveType()
        if (landscape) {
            // The as? cast means a fragment under this tag that is not a KaraInputFragment is left
            // alone.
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
        // States not matched by any branch leave the overlay as it is. PUSHING and PULLING are
        // compared by equality, while the others are matched by type.
        when {
            // Once streaming has started or finished, every overlay view is hidden and the
            // animation is stopped.
            state == PUSHING || state == PULLING || state is FINISH -> {
                mViewBinding.liveStreamLoadingRetry?.setGone()
                mViewBinding.liveStreamLoadingIv?.stopAnimatedDrawable()
                mViewBinding.liveStreamLoadingIv?.setGone()
                mViewBinding.liveStreamLoadingTv?.setGone()
                mViewBinding.liveStreamLoadingBg?.setGone()
            }
            state is LIVE_ERROR -> {
                mViewBinding.liveStreamLoadingIv?.stopAnimatedDrawable()
                // The retry text differs for audio rooms and video rooms.
                mViewBinding.liveStreamLoadingTv?.text =
                    if (viewModel.isAudio) getString(R.string.live_retry_loading_tips_audio) else getString(
                        R.string.live_retry_loading_tips_video
                    )
                mViewBinding.liveStreamLoadingIv?.setImageResource(R.drawable.icon_live_retry_loading)
                mViewBinding.liveStreamLoadingIv?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingTv?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingRetry?.setVisibleOrGone(true)
                mViewBinding.liveStreamLoadingBg?.setVisibleOrGone(true)
            }
            // For PUSH or PULL, the animated donut and the loading text are shown and the retry
            // control is hidden.
            state is PUSH || state is PULL -> {
                mViewBinding.liveStreamLoadingTv?.text = getString(R.string.live_loading_tips)
                // The completion callback is empty, so nothing runs once the animation has loaded.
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
        // Defaults to false, so when nothing has been stored the dialog is dismissed.
        val rechargeSuccess = StoragePrefs.getTipRecordPrefs().getBoolean(
            "limit_special_gift_recharge_success",
            false
        )
        if (!rechargeSuccess){
            LimitSpecialGiftDialog.dismissDialog()
        }
    }
    /**
     * These view models are created lazily and scoped to this fragment.
     */
    private val billingViewModel by viewModels<BillingViewModel>()

    private val downloadVM: EasyDownloadVM by viewModels()

    private val interactEffectViewModel by viewModels<InteractEffectViewModel>()

    private val liveInfoViewModel by viewModels<LiveInfoViewModel>()

    private val swipeViewModel by viewModels<LiveSwipeViewModel>()

    internal val viewModel by viewModels<LiveViewModel>()

    private fun hideInputFragment() {
        // Does nothing unless the fragment is resumed.
        if (!this.isResumed) return
        activity?.supportFragmentManager?.findFragmentByTag("KaraInputFragment")?.also {
            activity?.removeFragment(it)
        }
    }

    private fun hideSwipeHint() {
        this.mViewStubViewBinding?.playerLottieView?.cancelAnimation()
        this.mViewStubViewBinding?.playerVideoLayout?.setGone()
    }

    // 视频直播 发布+预览 渲染
    private fun initForVideoRecord() {
        // Every capture and encode setting below is read from the remote record-video config.
        val config =
            ConfigManager.xConfig.recordVideoSettings
        mViewBinding.surfaceView.setVisibility(View.VISIBLE)
        // 预览分辨率
        val previewSize =
            XConfig.RecordVideoSettings.getResolutionSizeFromLevel(config.previewResolutionLevel)
        // 视频写入配置
        val writerConfig =
            config.videoWriterConfig
        // GLSurfaceView accepts this call only before its renderer is set.
        mViewBinding.surfaceView.setEGLContextClientVersion(GlVersionHelper.getEglContextClientVersion(requireContext()))
        // Null config fields fall back to defaults: forceUseCamera2 becomes false and each
        // output-matrix value becomes -1.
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
        // Logged only for a positive value. For example, 2 is logged as val "2", while null, -1
        // and 0 are not logged.
        if ((config.changeOutputMatrixFrontCamera ?: -1) > 0) {
            AppLog.logEvent(
                "live",
                "change_output",
                HashMap<String, String>().apply { put("val", "${config.changeOutputMatrixFrontCamera}") }
            )
        }
        // The fragment's hashCode is registered with the shared player.
        PokePlayer.getInstance().setSingActivityHashCode(hashCode())
        PokePlayer.getInstance().initVideo(requireContext(), initVideoParam)
        // The first face bitmap the player provides is passed to uploadScreenshot.
        PokePlayer.getInstance()
            .getFirstFaceBitmap { bitmap ->
                UploadManager2.uploadScreenshot(
                    bitmap
                )
            }
        // eglGetCurrentContext returns the context that is current on the calling thread, so the
        // pushed context is whichever one is bound where PokePlayer invokes this callback.
        PokePlayer.getInstance().mSendFrameToTRTC = { textureId, _, width, height ->
            liver?.pushVideoFrame(
                textureId, EGL14.eglGetCurrentContext(),
                width, height
            )
        }
        // Logs the camera facing and the rotation each time the player reports them.
        PokePlayer.getInstance().mSendCameraRotationToLog = { isFrontCamera, rotation ->
            AppLog.logEvent(
                "live",
                "get_camera_info",
                HashMap<String, String>().apply {
                    put("isFront", "$isFrontCamera")
                    put("rotation", "$rotation")
                }
            )
        }
        // Each call adds one more listener.
        PokePlayer.getInstance().addPokePlayerVideoListener(VideoTrackStatusListener())
        // Preview resumes last, after every callback has been installed.
        PokePlayer.getInstance().resumeCameraPreview()
    }

    /**
     * Events are delivered on the main thread; errors and completion are ignored.
     */
    private fun initHeadsetObserver() {
        this.headsetDisposable =
            HeadsetPlugReceiver.utils.getHeadsetPlug()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                    onError = { },
                    onComplete = { },
                    onNext = { isOn: Boolean ->
                        DebugLog.logDebug("headset on $isOn") // 耳机
                        AudioParameter.setWithEarPhone(isOn)
                        viewModel.repository.currentSong.value?.song?.also {
                            // The flag on the current song is stored as 1 or 0, and is skipped
                            // when there is no current song.
                            it.withEarPhone = if (isOn) 1 else 0
                        }
                        viewModel.liveSingSession?.setEchoEnabled(
                            isOn,
                            AudioParameter.isHeadsetEchoOn()
                        )
                        if (isOn) liver?.startEcho()
                        else liver?.stopEcho()
                        if (PokePlayer.getInstance().getRecordAudioApi() != 1) {
                            // Throttle example: starting from a state more than a second old, a
                            // change at 0 ms is logged and stored, a change at 600 ms is skipped,
                            // and a change at 1200 ms is logged again. This applies only when
                            // getRecordAudioApi is not 1.
                            if (System.currentTimeMillis() - headsetStateChangeTime > 1000L) {
                                headsetStateChangeTime = System.currentTimeMillis()
                                AppLog.logLabelEvent(TAG, "restart_player_for_headset")
                            }
                        }
                        SingLogger.updateHeadsetState(isOn)
                        val canScore = viewModel.repository.currentSong.value?.song?.canScore == 1
                        if (canScore) {
                            // The scoring engine is told only when canScore is exactly 1; a
                            // missing song counts as not scorable.
                            KaraScoreNewEngine.getInstance().setHeadsetOn(isOn)
                        }
                    }
                )
    }

    private fun initLiveFragment() {
        // In swipe mode the init is logged through Logger2; otherwise it is logged as an event
        // tagged with referForData.
        if (App.isSwipeMode()) {
            Logger2.tag("swipe_live").log("init live $roomId")
        } else {
            AppLog.logEvent(viewModel.referForData, "init_live", hashMapOf("room_id" to (roomId ?: "")))
        }
        bindLiveService()
        EventBusHelper.register(this)
        initHeadsetObserver()
        viewModel.chatMsgHelper.register(this)
    }

    companion object

    /**
     * Toggles between camera preview and a background image as the player reports the
     * video-background state.
     */
    private class VideoTrackStatusListener : IPokePlayerVideoListener {
        override fun onVideoBackgroundRecovered() {
            Logger2.tag("live_live_background")
                .log("now video disable recovered camera")
            // On recovery, this calls initVideoBackgroundBitmap; it does not resume the camera
            // preview here.
            PokePlayer.getInstance().initVideoBackgroundBitmap()
        }

        override fun onVideoBackgroundStarted() {
            Logger2.tag("live_live_background")
                .log("now video disable use bg bitmap")
            // When the background image takes over, the camera preview is stopped.
            PokePlayer.getInstance().stopCameraPreview()
        }
    }
}
