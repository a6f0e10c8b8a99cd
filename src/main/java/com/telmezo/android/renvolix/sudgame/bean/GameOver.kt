/*
 * Gson-mapped game result for a room, game and round, with a mutable ArrayList of GameOverDetail.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * winState has no SerializedName and is a var, so it can be filled after parsing; details can also
 * be replaced.
 */
@Keep
class GameOver(
    var winState: GameOverState? = null,
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("game_id") val gameId: String? = null,
    @SerializedName("game_round_id") val gameRoundId: String? = null,
    @SerializedName("poke_round_id") val pokeRoundId: String? = null,
    @SerializedName("details") var details: ArrayList<GameOverDetail>? = null
)
