/*
 * Gson-mapped subscription entry holding an optional group, its products and a current-from
 * string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable and default to null.
 */
data class BillingSubscription(
    @SerializedName("subscription_group")
    val subscriptionGroup: BillingSubscriptionGroup? = null,
    @SerializedName("products")
    val products: List<BillingProduct>? = null,
    @SerializedName("current_sub_from")
    val currentSubFrom: String? = null
)
