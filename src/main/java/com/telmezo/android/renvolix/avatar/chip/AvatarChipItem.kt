/*
 * Gson model of one exchangeable entry, keyed by gift id, with price and quantity fields.
 */
package com.telmezo.android.renvolix.avatar.chip

import com.google.gson.annotations.SerializedName

class AvatarChipItem {
    @SerializedName("gift_id")
    val giftId: Long? = null

    @SerializedName("price")
    val price: Int? = null

    @SerializedName("gift_num")
    val giftNum: Int = 0

    /**
     * Stays null when the JSON omits nums, while giftNum keeps 0.
     */
    @SerializedName("nums")
    val nums: List<Int>? = null
}
