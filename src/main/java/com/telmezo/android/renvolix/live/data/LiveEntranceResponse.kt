/*
 * Holds a live-entrance reply filled by Gson; the JSON key "active" lands in started and both ban
 * keys in LiveEntranceBan objects.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveEntranceResponse(
        @SerializedName("radio")
        var radio: Int? = 0,
        @SerializedName("video")
        var video: Int? = 0,
        @SerializedName("tips")
        var tips: String = "",
        @SerializedName("ban_radio")
        var banRadio: LiveEntranceBan? = null,
        @SerializedName("ban_video")
        var banVideo: LiveEntranceBan? = null,
        @SerializedName("active")
        var started: LiveEntranceStarted? = null
)
