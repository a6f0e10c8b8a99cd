/*
 * Holds room statistics, mapped from JSON by Gson, with all fields nullable; only userCount is
 * var, so only it can change after parsing.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SudGameRoomStatInfo(
    @SerializedName("game_round_cnt")
    val gameRoundCnt: Int? = null,
    @SerializedName("game_status")
    val gameStatus: String? = null,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("user_count")
    var userCount: Int? = null
)
