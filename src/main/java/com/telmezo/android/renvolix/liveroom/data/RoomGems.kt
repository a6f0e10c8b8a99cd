/*
 * Gson wrapper holding one nullable, mutable gems object.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class RoomGems(
        @SerializedName("gems")
        var gems: Gems? = null
)
