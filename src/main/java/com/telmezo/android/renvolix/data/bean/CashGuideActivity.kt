/*
 * Gson-mapped popup settings: id, images, text, a URL to open and an integer fit flag. Every field
 * is nullable and defaults to null, so a missing JSON key leaves it null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CashGuideActivity(
        @SerializedName("id")
        val id: String? = null,
        // 电子流弹窗上的单独图
        @SerializedName("image")
        val image: ImageInfo? = null,
        // 电子流弹窗上的按钮图
        @SerializedName("button_image")
        val buttonImage: ImageInfo? = null,
        // 弹窗上的文字
        @SerializedName("text")
        val text: String? = null,
        // url
        @SerializedName("open_url")
        val openUrl: String? = null,
        // 是否是适应屏幕宽度用来跟随2的比例
        @SerializedName("screen_width_fit")
        val screenWidthFit: Int? = null
)
