/*
 * Gson-mapped gift entry of HamburgerInfo; the JSON key cnt maps to count, and every field
 * defaults to null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class HamGiftInfo(
    @SerializedName("gift_id")
    val giftId: Long? = null,
    @SerializedName("cnt")
    val count: Int? = null,
    @SerializedName("threshold")
    val threshold: Int? = null
)
