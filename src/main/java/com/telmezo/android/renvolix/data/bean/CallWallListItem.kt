/*
 * One dated group of call wall users, parsed by Gson from a JSON object.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * users has no default, so direct construction must pass it, though null is allowed.
 */
data class CallWallListItem(
        @SerializedName("date")
        var date: Long? = null,
        @SerializedName("users")
        var users: List<CallWallUser>?
)
