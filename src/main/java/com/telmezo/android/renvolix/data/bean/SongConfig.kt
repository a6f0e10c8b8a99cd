/*
 * Gson-mapped song settings: score, record and volume-alert sub-configs plus two integer flags.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Sub-configs default to new instances; the prompt flag defaults to 1, the server-alignment flag
 * to 0.
 */
data class SongConfig(
        @SerializedName("score") var score: ScoreClientConfig = ScoreClientConfig(),
        @SerializedName("record") var record: RecordClientConfig = RecordClientConfig(),
        @SerializedName("show_latency_detect_prompt") var showLatencyDetectPrompt: Int = 1,
        @SerializedName("auto_latency_align_server_value") var autoLatencyAlignServer: Int = 0,
        @SerializedName("volume_alert") var volumeAlert: VolumeAlertConfig = VolumeAlertConfig()
)
