package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null, so every request needs a name and a gameMode.
 */
@Keep
class GameMatchRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("game_mode")
    val gameMode: String
)
