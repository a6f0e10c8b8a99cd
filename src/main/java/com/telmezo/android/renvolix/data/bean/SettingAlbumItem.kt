/*
 * Describes one album section from JSON: a total, full and small photo lists, and an integer
 * has-more value.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SettingAlbumItem(
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("photos")
    var photos: List<ImageInfo>?,
    @SerializedName("photos_small")
    var photosSmall: List<ImageInfo>?,
    @SerializedName("has_more")
    var hasMore: Int = 0
)
