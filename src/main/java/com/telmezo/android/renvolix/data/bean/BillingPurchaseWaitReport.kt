/*
 * Gson-mapped record of a pending purchase: token, SKU and order ID are required, while payload,
 * account and profile identifiers are optional.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit the last three arguments, which default to null.
 */
data class BillingPurchaseWaitReport(
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("developerPayload")
    val developerPayload: String? = null,
    @SerializedName("identifier_account_id")
    val accountId: String? = null,
    @SerializedName("identifier_profile_id")
    val profileId: String? = null
)
