/*
 * Holds server-sent settings for API monitoring reports, mapped from JSON by Gson through the
 * SerializedName keys. Each property's constructor default is taken from a companion constant.
 */
package com.telmezo.android.renvolix.common.network.monitor

import com.google.gson.annotations.SerializedName

data class MonitorConfig(
        @SerializedName("api_reports")
        val sampleRatioInfoList: List<SampleRatioInfo>? = null,

        @SerializedName("report_fail_base_interval")
        val retryInterval: Int = DEFAULT_RETRY_INTERVAL,

        @SerializedName("polling_interval")
        val pollingInterval: Int = DEFAULT_POLLING_INTERVAL,

        @SerializedName("once_max_count")
        val onceMaxCount: Int = DEFAULT_ONCE_MAX_COUNT,

        @SerializedName("max_retry_count")
        val maxRetryCount: Int = DEFAULT_MAX_RETRY_COUNT,

        @SerializedName("disable_report_error")
        val disableReportError: Int = DEFAULT_DISABLE_REPORT_ERROR
) {

    /**
     * Treats the integer flag as a boolean: 0 allows error reports, and any other value, such as
     * 2, disables them.
     */
    fun disableReportError() = disableReportError != 0

    companion object {
        //api report retry interval
        const val DEFAULT_RETRY_INTERVAL = 60

        //api report polling time
        const val DEFAULT_POLLING_INTERVAL = 10 * 60

        //api report once maxCount 一次api report请求上报的最大条数
        const val DEFAULT_ONCE_MAX_COUNT = 100

        /**
         * Default cap on retries of a failed report, used when the constructor gets no value.
         */
        const val DEFAULT_MAX_RETRY_COUNT = 3

        //api report是否不允许上报error
        const val DEFAULT_DISABLE_REPORT_ERROR = 0
    }
}
