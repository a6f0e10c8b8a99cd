/*
 * Gson-mapped artist event entry with a URL to open, a title and an optional icon image.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ArtistEvent(
    @SerializedName("open_url")
    var openUrl: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("icon")
    var icon: ImageInfo? = null
)
