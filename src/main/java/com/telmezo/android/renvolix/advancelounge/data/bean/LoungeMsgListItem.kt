/*
 * Holds one lounge entry in the message list, with its unread counters and the member's role,
 * parsed through Gson names. getRoleLabelType turns the role into a list label code, and
 * titleGenerator builds entries that carry only a title.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class LoungeMsgListItem(
    @SerializedName("lid") val lid: Long? = null,
    @SerializedName("avatar") var avatar: ImageInfo? = null,
    @SerializedName("level") var level: Int = 0,
    @SerializedName("level_new") val levelNew: Int? = null,//新龙腰等级
    @SerializedName("use_level_new") val useLevelNew: Boolean? = null,//新龙腰使能
    @SerializedName("title") var title: String? = null,
    @SerializedName("role") var role: Int = 0,
    @SerializedName("member_cnt") var memberCnt: Int = 0,
    @SerializedName("unread") var unreadCount: Int = 0,
    @SerializedName("notice_all_unread") var noticeAllUnreadCount: Int = 0) {

    // Maps the raw role value to the label type shown in the list
    fun getRoleLabelType(): Int {
        // Role 3 and any other unlisted value fall through to -1. For example, role 4 yields 3 and
        // role 999 yields 4.
        return when (role) {
            1 -> 1
            4 -> 3
            999 -> 4
            2 -> 2
            else -> -1
        }
    }

    companion object {

        /**
         * Every other field keeps its default, so lid is null, the counts are 0, and role 0 gives
         * label -1.
         */
        fun titleGenerator(text: String) = LoungeMsgListItem(
            title = text)
    }

}
