/*
 * Gson-mapped payload for one recommendation card, with a nested Messages list of typed events
 * whose fields sit in MessageData. Every field is nullable, and every constructor parameter has a
 * default, so a key missing from the JSON keeps its default: avatarCount stays 1 rather than
 * becoming null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.live.data.LiveInfo

data class SongMultiRecommendData(
        @SerializedName("tag")
        var tag: String? = null,
        @SerializedName("color")
        var color: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("track_tag")
        var trackTag: String? = null,
        @SerializedName("avatar_cnt")
        var avatarCount: Int? = 1,
        @SerializedName("lounge")
        var lounge: SongLounge? = null,
        @SerializedName("mv")
        var mv: MV? = null,
        @SerializedName("family")
        var family: Family? = null,
        @SerializedName("messages")
        var messages: List<Messages>? = null,

        @SerializedName("auto_play")
        var autoPlay: Boolean? = null,
        @SerializedName("live_room")
        var liveRoom: LiveInfo? = null

) {

    /**
     * Card kind codes from 0 to 6. This class has no type field of its own, so these values
     * describe a code held outside it.
     */
    companion object {
        const val TYPE_LOUNGE = 0
        const val TYPE_TEACH_SING_MV = 1

        const val TYPE_TAG_MV = 2
        const val TYPE_FAMILY = 3
        const val TYPE_REDIRECT_LOUNGE = 4
        const val TYPE_REDIRECT_FAMILY = 5
        const val TYPE_LIVE = 6
    }

    /**
     * Pairs a numeric type code with a MessageData payload. Both stay null when the JSON omits
     * them.
     */
    data class Messages(
            @SerializedName("type")
            var type: Int? = null,
            @SerializedName("data")
            var data: MessageData? = null
    ) {
        /**
         * One payload shape for every message kind: sender, recipient, gift id and count, and
         * text, each null when absent.
         */
        data class MessageData(
                @SerializedName("from_user")
                var fromUser: User? = null,
                @SerializedName("to_user")
                var toUser: User? = null,
                @SerializedName("gift_id")
                var giftId: Long? = null,
                @SerializedName("gift_count")
                var giftCount: Int? = null,
                @SerializedName("text")
                var text: String? = null
        )

        /**
         * Message codes start at 1, while the card codes above start at 0.
         */
        companion object {
            const val TYPE_LOUNGE_COMMENT = 1
            const val TYPE_LOUNGE_GIFT = 2
            const val TYPE_FAMILY_JOIN = 3
            const val TYPE_FAMILY_PUBLISH = 4
        }
    }

}
