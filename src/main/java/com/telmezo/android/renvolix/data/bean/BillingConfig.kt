/*
 * Gson-mapped billing settings: maximum retries for consumable and subscription purchases, plus
 * whether forced SKU mode is supported.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BillingConfig(
    @SerializedName("consumable_max_retry")
    val consumableMaxRetry: Int = 5,
    @SerializedName("subscription_max_retry")
    val subscriptionMaxRetry: Int = 5,
    @SerializedName("support_force_sku_mode")
    val supportForceSkuMode: Boolean = true
)
