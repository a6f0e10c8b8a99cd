/*
 * Gson-mapped response with a list of room feeds and a has_more paging flag.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ktv.home.RoomFeed

data class LiveFeedFriendResponse(
    @SerializedName("items")
    val items: List<RoomFeed>? = null,
    @SerializedName("has_more")
    val hasMore: Boolean = false
)
