package com.ixnenex.karagame.business.analytics

import android.util.Log

/**
 * The game's event log: each event is written, with its label, stay duration and trace, to
 * android.util.Log.
 */
object Analytics {

    private const val TAG = "KaraGameAnalytics"

    fun track(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) {
        Log.i(TAG, "$event $label ${duration ?: ""} ${buildTrace ?: ""}")
    }

    fun report(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)

    fun trackEvent(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)

    fun reportEvent(event: String, label: String, duration: Long? = null, buildTrace: Map<String, String?>? = null) =
        track(event, label, duration, buildTrace)
}
