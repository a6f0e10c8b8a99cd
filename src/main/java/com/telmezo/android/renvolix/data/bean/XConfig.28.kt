/*
 * Maps push settings to JSON keys through Gson's SerializedName, with Kotlin defaults for each
 * field. PushConfig can hold a PushSDKConfig under "trtc_v", which in turn holds separate audio
 * and video PushParam sets.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// Nested push configuration classes (PushConfig, PushParam, PushPermissionGuideConfig and
// PushSDKConfig), which carry the push settings and their serialized names.
class XConfig(

) {
    data class PushConfig(
        @SerializedName("trtc_v")
        var trtcConfig: PushSDKConfig? = null,
        @SerializedName("push_timeout")
        val pushTimeout: Int = 30,
        @SerializedName("push_stay_report_interval")
        val pushStayReportInterval: Int = 600
    )

    /**
     * Audio and video may each be null, so readers must check before using either set.
     */
    data class PushSDKConfig(
        @SerializedName("audio")
        var audio: PushParam? = null,
        @SerializedName("video")
        var video: PushParam? = null
    )

    /**
     * When built without arguments, every field starts at 0 except resolutionLevel (3) and
     * orientation (-1).
     */
    data class PushParam(
        @SerializedName("br") var bitRate: Int = 0,
        @SerializedName("min_br") var minBitRate: Int = 0,
        @SerializedName("fps") var fps: Int = 0,
        @SerializedName("min_fps") var minFps: Int = 0,
        @SerializedName("resolution_level") var resolutionLevel: Int = 3,
        @SerializedName("orientation") var orientation: Int = -1
    )

    /**
     * The first two defaults are 7 * 24 * 3600 = 604800 and 14 * 24 * 3600 = 1209600, which are
     * seven and fourteen days counted in seconds.
     */
    data class PushPermissionGuideConfig(
        @SerializedName("different_interval")
        val showDifferentPromptInterval: Long = 7 * 24 * 3600,
        @SerializedName("same_interval")
        val showSamePromptInterval: Long = 14 * 24 * 3600,
        @SerializedName("ktv_room_stay_duration")
        val ktvRoomStayDuration: Long = 10 * 60,
        @SerializedName("live_room_stay_duration")
        val liveRoomStayDuration: Long = 10 * 60
    )
}
