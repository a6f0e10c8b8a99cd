/*
 * Plays gift effects over a live room and lays out the gift overlays around them: a full-screen
 * animation, slot-gift banners, a rank-up bubble, a thanks frame animation, a marquee, a timed
 * global gift banner and a probability-gift coin result. showEffectGift looks up the gift's config
 * and plays a cached VAP file through AnimView when one exists; otherwise it plays the video URL
 * or a bundled default clip through ExoPlayer on an EPlayerTextureView. playerListener and
 * updateProgressRunnable share currentPlayUrl, lastMs and lastPlaybackState to detect errors and
 * buffering stalls; they then fall back to the default clip or end the effect, and cache the
 * failed URL in the background. onViewCreated must build the player view before the observers
 * start delivering gifts, and onStart rebuilds it if onRelease freed it.
 */
package com.telmezo.android.renvolix.common.gift

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.keyboardListener.KeyboardWatcher
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.responseStateFlowPublic
import kotlinx.coroutines.flow.filterIsInstance
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.databinding.FragmentGiftEffectBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.HevcSupport
import com.telmezo.android.renvolix.utils.animateIn
import com.telmezo.android.renvolix.utils.animateOut
import com.telmezo.android.renvolix.utils.dp2px
import com.telmezo.android.renvolix.utils.dp2pxF
import com.telmezo.android.renvolix.utils.enableHardwareLayer
import com.telmezo.android.renvolix.utils.isVisibleView
import com.telmezo.android.renvolix.utils.launchGlobal
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLayoutHeight
import com.telmezo.android.renvolix.utils.setLayoutWidth
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraMarqueeView
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import com.telmezo.android.renvolix.widget.LiveRoomGiftUnitView
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import com.telmezo.android.renvolix.widget.gift.video.exo.PlayerScaleType
import com.telmezo.basic.image.FrameAnimPlus
import com.telmezo.basic.utils.PackageUtils
import com.telmezo.basic.utils.UIUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import effect.EffectGift
import analytics.AnalyticsTracker as EventBusHolder
import com.telmezo.android.renvolix.utils.AppExecutors
import filter.GiftVideoFilter
import logging.Logger2
import span.AssetTypefaceSpan
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Adds most overlay views to viewContainer at run time instead of declaring them in the layout,
 * and positions them from rankAnimTopMargin and the container's window offset.
 */
class GiftEffectFragment : KaraFragment<FragmentGiftEffectBinding>() {

    /**
     * Read from the "refer" argument in onViewCreated. It picks the slot container and rank bubble
     * heights there and is also passed to giftGroup.
     */
    private var refer: String? = null
    private val TAG = "EffectGift"
    internal val viewModel by viewModels<GiftEffectViewModel>()
    /**
     * Receives slot gifts from the view model; its two unit views are created lazily through the
     * setInitSlotViewCallback callback.
     */
    private val giftGroup = LiveRoomGiftGroup()
    internal var marqueeView: KaraMarqueeView? = null // 跑马灯
    private var slotGiftContainer: View? = null
    /**
     * onViewCreated resets this from refer; after that updateSlotGiftTopMargin only ever raises it
     * to the measured container height.
     */
    private var slotGiftContainerHeight: Int = AppResourceCache.getDimenSpacing().toInt()
    private var giftUnit1: LiveRoomGiftUnitView? = null
    private var giftUnit2: LiveRoomGiftUnitView? = null
    private var keyboardWatcher: KeyboardWatcher? = null
    /**
     * True from onResume until onStop. showEffectGift only plays while it is set, and the
     * slot-position bus events are ignored while it is false.
     */
    private var mShowing = false
    private var thanksView: RoundCornerImageView? = null
    private var receiveThanksAnimate: FrameAnimPlus = FrameAnimPlus()
    private var rankUpView: ViewGroup? = null
    /**
     * onViewCreated keeps this height only when refer is "play_back" and sets it to 0 otherwise,
     * so other screens reserve no room for the bubble.
     */
    private var rankUpViewHeight = AppResourceCache.getDimenCell().toInt()
    /**
     * Posted 5000 ms after each rank-up show and removed before the next one, so a new rise
     * restarts the full display time.
     */
    private val rankUpHideRunnable = Runnable { rankUpView?.animateOut() }
    internal var rankAnimTopMargin = 0
    /**
     * Starts at -1. Restoring it before any save passes -1 to updateSlotGiftTopMargin, which
     * ignores non-positive margins, so the layout stays unchanged.
     */
    private var lastRankAnimTopMargin = -1

    private val fireworkEffectPresenter = FireWorkTogetherEffectPresenter(VideoCache.cacheDataSourceFactory)

    /**
     * Filled by getLocationInWindow one second after resume and again on each keyboard change.
     * Index 1, the window y, turns window-based margins into offsets inside the container.
     */
    internal val viewContainerLocation = IntArray(2) // 用来向父容器拿到自己的位置信息

    /**
     * Holds the coroutine that shows and hides the current global gift banner. It is cancelled
     * when a new banner arrives and in onDestroyView.
     */
    private var globalGiftScopeJob: Job? = null
    internal var timeoutJob: Job? = null

    internal var vapGiftView: AnimView? = null
    private var videoGiftView: EPlayerTextureView? = null


    /**
     * Records whether the VAP view was last given an explicit gift size, so that the next gift
     * without a size restores the full-container layout and FIT_XY only once.
     */
    private var changedWidthAndHeight = false
    private val screenWidth by lazy {
        PackageUtils.getScreenWidth(context)
    }
    private val screenHeight by lazy {
        PackageUtils.getScreenHeight(context)
    }

    private var videoGiftPlayer: SimpleExoPlayer? = null
    private var mProbabilityGiftResultView: ProbabilityGiftResultView? = null

    /**
     * Reset to IDLE before every prepare, so the first BUFFERING of a new clip starts the
     * "buffer_start" watchdog rather than the mid-playback one.
     */
    private var lastPlaybackState = Player.STATE_IDLE

    // 最近一次确认播放进度推进的时间
    private var lastMs = 0L

    /**
     * Set by showVideoGift and cleared on errors and releases. Fallback paths read it to know
     * which remote URL to cache.
     */
    @Volatile
    internal var currentPlayUrl: String? = null

    /**
     * A key stays here while that URL's background download runs; it is removed at 100 percent or
     * when the download throws, so a later failure can retry.
     */
    @Volatile
    private var downloadingUrls: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    /**
     * Also called directly from showVideoGift's catch block and from the VAP listener's onFailed,
     * so failures that never reach ExoPlayer go through the same fallback rules.
     */
    private var playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {}
                // BUFFERING right after IDLE is the initial load and gets the 5 s limit. BUFFERING
                // after READY is a stall during playback and gets the 3 s limit. From any other
                // state no watchdog starts.
                Player.STATE_BUFFERING -> {
                    if (lastPlaybackState == Player.STATE_IDLE) {
                        startTimer("buffer_start") // 开始播放
                    } else if (lastPlaybackState == Player.STATE_READY) {
                        startTimer("buffer_playing")
                    }
                }
                // The watchdog is not stopped here. It keeps ticking, but while the position
                // advances each tick refreshes lastMs, so the limit is never reached.
                Player.STATE_READY -> {
                    onEvent("play_ready")
                    videoGiftView?.setVisibleOrGone(true)
                    viewModel.onGiftEffectStart()
                }
                Player.STATE_ENDED -> {
                    onEvent("play_end")
                    // Passing false cancels the watchdog without stopping the player; playback has
                    // already ended on its own.
                    stopTimer(false)
                    videoGiftView?.setVisibleOrGone(false)
                    viewModel.onGiftEffectEnd()
                }
            }
            lastPlaybackState = playbackState
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Only when the error text names both the video renderer and video/hevc is
            // HevcSupport.resetExoHevcSupport called; other errors skip it.
            if (error.toString().contains("MediaCodecVideoRenderer error") && error.toString()
                    .contains("video/hevc")
            ) {
                HevcSupport.resetExoHevcSupport()
            }
            onEvent("player_error", error.toString(), hashMapOf("cur_url" to (currentPlayUrl ?: "")))
            videoGiftView?.setVisibleOrGone(false)
            // A source error whose cause does not mention the default clip means the remote file
            // could not be read. The URL is then cached in the background and the default clip
            // plays instead. If the default clip itself failed, the message is null, or the cause
            // is null (the safe call yields null, not false), the effect ends and a fresh player
            // and view are built.
            if (error.message?.contains("Source error") == true && error.cause?.toString()
                    ?.contains("gift_default") == false
            ) {
                // Must run before showVideoGift, because showVideoGift overwrites currentPlayUrl
                // with the default clip's path.
                downloadVideo(currentPlayUrl)
                showVideoGift(effectVideoPathDefault, "error")
            } else {
                viewModel.onGiftEffectEnd()
                // Releasing and then recreating gives the next gift a new player and a hidden
                // texture view instead of one left in an error state.
                releasePlayerView()
                getPlayerView()
            }
            currentPlayUrl = null
        }
    }


    // 缓冲超时检测：开始缓冲超时则改播默认动画，播放中缓冲超时则结束
    private val updateProgressRunnable = object : Runnable {
        // Held weakly. If the player has been collected, lastMs is no longer refreshed, so the
        // timeout still fires.
        var playerRef: WeakReference<SimpleExoPlayer?>? = null
        private var lastPosition = 0L
        var source: String = ""

        // Runs every second until stopTimer removes it. A position gain of more than 1 ms since
        // the last tick counts as progress and resets lastMs. For example, with source
        // "buffer_start" and the position stuck at 0, elapsed reaches 5000 on about the sixth tick
        // and the default clip plays.
        override fun run() {
            val now = System.currentTimeMillis()
            playerRef?.get()?.let { player ->
                val currentPosition = player.currentPosition
                if (currentPosition - lastPosition > 1L) {
                    lastMs = System.currentTimeMillis()
                }
                lastPosition = currentPosition
                DebugLog.debug(
                    Logger2.tag("video_debug"),
                    "progress pos:$currentPosition ,lastMs:$lastMs source:$source ${now - lastMs}"
                )
            }
            val elapsed = now - lastMs
            // The initial load timed out. The stalled player is stopped, the remote file is cached
            // for next time, and the default clip plays, tagged with this source.
            if (source == "buffer_start" && elapsed >= LOAD_BUFFER_DURATION) {
                stopTimer(true)
                downloadVideo(currentPlayUrl)
                showVideoGift(effectVideoPathDefault, source)
            } else if (source == "buffer_playing" && elapsed >= PLAY_BUFFER_DURATION) {
                stopTimer(true)
                downloadVideo(currentPlayUrl)
                viewModel.onGiftEffectEnd()
            } else {
                mainHandler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Set in onActivityCreated when the real screen width is below 1080 px. It makes
     * effectVideoPathDefault pick the smaller default clip.
     */
    internal var useLow = false
    /**
     * The "gift_default" text in this asset URI is what onPlayerError checks to avoid falling back
     * to the default clip again.
     */
    internal val effectVideoPathDefault: String
        get() = "asset:///gift_effects/" + if (useLow) "gift_default.mp4" else "gift_default_hd.mp4"

    /**
     * Returns before doing anything when the fragment has no context. The video view is hidden so
     * that only the VAP view shows.
     */
    internal fun showVapGift(path: String, gift: EffectGift) {
        val context = context ?: return
        onEvent("show_vap", path)
        videoGiftView?.setVisibleOrGone(false)
        vapGiftView?.setVisibleOrGone(true)
        // 设置vap动画的宽高
        if (gift.height != null && gift.width != null) {
            changedWidthAndHeight = true
            vapGiftView?.setLayoutWidth(screenWidth * gift.width!! / 375)
            vapGiftView?.setLayoutHeight(screenHeight * gift.height!! / 375)
            vapGiftView?.setScaleType(ScaleType.CENTER_CROP)
        } else if (changedWidthAndHeight) {
            // Width and height 0 with the four parent constraints set in createVapView make the
            // view fill the container again under ConstraintLayout.
            changedWidthAndHeight = false
            val lps = vapGiftView?.layoutParams as? ConstraintLayout.LayoutParams
            lps?.width = 0
            lps?.height = 0
            vapGiftView?.layoutParams = lps
            vapGiftView?.setScaleType(ScaleType.FIT_XY)
        }
        // Every image and text slot of the animation is given null, and nothing is freed on
        // release, so only the video frames are drawn.
        vapGiftView?.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                result(null)
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                result(null)
            }

            override fun releaseResource(resources: List<Resource>) {
            }
        })
        // By the time the task runs the view may already have been released; the safe call then
        // does nothing.
        lifecycleScope.launchTask {
            vapGiftView?.startPlay(File(path))
        }
    }

    /**
     * Removes the view from the container, so the next createVapView builds a new one.
     */
    private fun releaseVapView() {
        onEvent("release_vap")
        vapGiftView?.stopPlay()
        vapGiftView?.let {
            mViewBinding.videoGiftContainer.removeView(it)
        }
        vapGiftView = null
        currentPlayUrl = null
    }

    /**
     * Needs the player from getPlayerView or onStart; with no player, prepare and playWhenReady
     * are skipped by the safe calls. The video view stays hidden until the listener sees READY.
     */
    internal fun showVideoGift(url: String, source: String? = null) {
        onEvent("play", url, hashMapOf("source" to source.toString()))
        DebugLog.debug(Logger2.tag(TAG), "video url:$url")
        vapGiftView?.setVisibleOrGone(false)
        try {
            lastPlaybackState = Player.STATE_IDLE
            currentPlayUrl = url
            val mediaSource = ProgressiveMediaSource.Factory(VideoCache.cacheDataSourceFactory)
                .createMediaSource(Uri.parse(url))
            videoGiftPlayer?.prepare(mediaSource)
            videoGiftPlayer?.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.debug(Logger2.tag("vap_debug"), "error exception url:$url ${e.message}")
            // Exceptions raised while building the source go to the listener as a
            // PlaybackException, so they take the same fallback path as playback errors.
            playerListener.onPlayerError(PlaybackException(e.message, e, 2000))
        }
    }

    private fun stopPlayer() {
        // Stops, and hides the view, only while the player is playing or loading; an idle or ended
        // player is left as it is.
        if (videoGiftPlayer?.isPlaying == true || videoGiftPlayer?.isLoading == true) {
            videoGiftPlayer?.stop()
            videoGiftView?.setVisibleOrGone(false)
        }
    }

    /**
     * currentPlayUrl is cleared only when a texture view existed and was removed.
     */
    private fun releasePlayerView() {
        onEvent("release_player")
        if (videoGiftPlayer?.isPlaying == true) {
            videoGiftPlayer?.stop()
        }
        videoGiftPlayer?.release()
        videoGiftPlayer = null
        if (videoGiftView != null) {
            mViewBinding.videoGiftContainer.removeView(videoGiftView)
            videoGiftView = null
            currentPlayUrl = null
        }
    }

    /**
     * Builds the VAP view lazily and returns null when there is no activity. It is added with
     * width and height 0 and constrained to all four sides, so it fills the container. setLoop(1)
     * and CENTER_CROP are the defaults until showVapGift changes the size.
     */
    internal fun createVapView(): AnimView? {
        if (vapGiftView == null) {
            onEvent("create_vap")
            vapGiftView = activity?.let { AnimView(it) }
            vapGiftView?.let { vf ->
                mViewBinding.videoGiftContainer.addView(vf, 0, 0)
                val lps = vf.layoutParams as? ConstraintLayout.LayoutParams
                lps?.startToStart = 0
                lps?.endToEnd = 0
                lps?.bottomToBottom = 0
                lps?.topToTop = 0
                vf.layoutParams = lps
                vf.setLoop(1)
                vf.setScaleType(ScaleType.CENTER_CROP)
                vf.setAnimListener(mIAnimListener)
            }
        }
        return vapGiftView
    }

    /**
     * Built on App.context rather than the activity. playWhenReady is set so that each later
     * prepare starts playing at once.
     */
    private fun createVideoPlayer(): SimpleExoPlayer? {
        if (videoGiftPlayer == null) {
            videoGiftPlayer = SimpleExoPlayer.Builder(App.context).build()
            videoGiftPlayer?.playWhenReady = true
            videoGiftPlayer?.addListener(playerListener)
        }
        return videoGiftPlayer
    }

    /**
     * Only non-blank paths starting with "http" are fetched; asset paths and null are skipped. The
     * download goes through VideoCache.cacheDataSourceFactory, the same factory showVideoGift
     * reads from, so a later play of that URL can use the cached bytes.
     */
    private fun downloadVideo(path: String?) {
        DebugLog.debug(Logger2.tag("video_debug"), "downloadVideo prepare $path")
        if (!path.isNullOrBlank() && path.startsWith("http")) {
            val url = path
            launchGlobal {
                // 按url去重，避免同一个视频重复下载
                if (!downloadingUrls.containsKey(url)) {
                    DebugLog.debug(
                        Logger2.tag("video_debug"),
                        "downloadVideo is already in progress for $url ${Thread.currentThread().name}"
                    )
                    downloadingUrls[url] = true
                    try {
                        val downloader = ProgressiveDownloader(
                            MediaItem.fromUri(url),
                            VideoCache.cacheDataSourceFactory,
                            AppExecutors.downloadExecutor
                        )
                        // ExoPlayer's Downloader.download blocks until it finishes or throws, and
                        // the progress callback clears the entry once 100 percent is reported.
                        downloader.download { contentLength, bytesDownloaded, percentDownloaded ->
                            DebugLog.debug(
                                Logger2.tag("video_debug"),
                                "downloadVideo $contentLength, $bytesDownloaded, $percentDownloaded ${Thread.currentThread().name}"
                            )
                            if (percentDownloaded >= 100f) {
                                downloadingUrls.remove(url)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        downloadingUrls.remove(url)
                    }
                }
            }
        }
    }


    /**
     * Creates the texture view and its player together, in this order, so setSimpleExoPlayer gets
     * a non-null player. The view uses GiftVideoFilter and fits the video to the width, and it
     * stays hidden until playback is READY.
     */
    private fun getPlayerView(): EPlayerTextureView? {
        if (videoGiftView == null) {
            onEvent("create_player")
            videoGiftView = EPlayerTextureView(activity)
            mViewBinding.videoGiftContainer.addView(videoGiftView, 0, 0)
            val lps = videoGiftView?.layoutParams as? ConstraintLayout.LayoutParams
            lps?.startToStart = 0
            lps?.endToEnd = 0
            lps?.bottomToBottom = 0
            lps?.topToTop = 0
            videoGiftView?.layoutParams = lps
            videoGiftPlayer = createVideoPlayer()
            videoGiftView?.setSimpleExoPlayer(videoGiftPlayer)
            videoGiftView?.setGlFilter(GiftVideoFilter())
            videoGiftView?.setPlayerScaleType(PlayerScaleType.RESIZE_FIT_WIDTH)
            videoGiftView?.setVisibleOrGone(false)
        }
        return videoGiftView
    }

    /**
     * The VAP counterpart of playerListener: start and completion call the same view model hooks
     * as the video path.
     */
    internal var mIAnimListener = object : IAnimListener {
        override fun onFailed(errorType: Int, errorMsg: String?) {
            errorMsg?.let {
                // The regex \n matches line breaks, so a multi-line error becomes one line in the
                // log.
                val errInfo = it.replace("\\n".toRegex(), " ")
                onEvent("vap_error", errInfo)
                DebugLog.debug(
                    Logger2.tag("vap_debug"),
                    "errorType:$errorType ,errorMsg:$errInfo url $currentPlayUrl"
                )
            }
            // errorType becomes the PlaybackException error code, and the video listener's
            // fallback rules decide what happens next.
            playerListener.onPlayerError(PlaybackException(errorMsg, null, errorType))
        }

        override fun onVideoComplete() {
            onEvent("play_end")
            viewModel.onGiftEffectEnd()
        }

        override fun onVideoStart() {
            onEvent("play_ready")
            vapGiftView?.setVisible()
            viewModel.onGiftEffectStart()
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoDestroy() {
        }
    }

    /**
     * Connects the view model's LiveData and flows, two bus events and the websocket broadcasts to
     * the overlays. It is called from onViewCreated after the player view exists.
     */
    private fun setObservers() {
        // Null slot gifts are ignored. A gift carrying rank info also shows the rank-up bubble.
        viewModel.incomingSlotGift.observe(viewLifecycleOwner) {
            if (it != null) {
                giftGroup.addGift(it)

                // 判断是否有排行榜数据上升，有就显示动画
                it.rankInfo?.let { rankInfo ->
                    showRankUpAnimation(rankInfo)
                }
            }
        }

        viewModel.incomingEffectGift.observe(viewLifecycleOwner) {
            if (it != null) {
                showEffectGift(it)
            }
        }
        // Starts only when the thanks view is GONE, so repeated true values during a run do not
        // restart it. The end callback, checkRepeatPlayAnimate, decides whether to replay.
        viewModel.showReceiveThanks.observe(viewLifecycleOwner) {
            if (it) {
                if (thanksView?.visibility == View.GONE) {
                    thanksView?.setVisible()
                    if (receiveThanksAnimate.isFinished) {
                        receiveThanksAnimate.start()
                    } else {
                        receiveThanksAnimate.animate(
                            R.drawable.frame_gift_thanks,
                            thanksView,
                            { thanksView?.enableHardwareLayer() },
                            { checkRepeatPlayAnimate() },
                            true,
                            false,
                            320
                        )
                    }
                }
            }

        }
        // Stops only the video player and clears the slot gifts; a running VAP animation is not
        // stopped here.
        viewModel.clearGift.observe(viewLifecycleOwner) {
            if (videoGiftPlayer?.isPlaying == true) {
                videoGiftPlayer?.stop()
            }
            videoGiftView?.setGone()
            giftGroup.clear()
        }
        // Only while showing. A null payload restores the margin saved by the "_original" event,
        // an Int payload sets a new margin, and any other type is ignored.
        EventBusHolder.bus.observe(viewLifecycleOwner, "event_change_slot_view_position") {
            if (mShowing) {
                if (it == null) {
                    rankAnimTopMargin = lastRankAnimTopMargin
                    updateSlotGiftTopMargin(rankAnimTopMargin)
                    return@observe
                }
                (it as? Int)?.let { top ->
                    rankAnimTopMargin = top
                    updateSlotGiftTopMargin(rankAnimTopMargin)
                }
            }
        }
        // Saves the current margin so a later null on the position event can restore it.
        EventBusHolder.bus.observe(viewLifecycleOwner, "event_change_slot_view_position_original") {
            if (mShowing) {
                lastRankAnimTopMargin = rankAnimTopMargin
            }
        }

        // The margin is the secondary spacing dimen times the emitted value. For example, a 40 px
        // dimen and a value of 3 give 120.
        viewModel.slotGiftPosition.observe(viewLifecycleOwner) {
            rankAnimTopMargin = (AppResourceCache.getDimenSecondary() * it).toInt()
            updateSlotGiftTopMargin(rankAnimTopMargin)
        }

        // Each new bean cancels the previous banner job before starting its own, so an older
        // banner's timer cannot hide the newer one. The job runs in the fragment's lifecycleScope
        // and is cancelled in onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchJob {
            viewModel.gift
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { bean ->
                    globalGiftScopeJob?.cancel()
                    globalGiftScopeJob = lifecycleScope.launch {
                        bean.item?.let {
                            mViewBinding.globalGiftBean = bean
                        }
                        // A duration of -1 leaves the container's visibility unchanged. Any other
                        // value shows the banner for that many seconds (for example, 3 gives 3000
                        // ms), then hides it, posts finishTag with the flow's current value and
                        // queues the bean's gift animations.
                        if (bean.duration != -1) {
                            mViewBinding.globalGiftContainer.setVisibleOrGone(true)
                            delay(bean.duration * 1000L)
                            mViewBinding.globalGiftContainer.setVisibleOrGone(false)
                            bean.finishTag?.let {
                                EventBusHolder.bus.post(it, viewModel.gift.value)
                            }
                            bean.getGiftAnimateList().forEach {
                                GiftAnimController.addGiftAnimTask(
                                    bean.trackOrderId,
                                    2,
                                    it
                                )
                            }
                        }
                    }
                }
        }

        // Probability gift results (ws broadcast 70012) show their coins.
        viewLifecycleOwner.lifecycleScope.launch {
            responseStateFlowPublic.filterIsInstance<WebSocketMessage.Broadcast>()
                .collect(ProbabilityGiftCollector(this@GiftEffectFragment))
        }
    }

    /**
     * Called when each thanks run ends. For example, a count of 2 replays once and then hides the
     * view, which lets a later true value start again.
     */
    private fun checkRepeatPlayAnimate() {
        viewModel.showReceiveThanksCount--
        if (viewModel.showReceiveThanksCount > 0) {
            receiveThanksAnimate.start()
            thanksView?.setVisible()
        } else {
            receiveThanksAnimate.stop()
            thanksView?.setGone()
        }
    }

    /**
     * The config entry must match both giftId and videoId. Only entries with videoExt 1 are
     * fetched as VAP files.
     */
    private fun showEffectGift(gift: EffectGift) {
        onEvent("show", "giftId:${gift.giftId}, videoId:${gift.videoId}")
        // 获取礼物信息
        val giftRes = ClientConfigManager.giftConfig?.giftsData
            ?.find { it.giftId == gift.giftId && it.id == gift.videoId }
        lifecycleScope.launchTask {
            createVapView()
            val vapFile =
                VideoCache.getVapFile(giftRes?.takeIf { it.videoExt == 1 }?.getVideosUrl()) { fetchConfig ->
                    onEvent("start_download", "$fetchConfig")
                }
            DebugLog.debug(Logger2.tag("gift_debug"), "${viewModel}+vapPath=$vapFile $gift")
            // Checked after the file lookup, because the fragment may have stopped or finished
            // while it ran.
            if (mShowing && !isFinished) {
                if (vapFile?.exists() == true) { // 本地有vap文件时播放vap，否则播放视频
                    showVapGift(vapFile.path, gift)
                } else {
                    // A VAP entry whose file is missing gives null here, since videoExt is 1, so
                    // the default clip plays rather than the VAP URL.
                    val videoPath =
                        giftRes?.takeIf { it.videoExt != 1 }?.getVideosUrl()
                        ?: effectVideoPathDefault
                    showVideoGift(videoPath, "video")
                }
            }
        }
    }

    /**
     * The last margins applied. They skip a layout pass when the computed value has not changed,
     * and -1 forces the first pass.
     */
    private var realSlotTopMargin = -1
    private var realRankTopMargin = -1
    /**
     * topMargin is in window coordinates. For example, with topMargin 1200, rank height 0, slot
     * height 150 and container y 100, the slot gets 950 and the rank bubble gets 1100, right under
     * the slot container. Both values are floored at the middle dimen; the rank floor also adds
     * the slot height.
     */
    internal fun updateSlotGiftTopMargin(topMargin: Int) {
        if (topMargin <= 0) return

        val expectSlotMargin = (topMargin - rankUpViewHeight - slotGiftContainerHeight - viewContainerLocation[1]).coerceAtLeast(
            AppResourceCache.getDimenMiddle().toInt()
        )

        if (realSlotTopMargin != expectSlotMargin) {
            // The measured height is picked up only when the margin changes, and it never shrinks.
            // It affects the rank floor in this call and the slot margin from the next call on.
            slotGiftContainerHeight = (slotGiftContainer?.height ?: 0).coerceAtLeast(slotGiftContainerHeight)
            val lps = slotGiftContainer?.layoutParams
            (lps as? FrameLayout.LayoutParams)?.let { slotLp ->
                realSlotTopMargin = expectSlotMargin
                slotLp.topMargin = expectSlotMargin
                slotGiftContainer?.layoutParams = slotLp
            }
        }

        val expectRankMargin = (topMargin - rankUpViewHeight - viewContainerLocation[1]).coerceAtLeast(
            AppResourceCache.getDimenMiddle().toInt() + slotGiftContainerHeight
        )

        if (realRankTopMargin != expectRankMargin) {
            val lps = rankUpView?.layoutParams
            (lps as? FrameLayout.LayoutParams)?.let { rankUpLp ->
                realRankTopMargin = expectRankMargin
                rankUpLp.topMargin = expectRankMargin
                rankUpView?.layoutParams = rankUpLp
            }
        }
    }

    override fun bindingView(): FragmentGiftEffectBinding {
         return FragmentGiftEffectBinding.inflate(layoutInflater)
    }

    /**
     * refer must be read before the two heights are derived from it. The marquee is posted so that
     * screen locations are measured after layout. The slot views wait for giftGroup's callback,
     * and the window offset is read one second after resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refer = arguments?.getString("refer")
        // For example, "chat" uses the spacing dimen, while "play_back" or a null refer uses the
        // cell dimen.
        slotGiftContainerHeight = (if (refer == "live_video" || refer == "chat") AppResourceCache.getDimenSpacing().toInt() else AppResourceCache.getDimenCell().toInt())
        rankUpViewHeight = (if (refer == "play_back") rankUpViewHeight else 0)
        // The marquee and thanks views exist only inside these three activities; elsewhere those
        // fields stay null.
        if (activity is LiveRoomActivity || activity is LiveActivity || activity is SudGameActivity) {
            view.post {
                initMarqueeView()
            }
            initThanksView()
        }

        fireworkEffectPresenter.onViewBound(mViewBinding.fireworkTogetherEffect)
        fireworkEffectPresenter.bindModel(viewModel, viewLifecycleOwner)

        giftGroup.setRefer(refer)
        getPlayerView()
        setObservers()
        giftGroup.setInitSlotViewCallback {
            initSlotGiftView()
        }
        registerKeyBoardListener()

        // Reads the container's window offset once the layout has settled, then re-applies the
        // margins with it.
        lifecycleScope.launchWhenResumed {
            delay(1000L)
            mViewBinding.viewContainer.getLocationInWindow(viewContainerLocation)
            updateSlotGiftTopMargin(rankAnimTopMargin)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        useLow = UIUtils.getScreenRealWidth(activity) < 1080
    }

    /**
     * Stops keyboard callbacks and the banner timer before the view, and the binding behind it,
     * goes away.
     */
    override fun onDestroyView() {
        keyboardWatcher?.unregister()
        globalGiftScopeJob?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        videoGiftView?.onPause()
    }

    /**
     * mShowing becomes true only on resume, so effects that arrive between onStart and onResume
     * are not played.
     */
    override fun onResume() {
        super.onResume()
        mShowing = true
        videoGiftView?.onResume()
    }

    /**
     * Rebuilds the player if onRelease freed it; otherwise it only resumes playback.
     */
    override fun onStart() {
        super.onStart()
        giftGroup.onStart()
        if (videoGiftPlayer == null) {
            getPlayerView()
        } else {
            videoGiftPlayer?.playWhenReady = true
        }
    }

    /**
     * stopTimer(true) stops a visible video, and onGiftEffectEnd is called even when nothing was
     * playing.
     */
    override fun onStop() {
        super.onStop()
        mShowing = false
        giftGroup.onStop()
        stopTimer(true)
        viewModel.onGiftEffectEnd()
    }

    /**
     * Releases the slot group, the thanks animator, the player and the VAP view; onStart rebuilds
     * the player if the fragment starts again.
     */
    override fun onRelease() {
        super.onRelease()
        giftGroup.release()
        receiveThanksAnimate.release()
        releasePlayerView()
        releaseVapView()
    }


    /**
     * A keyboard change moves the container, so the offset is re-read and the margins recomputed
     * once the fragment is resumed.
     */
    private fun registerKeyBoardListener() {
        val activity = activity ?: return
        keyboardWatcher = KeyboardWatcher.getInstance().register(activity, activity.window?.decorView) { _, _ ->
            lifecycleScope.launchWhenResumed {
                mViewBinding.viewContainer.getLocationInWindow(viewContainerLocation)
                updateSlotGiftTopMargin(rankAnimTopMargin)
            }
        }
    }

    /**
     * In LiveActivity the marquee sits 5 dp below the title header, measured relative to the
     * container. For example, a header at y 80 that is 120 px tall, a container at y 0 and density
     * 3 give 215 px. Without the header it uses 100 dp, and other activities use 68 dp. It starts
     * hidden.
     */
    private fun initMarqueeView() {
        val activity = activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        marqueeView = KaraMarqueeView(activity)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (activity is LiveActivity) {
            val liveFireTv = activity.findViewById<View>(R.id.cl_title_head)
            if (liveFireTv != null) {
                val titleHeadLocation = IntArray(2)
                liveFireTv.getLocationOnScreen(titleHeadLocation)

                val viewContainerLocation = IntArray(2)
                mViewBinding.viewContainer.getLocationOnScreen(viewContainerLocation)

                lp.topMargin =
                    titleHeadLocation[1] - viewContainerLocation[1] + liveFireTv.height + 5.dp2px()
            } else {
                lp.topMargin = 100.dp2px()
            }
        } else {
            lp.topMargin = 68.dp2px()
        }
        mViewBinding.viewContainer.addView(marqueeView, lp)
        marqueeView?.setGone()

    }

    /**
     * Runs from giftGroup's callback. The inflated layout must contain gift_unit_1 and
     * gift_unit_2, because the !! calls throw if either is missing.
     */
    private fun initSlotGiftView() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        slotGiftContainer = LayoutInflater.from(activity).inflate(R.layout.layout_slot_gift_container, mViewBinding.viewContainer, false)
        giftUnit1 = slotGiftContainer?.findViewById(R.id.gift_unit_1)

        giftUnit2 = slotGiftContainer?.findViewById(R.id.gift_unit_2)

        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
        }

        mViewBinding.viewContainer.addView(slotGiftContainer, lp)

        updateSlotGiftTopMargin(rankAnimTopMargin)

        giftGroup.addGiftUnit(giftUnit1!!)
        giftGroup.addGiftUnit(giftUnit2!!)
    }


    /**
     * A 350 dp wide view centred in the container, hidden until the thanks animation runs.
     */
    private fun initThanksView() {
        val activity = activity
        val context = requireContext()
        thanksView = RoundCornerImageView(context)
        thanksView!!.setmRatio(1.8385f)
        val width = UIUtils.dp2px(350f, activity).toInt()
        val lp = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        mViewBinding.viewContainer.addView(thanksView, lp)
        thanksView?.setGone()
    }

    /**
     * A non-null info that fails isValid is dropped. An existing bubble with the same id is
     * reused, so the container holds at most one.
     */
    private fun showRankUpAnimation(rankInfo: GiftRankInfo?) {
        if (rankInfo != null && !rankInfo.isValid()) {
            return
        }

        if (isFinished) return

        val oldRankUpView = mViewBinding.viewContainer.findViewById<ViewGroup?>(R.id.container_rank_up)
        if (oldRankUpView == null) {
            rankUpView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_slot_rank_up_container, mViewBinding.viewContainer, false) as ViewGroup
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.LEFT
            }
            mViewBinding.viewContainer.addView(rankUpView, lp)
        } else {
            rankUpView = oldRankUpView
        }

        updateSlotGiftTopMargin(rankAnimTopMargin)

        val rankUp = rankInfo?.rise.toString()
        val rankUpString = SpannableString(String.format(App.context.getString(R.string.Rank_MVDetailBubleIncrement), rankUp))

        // Only the first occurrence of the number in the formatted text is styled; if it is not
        // found, the text is shown plain. For example, a rise of 12 gives "12" a 17 dp size, a
        // colour and the number font.
        val rankUpStartIndex = rankUpString.indexOf(rankUp)
        if (rankUpStartIndex >= 0) {
            val rankUpLength = rankUp.length
            val rankUpTextSize = AbsoluteSizeSpan(17.dp2px())
            val rankUpTextColor = ForegroundColorSpan(Color.parseColor("#FFE244"))
            val numberTypeface = AssetTypefaceSpan("fonts/number_font.ttf")

            rankUpString.setSpan(rankUpTextSize, rankUpStartIndex, rankUpStartIndex + rankUpLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            rankUpString.setSpan(rankUpTextColor, rankUpStartIndex, rankUpStartIndex + rankUpLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            rankUpString.setSpan(numberTypeface, rankUpStartIndex, rankUpStartIndex + rankUpLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        rankUpView?.findViewById<TextView?>(R.id.tv_rank_up)?.text = rankUpString

        val curRank = rankInfo?.curRank.toString()
        val curRankString = SpannableString(String.format(App.context.getString(R.string.Rank_MVDetailBubleNow), curRank))

        val curRankStartIndex = curRankString.indexOf(curRank)
        if (curRankStartIndex >= 0) {
            val curRankLength = curRank.length
            val curRankTextColor = ForegroundColorSpan(Color.parseColor("#54e1ff"))
            val numberTypeface = AssetTypefaceSpan("fonts/number_font.ttf")

            curRankString.setSpan(curRankTextColor, curRankStartIndex, curRankStartIndex + curRankLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            curRankString.setSpan(numberTypeface, curRankStartIndex, curRankStartIndex + curRankLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        rankUpView?.findViewById<TextView?>(R.id.tv_current_rank)?.text = curRankString

        // Removing the pending hide before animating in means the bubble always stays for a full
        // 5000 ms after the latest rise.
        rankUpView?.removeCallbacks(rankUpHideRunnable)
        rankUpView?.animateIn()

        rankUpView?.postDelayed(rankUpHideRunnable, 5000)

        // 埋点
        AppLog.logUserAction(
            "banner", "show", hashMapOf(
                "activity_name" to "list_up_bubble",
                "mv_id" to rankInfo?.mvId.toString()
            )
        )
    }


    /**
     * The view is created once. It is added to rootContainer only while it has no parent, 110 dp
     * above the bottom, and each call then shows the new coin value.
     */
    internal fun showProbabilityGiftResult(coin: Int) {
        if (mProbabilityGiftResultView == null) {
            context?.let {
                mProbabilityGiftResultView = ProbabilityGiftResultView(it)
                mProbabilityGiftResultView?.id = R.id.probability_gift_result_view
            }
        }
        if (mProbabilityGiftResultView?.parent == null) {
            mViewBinding.rootContainer.addView(mProbabilityGiftResultView)
            val lp = mProbabilityGiftResultView?.layoutParams as FrameLayout.LayoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.bottomMargin = 110.dp2pxF().toInt()
            lp.gravity = Gravity.BOTTOM
            mProbabilityGiftResultView?.layoutParams = lp
        }
        mProbabilityGiftResultView?.setData(coin)
    }

    /**
     * Any earlier watchdog is cancelled, and lastMs is reset so the limit counts from now. The
     * first check runs on the next main-thread loop and then every second.
     */
    private fun startTimer(source: String) {
        mainHandler.removeCallbacks(updateProgressRunnable)
        updateProgressRunnable.playerRef = WeakReference(videoGiftPlayer)
        updateProgressRunnable.source = source
        lastMs = System.currentTimeMillis()
        mainHandler.post(updateProgressRunnable)
    }

    /**
     * With stop true, the player is stopped only while the video view is visible. lastMs is reset
     * either way.
     */
    private fun stopTimer(stop: Boolean = false) {
        mainHandler.removeCallbacks(updateProgressRunnable)
        lastMs = System.currentTimeMillis()
        if (stop && videoGiftView?.isVisibleView() == true) {
            stopPlayer()
        }
    }

    fun getTAG(): String {
        return TAG
    }

    /**
     * Debug builds only log locally; other builds record the label, message and extras through
     * AppLog instead.
     */
    internal fun onEvent(label: String, message: String = "", extra: HashMap<String, String>? = null) {
        if (App.isDebug()) {
            Logger2.tag(TAG).d("$label : $message ")
        } else {
            AppLog.recordEvent(TAG, label, message, extra)
        }
    }

    fun getRefer(): String? {
        return refer
    }

    fun setRefer(refer: String?) {
        this.refer = refer
    }

    fun getGiftUnit1(): LiveRoomGiftUnitView? {
        return giftUnit1
    }

    fun setGiftUnit1(giftUnit1: LiveRoomGiftUnitView?) {
        this.giftUnit1 = giftUnit1
    }

    fun getGiftUnit2(): LiveRoomGiftUnitView? {
        return giftUnit2
    }

    fun setGiftUnit2(giftUnit2: LiveRoomGiftUnitView?) {
        this.giftUnit2 = giftUnit2
    }

    fun getCurrentPlayUrl(): String? {
        return currentPlayUrl
    }

    fun setCurrentPlayUrl(currentPlayUrl: String?) {
        this.currentPlayUrl = currentPlayUrl
    }

    fun getDownloadingUrls(): ConcurrentHashMap<String, Boolean> {
        return downloadingUrls
    }

    fun setDownloadingUrls(downloadingUrls: ConcurrentHashMap<String, Boolean>) {
        this.downloadingUrls = downloadingUrls
    }

    fun getThanksView(): RoundCornerImageView? {
        return thanksView
    }

    fun setThanksView(thanksView: RoundCornerImageView?) {
        this.thanksView = thanksView
    }

    fun getRankUpView(): ViewGroup? {
        return rankUpView
    }

    fun setRankUpView(rankUpView: ViewGroup?) {
        this.rankUpView = rankUpView
    }

    /**
     * Returns the same array that later location reads update in place.
     */
    fun getViewContainerLocation(): IntArray {
        return viewContainerLocation
    }

    fun getSlotGiftContainer(): View? {
        return slotGiftContainer
    }

    fun setSlotGiftContainer(slotGiftContainer: View?) {
        this.slotGiftContainer = slotGiftContainer
    }

    fun getTimeoutJob(): Job? {
        return timeoutJob
    }

    fun setTimeoutJob(timeoutJob: Job?) {
        this.timeoutJob = timeoutJob
    }

    fun getUseLow(): Boolean {
        return useLow
    }

    /**
     * Affects the next read of effectVideoPathDefault; a clip already playing is not changed.
     */
    fun setUseLow(useLow: Boolean) {
        this.useLow = useLow
    }

    fun getVapGiftView(): AnimView? {
        return vapGiftView
    }

    /**
     * Only replaces the reference; the view is not added to or removed from the container.
     */
    fun setVapGiftView(vapGiftView: AnimView?) {
        this.vapGiftView = vapGiftView
    }

    fun getMarqueeView(): KaraMarqueeView? {
        return marqueeView
    }

    fun setMarqueeView(marqueeView: KaraMarqueeView?) {
        this.marqueeView = marqueeView
    }

    companion object {
        /**
         * Limits for updateProgressRunnable: 5 s of no progress during the initial load and 3 s
         * during a stall in playback.
         */
        private const val LOAD_BUFFER_DURATION: Long = 5000
        private const val PLAY_BUFFER_DURATION: Long = 3000

        /**
         * A null or empty refer sets no arguments, so onViewCreated sees a null refer: cell slot
         * height and no rank bubble height.
         */
        fun newInstance(refer: String? = null) = GiftEffectFragment().apply {
            if (!refer.isNullOrEmpty()) {
                arguments = Bundle().apply {
                    putString("refer", refer)
                }
            }
        }
    }
}
