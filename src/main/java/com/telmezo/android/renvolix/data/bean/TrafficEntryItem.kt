/*
 * Gson model of one traffic entry: open URL, gift id, room id and expiration, each nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrafficEntryItem(
    @SerializedName("open_url")
    var open_url: String? = null,
    @SerializedName("gift_id")
    var giftId: Long? = null,
    @SerializedName("room_id")
    var roomId: Long? = null,
    @SerializedName("expiration")
    val expiration: Long? = null
)
