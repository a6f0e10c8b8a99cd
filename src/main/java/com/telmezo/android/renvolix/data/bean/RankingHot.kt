/*
 * Describes one hot ranking entry read from JSON: its score, position, room, user and last change
 * in score.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Room id, uid and user are nullable, and isNew defaults to false.
 */
data class RankingHot(
    @SerializedName("hot")
    var hot: Int,
    @SerializedName("rank")
    var rank: Int,
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("uid")
    var uid: String?,
    @SerializedName("live_mode")
    val liveMode: Int,
    @SerializedName("relation")
    var relation: Int,
    @SerializedName("user")
    val user: User?,
    @SerializedName("is_new")
    var isNew: Boolean = false,
    @SerializedName("last_diff_hot")
    var lastDiffHot: Long
)
