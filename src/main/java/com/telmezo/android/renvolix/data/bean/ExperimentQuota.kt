/*
 * Gson model of two mutable quota counts, song_request_times and early_song_times; either stays
 * null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ExperimentQuota(
    @SerializedName("song_request_times") var songRequestTimes: Int? = null,
    @SerializedName("early_song_times") var earlySongTimes: Int? = null,
)
