/*
 * Gson-mapped round state for a match, with its players and two integer status fields.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson then leaves status
 * at -1 when JSON omits it.
 */
data class LiveMGRoundInfoRes(
    @SerializedName("match_id")
    var matchId: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("status")
    var status: Int? = -1,
    @SerializedName("players")
    var players: List<LiveMGMatchPlayer>? = null,
    @SerializedName("round_status")
    var roundStatus: Int? = null
) {
    companion object {
        const val SUCCESS = 0
        const val FAIL = 1
        const val ACE = 3
        const val GLORY = 4
    }
}
