/*
 * Match info response with the segment, room ids, players, current turn user and round counts.
 * roundIndex comes from the key round and, unlike totalRound, is nullable, so a missing round
 * stays null.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGMatchInfoRes(
        @SerializedName("segment")
        var segment: Segment? = null,
        @SerializedName("room_id_list")
        var roomIdList: List<String>? = null,
        @SerializedName("total_round")
        var totalRound: Int = 0,
        @SerializedName("round")
        var roundIndex: Int? = null,
        @SerializedName("match_id")
        var matchId: String? = null,
        @SerializedName("players")
        var players: List<LiveMGMatchPlayer>? = null,
        @SerializedName("turn_user")
        var turnUser: LiveMGMatchPlayer? = null
)
