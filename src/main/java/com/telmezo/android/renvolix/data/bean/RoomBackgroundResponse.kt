/*
 * Gson reads the room_bg array into XConfig.CreateRoomBackground items, and a missing key leaves
 * the list null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomBackgroundResponse(
        @SerializedName("room_bg")
        var roomBgs: List<XConfig.CreateRoomBackground>? = null
)
