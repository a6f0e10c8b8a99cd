/*
 * Gson model for a feed section that holds a list of typed room items, with paging fields
 * (has_more, count) and header fields (title, open_url, rank buttons).
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RankButtonDataResponse

/**
 * Each element of rooms goes through RoomFeedDataRoomsDeserializer, so the class of its room
 * depends on that element's type field.
 */
@Keep
data class RoomFeedDataRooms(
    @SerializedName("rooms")val rooms: List<RoomFeedDataRoomsData>? = null,
    @SerializedName("has_more")val hasMore: Boolean = false,
    @SerializedName("count")val count: Int = 0,
    @SerializedName("rank_button_data")val rankButtonData: List<RankButtonDataResponse>? = null,
    @SerializedName("match_tag")val matchTag: String? = null,
    @SerializedName("title")val title: String? = null,
    @SerializedName("open_url")val openUrl: String? = null,
    @SerializedName("event_label") val eventLabel:String? = null
): IRoomFeedData
