/*
 * Holds a number read from the JSON key count, which stays 0 when the key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class StatusRoomOnline(
    @SerializedName("count")
    var count: Int = 0
)
