/*
 * Holds Gson-mapped rank-up data: a nullable gift id with its count, the current and target rank,
 * a status and a type. Every non-null field defaults to zero.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankUpInfo(
        @SerializedName("gift_id")
        var giftId: Long? = null,
        @SerializedName("gift_count")
        var giftCount: Int = 0,
        @SerializedName("cur_rank")
        var curRank: Int = 0,
        @SerializedName("rank_up_to")
        var upToRank: Int = 0,
        @SerializedName("rank_up_status")
        var rankUpStatus: Int = 0,
        @SerializedName("rank_up_type")
        val rankUpType: Int = 0
)
