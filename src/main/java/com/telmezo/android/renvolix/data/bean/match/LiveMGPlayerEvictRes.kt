/*
 * Gson-mapped eviction payload carrying a match id, a room id and a uid, all nullable strings.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGPlayerEvictRes(
    @SerializedName("match_id")
    var matchId: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("uid")
    var uid: String? = null
)
