/*
 * Gson-mapped section of a game index page, carrying a string type plus optional game card, friend
 * rooms, personal ranking, game room or live room.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

/**
 * Every field defaults to null, so any subset may be present; liveRoom reads the lg_room key, not
 * its own name.
 */
@Keep
class GameIndexPageData(
    @SerializedName("card") var card: GameIndexPageGameCardData? = null,
    @SerializedName("friend_rooms") var friendRooms: List<GameIndexPageFriendsData>? = null,
    @SerializedName("personal") var personal: GameIndexPageTypePersonalData? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("game_room") var gameRoom: GameRoomFeed? = null,
    @SerializedName("lg_room") var liveRoom: RoomInfo? = null, // 直播房间
    @SerializedName("type") var type: String? = null
)
