/*
 * A Gson upload body that pairs a string header map with a list of log events.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.log.LogEvent

/**
 * Neither field has a default.
 */
data class LogReportData(
    @SerializedName("header")
    val header: Map<String, String>,
    @SerializedName("data")
    val data: List<LogEvent>
)
