/*
 * Holds one player's entry in a game record: the user, whether it was liked, the ending, rank,
 * identity, remain, score and the room it was played in. gameType, roundId, gameId and roomId have
 * no @SerializedName. gameType defaults to 1, and the other three stay null unless set in code.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameRecordDetailData (
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("has_liked")
    var hasLiked: Boolean = false,
    @SerializedName("ending")
    var ending: Int = 0,
    @SerializedName("room_info")
    var roomInfo: GameRecordRoomInfo? = null,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("identity")
    var identity: String = "",
    @SerializedName("remain")
    var remain: Int = 0,
    @SerializedName("game_score")
    var gameScore: Int = 0,
    var gameType : Int = 1,
    var roundId: String? = null,
    var gameId: String? = null,
    var roomId: String? = null
) {

}
