/*
 * Request payload carrying the room id as room_id, null by default.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class MonsterEnterRoomRecordRequestBody(
        @SerializedName("room_id")
        var roomid: String? = null
)
