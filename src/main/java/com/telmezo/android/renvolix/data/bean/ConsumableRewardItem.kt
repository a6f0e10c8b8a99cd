/*
 * Pairs a gift id with its amount for one reward entry, and both may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConsumableRewardItem(
        @SerializedName("gift_id")
        val giftId: Long? = null,

        @SerializedName("gift_amount")
        val giftAmount: Int? = null
)
