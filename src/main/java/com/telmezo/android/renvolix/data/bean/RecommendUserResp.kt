package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Recommended users page: a cursor for the next page, a title, the display location
 * and the recommended users with their recommendation reasons.
 */
data class RecommendUserResp(
    @SerializedName("next_cursor")
    var nextCursor: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("display_location")
    var displayLocation: String? = null,

    @SerializedName("items")
    var items: ArrayList<RecommendUserItem>? = null
)
