/*
 * Gson-mapped subscription group with a nullable string ID and name.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BillingSubscriptionGroup(
    @SerializedName("group_id")
    val groupId: String? = null,
    @SerializedName("group_name")
    val groupName: String? = null
)
