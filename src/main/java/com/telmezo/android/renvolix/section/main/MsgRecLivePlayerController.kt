/*
 * Rotates one muted live preview through the recommended-live cards between firstPos and lastPos,
 * and logs pull analytics for each attempt. The host sets the range with updateVisibleRange, the
 * stream with playUrl, and the view with bindRenderView, then calls startPlay. TimeoutHandler
 * ticks on the main thread, moves pullPosition and tells the PositionListener. playState is shared
 * by every callback: -1 is idle, 4 is pulling with no frame yet, 3 is playing. It decides which
 * report fires. The player is built later in a Main coroutine, so player calls made before then do
 * nothing.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.ConversationRecLiveItem
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.HashMap
import java.util.regex.Pattern

/**
 * 这个类主要是声明周期和卡片展示状态的代理，衔接V2SDK与Adapter
 * 目前比较简单的播放直播推荐
 */
class MsgRecLivePlayerController(private val positionListener: PositionListener, private val coroutineScope: CoroutineScope, private val context : Context) {

    /**
     * Read only on the first frame: above 1, a play timer starts that moves to the next card after
     * about 5 s.
     */
    private var streamCount = 0
    /**
     * firstPos and lastPos are the inclusive bounds that advancePullPosition wraps pullPosition
     * within.
     */
    private var firstPos = 0
    private var lastPos = 0

    private var pullEnabled = false
    /**
     * Index into recLiveItems; buildLogParams reads it, so reports describe the card at this
     * position.
     */
    internal var pullPosition = 0

    private var player: V2TXLivePlayer? = null
    private var pullUrl: String? = null
    /**
     * Set by reportPullStart; the cancel and success durations are measured from it.
     */
    private var pullStartTime = 0L
    private var recLiveItems: List<ConversationRecLiveItem>? =null

    private val logTag: String = "MsgPlayer"

    /**
     * Passed to the listener as the old position; stays -1 until the position first changes.
     */
    private var previousPos : Int =-1
    /**
     * 判断直接结束的情况需要手动结束监听
     */
    private var playState = -1

    interface PositionListener {
        fun onPositionChanged(previousPos: Int, currentPos: Int)
    }

    /**
     * Both timeouts advance the position the same way; only the log line differs.
     */
    private val timeoutHandler =
        TimeoutHandler(object : TimeoutListener {
            override fun onPullTimeout() {
                advancePullPosition()
                log("-----> pull timeout pullPosition：$pullPosition")
            }

            override fun onNextPosition() {
                advancePullPosition()
                log("-----> update next pullPosition：$pullPosition")
            }
        })

    init {
        initPlayer()
    }

    /**
     * Runs on the main looper. Message 1 is the play timer and 2 is the pull timer. Each tick is 1
     * s and re-posts itself until its count reaches a multiple of 5. cancelTimers keeps the
     * counts; only resetTimers zeroes them.
     */
    class TimeoutHandler(private val listener: TimeoutListener) :
        Handler(Looper.getMainLooper()) {
        private var playTimeoutCount = 0
        private var pullTimeoutCount = 0

        fun resetTimers() {
            playTimeoutCount = 0
            pullTimeoutCount = 0
            cancelTimers()
        }

        fun startPullTimer() {
            sendEmptyMessageDelayed(2, 1000L)
        }

        fun startPlayTimer() {
            sendEmptyMessageDelayed(1, 1000L)
        }

        fun cancelTimers() {
            this.removeCallbacksAndMessages(null)
        }

        fun cancelPullTimer() {
            // Removes only message 2, so a running play timer survives.
            this.removeMessages(2)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    log("-----> play ... time out down:$playTimeoutCount")
                    // Counts 1 to 4 re-post; on 5 the count resets and the listener fires, about 5
                    // s after the timer started.
                    playTimeoutCount++
                    if (playTimeoutCount % 5 == 0) {
                        playTimeoutCount = 0
                        listener.onNextPosition()
                    } else {
                        startPlayTimer()
                    }
                }
                2 -> {
                    log("-----> pull ... time out down:$pullTimeoutCount")
                    pullTimeoutCount++
                    if (pullTimeoutCount % 5 == 0) {
                        pullTimeoutCount = 0
                        listener.onPullTimeout()
                    } else {
                        startPullTimer()
                    }
                }
            }
        }

    }

    interface TimeoutListener {
        fun onPullTimeout()
        fun onNextPosition()
    }

    /**
     * Post-increment keeps the old index. Example: firstPos=2, lastPos=4, position 4 becomes 5,
     * wraps to 2, and previousPos becomes 4.
     */
    private fun advancePullPosition() {
        val previous = pullPosition++
        if (pullPosition > lastPos) pullPosition = firstPos


        val current=pullPosition

        // With firstPos equal to lastPos the position wraps onto itself, previousPos is kept, and
        // the listener is still called.
        if (previous!=current) previousPos =previous

        notifyPositionChanged(previousPos,current)
    }

    /**
     * Unlike release, no pull-cancel event is sent here.
     */
    fun stop() {
        player?.stopPlay()
        playState = -1
        timeoutHandler.cancelTimers()

    }

    fun release() {
        // A cancel is reported only while a pull has started but shown no frame.
        if (playState == 4)
            reportPullCancel()
        timeoutHandler.cancelTimers()
        player?.stopPlay()
        playState = -1
    }

    fun setStreamCount(count: Int) {
        streamCount = count
    }

    fun reset() {
        streamCount = 0
        // An empty URL makes startPlay skip the player until playUrl supplies a new one.
        pullUrl = ""
        player?.stopPlay()
        timeoutHandler.resetTimers()
        playState = -1
    }

    /**
     * Returns false when the range is the same, so the caller can skip work. Otherwise play
     * restarts at the first visible card, with the old position kept as previousPos. The listener
     * is not called here.
     */
    fun updateVisibleRange(firstPos: Int, lastPos: Int): Boolean {
        if (this.firstPos == firstPos && this.lastPos == lastPos) return false
        this.firstPos = firstPos
        this.lastPos = lastPos
        previousPos = pullPosition
        this.pullPosition = firstPos
        return true
    }

    fun setPullEnabled(pullEnabled: Boolean) {
        this.pullEnabled = pullEnabled
    }

    fun bindRenderView(renderView: TXCloudVideoView) {
        player?.setRenderView(renderView)
    }

    fun startPlay() {
        /**
         * 未允许拉流时直接返回，不播放也不启动轮询计时器
         */
        if (!pullEnabled) return
        if (!pullUrl.isNullOrEmpty() && NetworkManager.instance.isWifi()) {
            player?.startLivePlay(pullUrl)
            playState = 4
            reportPullStart()
        }
        // The pull timer starts even with no URL or no Wi-Fi, so the rotation still moves on.
        timeoutHandler.startPullTimer()
    }

    fun setRecLiveItems(recLiveItems: List<ConversationRecLiveItem>?) {
        this.recLiveItems = recLiveItems
    }

    fun playUrl(url: String?) {

        /**
         * 有其他流已经播放，就拒绝播放
         */
        if (MiniLivePlayerView.isMiniOpen.value == true) {
            return
        }

        pullUrl = url
        if (!pullUrl.isNullOrEmpty() && NetworkManager.instance.isWifi()) {
            // A pull that is still pending is closed as cancelled before the new stream starts.
            if (playState == 4)
                reportPullCancel()
            player?.startLivePlay(pullUrl)
            // Previews play without sound.
            player?.pauseAudio()
            playState = 4
            reportPullStart()
        } else {
            // With no URL or no Wi-Fi, any current stream is stopped.
            player?.stopPlay()
            playState = -1
        }
        // Zeroes both counts and clears any play timer, so the new stream gets a full 5 ticks.
        timeoutHandler.resetTimers()
        timeoutHandler.startPullTimer()
    }

    private fun initPlayer() {
        if (player == null) {
            /**
             * 在协程中于Main线程创建player
             */
            coroutineScope.launch(Dispatchers.Main) {
                player = V2TXLivePlayerImpl(context).also {
                    it.setObserver(object : V2TXLivePlayerObserver() {
                        override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
                            super.onVideoPlaying(player, firstPlay, extraInfo)
                            // Only the first frame counts as pull success. It stops the pull
                            // timeout so the position stays on a card that plays.
                            if (firstPlay) {
                                Logger2.tag("RecommendLive").debug("-----> PULL SUCCESS")
                                playState = 3
                                reportPullSuccess()
                                timeoutHandler.cancelPullTimer()
                                if (streamCount > 1) {
                                    timeoutHandler.startPlayTimer()
                                }
                            }
                        }

                        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                            super.onError(player, code, msg, extraInfo)
                            reportSdkError(code, msg)
                            // SDK errors are always reported. A pull failure is reported only when
                            // no frame has been shown yet.
                            if (playState != 3) reportPullFail(code, msg)
                            playState = -1
                        }

                        override fun onReceiveSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
                            super.onReceiveSeiMessage(player, payloadType, data)
                            Logger2.tag("DOKI_SEI").info("receive SEI MSG:${data?.toString()}")
                        }

                        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                            super.onWarning(player, code, msg, extraInfo)
                            // Only warning 2105 is turned into a freeze report.
                            if (code == 2105) {
                                var freeze = 0f
                                msg?.let {
                                    try {
                                        // Removes every non-digit and parses the rest, divided by
                                        // 1000. Example: a message containing 1500 gives 1.5.
                                        // Digits from several numbers join together. With no
                                        // digits the parse throws, the error is swallowed, and 0
                                        // is reported.
                                        val frequency = Pattern.compile("\\D+").matcher(it)
                                        freeze = frequency.replaceAll("").trim().toFloat()
                                        freeze/=1000f
                                    } catch (e: Exception) {
                                    }
                                }
                                reportFreeze(freeze, Liver.LiverTypes.MediaEventType.Warning.typeInt, msg)
                            }
                        }

                    })
                    it.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
                    it.enableReceiveSeiMessage(true, 5)
                }
            }
        }
    }

    fun reportFreeze(duration: Float, type: Int, originMsg: String?) {
        val params = buildLogParams()
        params["duration"] = duration.toString()
        params["block_type"] = type.toString()
        originMsg?.let { params["block_err_msg"] = it }
        AnalyticsTracker.logEvent("monitor_stream_freeze", "pull_freeze", params)
    }

    private fun buildLogParams(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        // The bounds check keeps reports working after the list shrinks. Card extras are added
        // first, so the fixed keys below override them.
        if (pullPosition >= 0 && pullPosition < (recLiveItems?.size ?: 0)) {
            val liver = recLiveItems?.get(pullPosition)
            liver?.logExtra?.let { extra -> params.putAll(extra) }
        }
        params["refer"] = "message"
        params["room_type"] = LiveType.LIVE_VIDEO.logName
        params["window_type"] = Liver.LiverTypes.WindowType.Other.logName
        return params
    }

    private fun notifyPositionChanged(previousPos: Int, currentPos: Int) {
        // Moving away from a card that is still pulling ends that attempt as a cancel.
        if (playState == 4)
            reportPullCancel()
        this.positionListener.onPositionChanged(previousPos,currentPos)
    }

    private fun reportPullCancel() {
        // Milliseconds become fractional seconds, e.g. 2500 ms gives 2.5.
        val duration = (System.currentTimeMillis() - pullStartTime) / 1000f
        Logger2.tag(logTag).info("pull cancel, duration:$duration")
        val params = buildLogParams()
        params["duration"] = duration.toString()
        AnalyticsTracker.logEvent("monitor_stream_pull", "pull_cancel", params)
    }

    private fun reportPullFail(code: Int, msg: String?) {
        Logger2.tag(logTag).info("pull fail, code:$code, msg:$msg")
        val params = buildLogParams()
        params["error_domain"] = msg ?: ""
        params["error_code"] = code.toString()
        AnalyticsTracker.logEvent("monitor_stream_pull", "pull_fail", params)
    }

    private fun reportSdkError(code: Int, msg: String?) {
        Logger2.tag(logTag).info("pull sdk error, code:$code, msg:$msg")
        val params = buildLogParams()
        params["error_domain"] = msg ?: ""
        params["error_code"] = code.toString()
        AnalyticsTracker.logEvent("monitor_stream_pull", "pull_sdk_error", params)
    }

    private fun reportPullStart() {
        pullStartTime = System.currentTimeMillis()
        Logger2.tag(logTag).info("pull start")
        val params = buildLogParams()
        AnalyticsTracker.logEvent("monitor_stream_pull", "pull_start", params)
    }

    private fun reportPullSuccess() {
        val duration = (System.currentTimeMillis() - pullStartTime) / 1000f
        Logger2.tag(logTag).info("pull success, duration:$duration")
        val params = buildLogParams()
        params["duration"] = duration.toString()
        AnalyticsTracker.logEvent("monitor_stream_pull", "pull_success", params)
    }

    val isPullEnabled: Boolean
        /**
         * The JvmName keeps this getter's JVM signature from clashing with isPullEnabled().
         */
        @JvmName("isPullEnabledValue") get() = pullEnabled

    fun isPullEnabled(): Boolean {
        return pullEnabled
    }

    fun getContext(): Context {
        return context
    }

    fun getPullPosition(): Int {
        return pullPosition
    }

    companion object {
        private fun log(msg: String) {
            // Logs only in debug builds.
            if (App.isDebug()) {
                Logger2.tag("RecommendLive").debug(msg)
            }
        }
    }
}
