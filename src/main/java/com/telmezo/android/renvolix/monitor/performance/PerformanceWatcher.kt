package com.telmezo.android.renvolix.monitor.performance

import android.view.Choreographer
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

/**
 * Watches the frames of the page in front while the remote config turns it on: frames longer than
 * junkFrameDuration ms count as junk, longer than freezeFrameDuration ms as freeze. A page's counts
 * are reported when it leaves the front and they reach the config's minimums.
 */
class PerformanceWatcher private constructor() : Choreographer.FrameCallback {

    /** Hears the cost of each frame in nanoseconds. */
    interface FrameListener {
        fun doFrame(frameCostNs: Long)
    }

    companion object {
        val instance: PerformanceWatcher by lazy { PerformanceWatcher() }
    }

    private var page: String? = null
    private var watching = false
    private var lastFrameNs = 0L
    private var junkFrames = 0
    private var freezeFrames = 0

    fun onActivityCreated(pageName: String) {
        if (page != pageName) report()
        page = pageName
    }

    fun onActivityStarted(pageName: String) {
        if (page != pageName) report()
        page = pageName
    }

    fun onActivityResumed(pageName: String) {
        if (page != pageName) report()
        page = pageName
        val config = ConfigManager.xConfig.performanceWatcherConfig
        if (config.watchJunkFrame == true && !watching) {
            watching = true
            lastFrameNs = 0L
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun onActivityStopped(pageName: String) {
        if (page == pageName) stop()
    }

    fun onEnterBackground(pageName: String) {
        stop()
    }

    private fun stop() {
        if (watching) {
            watching = false
            Choreographer.getInstance().removeFrameCallback(this)
        }
        report()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!watching) return
        if (lastFrameNs != 0L) {
            val costMs = (frameTimeNanos - lastFrameNs) / 1_000_000
            val config = ConfigManager.xConfig.performanceWatcherConfig
            when {
                costMs >= config.freezeFrameDuration -> freezeFrames++
                costMs >= config.junkFrameDuration -> junkFrames++
            }
        }
        lastFrameNs = frameTimeNanos
        Choreographer.getInstance().postFrameCallback(this)
    }

    private fun report() {
        val config = ConfigManager.xConfig.performanceWatcherConfig
        val name = page
        if (name != null && (junkFrames >= config.junkFrameCount && junkFrames > 0 ||
                freezeFrames >= config.freezeFrameCount && freezeFrames > 0)) {
            AnalyticsTracker.logEvent(
                "performance", "junk_frame", mapOf(
                    "page" to name,
                    "junk_count" to junkFrames.toString(),
                    "freeze_count" to freezeFrames.toString()
                )
            )
        }
        junkFrames = 0
        freezeFrames = 0
        lastFrameNs = 0L
    }
}
