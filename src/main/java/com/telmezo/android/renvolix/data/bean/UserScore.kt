/*
 * Gson-mapped pair of a user and a score; both may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserScore(
        @SerializedName("user")
        var user: SimpleUser?,
        @SerializedName("score")
        var score: Double?
)
