/*
 * Groups two Gson-mapped settings shapes under XConfig, which has no members of its own.
 * ThresholdConfig holds numeric limits, timeouts and flags, and UrlMapping holds one pattern and
 * replacement pair. Every constructor parameter in both classes has a default, so Kotlin also
 * generates a no-argument constructor. Gson can build the object through that constructor, so a
 * JSON key that is absent keeps its default, and an absent UrlMapping field stays null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// Nested threshold settings (timeouts, request limits and flags) and the URL mapping rules.
class XConfig {

    data class ThresholdConfig(
        /**
         * 开始演唱时检测设备可用空间所用的空间冗余。
         */
        @SerializedName("android_start_sing_available_space")
        val androidStartSingAvailableSpace: Int = 300,

        /**
         * 清理缓存的配置
         */
        @SerializedName("android_auto_clear_download_cache_day_ago")
        val autoClearDownloadCacheDayAgo: Int = 30,

        @SerializedName("history_display_max")
        val historyDisplayMax: Int = 2,

        @SerializedName("android_okhttp_max_requests")
        val okhttpMaxRequests: Int = 64,

        @SerializedName("android_okhttp_max_requests_per_host")
        val okhttpMaxRequestsPerHost: Int = 5,

        @SerializedName("android_okhttp_api_max_requests")
        val okhttpApiMaxRequests: Int = 64,

        @SerializedName("android_okhttp_api_max_requests_per_host")
        val okhttpApiMaxRequestsPerHost: Int = 5,

        @SerializedName("android_okhttp_custom_dns")
        val okhttpCustomDns: Boolean = false,

        @SerializedName("x_feed_api_max_retry_count")
        val xFeedApiMaxRetryCount: Int = 10,

        @SerializedName("android_okhttp_connect_timeout")
        var okhttpConnectTimeout: Long = 15,

        @SerializedName("android_okhttp_read_timeout")
        var okhttpReadTimeout: Long = 15,

        @SerializedName("android_okhttp_write_timeout")
        var okhttpWriteTimeout: Long = 500,

        @SerializedName("upload_connect_timeout")
        val uploadConnectTimeout: Long = 15,

        @SerializedName("upload_read_timeout")
        val uploadReadTimeout: Long = 30,

        @SerializedName("upload_write_timeout")
        val uploadWriteTimeout: Long = 500,

        @SerializedName("download_read_timeout")
        var downloadReadTimeout: Long = 30,

        @SerializedName("download_connect_timeout")
        var downloadConnectTimeout: Long = 30,

        /**
         * 是否跳过指标上报
         */
        @SerializedName("skip_api_monitor_report_metric_sample")
        var skipApiMonitorReportMetricSample: Boolean = false
    )

    /**
     * 用来进行 URL 替换
     */
    data class UrlMapping(
        /**
         * 要匹配的 URL 模式
         */
        @SerializedName("pattern")
        val pattern: String? = null,

        /**
         * 替换后的新 URL
         */
        @SerializedName("replacement")
        val replacement: String? = null
    )

}
