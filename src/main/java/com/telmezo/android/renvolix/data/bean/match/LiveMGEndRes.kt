/*
 * End-of-match response linking a room and match id to its ranking rows and share data; absent
 * keys leave fields null.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGEndRes(
        @SerializedName("room_id")
        var roomId: String? = null,
        @SerializedName("match_id")
        var matchId: String? = null,
        @SerializedName("rank")
        var rank: List<LiveMGEndRankItem>? = null,
        @SerializedName("share")
        var share: Share? = null
)
