/*
 * Holds session data that Gson maps from JSON: two nullable flags and a nullable user, all null by
 * default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SessionUserBean(
        @SerializedName("is_anonymous")
        val anonymous: Boolean? = null,
        @SerializedName("is_equal")
        val equals: Boolean? = null,
        @SerializedName("session_user")
        val sessionUser: User? = null
)
