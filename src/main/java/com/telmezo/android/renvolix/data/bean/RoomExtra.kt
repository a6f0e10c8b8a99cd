package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave roomId null despite its type when room_id is absent.
 */
data class RoomExtra(
    @SerializedName("room_id")
    val roomId: String
)
