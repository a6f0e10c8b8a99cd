/*
 * Wraps the one LiveRoom that Gson reads from the key room.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class OwnerLiveRoom(
    @SerializedName("room")
    var room: LiveRoom? = null
)
