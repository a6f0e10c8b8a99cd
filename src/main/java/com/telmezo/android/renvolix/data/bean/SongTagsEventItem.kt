/*
 * A song tag shown for a limited time; endTime is its duration times 1000, or a shared default,
 * plus the animation time.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongTagsEventItem constructor(
    @SerializedName("song_id")
    var songId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("duration")
    var duration: Int? = null
) {
    // 展示动画所需要的时长
    var animTime: Long = ANIM_TIME

    // 获取结束时间
    val endTime: Long get() {
        // For example, duration 5 gives 6000, and a null duration uses 8, giving 9000.
        return (duration ?: EVENT_MAX_ONE_TIME_DURATION) * 1000 + animTime
    }

    /**
     * These values are shared and mutable; animTime copies ANIM_TIME only when an item is built.
     */
    companion object {
        // 单个 tag 展示的最长存活时间
        var EVENT_MAX_ONE_TIME_DURATION: Int = 8
        // 单个 tag 的动画时间
        var ANIM_TIME = 1000L
    }
}
