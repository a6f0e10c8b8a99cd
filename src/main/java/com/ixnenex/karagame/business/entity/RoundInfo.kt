package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** The song of a round: the part that is played, and the line that the singer must go on with. */
data class RoundInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("singer") var singer: String? = null,
    @SerializedName("cover") var cover: String? = null,
    @SerializedName("audio_url") var audioUrl: String? = null,
    @SerializedName("audio_id") var audioId: String? = null,
    @SerializedName("lyric") var lyric: String? = null
)
