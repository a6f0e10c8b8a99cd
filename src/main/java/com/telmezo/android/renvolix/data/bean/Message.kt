/*
 * Holds one message-list entry, with each constructor property bound by Gson to its JSON key
 * through SerializedName. Some fields have defaults, such as msgId of 0 and the false flags.
 * Others are nullable with no default and must be passed when built in code. The following
 * property is a second name over isFollowing, so both names share one flag. The companion
 * constants are integer jump-target codes.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息
 *
 * @property type String
 * @property source String
 * @property mv MV
 * @property extra FansExtra
 */
data class Message(
        @SerializedName("msg_id") var msgId: Long = 0L,
        @SerializedName("type") var type: String?,
        @SerializedName("thank_status") var thankStatus: Int?,
        @SerializedName("timestamp") var timestamp: Int = 0,
        @SerializedName("user") var user: MessageUser?,
        @SerializedName("is_following") var isFollowing: Boolean = false,
        @SerializedName("source") var source: String?,
        @SerializedName("mv") var mv: MV?,
        @SerializedName("action") var action: Action?,
        @SerializedName("extras") var extra: FansExtra?,
        @SerializedName("relation") var relation: Int?,
        @SerializedName("is_match") var isMatch: Boolean = false,
        @SerializedName("gift_source") var giftSource: Int? = 0,
        @SerializedName("gift_source_display") var giftSourceDisplay: String? = "",
        @SerializedName("member_day") var memberDayRewards: List<MemberDayReward>? = null,
        @SerializedName("return_info") var returnInfo: ReturenGiftInfo? = null,
        @SerializedName("open_text") var openText: String? = null,
        @SerializedName("open_url") var openUrl: String? = null,
        @SerializedName("gift_source_str") var giftSourceStr: String? = null,
        @SerializedName("member_duration_card_month") var memberDurationCardMonth: Int? = null) {

    /** isFollowing, under the name the message adapters write. */
    var following: Boolean
        @JvmName("followingValue") get() = isFollowing
        /**
         * The setter writes through to isFollowing and needs its own JVM name, because
         * isFollowing's generated setter is already setFollowing(boolean) and a second one would
         * clash.
         */
        @JvmName("setFollowingValue") set(value) {
            isFollowing = value
        }

    /**
     * These are jump-target codes; there is no constant for 5, so the values go from 4 to 6.
     */
    companion object {
        const val TYPE_MV = 0                //跳转指定MV
        const val TYPE_MATCH = 1            //跳转K歌
        const val TYPE_LOUNGE = 2            //跳转包厢
        const val TYPE_AUDIO_LIVE = 3        //跳转语聊直播间
        const val TYPE_VIDEO_LIVE = 4        //跳转视频直播间
        const val TYPE_CHAT_GIFT = 6         //跳转聊天礼物弹窗
        const val TYPE_GIFT_RANK = 7         //跳转排行榜页面
    }
}
