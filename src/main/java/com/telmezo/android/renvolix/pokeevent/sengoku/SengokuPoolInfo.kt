/*
 * One pool in the page payload, with its type, item list and gacha entries; each list stays null
 * when its key is absent.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SengokuPoolInfo(
    @SerializedName("pool_type") val poolType: Int = 1,
    @SerializedName("items") val items: List<SengokuPoolItem>? = null,
    @SerializedName("gacha") val gacha: List<SengokuGachaInfo>? = null,
)
