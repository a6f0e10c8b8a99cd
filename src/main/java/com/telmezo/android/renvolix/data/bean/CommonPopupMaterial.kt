package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing width or height is null, not zero.
 */
data class CommonPopupMaterial(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
)
