/*
 * Holds the list of rooms from a feed response.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.live.data.LiveInfo

/**
 * rooms defaults to null, so callers must handle a missing list.
 */
data class LiveFeedRecResponse(
        @SerializedName("rooms") val rooms: List<LiveInfo>? = null
)
