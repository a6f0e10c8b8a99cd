/*
 * Gson-mapped record of a round, room, item id and image angle; each field stays null when its
 * JSON key is absent.
 */
package app.game.view

import com.google.gson.annotations.SerializedName

class RoomToothInfo {
    // 轮次描述
    @SerializedName("round_id")
    var roundId: String? = null

    // 房间 id
    @SerializedName("room_id")
    var roomId: String? = null

    //道具 id
    @SerializedName("tooth_id")
    var toothId: Int? = null

    //图片角度
    @SerializedName("angle")
    var angle: Int? = null
}
