/*
 * Request body whose thirteen required, non-null fields Gson writes under the snake_case JSON keys
 * named in their @SerializedName annotations.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameTicketRequest(
        @SerializedName("code")
        val code: String,
        @SerializedName("room_id")
        val roomId: String,
        @SerializedName("mode")
        val mode: Int,
        @SerializedName("language")
        val language: String,
        @SerializedName("seat_index")
        val seatIndex: Int,
        @SerializedName("is_seat_random")
        val isSeatRandom: Boolean,
        @SerializedName("team_id")
        val teamId: Int,
        @SerializedName("is_ready")
        val isReady: Boolean,
        @SerializedName("target_id")
        val targetId: String,
        @SerializedName("target_type")
        val targetType: String,
        @SerializedName("game_id")
        val gameId: String,
        @SerializedName("game_mode")
        val gameMode: String,
        @SerializedName("no_user_in")
        val noUserIn: Boolean
)
