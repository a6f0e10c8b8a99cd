/*
 * Gson-mapped extra details for a home entry: an optional description, a type string, and either
 * one user or a list of users.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongHomeEntryExtraInfo(
        @SerializedName("desc")
        var desc: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("users")
        var users: List<User>? = null
)
