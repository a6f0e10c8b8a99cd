/*
 * Gson model for a gift summary with its user. The counts default to zero when absent from the
 * JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SimpleGiftInfo(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("gift_id")
    var giftId: Long = 0,
    @SerializedName("gift_count")
    var giftCount: Long = 0,
    @SerializedName("coin_count")
    var coinCount: Long = 0
)
