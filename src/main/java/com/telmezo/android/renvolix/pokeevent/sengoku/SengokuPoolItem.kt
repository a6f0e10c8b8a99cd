/*
 * One pool item, read from "gold_cnt" and left at 0 when that key is absent.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SengokuPoolItem(
    @SerializedName("gold_cnt") val goldCount: Int = 0,
)
