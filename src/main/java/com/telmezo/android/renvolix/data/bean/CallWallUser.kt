/*
 * Gson-mapped wall entry pairing a user with an mv id and its song, gift users, rank change and
 * hashtag; the overridden equals and hashCode make identity rest on user and mvId alone.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CallWallUser(
        @SerializedName("user") var user: SimpleUser? = null,
        @SerializedName("mv_id") var mvId: Long = 0,
        @SerializedName("song_id") var songId: Long? = null,
        @SerializedName("song_name") var songName: String? = null,
        @SerializedName("song_artist") var songArtist: String? = null,
        @SerializedName("show_str") var showStr: String? = null,
        @SerializedName("gift_users") var giftUsers: List<SimpleUser>? = null,
        @SerializedName("mv_id_str") var mvIdStr: String? = null,
        @SerializedName("is_new") var isNew: Boolean = false,
        @SerializedName("rank_up_info") var rankInfo: RankUpInfo? = null,
        @SerializedName("hash_tag") var hashtag: MvHashTag? = null
){
    /**
     * Declared outside the primary constructor, so copy() resets this to false and date to 0
     * rather than carrying them over.
     */
    var shouldShowDate: Boolean = false
    var date: Long? = 0

    /**
     * Equal only when user is non-null and equal and mvId matches; other fields are ignored, so a
     * null user makes an instance unequal to every other instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other == null || other !is CallWallUser) {
            false
        } else {
            (user != null
                    && user?.equals(other.user) ?: false
                    && mvId == other.mvId)
        }
    }

    /**
     * Computes 31 * (user's uid hash, 0 when user is null) + mvId hash, so entries with equal uid
     * and mvId hash alike.
     */
    override fun hashCode(): Int {
        return 31 * user?.uid.hashCode() + mvId.hashCode()
    }
}
