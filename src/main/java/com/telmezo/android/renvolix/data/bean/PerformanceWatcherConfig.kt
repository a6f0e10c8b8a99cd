/*
 * Gson-mapped thresholds for watching junk and frozen frames; the defaults apply when JSON omits a
 * key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PerformanceWatcherConfig(
    @SerializedName("watch_junk_frame")
    val watchJunkFrame: Boolean? = false,
    @SerializedName("junk_frame_duration")
    val junkFrameDuration: Int = 100,
    @SerializedName("freeze_frame_duration")
    val freezeFrameDuration: Int = 500,
    @SerializedName("frame_collect_interval")
    val frameCollectInterval: Int = 1000 / 10 * 6,
    @SerializedName("junk_frame_count")
    val junkFrameCount: Int = 1,
    @SerializedName("freeze_frame_count")
    val freezeFrameCount: Int = 0
)
