/*
 * Holds one lucky scroll record parsed by Gson, which nests a list of LuckyScrollMineDetail
 * entries.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A record with no details key has details as null, not as an empty list.
 */
data class LuckyScrollMine(
        @SerializedName("coin") val coin: Int? = null,
        @SerializedName("gift_id") val giftId: Long? = null,
        @SerializedName("ts") val ts: Long? = null,
        @SerializedName("num") val num: Int? = null,
        @SerializedName("tx_id") val txId: String? = null,
        @SerializedName("details") val details: List<LuckyScrollMineDetail>? = null
)
