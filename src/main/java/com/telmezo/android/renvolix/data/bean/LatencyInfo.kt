/*
 * Gson model for a single latency value, which starts at -1 until it is set.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LatencyInfo(
    @SerializedName("latency")
    var latency: Int = -1
)
