/*
 * Gson-mapped result of a matching attempt: the room id, a success flag and the players.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGMatchingResult(
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("is_success")
    var isSuccess: Boolean? = null,
    @SerializedName("players")
    var players: List<LiveMGMatchPlayer>? = null
) {
    /**
     * This is declared outside the constructor, so data-class equals, copy and toString ignore it.
     */
    var reason: String? = null
}
