/*
 * Gson-mapped payload naming a room by its string id and an integer close type.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class DismissRoom(
        @SerializedName("room_id")
        var roomId: String, //房间id
        @SerializedName("close_type")
        var closeType: Int //关闭原因

)
