/*
 * Gson-mapped entry pairing a user with a count and a relation code; any key missing from the JSON
 * leaves its field null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class LiveRoomGiftDetailItem(
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("count")
        var count: Int? = null,
        @SerializedName("relation")
        var relation: Int? = null
)
