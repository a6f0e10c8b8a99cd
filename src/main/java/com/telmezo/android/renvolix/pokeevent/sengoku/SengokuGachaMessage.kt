/*
 * Gson model of a gacha broadcast's data field, holding a nullable name and a count.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SengokuGachaMessage(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cnt")
    val cnt: Int = 0
)
