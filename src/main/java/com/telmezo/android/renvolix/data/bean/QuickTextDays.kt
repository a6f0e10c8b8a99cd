/*
 * Gson model of day counts for lounge and live, each defaulting to 30.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class QuickTextDays(
    @SerializedName("lounge")
    val lounge: Int = 30,
    @SerializedName("live")
    val live: Int = 30
)
