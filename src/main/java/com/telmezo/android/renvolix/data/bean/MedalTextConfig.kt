package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 奖章显示内容配置定义
 */
data class MedalTextConfig(
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("bg_colors")
    var bgColor: List<String>? = null,
    @SerializedName("border_colors")
    var borderColors: List<String>? = null,
    @SerializedName("text_border_color")
    var textBorderColor: String? = null,
    @SerializedName("url")
    var url: String? = null
)
