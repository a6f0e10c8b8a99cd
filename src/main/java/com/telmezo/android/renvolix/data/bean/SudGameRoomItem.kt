/*
 * Pairs a game room feed with a user, and each is null when its key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.sudgame.bean.GameRoomFeed

data class SudGameRoomItem(
        @SerializedName("game_room") val gameRoom: GameRoomFeed? = null,
        @SerializedName("user") val user: User? = null
)
