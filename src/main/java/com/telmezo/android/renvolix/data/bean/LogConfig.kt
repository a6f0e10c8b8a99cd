/*
 * Gson-mapped settings for log reporting: nested event and monitor settings, a settings refetch
 * interval and the report host names.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.network.monitor.MonitorConfig

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys.
 */
data class LogConfig(
    @SerializedName("event")
    val event: LogEventConfig? = null,

    //请求网络配置
    @SerializedName("monitor")
    val monitor: MonitorConfig? = null,

    //获取日志设置的时间间隔(s),默认2小时
    @SerializedName("fetch_setting_interval")
    val fetchInterval: Int = 7200,

    //日志服务器域名列表
    @SerializedName("report_hosts")
    val hosts: List<String>? = null
)
