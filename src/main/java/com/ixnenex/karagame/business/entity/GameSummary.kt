package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A finished game as /game/summary gives it: its players' lines, best first, and whether it may be shared. */
data class GameSummary(
    @SerializedName("room_id") var roomId: String? = null,
    @SerializedName("ranks") var ranks: List<RankItem>? = null,
    @SerializedName("can_share") var canShare: Boolean = false
)
