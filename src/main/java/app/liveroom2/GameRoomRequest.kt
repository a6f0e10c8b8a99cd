/*
 * Pairs a room id with a nullable game id, written by Gson as room_id and game_id.
 */
package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameRoomRequest(
    @SerializedName("game_id")
    private val gameId: String?,
    @SerializedName("room_id")
    private val roomId: String
)
