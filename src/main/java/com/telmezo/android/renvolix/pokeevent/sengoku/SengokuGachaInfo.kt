/*
 * Gson model that maps cnt and resource_cnt, with missing fields left at zero.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SengokuGachaInfo(
    @SerializedName("cnt")
    val count: Int = 0,
    @SerializedName("resource_cnt")
    val resourceCount: Int = 0
)
