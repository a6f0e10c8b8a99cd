/*
 * Invitation to a lounge room, mapped from snake_case JSON keys; every constructor parameter is
 * non-null and has no default.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeInviteData(
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("invite_id")
    val inviteId: Int,
    @SerializedName("inviter_name")
    val inviterName: String,
    @SerializedName("room_owner_name")
    val roomOwnerName: String
)
