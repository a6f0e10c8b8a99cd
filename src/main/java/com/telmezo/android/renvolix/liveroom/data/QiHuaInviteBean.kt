/*
 * Holds one invite entry parsed by Gson, along with fields the app sets locally, and works out the
 * hour bounds of the entry's start time.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.getHourBoundsMillis

/**
 * roomId, isOwner and topMargin have no SerializedName and start as null. A null startTime counts
 * as 0, so a startTime of 1700 gives getHourBoundsMillis(1700000).
 */
class QiHuaInviteBean(
    @SerializedName("apply_id")
    val applyId: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    var image: ImageInfo?,

    var roomId: String? = null,
    var isOwner: Boolean? = null,
    var topMargin: Int? = null
) {

    // startTime is in seconds; converted to milliseconds before computing the bounds
    val calendarTime: Pair<Long, Long>
        get() = getHourBoundsMillis((startTime ?: 0L) * 1000)
}
