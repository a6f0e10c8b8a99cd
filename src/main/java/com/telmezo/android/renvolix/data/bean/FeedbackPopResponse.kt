/*
 * Gson maps the JSON keys title, content and is_display onto this popup response's nullable
 * fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FeedbackPopResponse (

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("is_display")
    var isDisplay: Int? = 0, //是否弹出开关(0:默认)

)
