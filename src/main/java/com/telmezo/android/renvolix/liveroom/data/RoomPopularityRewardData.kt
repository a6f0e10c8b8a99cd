/*
 * Pairs a count with a text, mapped from the JSON keys count and content.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomPopularityRewardData(
    @SerializedName("count") var count: Int,
    @SerializedName("content") var content: String
)
