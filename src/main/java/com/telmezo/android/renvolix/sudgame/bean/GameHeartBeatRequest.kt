/*
 * Gson-mapped heartbeat body naming a room, game and game mode; every field is nullable and
 * read-only.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeartBeatRequest(
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("game_id")
    val gameId: String?,
    @SerializedName("game_mode")
    val gameMode: String?
)
