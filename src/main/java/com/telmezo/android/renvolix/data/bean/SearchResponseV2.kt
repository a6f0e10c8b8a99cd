/*
 * Gson shape of a combined search result holding artists, songs, users, MVs, wishes and
 * recommended rooms.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable, so callers must handle a missing category; rec_room is read into room.
 */
data class SearchResponseV2(
        @SerializedName("artists")
        var artists: List<ArtistInfo>?,
        @SerializedName("songs")
        var songs: List<Song>?,
        @SerializedName("users")
        var users: List<User>?,
        @SerializedName("mvs")
        var mvs: List<MV>?,
        @SerializedName("wishes")
        var wishes: List<Wish>?,
        @SerializedName("rec_room")
        var room: List<HotSearchRankRoom>? = null
)
