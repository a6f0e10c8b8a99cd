/*
 * Describes one splash entry parsed by Gson: an image or video to show, its time window, duration,
 * priority, click targets and ad-replacement limits.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import java.io.File

data class BootSplashItem(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("image_url") var imageInfo: ImageInfo? = null,
        @SerializedName("start_timestamp") var startTimeStamp: Long? = null,
        @SerializedName("end_timestamp") var endTimeStamp: Long? = null,
        @SerializedName("special_start_time") var specialStartTime: Int? = null,
        @SerializedName("special_end_time") var specialEndTime: Int? = null,
        @SerializedName("duration") var duration: Int? = null,
        @SerializedName("priority") var priority: Int = 0,
        @SerializedName("items") var clickInfo: List<SplashClickInfo>? = null,
        @SerializedName("video_url") var videoUrl: String? = null,
        @SerializedName("can_replace_ad") var canReplaceAd: Boolean = false,
        @SerializedName("daily_replace_times") var dailyReplaceTimes: Int = 0,
        var imageLoaded: Boolean = false
) {
    /**
     * Declared outside the constructor, so data class equals, hashCode, copy and toString ignore
     * it; nothing here assigns it.
     */
    var file: File? = null

    /** isVideo(), for the callers that read it as a property. */
    val isVideo: Boolean
        /**
         * The JVM name keeps this getter from clashing with the isVideo() method, which would
         * otherwise get the same JVM signature.
         */
        @JvmName("isVideoValue") get() = isVideo()

    fun isVideo(): Boolean {
        // Needs both a positive id and a non-empty videoUrl; id 0 with a URL gives false, and so
        // does id 5 with a null or empty URL.
        return this.id > 0 && this.videoUrl != null && this.videoUrl!!.isNotEmpty()
    }
}
