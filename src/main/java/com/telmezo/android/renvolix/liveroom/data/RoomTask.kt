package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * A task of the room's box panel (task_box_list of [RoomBoxBean]): its title and description, its
 * status (1 = reward can be taken, 2 = already taken, else not finished) and the box its reward
 * opens. All fields default to null; the JSON names follow [RoomBox].
 */
data class RoomTask(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("box_id")
    val boxId: Int? = null
)
