/*
 * Gson model pairing a label with an image, read from the JSON keys text and img.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MigrateLogo(
    @SerializedName("text")
    var name: String? = "",
    @SerializedName("img")
    var image: ImageInfo? = null
)
