/*
 * A page of friend-feed rooms whose JSON Gson hands to RoomFeedDataRoomsDeserializer through
 * @JsonAdapter; the constructor defaults hasMore to true and total to 0.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
@JsonAdapter(RoomFeedDataRoomsDeserializer::class)
data class KtvFriendFeedResponse(
        @SerializedName("rooms")
        var rooms: List<RoomFeedDataRoomsData>? = null,
        @SerializedName("has_more")
        var hasMore: Boolean = true,
        @SerializedName("total")
        var total: Int = 0
)
