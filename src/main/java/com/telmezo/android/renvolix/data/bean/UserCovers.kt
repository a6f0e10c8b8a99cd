/*
 * Gson model of a covers list plus a has_more paging flag; absent covers is null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserCovers(
        @SerializedName("covers") val covers: List<UserCover>? = null,
        @SerializedName("has_more") val hasMore: Boolean = false
)
