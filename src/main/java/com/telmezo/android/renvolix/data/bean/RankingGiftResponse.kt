/*
 * Holds one page of a gift ranking read from the JSON keys named by the annotations.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The ranking list, pagination and viewer entry may each be null.
 */
data class RankingGiftResponse(
    @SerializedName("has_more")
    var hasMore: Boolean = false,
    @SerializedName("mode")
    var mode: Int,
    @SerializedName("ranking")
    var ranking: List<GiftRanking>?,
    @SerializedName("pagination")
    var pagination: Pagination?,
    @SerializedName("viewer")
    var viewer: GiftRanking?
)
