/*
 * Holds a lounge feed's details as parsed by Gson from snake_case JSON keys, and derives a label
 * string from the numeric feed type.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.GiftItem
import com.telmezo.android.renvolix.section.ktv.feed.DamukData

data class LoungeFeedDetailsData(
    @SerializedName("feed_type")
    val type: Int? = null,
    @SerializedName("room_info")
    val roomInfo: FeedRoomInfo? = null,
    @SerializedName("chat_msg_list")
    val chatMsgs: List<DamukData>? = null,
    @SerializedName("gift_list")
    val gifts: List<GiftItem>? = null
) {

    /**
     * isNoMicOpen is true for types 2 to 6 and 9 to 12, since each isNoMic flag ORs in the one
     * before it; type 5, say, gives normal_no_mic, while null or an unlisted value such as 13
     * gives default.
     */
    val feedTypeStat: String
        get() {
            val isMatch = type == 8
            val isWhite = type == 1
            val isWhiteOnMic = type == 7
            val isRecommend = type == 2 || type == 3
            val isNoMicOld = isRecommend || type == 4
            val isNoMicRemove = isNoMicOld || type == 5
            val isNoMicShareThird = isNoMicRemove || type == 6
            val isNoMicShareWeb = isNoMicShareThird || type == 9
            val isNoMicShareRecruit = isNoMicShareWeb || type == 10
            val isNoMicInit = isNoMicShareRecruit || type == 11
            val isNoMicOpen = isNoMicInit || type == 12

            return when {
                isMatch -> "match"
                isWhite -> "white_list"
                isWhiteOnMic -> "normal_on_mic"
                isNoMicOpen -> "normal_no_mic"
                else -> "default"
            }
        }
}
