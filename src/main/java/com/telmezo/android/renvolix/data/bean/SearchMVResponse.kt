/*
 * Gson shape of one MV search page, with optional recommended rooms.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key rec_room is read into room, and hasMore is an Int rather than a Boolean.
 */
data class SearchMVResponse(
        @SerializedName("mvs")
        var mvs: List<MV>?,
        @SerializedName("has_more")
        var hasMore: Int = 0,
        @SerializedName("rec_room")
        var room: List<HotSearchRankRoom>? = null
)
