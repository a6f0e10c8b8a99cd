/*
 * Describes one interaction entry: an image, two text lines, a URL to open, and extra data. Every
 * field stays null when absent, except unread, which defaults to 0 and can be changed after
 * parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MomentUserInteractionData(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("img")
    val img: ImageInfo? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text2")
    val textSecond: String? = null,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("unread")
    var unread: Int = 0,
    @SerializedName("effect")
    val effect: Int? = null,
    @SerializedName("extra")
    val extra: MomentUserInteractionExtra? = null
)
