/*
 * Carries only a room id string, mapped from the JSON key room_id.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomPush (
    @SerializedName("room_id") var roomId : String
)
