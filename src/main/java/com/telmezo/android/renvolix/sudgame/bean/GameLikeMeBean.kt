/*
 * Gson-mapped record of a user who liked the current user in a game round, with game, room info
 * and open_url.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.NortaVikPlayerRoomInfo
import com.telmezo.android.renvolix.data.bean.User

/**
 * likeTime reads praise_time as a string and likeStatus reads praise_status; likeStatus alone is a
 * var, so it can change after parsing.
 */
@Keep
class GameLikeMeBean(
    @SerializedName("user")
    val user: User?,
    @SerializedName("round_id")
    val roundId: String?,
    @SerializedName("game_id")
    val gameId: String?,
    @SerializedName("praise_time")
    val likeTime: String?,
    @SerializedName("praise_status")
    var likeStatus: Int?,
    @SerializedName("open_url")
    val openUrl: String?,
    @SerializedName("room_info")
    val roomInfo: NortaVikPlayerRoomInfo?
)
