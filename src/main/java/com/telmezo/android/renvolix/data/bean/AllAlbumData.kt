/*
 * Gson-mapped album page with small and full photo lists, a total count and a more-pages flag
 * stored as Int.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AllAlbumData(
        @SerializedName("photos_small")
        var smallPhotos:List<ImageInfo>?,
        @SerializedName("photos")
        var photos: List<ImageInfo>?,
        @SerializedName("total")
        var total: Int=0,
        @SerializedName("has_more")
        var hasMore: Int=0
)
