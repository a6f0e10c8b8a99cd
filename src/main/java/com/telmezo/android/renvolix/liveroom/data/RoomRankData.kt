/*
 * Links a rank id to one RoomRankItemData entry, and each stays null unless set.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomRankData (
    @SerializedName("rank_id") val rankId : String? = null,
    @SerializedName("data") val rankData : RoomRankItemData? = null
)
