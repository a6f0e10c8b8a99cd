/*
 * One fan-club member row read from a Gson reply.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

/**
 * Because user and medal lack defaults, Kotlin makes no no-arg constructor, so Gson builds
 * instances without running one and absent counters read null, not 0.
 */
data class LiveFansClubMember(
        @SerializedName("user")
        var user: User?,
        @SerializedName("stay_days")
        var stayDays: Long? = 0,
        @SerializedName("total_aff")
        var totalAff: Long? = 0,
        @SerializedName("month_aff")
        var monthAff: Long? = 0,
        @SerializedName("in_room")
        var inRoom: Boolean? = false,
        @SerializedName("medal")
        var medal: LiveFansClubMedal?
)
