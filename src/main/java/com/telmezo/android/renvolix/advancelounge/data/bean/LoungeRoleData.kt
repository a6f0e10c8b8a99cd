/*
 * Pairs a room ID with a role and a singer flag. In the constructor, only roomId must be given,
 * while role defaults to 0 and isSinger to false.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeRoleData(
        //房间ID
        @SerializedName("room_id") val roomId: String,
        @SerializedName("role") val role: Int = 0,
        @SerializedName("is_singer") val isSinger: Boolean = false)
