/*
 * A Gson-mapped conversation message describing a wish tied to a song, with its cover image and
 * integer flags read from JSON. It extends BaseConversationMsg, and ifCanScore turns the can_score
 * flag into a Boolean.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgWish(
        @SerializedName("wish_id") var wishId: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("song_id") var songId: Long? = null,
        @SerializedName("song_name") var songName: String? = null,
        @SerializedName("artist_name") var artistName: String? = null,
        @SerializedName("cover_url") var coverUrl: ImageInfo? = null,
        @SerializedName("can_score") var canScore: Int? = null,
        @SerializedName("is_hq") var isHq: Int? = null,
        @SerializedName("is_early") var isEarly: Int? = null,
        /**是否为会员限定愿望*/
        @SerializedName("is_member_limit") var isMemberLimit: Int = 0
) : BaseConversationMsg() {
    /**
     * True only when can_score was present and equal to 1; a missing value (null), 0 or any other
     * number gives false.
     */
    fun ifCanScore(): Boolean {
        return canScore != null && canScore == 1
    }
}
