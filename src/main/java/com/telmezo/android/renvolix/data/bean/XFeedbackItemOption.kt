/*
 * Maps one feedback item from JSON: its index, title and link, each defaulting to zero or empty.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XFeedbackItemOption (
    @SerializedName("index") var index: Long = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String = "",
)
