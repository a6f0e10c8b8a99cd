/*
 * Gson model mapping the JSON keys content, icon and url onto title, image and openUrl, each
 * nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PokeRecItem(
    @SerializedName(value = "content")
    var title: String?,
    @SerializedName(value = "icon")
    var image: ImageInfo?,
    @SerializedName(value = "url")
    var openUrl: String?
)
