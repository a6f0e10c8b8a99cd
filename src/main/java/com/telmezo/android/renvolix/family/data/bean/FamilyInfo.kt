/*
 * Gson-mapped family details: the family, a relation, users, a room, several permission flags and
 * counters.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User

data class FamilyInfo(
        @field:SerializedName(value = "family") val family: Family? = null,
        @field:SerializedName(value = "family_relation") val familyRelation: FamilyRelation? = null,
        @field:SerializedName(value = "users") val users: ArrayList<User>? = null,
        @field:SerializedName(value = "room") val room: RoomInfo? = null,
        @field:SerializedName(value = "has_invited") val hasInvited: Boolean = false,
        @field:SerializedName(value = "can_apply") var canApply: Boolean = false,
        @field:SerializedName(value = "unread_moment_count") val unreadMomentCount: Int = 0,
        @field:SerializedName(value = "unread_apply_count") val unreadApplyCount: Int? = 0,
        @field:SerializedName(value = "notice_all_count") var noticeAllCount: Int = 0,
        @field:SerializedName(value = "can_send_notice_all") var canSendNoticeAll: Boolean = false,
        @field:SerializedName(value = "push_status") var pushStatus: Int = 1) {

    /**
     * Plain string constants kept on the class; nothing in this class reads them.
     */
    companion object {
        const val FAMILY_ADD_ADMIN = "family_add_admin"
        const val FAMILY_INFO_REFER_HOME = "home_page"
        const val FAMILY_INFO_REFER_DETAIL = "detail_page"
        const val FAMILY_INFO_REFER_LOUNGE = "lounge"
    }
}
