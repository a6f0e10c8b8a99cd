/*
 * Holds a live room's head counts, member limit and a change flag, filled by Gson from snake_case
 * JSON keys.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent counts read as 0 or false; audience is nullable yet
 * starts at 0, waitMicQueue starts at null.
 */
data class KtvUserListCount(
    @SerializedName("in_room") val inRoom: Int = 0,
    @SerializedName("member_online") val memberOnline: Int = 0,
    @SerializedName("member_total") val memberTotal: Int = 0,
    @SerializedName("member_limit") val memberLimit: Int = 0,
    @SerializedName("has_changed") val hasChanged: Boolean = false,
    @SerializedName("audience") val audience: Int? = 0,
    @SerializedName("wait_mic_queue") val waitMicQueue: Int? = null
)
