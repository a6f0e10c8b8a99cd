/*
 * Gson-mapped tag holding an optional image and text, each left null when its JSON key is absent.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class TagSetting(
    @SerializedName("image") val image: ImageInfo? = null,
    @SerializedName("text") val text: String? = null
)
