/*
 * Gson model in which the JSON key "song" fills songData and "pagination" fills pagination; either
 * may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongListResponse(
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("song") var songData: List<Song>? = null
)
