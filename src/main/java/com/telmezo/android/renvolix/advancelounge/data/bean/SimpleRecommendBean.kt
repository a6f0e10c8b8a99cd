/*
 * Gson-mapped page of rooms, holding pagination details and the room_list entries parsed as
 * LoungeFeedListData, where either may be null.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class SimpleRecommendBean(
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("room_list")
        var rooms: List<LoungeFeedListData>? = null
)
