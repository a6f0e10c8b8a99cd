/*
 * Describes one finished game round in a record list, read from snake_case JSON keys. gameType
 * defaults to 1 and endTs to 0 when not set. details holds each player's entry for the round and
 * may be null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameRecordData(
    @field:SerializedName("game_id")
    var gameId: String? = null,
    @field:SerializedName("game_type")
    var gameType: Int = 1,
    @field:SerializedName("game_mode")
    var gameMode: String? = null,
    @field:SerializedName("game_mode_desc")
    var gameModeDesc: String? = null,
    @field:SerializedName("round_id")
    var roundId: String? = null,
    @field:SerializedName("end_ts")
    var endTs: Long = 0,
    @field:SerializedName("details")
    var details: List<GameRecordDetailData>? = null
) {

}
