/*
 * Gson-mapped request body carrying a game type and match ID, both nullable and null by default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LiveMatchGameMatchStartRequestBean(
        @SerializedName("game_type")
        val gameType: Int? = null,
        @SerializedName("match_id")
        val matchId: String? = null
)
