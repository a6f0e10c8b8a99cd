/*
 * Wraps one nullable Playlist, which Gson reads from the JSON key "group".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SinglePlaylist(
    @SerializedName(value = "group")
    var playlist: Playlist?
)
