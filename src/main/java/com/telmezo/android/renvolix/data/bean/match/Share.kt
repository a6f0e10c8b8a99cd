/*
 * A share link with optional per-channel text and extra data, read by Gson.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass all seven; only url is non-null.
 */
data class Share(
        @SerializedName("url") val url: String,
        @SerializedName("content") val content: String?,
        @SerializedName("fb_content") val fbContent: String?,
        @SerializedName("tw_content") val twContent: String?,
        @SerializedName("line_content") val lineContent: String?,
        @SerializedName("copy_content") val copyContent: String?,
        @SerializedName("extra_data") val extra: Map<String, Any>?
)
