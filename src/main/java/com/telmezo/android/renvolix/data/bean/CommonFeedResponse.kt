/*
 * Gson model for one feed page, holding a mutable list of RecommendItem entries and pagination,
 * both nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonFeedResponse(
    @SerializedName("pagination")
    var pagination: Pagination? = null,
    @SerializedName("list")
    var list: MutableList<RecommendItem>? = null,
)
