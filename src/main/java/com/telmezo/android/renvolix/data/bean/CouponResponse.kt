/*
 * Wraps one Coupon under the JSON key "coupon", null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CouponResponse(
    @SerializedName("coupon")
    val coupon: Coupon? = null,
)
