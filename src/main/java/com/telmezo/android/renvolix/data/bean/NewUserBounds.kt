/*
 * Gson model for a day, the current received day and per-day time labels, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NewUserBounds(
    @SerializedName("day")
    val day: Int? = null,
    @SerializedName("current_received_day")
    val currentReceivedDay: Int? = null,
    @SerializedName("time_labels")
    val timeLabels: List<String?>? = null
)
