package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * MV SongList MvFavorite List
 */
data class MvFavoriteList(
        @SerializedName("mv")
        var list: List<RecommendItem>? = null,
        @SerializedName("count")
        var count: Int? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null
)
