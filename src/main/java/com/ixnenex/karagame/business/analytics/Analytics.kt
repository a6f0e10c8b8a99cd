package com.ixnenex.karagame.business.analytics

import android.content.Context
import android.util.Log

/**
 * The game's event log: each event is written, with its label, stay duration and trace, to
 * android.util.Log.
 */
object Analytics {

    private const val TAG = "KaraGameAnalytics"

    /** The names under which Java callers reach this log. */
    @JvmField
    val Companion: Analytics = this

    @JvmField
    val analytics: Analytics = this

    @JvmOverloads
    fun track(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) {
        Log.i(TAG, "$event $label ${duration ?: ""} ${buildTrace ?: ""}")
    }

    fun report(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)

    fun trackEvent(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)

    fun reportEvent(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)

    fun logEvent(event: String, label: String) = track(event, label)

    fun logEvent(event: String, label: String, duration: Long?, buildTrace: Map<String, String?>?) =
        track(event, label, duration, buildTrace)

    /** A screen's time on show starts (and ends below), logged under the screen's name. */
    fun onPageStart(page: String, context: Context) = track("page_start", page)

    fun onPageEnd(page: String, context: Context) = track("page_end", page)

    // The forms in which Java callers write a call that leaves out the duration and the trace.

    @JvmStatic
    fun `report$default`(self: Analytics, event: String, label: String, duration: Long?, mask: Int, marker: Any?) =
        self.report(event, label, duration)

    fun reportEvent(self: Analytics, event: String, label: String, duration: Long?, mask: Int, marker: Any?) =
        self.reportEvent(event, label, duration)

    object AnalyticsCompanion {
        @JvmStatic
        fun `track$default`(self: Analytics, event: String, label: String, duration: Long?, mask: Int, marker: Any?) =
            self.track(event, label, duration)

        @JvmStatic
        fun logEvent(self: Analytics, event: String, label: String, duration: Long?, mask: Int, marker: Any?) =
            self.track(event, label, duration)
    }
}
