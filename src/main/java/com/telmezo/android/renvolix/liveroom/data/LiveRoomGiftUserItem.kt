/*
 * Gson-mapped entry pairing a user with a gifts map and a relation code; missing keys stay null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

/**
 * Gson reads the JSON object keys of gifts as Int, so a non-numeric key fails parsing.
 */
data class LiveRoomGiftUserItem(
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("gifts")
        var gifts: Map<Int, Int>? = null,
        @SerializedName("relation")
        var relation: Int? = null
)
