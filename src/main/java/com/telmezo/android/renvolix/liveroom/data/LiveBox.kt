/*
 * Ties a box to a room, with a numeric source.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * No field has a default; Gson maps the three snake_case keys.
 */
data class LiveBox(
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("box_id")
    val boxId: Int,
    @SerializedName("source")
    val source:Int,
)
