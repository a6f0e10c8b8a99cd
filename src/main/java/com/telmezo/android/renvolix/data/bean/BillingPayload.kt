/*
 * Gson-mapped billing payload tying a uid to a group, product and billing type; only uid is
 * non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BillingPayload(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("billing_type")
    val billingType: String? = null
)
