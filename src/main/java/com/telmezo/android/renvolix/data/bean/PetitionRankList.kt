/*
 * Gson-mapped page of song requests, with a more-pages flag, already-voted ids and a daily vote
 * cap.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PetitionRankList(
        @SerializedName("list")
        var list: ArrayList<PetitionBean>?,
        @SerializedName("has_more") var hasMore: Boolean? = false,
        @SerializedName("voted_ids") var votedIds: List<String>?,
        @SerializedName("daily_vote_max_count") var dailyVoteMaxCount: Int? = 2,
        @SerializedName("desc") var desc: String? = null)
