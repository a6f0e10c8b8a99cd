/*
 * Wraps the server's data list, with one UserPrivilegeData per privilege category.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserPrivilegeResponse(
    @SerializedName("data") val data: List<UserPrivilegeData>? = null
)
