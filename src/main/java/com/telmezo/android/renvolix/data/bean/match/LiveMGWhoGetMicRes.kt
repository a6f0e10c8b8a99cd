/*
 * Gson-mapped payload with a match id, a room id, the get_mic_room_id room and a uid, all
 * nullable.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGWhoGetMicRes(
    @SerializedName("match_id")
    var matchId: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("get_mic_room_id")
    var getMicRoomId: String? = null,
    @SerializedName("uid")
    var uid: String? = null
)
