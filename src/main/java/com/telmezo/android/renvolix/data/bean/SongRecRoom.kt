/*
 * Gson-mapped recommendation entry holding a type string, room feed data and tips text, all
 * nullable; only tips can be reassigned.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoom

data class SongRecRoom(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("data")
        val data: RoomFeedDataRoom? = null,
        @SerializedName("tips")
        var tips: String? = null
)
