package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The variety-show (battle activity) entry of the edit and publish pages: the guide's text and
 * image. Either may be missing from the JSON and stay null.
 */
data class VarietyShowBean(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("image")
    var image: ImageInfo? = null
)
