package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** The streaming room SDK's settings in the game's config. */
data class PiRoomConfig(
    @SerializedName("app_id") var appId: String = "",
    @SerializedName("app_key") var appKey: Int = 0,
    @SerializedName("server_host") var serverHost: Int = 0,
    @SerializedName("server_port") var serverPort: Int = 0,
    @SerializedName("group_id") var groupId: String = "",
    @SerializedName("room_id") var roomId: Int = 0
)
