/*
 * Gson request payload that names one game within a room by their two ids.
 */
package gamedata

import com.google.gson.annotations.SerializedName

data class RoomGameRequestBody(@SerializedName("room_id") val roomId:String,
                          @SerializedName("game_id") val gameId:String)
