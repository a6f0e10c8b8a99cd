/*
 * Feed payload listing family rooms, with a has_more flag whose constructor default is false.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.FamilyRoom

@Keep
data class RoomFeedDataFamilyRooms(
        @SerializedName("rooms")
        val rooms: List<FamilyRoom>? = null,
        @SerializedName("has_more")
        val hasMore: Boolean = false
) : IRoomFeedData
