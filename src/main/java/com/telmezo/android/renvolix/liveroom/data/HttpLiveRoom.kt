/*
 * Carries a live room payload whose JSON keys are bound to properties by Gson's SerializedName,
 * with room, online status and tip required and the rest optional.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo

/**
 * Keys need not match property names: play_box fills trafficShow and team fills danMuGameTeam, so
 * a property can be renamed without changing its wire key.
 */
data class HttpLiveRoom(
        @SerializedName("room")
        var room: LiveRoom,

        @SerializedName("online_status")
        var onlineStatus: Int,

        @SerializedName("tip")
        var tip: String?,

        @SerializedName("family_cell_type")
        val familyCellType: Int? = null,

        @SerializedName("messages")
        var messages: List<LiveRoomChatData>? = null,

        @SerializedName("push_notice")
        var pushNotice: Boolean? = null,

        @SerializedName("has_consumable")
        var hasConsumable: Int = 2,

        @SerializedName("set_gift_info")
        var seriesGiftInfo: SeriesGiftInfo? = null,

        @SerializedName("play_box")
        var trafficShow: LiveTrafficData? = null,

        @SerializedName("team")
        var danMuGameTeam: Int? = null
)
