/*
 * Gson-mapped body in which productId must be supplied, while token and guideRecharge may stay
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CreateGoogleSubscriptionRequestBody(
    @SerializedName("token") val token: String? = null,
    @SerializedName("product_id") val productId: String,
    @SerializedName("guide_recharge") val guideRecharge: String? = null,
)
