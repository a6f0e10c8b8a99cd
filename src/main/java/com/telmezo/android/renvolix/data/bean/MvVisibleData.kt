/*
 * Gson model of an MV's visibility: a status code plus the users and uids granted access, all
 * optional.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvVisibleData(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("access_users") var accessUsers: MutableList<User>? = null,
    @SerializedName("access_uids") var accessUids: List<String>? = null,
    @SerializedName("mv_id") var mvIdStr: String? = null
)
