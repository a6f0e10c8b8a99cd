/*
 * Holds one page of song results.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so an empty or absent page leaves them null.
 */
data class UgcSongResponse(
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("list") var list: List<Song>? = null
)
