/*
 * Room and game details in which every parameter has a default: strings default to null and
 * numbers to 0. Because of this, Kotlin gives the class a no-argument constructor, and keys that
 * are absent keep those defaults.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SudGameRoomInfo(
        @SerializedName("room_id")
        val roomId: String? = null,
        @SerializedName("room_nid")
        val roomNid: Long = 0,
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("game_id")
        val gameId: String? = null,
        @SerializedName("game_mode")
        val gameMode: String? = null,
        @SerializedName("room_name")
        val roomName: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("game_name")
        val gameName: String? = null,
        @SerializedName("game_mode_name")
        val gameModeName: String? = null,
        @SerializedName("game_icon")
        val gameIcon: String? = null,
        @SerializedName("start_time")
        val startTime: Long = 0,
        @SerializedName("game_cost")
        val gameCost: Int = 0
)
