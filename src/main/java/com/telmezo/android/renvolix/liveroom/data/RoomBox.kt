/*
 * Describes one room box parsed by Gson. Every field is nullable and defaults to null, so a
 * missing JSON key leaves it null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomBox(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("box_id")
    val boxId: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("reward")
    val reward: RoomBoxGift? = null
)
