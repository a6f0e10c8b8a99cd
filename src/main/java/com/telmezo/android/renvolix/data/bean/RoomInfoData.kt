/*
 * Holds a room's integer type, its open_url string and a RoomExtra, all mapped by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomInfoData(
    val type: Int,
    @SerializedName(value = "open_url")
    val openUrl: String,
    val extra: RoomExtra
)
