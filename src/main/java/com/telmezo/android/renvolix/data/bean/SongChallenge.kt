/*
 * Describes one song challenge read from JSON: its name, description and reward, and its start and
 * end dates as Long values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Both dates default to 0, and the other fields default to null.
 */
data class SongChallenge(
    @SerializedName(value = "description")
    var description: String? = null,
    @SerializedName(value = "end_date")
    var endDate: Long = 0,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "reward")
    var reward: SongChallengeReward? = null,
    @SerializedName(value = "start_date")
    var startDate: Long = 0
)
