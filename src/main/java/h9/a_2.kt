package h9

import analytics.AnalyticsTracker

/**
 * The analytics event bus under the short names some files use: h9.a_2.b.i(key, value) posts a
 * value under key (as AnalyticsTracker.eventBus.post does).
 */
object a_2 {
    @JvmStatic
    val b: AnalyticsTracker
        get() = AnalyticsTracker
}
