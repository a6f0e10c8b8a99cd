package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Holds a feed item's room untyped, because the deserializer stores a RoomInfo, a LiveInfo or null
 * here.
 */
@Keep
data class RoomFeedDataRoomsDataRoom(
    @SerializedName("room")val room: Any? = null
)
