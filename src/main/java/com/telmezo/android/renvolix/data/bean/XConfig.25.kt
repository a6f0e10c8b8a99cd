package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class XConfig {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and
     * absent JSON keys keep these defaults. Adding a parameter without a default would leave
     * absent fields null or zero.
     */
    data class MonitorNetwork(
        @SerializedName("timeout_interval")
        val timeoutInterval: Int = 30,
        @SerializedName("min_upload_interval")
        val minUploadInterval: Int = 180,
        @SerializedName("cdn")
        val cdn: MonitorNetworkConfig? = null,
        @SerializedName("api")
        val api: MonitorNetworkConfig? = null,
        @SerializedName("stream")
        val stream: MonitorNetworkConfig? = null,
        @SerializedName("poke_websocket")
        val pokeWebsocket: MonitorNetworkConfig? = null,
        @SerializedName("match_websocket")
        val matchWebsocket: MonitorNetworkConfig? = null
    )

    /**
     * Absent domain lists stay null, not empty.
     */
    data class MonitorNetworkConfig(
        @SerializedName("ping_domains")
        val pingDomains: List<String>? = null,
        @SerializedName("ping_counts")
        val pingCounts: Int = 5,
        @SerializedName("traceroute_domains")
        val tracerouteDomains: List<String>? = null
    )

    data class MvBackgroundData(
        @SerializedName("sliver_bg")
        val sliverBg: String? = null,
        @SerializedName("gold_bg")
        val goldBg: String? = null,
        @SerializedName("diamond_bg")
        val diamondBg: String? = null
    )

    data class MvConfig(
        @SerializedName("mv_player_time_out")
        val mvPlayerTimeut: Int = 15
    )
}
