package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class XConfig {
    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor and Gson keeps
     * these values for keys missing from the JSON. instagram and youtube are the same type and
     * stay null when absent.
     */
    data class MvExportData(
        // for album
        @SerializedName("album_fps")
        val albumFps: Int = 5,
        @SerializedName("album_interval")
        val albumInterval: Int = 5,
        @SerializedName("album_size")
        val albumSize: String = "640x640",

        // for disk
        @SerializedName("disk_fps")
        val diskFps: Int = 5,
        @SerializedName("disk_size")
        val diskSize: String = "640x640",

        // for video
        @SerializedName("video_scale_mode")
        val videoScaleMode: Int = 0,
        @SerializedName("video_size")
        val videoSize: String = "640x640",
        @SerializedName("watermark_on_video")
        val waterMarkOnVideo: Int = 1,
        @SerializedName("video_fps")
        val videoFps: Int = 15,
        @SerializedName("ending_duration")
        val endDuration: Int = 3,

        @SerializedName("instagram")
        val instagram: MvExportData? = null,
        @SerializedName("youtube")
        val youtube: MvExportData? = null
    ) {
        /**
         * Sizes must be "WxH" with a lowercase x, so "640x640" gives 640 and 640. A value without
         * "x" throws IndexOutOfBoundsException, and a non-numeric part throws
         * NumberFormatException, on every read.
         */
        val videoTargetWidth: Int
            get() = videoSize.split("x")[0].toInt()

        val videoTargetHeight: Int
            get() = videoSize.split("x")[1].toInt()

        /**
         * The cd dimensions are read from diskSize.
         */
        val cdTargetWidth: Int
            get() = diskSize.split("x")[0].toInt()

        val cdTargetHeight: Int
            get() = diskSize.split("x")[1].toInt()

        val albumTargetWidth: Int
            get() = albumSize.split("x")[0].toInt()

        val albumTargetHeight: Int
            get() = albumSize.split("x")[1].toInt()
    }

    data class MvQuickShare(
        @SerializedName("start")
        var start: Int = 10,
        @SerializedName("duration")
        var duration: Int = 15
    )

    data class PokeMessageConfig(
        @SerializedName("target_user")
        val targetUser: Int? = null,
        @SerializedName("chance_type")
        val chanceType: Int? = null,
        @SerializedName("old_user_days")
        val oldUserDays: Int? = null,
        @SerializedName("old_nosing_days")
        val oldNosingDays: Int? = null,
        @SerializedName("noplay_mv_days")
        val noPlayMvDays: Int? = null,
        @SerializedName("open_count")
        val openCount: Int? = null,
        @SerializedName("message_step_hour")
        val messageStepHour: Int? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null
    ) {
        /**
         * These constants are not applied to the nullable fields, which stay null when their keys
         * are absent.
         */
        companion object {
            const val defaultTargetUser = 1
            const val defaultChanceType = 1
            const val defaultOldUserDays = 2
            const val defaultOldNosingDays = 2
            const val defaultNoPlayMVDays = 2
            const val defaultOpenCount = 2
            const val defaultMessageStepHour = 72
        }
    }
}
