/*
 * Gson model for the image info of a QR icon's content and title.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class QRCommonData(
    @SerializedName("icon_content")
    var iconContent: ImageInfo? = null,
    @SerializedName("icon_title")
    var iconTitle: ImageInfo? = null
)
