/*
 * Holds one friend's ranking entry as parsed by Gson and converts it into a CallWallUser.
 * toCallWallUser passes the user through toSimpleUser and groups the gift and rank-up fields into
 * a RankUpInfo. Equality and hashing cover only the user, text, gift, current rank, mv and song
 * fields, so two entries that differ only in rank-up progress compare equal.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FriendsRankInfo(
        @SerializedName("user")
        val user: User? = null,
        @SerializedName("mv_id")
        val mvId: Long = 0,
        @SerializedName("song_id")
        val songId: Long? = null,
        @SerializedName("text")
        val rankStr: String = "",
        @SerializedName("gift_id")
        val giftId: Long? = null,
        @SerializedName("gift_count")
        val giftCount: Int = 0,
        @SerializedName("cur_rank")
        val curRank: Int = -1,
        @SerializedName("rank_up_to")
        var upToRank: Int = 0,
        @SerializedName("rank_up_status")
        var rankUpStatus: Int = 0,
        @SerializedName("rank_up_type")
        val rankUpType: Int = 0
) {
    /**
     * A null user gives a null SimpleUser rather than failing, and RankUpInfo takes its arguments
     * in the order giftId, giftCount, curRank, upToRank, rankUpStatus, rankUpType.
     */
    fun toCallWallUser(): CallWallUser {
        return CallWallUser(
                user?.toSimpleUser(),
                mvId,
                songId,
                rankInfo = RankUpInfo(
                        giftId, giftCount, curRank, upToRank, rankUpStatus, rankUpType
                )
        )
    }

    // Rank-up fields (upToRank, rankUpStatus, rankUpType) are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails this check, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as FriendsRankInfo

        if (user != other.user) return false
        if (rankStr != other.rankStr) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        if (curRank != other.curRank) return false
        if (mvId != other.mvId) return false
        if (songId != other.songId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields that equals compares, so equal entries get equal hashes,
        // and each null field adds 0.
        var result = user?.hashCode() ?: 0
        result = 31 * result + rankStr.hashCode()
        result = 31 * result + (giftId?.hashCode() ?: 0)
        result = 31 * result + giftCount
        result = 31 * result + curRank
        result = 31 * result + mvId.hashCode()
        result = 31 * result + (songId?.hashCode() ?: 0)
        return result
    }
}
