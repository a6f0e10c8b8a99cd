package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 更新的引导开窗
 */
data class IntroConfig(
    @SerializedName("open_url") val open_url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val image: String? = null,
    @SerializedName("start") val start: Long? = 0,
    @SerializedName("end") val end: Long? = 0,
    @SerializedName("height") val height: Int? = 0,
    @SerializedName("width") val width: Int? = 0
)
