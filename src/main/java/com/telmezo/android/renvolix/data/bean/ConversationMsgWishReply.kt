/*
 * A Gson-mapped conversation message for a reply to a wish, carrying the reply's video identifiers
 * and URL, song and screen names, cover image and integer flags. As in the wish message,
 * ifCanScore reduces can_score to a Boolean.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgWishReply(
        @SerializedName("wish_id") var wishId: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("mv_id_str") var mvIdStr: String? = null,
        @SerializedName("song_name") var songName: String? = null,
        @SerializedName("screen_name") var screenName: String? = null,
        @SerializedName("cover_url") var coverUrl: ImageInfo? = null,
        @SerializedName("can_score") var canScore: Int? = null,
        @SerializedName("video_url") var videoUrl: String? = null,
        @SerializedName("mix_type") var isHq: Int? = null,
        @SerializedName("z") var z: String? = null,
        /**是否为会员限定愿望*/
        @SerializedName("is_member_limit") var isMemberLimit: Int = 0
) : BaseConversationMsg() {
    /**
     * Null or any value other than 1 yields false.
     */
    fun ifCanScore(): Boolean {
        return canScore != null && canScore == 1
    }
}
