/*
 * Holds one page of rooms, with a has_more flag and a total count, all mapped by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FriendFeedResponse(
    @SerializedName("rooms")
    var rooms: List<RoomInfo>? = null,
    @SerializedName("has_more")
    var hasMore: Boolean = true,
    @SerializedName("total")
    var total: Int = 0
)
