package com.telmezo.android.renvolix.common.analytics

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

/** The name some files give AnalyticsTracker, the app's event log: each call goes on to AnalyticsTracker. */
object Analytics2 {

    fun logEvent(event: String, label: String) = AnalyticsTracker.logEvent(event, label)

    fun log(event: String, label: String) = AnalyticsTracker.log(event, label)

    fun track(event: String, label: String) = AnalyticsTracker.track(event, label)

    fun trackEvent(event: String, label: String) = AnalyticsTracker.trackEvent(event, label)

    /** flag is taken as the callers give it; the event goes the same way either way. */
    fun trackEvent(event: String, label: String, flag: Boolean) = AnalyticsTracker.trackEvent(event, label)

    // The forms in which Java callers write a call that leaves out its last argument.

    @JvmStatic
    fun `trackEvent$default`(self: Analytics2, event: String, label: String, flag: Boolean, mask: Int, marker: Any?) =
        self.trackEvent(event, label)

    @JvmStatic
    fun `logEvent$default`(self: Analytics2, event: String, label: String, flag: Boolean, mask: Int, marker: Any?) =
        self.logEvent(event, label)
}

/** The other name some files give AnalyticsTracker: each call goes on to AnalyticsTracker. */
object Analytics {

    val instance: Analytics
        get() = this

    fun track(event: String, label: String) = AnalyticsTracker.track(event, label)

    fun logEvent(event: String, label: String, value: String) = AnalyticsTracker.logEvent(event, label, value)

    @JvmStatic
    fun logEvent(event: String, label: String, extra: HashMap<String, String>?) = AnalyticsTracker.logEvent(event, label, extra)

    fun addEvent(event: String, label: String, extra: Map<String, String?>?) = AnalyticsTracker.addEvent(event, label, extra)

    fun log(event: String, label: String, value: String) = AnalyticsTracker.log(event, label, value)
}
