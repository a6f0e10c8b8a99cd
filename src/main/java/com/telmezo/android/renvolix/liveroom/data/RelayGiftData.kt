/*
 * Relay gift state: the list of participants, an end time read from endtime, and the gift id.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RelayGiftData(
        @SerializedName("items")
        var items: List<RelayItem>?,
        @SerializedName("endtime")
        var endTime: Long?,
        @SerializedName("gift_id")
        var gift_id: Long?//礼物id
)
