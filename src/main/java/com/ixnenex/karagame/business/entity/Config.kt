package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/**
 * The game's settings from the server's /config. The defaults stand until the server's arrive: the countdowns that the
 * game screen's comments give (10 s to take a turn or grab, 15 s to sing, at least 5 s sung, 10 s of AI judging) and the
 * prepare screen's ready time (10 s, plus 5 s before the backup exit).
 */
data class Config(
    @SerializedName("countdown_sec") var countdownSec: Int = 10,
    @SerializedName("sing_duration_sec") var singDurationSec: Int = 15,
    @SerializedName("min_sing_sec") var minSingSec: Int = 5,
    @SerializedName("ai_timeout_sec") var aiTimeoutSec: Int = 10,
    @SerializedName("max_retry_times") var maxRetryTimes: Int = 3,
    @SerializedName("ready_time") var readyTime: Int = 10,
    @SerializedName("auto_ready_time") var autoReadyTime: Int = 5,
    @SerializedName("timeout_delay") var timeoutDelay: Int = 5,
    @SerializedName("quick_messages") var quickMessages: List<String>? = null,
    @SerializedName("rank_boards") var rankBoards: List<RankBoardItem>? = null,
    @SerializedName("rank_rules") var rankRules: List<String>? = null,
    @SerializedName("game_center_url") var gameCenterUrl: String? = null,
    @SerializedName("error_domain") var errorDomain: String? = null,
    @SerializedName("pi_room") var piRoomConfig: PiRoomConfig = PiRoomConfig()
)
