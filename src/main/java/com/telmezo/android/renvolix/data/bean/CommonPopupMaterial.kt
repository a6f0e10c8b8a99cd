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
) {
    /** The material under the launch alert's names: kind (the type) and the frame size. */
    constructor(kind: Int, url: String?, frame_height: Int?, frame_width: Int?) :
        this(type = kind, url = url, width = frame_width, height = frame_height)
}
