/*
 * Holds one song's fields as Gson maps them from JSON keys, and a missing key keeps its default,
 * which is -1 for both integer flags.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TicketSongInfo(
        @SerializedName("song_id") var songId: Long = 0,
        @SerializedName("title") var songName: String = "",
        @SerializedName("artist") var artist: String = "",
        @SerializedName("is_hq") var isHq: Int = -1,
        @SerializedName("mix_type") var mixType: Int = -1,
        @SerializedName("entry") var entry: String = ""
)
