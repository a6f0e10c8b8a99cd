/*
 * Gson-mapped envelope pairing a type string with a group of followed users.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FocusUserData(
        @SerializedName("type")
        val type:String?,
        @SerializedName("data")
        val data: FocusUserGroupData?
)
