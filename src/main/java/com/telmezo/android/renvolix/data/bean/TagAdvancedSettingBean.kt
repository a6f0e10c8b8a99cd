/*
 * Tag styling read from JSON: a colour list for each part of the tag, plus a shining flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * shouldChange has no annotation, so Gson reads it from a key named shouldChange.
 */
data class TagAdvancedSettingBean(
    @SerializedName("border_colors") var borderColors: List<String>?,
    @SerializedName("text_colors") var textColors: List<String>?,
    @SerializedName("bg_colors") var bgColors: List<String>?,
    @SerializedName("shining") var shining: Boolean?,

    /**
     * 標籤是否需要對應前端標籤顏色
     * */
    var shouldChange: Boolean = false
)
