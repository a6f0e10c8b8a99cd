/*
 * Gson-mapped page of activity entries, with pagination details and a User alongside the nullable
 * data list.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityListBean(
    @SerializedName("pagination")
    var pagination: Pagination? = null,
    @SerializedName("data")
    var data: List<DynamicActivityList>? = null,
    @SerializedName("user")
    var user: User? = null)
