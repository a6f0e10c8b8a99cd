/*
 * One song segment parsed by Gson, with audio, current and next lyric, and its player.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

/**
 * JSON key title fills the property name; every field defaults to null.
 */
data class Segment(
        @SerializedName("segment_id") var segmentId: String? = null,
        @SerializedName("audio_url") var audioUrl: String? = null,
        @SerializedName("artist") var artist: String? = null,
        @SerializedName("title") var name: String? = null,
        @SerializedName("lyric") var lyric: String? = null,
        @SerializedName("next_lyric") var nextLyric: String? = null,
        @SerializedName("user") var user: LiveMGMatchPlayer? = null)
