/*
 * Gson model of one popup entry, holding its type, name, priority, display timing, content and
 * click URL.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * content is typed Any, so Gson fills it with generic values such as maps, lists, strings or
 * doubles. These must be converted according to type before use.
 */
data class PopupItem(
    @SerializedName(value = "type")        // 类型
    var type: Int,
    @SerializedName(value = "name")        // 弹窗名称
    var name: String,
    @SerializedName(value = "priority")    // 优先级
    var priority: Int,
    @SerializedName(value = "display_duration")    // 显示时长
    var displayDuration: Double,
    @SerializedName(value = "display_delay")    // 显示完的展示间隔
    var displayDelay: Double,
    @SerializedName(value = "content")    // 内容，具体类型随 type 而定
    var content: Any,
    @SerializedName(value = "open_url")    // 点击弹窗打开的url
    var openUrl: String?
)
