/*
 * Gson response holding a list of playlists and a has_more integer flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PlaylistResponse(
    @SerializedName("groups")
    var list: List<Playlist>?,
    @SerializedName("has_more")
    var hasMore: Int = 0
)
