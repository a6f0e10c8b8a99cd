/*
 * Holds one match's state read from JSON by Gson, each property bound to its snake_case key, with
 * players and round data nested as their own types.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON keeps 0, false or null.
 */
data class Match(
        @SerializedName("match_state") var matchState: Int = 0,
        @SerializedName("match_stage_id") var matchStageId: String? = null,
        @SerializedName("get_mic_way") var getMicWay: Int = 0,
        @SerializedName("is_match_outer_user") var isMatchOuterUser: Boolean = false,
        @SerializedName("match_option") var matchOption: Int = 0,
        @SerializedName("match_begin_time") var matchBeginTime: Long? = null,
        @SerializedName("match_id") var matchId: String? = null,
        @SerializedName("round_status") var roundStatus: Int = 0,
        @SerializedName("room_id_list") var roomIdList: List<String>? = null,
        @SerializedName("singing_user") var singingUser: LiveMGMatchPlayer? = null,
        @SerializedName("round_info") var roundInfo: LiveMGMatchInfoRes? = null,
        @SerializedName("players") var players: List<LiveMGMatchPlayer>? = null)
