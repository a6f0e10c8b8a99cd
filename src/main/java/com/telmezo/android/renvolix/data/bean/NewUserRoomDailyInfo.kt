/*
 * Holds the daily reward state of the new-user room as Gson reads it from JSON, and its methods
 * turn the nullable owner flag and credit into plain yes/no checks.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 新人房每日奖励信息
 */
data class NewUserRoomDailyInfo(
    @SerializedName("remain_live_dur_display")
    var remainLiveDurDisplay: String? = null,
    @SerializedName("live_dur_display")
    var liveDurDisplay: String? = null,
    @SerializedName("new_user_room_owner_credit")
    var newUserRoomOwnerCredit: Long? = null,
    @SerializedName("exchange_open_url")
    var exchangeOpenUrl: String? = null,
    @SerializedName("view_detail_open_url")
    var viewDetailOpenUrl: String? = null,
    @SerializedName("can_create_new_user_room")
    var canCreateNewUserRoom: Boolean? =null,
    @SerializedName("is_new_user_room_owner")
    var isNewUserRoomOwner: Boolean?= null,
    @SerializedName("daily_tasks_credit")
    var dailyTasksCredit: Long? = null
) {

    /**
     * Returns true whatever the fields hold.
     */
    fun canShowCreateUserRoomEntrance(): Boolean {
        return true
    }

    /**
     * Only a true isNewUserRoomOwner grants this; null counts as false.
     */
    fun hasCreateNewUserRoomPermission(): Boolean {
        return isNewUserRoomOwner == true
    }

    /**
     * Owners always pass. A non-owner passes only with credit above zero: false with credit 5
     * gives true. A null flag gives false even with credit.
     */
    fun hasExchangePermission(): Boolean {
        return if (isNewUserRoomOwner == true) {
            true
        } else if (isNewUserRoomOwner == false && (newUserRoomOwnerCredit?:0).toLong() > 0) {
            true
        } else false
    }
}
