/*
 * Gson model of one gift's detail items; when built in Kotlin without arguments, giftId defaults
 * to 1 and giftItems to null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class LiveRoomGiftDetail(
    @SerializedName("gift_id")
    var giftId: Long? = 1,
    @SerializedName("items")
    var giftItems: List<LiveRoomGiftDetailItem>? = null
)
