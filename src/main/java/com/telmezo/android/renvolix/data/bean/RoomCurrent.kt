/*
 * Holds the room's current user and song, as read through Gson, and converts them into the
 * live-room Current model.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.liveroom.data.Current

data class RoomCurrent(
    @SerializedName("user")
    var user: User?,
    @SerializedName("song")
    var song: Song?
) {
    /**
     * songId comes from song?.id, so it is null whenever song is null.
     */
    fun toCurrent(): Current {
        return Current(
            songId = song?.id,
            user = user,
            song = song
        )
    }
}
