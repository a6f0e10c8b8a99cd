/*
 * Gson-mapped match result: an optional RoomInfo, a required integer rec_type and an optional
 * log_extra string; recType has no default, so no no-arg constructor exists.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

@Keep
data class RoomMatchResultResponse(
    @SerializedName("match_room")
    val matchRoom: RoomInfo? = null,
    @SerializedName("rec_type")
    val recType: Int,
    @SerializedName("log_extra")
    val logExtra: String? = null
)
