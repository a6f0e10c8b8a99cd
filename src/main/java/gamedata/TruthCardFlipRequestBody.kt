/*
 * Gson request payload naming a room, a game and an integer card index; index keeps its Kotlin
 * name as its JSON key.
 */
package gamedata

import com.google.gson.annotations.SerializedName

data class TruthCardFlipRequestBody (@SerializedName("room_id") val roomId:String,
                                @SerializedName("game_id") val gameId:String,
                                val index:Int)
