/*
 * Holds one page of a hot ranking read from JSON, with the host's own entry and a next_fresh
 * value.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * nextFresh defaults to zero and hasMore to false.
 */
data class RankingHotResponse(
    @SerializedName("has_more")
    var hasMore: Boolean = false,
    @SerializedName("ranking")
    var ranking: List<RankingHot>?,
    @SerializedName("pagination")
    var pagination: Pagination?,
    @SerializedName("host")
    var host: RankingHot?,
    @SerializedName("next_fresh")
    var nextFresh: Int = 0
)
