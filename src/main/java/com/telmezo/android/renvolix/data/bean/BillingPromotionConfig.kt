/*
 * Holds two optional product ids, one for a subscription and one for a consumable, that Gson fills
 * from the promotion config.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BillingPromotionConfig(
        @SerializedName("subscription_product_id") val subscriptionProductId: String? = null,
        @SerializedName("consumable_product_id") val consumableProductId: String? = null
)
