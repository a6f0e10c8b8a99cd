/*
 * Gson model of a ranking page, holding the ranking list, time fields, rank day, a has-more flag,
 * and the user's own and friends' rank info.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON leaves its field null. Both lists
 * can be null rather than empty.
 */
data class PokeRankResp(
        @SerializedName(value = "ranking")
        val rankingList: List<MV>? = null,
        @SerializedName(value = "timestamp")
        val timestamp: Long? = null,
        @SerializedName(value = "ranking_time")
        val rankingtime: Long? = null,
        @SerializedName(value = "rank_day")
        val rankDay: String? = null,
        @SerializedName(value = "has_more")
        val hasMore: Boolean? = null,
        @SerializedName(value = "self_rank_info")
        val selfRankInfo: SelfRankInfo? = null,
        @SerializedName(value = "friend_rank_info")
        val friendRankInfo: List<FriendsRankInfo>? = null
)
