/*
 * Gson maps the JSON keys title, content and button onto three non-null String fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftTips(
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String,
        @SerializedName("button") val button: String
)
