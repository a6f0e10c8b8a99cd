package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 大图推送 Banner 配置
 */
class BigPicPushBanner(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null
)
