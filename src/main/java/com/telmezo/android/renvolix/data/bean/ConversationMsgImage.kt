package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * An image message (type 6). A missing image_width or image_height leaves 0; the chat rows then
 * fall back to a square.
 */
data class ConversationMsgImage(
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("image_width")
    var imageWidth: Int = 0,
    @SerializedName("image_height")
    var imageHeight: Int = 0
) : BaseConversationMsg()
