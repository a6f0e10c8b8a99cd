/*
 * One player's row in an end-of-match ranking, which Gson maps from snake_case JSON keys;
 * successRate is kept as a nullable String, and the counts default to zero.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

data class LiveMGEndRankItem(
        @SerializedName("user")
        var user: LiveMGMatchPlayer? = null,
        @SerializedName("grasp_cnt")
        var graspCnt: Int = 0,
        @SerializedName("success_rate")
        var successRate: String? = null,
        @SerializedName("num_success")
        var numSuccess: Int = 0,
        @SerializedName("level")
        var level: Int = 0,
        @SerializedName("stick_cnt")
        var stickCnt: Int = 0
)
