/*
 * Pairs a gift id with an amount. Both are nullable and default to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftItem (
    @SerializedName("gift_id")
    var giftId: Long? = null,

    @SerializedName("gift_amount")
    val giftAmount: Int? = null
)
