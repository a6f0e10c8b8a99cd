/*
 * Gson model of a gacha draw response: a nullable list of drawn pool items, plus coin_cnt and
 * game_coin_cnt read as Long totals.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SengokuGachaResult(
    @SerializedName("result")
    val result: List<SengokuPoolItem>? = null,
    @SerializedName("coin_cnt")
    val coinCount: Long = 0,
    @SerializedName("game_coin_cnt")
    val gameCoinCount: Long = 0
)
