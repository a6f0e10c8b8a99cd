/*
 * Gson-mapped friend entry on the game index page, pairing a user with a live room or game room
 * and a string type, all defaulting to null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameIndexPageFriendsData(
    @SerializedName("lg_room") var roomData: RoomInfo? = null,
    @SerializedName("game_room") var gameRoom: GameRoomFeed? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("user") var user: User? = null
)
