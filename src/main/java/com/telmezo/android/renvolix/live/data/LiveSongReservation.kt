/*
 * A song reservation for a room, mapped to snake_case JSON keys by Gson. mvId defaults to 0 and
 * type defaults to "song".
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSongReservation(
    @SerializedName("song_id") var songId: Long,
    @SerializedName("room_id") var roomId: String,
    @SerializedName("mv_id") var mvId: Long = 0,
    @SerializedName("type") var type: String = "song"
)
