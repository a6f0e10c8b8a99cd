/*
 * Gson model for a room feed entry that carries one LiveInfo under the JSON key "room".
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.live.data.LiveInfo

@Keep
data class RoomFeedDataLive(
    @SerializedName("room")val room: LiveInfo? = null
): IRoomFeedData
