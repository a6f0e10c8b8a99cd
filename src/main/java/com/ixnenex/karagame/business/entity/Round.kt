package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** One round of a game: its 0-based index of total, its song, and the uid offered the turn (null in a grab round). */
data class Round(
    @SerializedName("index") var index: Int = 0,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("song") var song: RoundInfo? = null,
    @SerializedName("turn") var turn: String? = null
)
