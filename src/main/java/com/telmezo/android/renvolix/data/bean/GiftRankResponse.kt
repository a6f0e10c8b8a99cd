/*
 * Gson-mapped page of gift rankings: entries, total count and credits, plus has_more kept as an
 * Int.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftRankResponse(
        @SerializedName("list") var list: List<GiftRank>?,
        @SerializedName("total_count") var count: Int = 0,
        @SerializedName("total_credits") var credits: Int?,
        @SerializedName("has_more") var hasMore: Int = 0)
