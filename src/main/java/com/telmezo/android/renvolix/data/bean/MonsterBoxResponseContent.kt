/*
 * Mutable room details that Gson maps from snake_case keys, with every field nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument instance has roomType and level at 0 and the
 * strings at null.
 */
data class MonsterBoxResponseContent(
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("room_type")
    var roomType: Int? = 0,
    @SerializedName("level")
    var level: Int? = 0,
)
