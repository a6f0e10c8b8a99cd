package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Family room list
 */
data class FamilyRoomList(
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("rooms") var rooms: List<FamilyRoom>? = null)
