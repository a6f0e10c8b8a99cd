/*
 * Gson-mapped entry pairing a user with a label and an in-room duration, all nullable.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class LivePullNewItem(
    @SerializedName("user")
    var user: User?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("in_room_duration")
    var inRoomDuration: Long?
)
