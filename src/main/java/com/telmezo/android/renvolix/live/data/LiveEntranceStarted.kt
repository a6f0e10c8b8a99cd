/*
 * Holds the "active" object of a live-entrance reply; every field has a default, so an id missing
 * from the JSON stays null and avatarOrigin stays 0.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveEntranceStarted(
    @SerializedName("lounge")
    var loungeId: String? = null,
    @SerializedName("radio")
    var radioId: String? = null,
    @SerializedName("video")
    var videoId: String? = null,
    @SerializedName("avatar_origin")
    var avatarOrigin: Int = 0
)
