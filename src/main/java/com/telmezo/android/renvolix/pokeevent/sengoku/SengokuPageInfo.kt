/*
 * Holds the gacha page JSON that Gson parses: coin and game-coin counts, URLs, pools and recent
 * draw messages.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps pool type 1, zero counts and null lists for absent
 * keys; the two counts are var so they can change after parsing.
 */
@Keep
data class SengokuPageInfo(
    @SerializedName("mode") val mode: Int? = null,
    @SerializedName("pool_type") val poolType: Int = 1,
    @SerializedName("coin_cnt") var coinCount: Long = 0,
    @SerializedName("game_coin_cnt") var gameCoinCount: Long = 0,
    @SerializedName("exchange_url") val exchangeUrl: String? = null,
    @SerializedName("exchange_history_url") val exchangeHistoryUrl: String? = null,
    @SerializedName("manual_url") val manualUrl: String? = null,
    @SerializedName("gacha_history_url") val gachaHistoryUrl: String? = null,

    @SerializedName("pools") val pools: List<SengokuPoolInfo>? = null,
    @SerializedName("recent_history") val recentHistory: List<SengokuGachaMessage>? = null,
)
