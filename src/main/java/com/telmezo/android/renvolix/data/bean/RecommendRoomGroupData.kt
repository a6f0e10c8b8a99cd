/*
 * Holds the room list that the "room" recommendation payload is parsed into.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendRoomGroupData(
    @SerializedName("list")
    val rooms: ArrayList<RecommendRoomItemData>?
)
