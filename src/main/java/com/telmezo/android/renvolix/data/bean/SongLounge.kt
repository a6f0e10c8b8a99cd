/*
 * Gson model of one lounge entry, with most properties filled from snake_case JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongLounge(
    @SerializedName("cover_url") var coverUrl: ImageInfo? = null,
    @SerializedName("room_id") var roomId: String? = null,
    @SerializedName("room_name") var roomName: String? = null,
    @SerializedName("owner") var owner: User? = null,
    @SerializedName("anonymous_join") var anonymousJoin: Boolean = false,
    @SerializedName("song_name") var currentSongName: String? = null,
    @SerializedName("open_url") var openUrl: String? = null,
    @SerializedName("notice") var notice: String? = null,
    @SerializedName("current_online") var currentOnline: Int? = null,
    var trackTag: String? = null
)
