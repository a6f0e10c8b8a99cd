/*
 * Gson-mapped is_alive flag; nullable, so callers must handle null separately from false.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomAliveResponse(
    @SerializedName("is_alive")
    val isAlive: Boolean? = null
)
