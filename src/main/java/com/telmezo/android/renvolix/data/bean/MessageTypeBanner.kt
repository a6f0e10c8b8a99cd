/*
 * Gson-mapped banner entry with an optional image, a link to open and description text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageTypeBanner(
    @SerializedName("image")
    var image: ImageInfo? = null,

    @SerializedName("open_url")
    var openUrl: String? = null,

    @SerializedName("description")
    var description: String? = null
)
