/*
 * Gson model of an image with an open_url target; screenWidthFit defaults to 1 when omitted in
 * Kotlin.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserGiftImageData(
        @SerializedName("image") var image: ImageInfo?,
        @SerializedName("open_url") var openUrl: String?,
        @SerializedName("screen_width_fit") var screenWidthFit: Int = 1
)
