/*
 * Gson-mapped like request; target uid, round and game are required non-null strings, while
 * room_id defaults to null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameLikeRequest(
    @SerializedName("t_uid")
    val tUid: String,
    @SerializedName("round_id")
    val roundId: String,
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("room_id")
    val roomId: String? = null
)
