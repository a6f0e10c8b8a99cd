/*
 * Gson target pairing a picture with a list of booleans; both are null when absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarClothesChipDetailBean(
        @SerializedName("pic")
        val pic: ImageInfo? = null,
        @SerializedName("items")
        val items: List<Boolean>? = null
)
