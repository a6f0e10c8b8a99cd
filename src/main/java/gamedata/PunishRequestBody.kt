/*
 * Gson request payload carrying a room id, a game id and a numeric id.
 */
package gamedata

import com.google.gson.annotations.SerializedName

data class PunishRequestBody (
    @SerializedName("room_id") val roomId:String,
    @SerializedName("game_id") val gameId:String,
    val id:Int
)
