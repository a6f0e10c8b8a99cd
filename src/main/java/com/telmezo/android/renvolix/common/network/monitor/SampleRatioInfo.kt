package com.telmezo.android.renvolix.common.network.monitor

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * One api_reports entry of the monitor config: the urls it covers (pattern, used as a regex) and
 * what share of their successful calls is reported (urlRatio) and reported with metrics
 * (metricRatio), each 0..1. JSON names other than the list's are placeholders.
 */
data class SampleRatioInfo(
    @SerializedName("pattern")
    val pattern: String? = null,
    @SerializedName("ratio")
    val urlRatio: Double = 0.0,
    @SerializedName("metric_ratio")
    val metricRatio: Double = 0.0
) {
    /** An entry without a pattern matches nothing. */
    val isValid: Boolean
        get() = !pattern.isNullOrEmpty()

    /** Draws whether this call's url sample is reported. */
    fun shouldReportURLSample(): Boolean = Random.nextDouble() < urlRatio

    /** Draws whether this call's metrics are reported with it. */
    fun shouldReportMetricSample(): Boolean = Random.nextDouble() < metricRatio
}
