/*
 * Gson-parsed summary pairing a nullable count with a users list typed non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CallWallSummary(
        @SerializedName("count")
        var count: Int? = null,
        @SerializedName("users")
        var users: List<CallWallUser>
)
