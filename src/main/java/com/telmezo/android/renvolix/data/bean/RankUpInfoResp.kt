/*
 * Wraps a Gson-mapped user, rank-up details and hashtag, and builds a call-wall entry from them.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankUpInfoResp(
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("rank_up_info")
        var rankUpInfo: RankUpInfo? = null,
        @SerializedName("hash_tag")
        var hashtag: MvHashTag? = null
) {
    /**
     * Drops the hashtag, and a null user becomes a null simple user.
     */
    fun toCallWallUser(mvId: Long, songId: Long?): CallWallUser {
        return CallWallUser(user = user?.toSimpleUser(), mvId = mvId, songId = songId, rankInfo = rankUpInfo)
    }
}
