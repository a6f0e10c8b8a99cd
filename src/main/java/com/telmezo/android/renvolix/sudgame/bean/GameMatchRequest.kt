package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null, so every request needs a game type (sent as name) and a mode.
 */
@Keep
class GameMatchRequest(
    @SerializedName("name")
    val gameType: String,
    @SerializedName("game_mode")
    val expectType: String
)
