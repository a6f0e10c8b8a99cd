/*
 * Gson-mapped page of song results: has_more and total fall back to 0 when their keys are missing,
 * while the lists, the challenge and the pagination stay null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key data, not songs, fills items with MVSong entries.
 */
data class SongsResponse(
        @SerializedName("has_more")
        var hasMore: Int = 0,
        @SerializedName("earlysid")
        var earlysid: Long? = 0,
        @SerializedName("songs")
        var songs: MutableList<Song>? = null,
        @SerializedName("data")
        var items: MutableList<MVSong>? = null,
        @SerializedName("challenge")
        var challenge: SongChallenge? = null,
        @SerializedName("total")
        var total: Int = 0,
	    @SerializedName("pagination")
	    var pagination: Pagination? = null,
		@SerializedName("moments")
		var moments: MutableList<RecommendItem>? = null
)
