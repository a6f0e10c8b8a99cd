/*
 * Describes a video message by its resource URL, preview image URL and the image's width and
 * height.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The width and height are non-null and default to 0, so a missing key reads as zero, not null.
 */
data class ConversationMsgVideo(
    @SerializedName("resource_url")
    var resourceUrl: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("image_width")
    var imageWidth: Int = 0,
    @SerializedName("image_height")
    var imageHeight: Int = 0
) : BaseConversationMsg()
