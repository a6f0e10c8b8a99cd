/*
 * A Gson payload that pairs a string-to-string header map with a list of MonitorData entries.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.network.monitor.MonitorData

data class MonitorReportData(
    @SerializedName("header")
    val header: Map<String, String>,
    @SerializedName("data")
    val data: List<MonitorData>
)
