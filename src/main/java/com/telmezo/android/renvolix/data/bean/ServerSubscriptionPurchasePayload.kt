/*
 * Subscription purchase settings read by Gson: a guide-recharge value and a product-detail flag,
 * both nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ServerSubscriptionPurchasePayload(
        @SerializedName("pay_guide_recharge")
        val payGuideRecharge: Int? = null,
        @SerializedName("use_product_detail")
        val useProductDetail: Boolean? = null
)
