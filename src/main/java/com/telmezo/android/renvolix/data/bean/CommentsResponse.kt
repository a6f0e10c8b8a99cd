/*
 * Gson model for one page of comments, holding a nullable comment list, count and pagination, plus
 * a has_more flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommentsResponse(
    @SerializedName("comments")
    val comments: List<Comment>?,
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("count")
    val count: Int?
)
