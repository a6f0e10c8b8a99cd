/*
 * Gson model of a named popup, with start and end values read from start_date and end_date, both
 * defaulting to 0L.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PopupConfig(
    @SerializedName(value = "end_date")
    var end_data: Long = 0L,
    @SerializedName(value = "start_date")
    var start_data: Long = 0L,
    @SerializedName(value = "name")
    var name: String
)
