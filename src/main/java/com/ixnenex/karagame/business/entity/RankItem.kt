package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/**
 * A player's line of a game's result: place (0-based), rounds sung and passed, crowns won. The success rate and its
 * grade are worked out here: rate = passed * 100 / sung, graded C below 20, then B, A, S, SS and SSS from 20, 40, 60,
 * 80 and 100 (levels 0 to 5, as the result screen's icons).
 */
data class RankItem(
    @SerializedName("user") var user: UserInfo? = null,
    @SerializedName("rank") var rankIndex: Int = 0,
    @SerializedName("sing_count") var singCount: Int = 0,
    @SerializedName("success_count") var successCount: Int = 0,
    @SerializedName("crown_count") var giftCount: Int = 0,
    @SerializedName("level") var level: Int = 0
) {
    constructor(user: UserInfo) : this(user, 0)

    /** The crowns, under the name the rank list shows them by. */
    val count: Int
        get() = giftCount

    val successRate: Int
        get() = if (singCount <= 0) 0 else successCount * 100 / singCount

    val rateLevel: Int
        get() = RATE_STEPS.count { successRate >= it }

    companion object {
        private val RATE_STEPS = intArrayOf(20, 40, 60, 80, 100)
    }
}
