/*
 * Gson request body: roomId and roundId are fixed at construction, guessNum and bomb are mutable
 * and start at 0, and SerializedName sets snake_case JSON keys.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.google.gson.annotations.SerializedName

class BombRequestBody(@SerializedName("room_id") val roomId: String, @SerializedName("round_id") val roundId: String) {
    @SerializedName("guess_num") var guessNum: Int = 0
    var bomb: Int = 0
}
