/*
 * Holds one feed post as Gson reads it from snake_case JSON keys. Identity rests only on momentId.
 * The companion turns a post into a RecommendItem of type "music_video" built from the post's MV
 * source.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Moment(
    @SerializedName("moment_id")
    var momentId: Long = 0L,
    @SerializedName("moment_type")
    var momentType: Int = 0,
    @SerializedName("user")
    var user: User?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("source")
    var source: MV?,
    @SerializedName("view_count")
    var viewCount: Int = 0,
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("gift_count")
    var giftCount: Int = 0,
    @SerializedName("gift_users")
    var giftUsers: List<SimpleUser>? = null,
    @SerializedName("liked")
    var liked: Int = 0,
    @SerializedName("cursor")
    var cursor: Long = 0L,
    @SerializedName("rank_show_str")
    var rankShowStr: String? = null
) {
    /**
     * Two moments are equal whenever their momentId matches, whatever their counts or content, so
     * a copy with newer like or gift counts still equals the older copy.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val otherCast = other as? Moment ?: return false
        return momentId == otherCast.momentId
    }

    /**
     * Hashes only momentId, so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return momentId.hashCode()
    }

    companion object {
        fun toRecommendItem(moment: Moment): RecommendItem {
            val item = RecommendItem(
                moment.source,
                moment.momentId.toString(),
                null,
                "music_video",
                null
            )
            item.rankShowStr = moment.rankShowStr
            (item.data as MV).run {
                giftCount = moment.giftCount
                giftUsers = moment.giftUsers
                desc = moment.content
            }
            return item
        }
    }

}
