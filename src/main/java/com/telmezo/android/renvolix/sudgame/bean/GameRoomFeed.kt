/*
 * Describes one game room entry in a feed, read from snake_case keys, with its top users and
 * status text. status is read from game_status, while gameStatusStr is read from game_status_desc
 * and defaults to an empty string. Its only logic is gameTypeStat, which turns the numeric
 * gameType into a statistics label.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameRoomFeed(
    @field:SerializedName("room_id")
    var roomId: String? = null,
    @field:SerializedName("game_id")
    var gameId: String? = null,
    @field:SerializedName("game_mode")
    var gameMode: String? = null,
    @field:SerializedName("game_icon")
    var gameIcon: String? = null,
    @field:SerializedName("game_name")
    var gameName: String? = null,
    @field:SerializedName("game_mode_desc")
    var gameModeDesc: String? = null,
    @field:SerializedName("start_time")
    var startTime: Long? = null,
    @field:SerializedName("user_count")
    var userCount: Int = 0,
    @field:SerializedName("game_status")
    var status: String? = null,
    @field:SerializedName("game_status_desc")
    var gameStatusStr: String = "",
    @field:SerializedName("game_type")
    var gameType: Int? = null,
    @field:SerializedName("top_users")
    var topUsers: List<User>? = null
) {
    // Statistics label for the game type
    val gameTypeStat: String
        get() {
            // Maps 1, 2 and 3 to fixed labels, and null or any other value gives an empty string.
            // For example, gameType 2 gives "uno" and 4 gives "". The label is worked out on each
            // read, so it follows later changes to gameType.
            return when(gameType){
                1 -> "whoisspy"
                2 -> "uno"
                3 -> "drawguess"
                else -> ""
            }
        }

}
