/*
 * Gson maps a live-room JSON response onto this class, with each @SerializedName key feeding a
 * property whose name can differ, such as "room" to liveInfo and "play_box" to trafficShow. Most
 * fields are nullable and default to null.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveTrafficData
import com.telmezo.android.renvolix.liveroom.data.Monster

@Keep
data class HttpLiveInfo(
    @SerializedName("room")
    var liveInfo: LiveInfo?,
    @SerializedName("icon_rotate")
    var iconRotate: Boolean?,

    /**
     * 历史消息列表
     */
    @SerializedName("messages")
    var messages: List<LiveRoomChatData>? = null,

    /**
     * 是否展示进直播间弹窗
     */
    @SerializedName("display_window")
    val displayHelloDialog: Boolean = false,

    /**
     * 魔物数据
     */
    @SerializedName("monster_v6")
    val monster: Monster? = null,

    /**
     * 系列礼物信息
     */
    @SerializedName("set_gift_info")
    val seriesGiftInfo: SeriesGiftInfo? = null,

    /**
     * 直播引流信息
     */
    @SerializedName("play_box")
    var trafficShow: LiveTrafficData? = null,

    @SerializedName("fans_club_info")
    var fansClubInfo: WsFansClubInfo? = null,

    /**
     * 是否可以开弹幕游戏
     */
    @SerializedName("owner_can_danmu_game")
    var ownerCanDanmuGame: Boolean? = null,

    /**
     * 是否可以玩守护公主游戏
     */
    @SerializedName("owner_can_ProtectThePrincess")
    var ownerCanProtectPrincessGame: Boolean? = null,

    /**
     * 主播是否能玩PK模式的守护公主游戏
     */
    @SerializedName("owner_can_ProtectThePrincess_pk")
    var ownerCanPrincessGamePk: Boolean? = null,

    /**
     * 是否可以玩TME游戏
     */
    @SerializedName("owner_can_EnemyAtTheGates")
    var ownerCanTMEGame: Boolean? = null
)
