/*
 * Gson model for one media item, with numeric fields defaulting to zero and url to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Material(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
)
