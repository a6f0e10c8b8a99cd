/*
 * Feed payload wrapping one game room's SudGameRoomMeta from the JSON room field; null by default.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomMeta

@Keep
data class RoomFeedDataGame(
        @SerializedName("room")
        val room: SudGameRoomMeta? = null
) : IRoomFeedData
