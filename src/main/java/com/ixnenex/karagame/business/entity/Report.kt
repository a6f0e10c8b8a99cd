package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A report sent to /report: a statistics event (enter, leave, exit) or a player reported by another. */
data class Report(
    @SerializedName("type") var type: String = "",
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("room_id") var roomId: String? = null,
    @SerializedName("target_uid") var targetUid: String? = null,
    @SerializedName("reason") var reason: Int? = null,
    @SerializedName("duration") var duration: Long? = null
)
