/*
 * Holds display text and the path it opens, both nullable and filled by Gson.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class ContentAndUrlBean(
    @SerializedName("content")
    val content:String? = null,     // 内容
    @SerializedName("open_url")
    val openUrl:String? = null      // 跳转的path
)
