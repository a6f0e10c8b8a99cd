/*
 * Gson model of one traffic box with a nullable id, duration, coin and gift amounts, available
 * count and gift items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Only selected is non-null; it defaults to false and marks whether this box is chosen.
 */
data class TrafficBoxItem(
    @SerializedName("gift_id")
    var trafficBoxId: Long? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("coin_amount")
    val coinAmount: Int? = null,
    @SerializedName("gift_amount")
    val giftAmount: Int? = null,
    @SerializedName("avail_cnt")
    val availCount: Int? = null,
    @SerializedName("gift_items")
    val giftItems: List<GiftItem>? = null,

    var selected: Boolean = false

)
