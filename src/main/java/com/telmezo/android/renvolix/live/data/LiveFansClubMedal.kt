/*
 * Holds a fan-club medal parsed by Gson; a reply without "state" leaves it at its default -1, and
 * the other fields stay null.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

data class LiveFansClubMedal(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("level")
    var level: Int? = null,
    @SerializedName("state")
    var state: Int? = -1
)
