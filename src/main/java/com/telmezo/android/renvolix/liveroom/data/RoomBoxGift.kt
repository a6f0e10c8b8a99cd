/*
 * Gson model for a room box gift, holding a count and an icon URL, both nullable.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomBoxGift(
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("icon_url")
        val iconUrl: String? = null
)
