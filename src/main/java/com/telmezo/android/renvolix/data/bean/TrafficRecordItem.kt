/*
 * Holds one traffic record as parsed from JSON, mapping snake_case keys onto camelCase properties.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle a missing key. The
 * "gift_amount_avail" key maps to availCount. Only user is a var.
 */
data class TrafficRecordItem(
    @SerializedName("user") var user: User? = null,
    @SerializedName("tx_date") val txDate: Long? = null,
    @SerializedName("left_duration") val leftDuration: Long? = null,
    @SerializedName("box_status") val boxStatus: Int? = null,
    @SerializedName("coin_amount") val coinAmount: Int? = null,
    @SerializedName("gift_amount") val giftAmount: Int? = null,
    @SerializedName("gift_amount_consumed") val giftAmountConsumed: Int? = null,
    @SerializedName("gift_amount_avail") val availCount: Int? = null,
    @SerializedName("gift_items") val giftItems: List<GiftItem>? = null
)
