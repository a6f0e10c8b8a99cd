/*
 * Gson-mapped container whose "users" array becomes a nullable item list.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FocusUserGroupData(
        @SerializedName("users")
        val focusUser: List<FocusUserItemData>?
)
