/*
 * One family's row in a message list, with its unread count and an optional all-member notice
 * text.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

data class FamilyMsgListItem(
        @SerializedName("family")
        val family: Family? = null,
        @SerializedName("family_relation")
        val familyRelation: FamilyRelation? = null,
        @SerializedName("unread_cnt")
        var unreadCount: Int? = 0,
        @SerializedName("notice_all_text")
        var noticeAllText: String? = ""
) {
    // noticeAllText 非空时视为全员通知消息
    val isAllNoticeMsg: Boolean @JvmName("isAllNoticeMsgValue") get() = isAllNoticeMsg()

    /**
     * Null or empty text gives false and "hi" gives true; the property above calls this through a
     * renamed JVM getter so the two signatures don't clash.
     */
    fun isAllNoticeMsg(): Boolean {
        return !noticeAllText.isNullOrEmpty()
    }
}
