/*
 * Holds a lounge detail payload that Gson fills from JSON by each SerializedName key. It groups
 * lounge info, room info, member and singer lists, privileges, level tasks and rewards, along with
 * five integer codes for the pro status field.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON therefore keep these defaults, such as 0 for applyCnt, proStatus and the non-null
 * noticeAllCount. noticeAllCount and proStatus are var, so callers can change them after parsing.
 */
data class LoungeDetailResponse(
    @SerializedName("info")
    val info: LoungeDetailInfo? = null,
    @SerializedName("level_exp_detail_url")
    val detailUrl: String? = null,
    @SerializedName("is_white_uid")
    val isWhiteUid: Boolean? = null,
    @SerializedName("room_info")
    val roomInfo: RoomInfo? = null,
    @SerializedName("privilege_list")
    val privilegeList: List<LoungePrivilege>? = null,
    @SerializedName("singer_list")
    val singerList: List<LoungeMember>? = null,
    @SerializedName("member_list")
    val memberList: List<LoungeMember>? = null,
    @SerializedName("user_member")
    val userMember: LoungeMember? = null,
    @SerializedName("member_extra")
    val memberExtra: LoungeMemberExtra? = null,
    @SerializedName("singer_extra")
    val singerExtra: LoungeMemberExtra? = null,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("privilege_url")
    val privilegeUrl: String? = null,
    @SerializedName("apply_cnt")
    val applyCnt: Int? = 0,
    @SerializedName("notice_all_cnt")
    var noticeAllCount: Int = 0,
    @SerializedName("pro_status")
    var proStatus: Int? = 0,
    @SerializedName("pro_url")
    val proUrl: String? = null,
    @SerializedName("level_task")
    val levelTask: List<LoungeDetailLevelTask>? = null,
    @SerializedName("today_total_exp")
    val todayTotalExp: Int? = null,
    @SerializedName("lounge_level_reward")
    val loungeLevelReward: LoungeDetailLevelReward? = null
) {

    /**
     * These are codes 0 to 4 named for proStatus. Its default of 0 equals PRO_STATUS_NOT_OWNER, so
     * a missing pro_status key reads as that state.
     */
    companion object {
        const val PRO_STATUS_NOT_OWNER = 0
        const val PRO_STATUS_CHECKING = 1
        const val PRO_STATUS_DONE = 2
        const val PRO_STATUS_CAN_APPLY = 3
        const val PRO_STATUS_CANNOT_APPLY = 4
    }
}
