/*
 * Gson page of visited rooms: the JSON key items fills rooms, and hasMore starts as true until a
 * value is set.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData

data class LiveVisitHistoryData(
    @SerializedName("items")
    var rooms: List<RoomFeedDataRoomsData>? = null,
    @SerializedName("has_more")
    var hasMore: Boolean = true
)
