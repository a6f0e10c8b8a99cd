/*
 * Gson model for a room feed entry that carries one RoomInfo under the JSON key "room".
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

@Keep
data class RoomFeedDataRoom(
    @SerializedName("room")val room: RoomInfo? = null
): IRoomFeedData
