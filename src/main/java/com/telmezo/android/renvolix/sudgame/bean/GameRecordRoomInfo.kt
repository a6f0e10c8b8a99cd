/*
 * Describes the room a recorded game ran in. The JSON key lg_room is stored in liveRoom, and type
 * is a plain string.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

@Keep
class GameRecordRoomInfo(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("game_room")
    var gameRoom: GameRoomFeed? = null,
    @SerializedName("lg_room")
    var liveRoom: RoomInfo? = null
) {

}
