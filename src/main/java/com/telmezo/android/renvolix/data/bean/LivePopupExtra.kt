/*
 * Pricing, expiry and gift details attached to a popup; every field is numeric with a default of
 * 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LivePopupExtra(
        // Original Price.
        @SerializedName("origin_price")
        val originPrice: Int = 0,

        // Discount Price.
        @SerializedName("discount_price")
        val discountPrice: Int = 0,

        // Expired Duration.
        @SerializedName("expire_hour")
        val expireHour: Int = 0,

        // Gift ID.
        @SerializedName("gift_id")
        val giftId: Long = 0
) {
}
