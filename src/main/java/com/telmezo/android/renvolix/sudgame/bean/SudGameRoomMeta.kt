/*
 * Holds a room's metadata, statistics and top users, mapped from JSON by Gson; every field is
 * nullable, so absent keys stay null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SudGameRoomMeta(
    @SerializedName("room_meta")
    val roomMeta: SudGameRoomInfo? = null,
    @SerializedName("room_stat")
    val roomStat: SudGameRoomStatInfo? = null,
    @SerializedName("top_users")
    var topUsers: List<GameUser>? = null
)
