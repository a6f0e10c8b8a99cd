/*
 * Gson-mapped limits for event reporting: a retry cap, a per-upload batch size, and the polling
 * and retry base intervals.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep these values.
 */
data class LogEventConfig(
    //保持连接失败最大重试次数
    @SerializedName("max_retry_count")
    val maxRetryCount: Int = 3,
    //一次最大数据上报条数
    @SerializedName("once_max_count")
    val onceMaxCount: Int = 100,
    //轮训时间
    @SerializedName("polling_interval")
    val pollingInterval: Int = 120,
    //服务器保持连接失败，基础轮询间隔(s)
    @SerializedName("report_fail_base_interval")
    val reportRetryInterval: Int = 10
)
