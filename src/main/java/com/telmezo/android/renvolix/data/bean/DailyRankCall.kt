/*
 * Holds one Gson-parsed entry that pairs a nullable User with a nullable tip string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DailyRankCall(

        @SerializedName("user")
        var user: User? = null,

        @SerializedName("tip")
        var tip: String? = null
)
