/*
 * Holds the fields for joining a live room, keyed for Gson, where every field after the client and
 * room ids has a default.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ConfigManager

/**
 * The loungeDisplayFeed default is read from ConfigManager.xConfig each time an instance is built
 * without that argument, so it reflects the config value current at construction.
 */
data class JoinRoom(
        @SerializedName("client_id")
        var clientId: String,

        @SerializedName("room_id")
        var roomId: String,

        @SerializedName("time_limit_gift")
        var timeLimitGift: Boolean = false,

        @SerializedName("rd_type")
        var rdType: Int = 0,

        @SerializedName("from_play_box_entry")
        var fromTrafficEntry: Boolean? = null,

        @SerializedName("source")
        var source: String = "",

        @SerializedName("on_mic_op")
        var onMicOp: Int = 2,

        @SerializedName("params")
        var params: HashMap<String, String>? = null,

        @SerializedName("lounge_display_feed")
        var loungeDisplayFeed: Int = ConfigManager.xConfig.loungeFeedCfg
)
