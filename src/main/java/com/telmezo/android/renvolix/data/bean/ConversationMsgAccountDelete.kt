/*
 * A Gson-mapped payload with an image, a title, content text, an open URL and button text. It
 * extends BaseConversationMsg, so it can be stored in ConversationMsg.convertData.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgAccountDelete(

    @SerializedName("image")
    var image: ImageInfo? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("open_url")
    var openUrl: String? = null,

    @SerializedName("button_text")
    var buttonText: String? = null,
) : BaseConversationMsg() {

    /**
     * Two payloads are equal only when all five fields match, and a null field matches only
     * another null. Nothing declared in BaseConversationMsg is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationMsgAccountDelete) return false

        if (image != other.image) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (openUrl != other.openUrl) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    /**
     * The hash folds the same five fields with a multiplier of 31, counting null as 0. This way
     * equal payloads always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (openUrl?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        return result
    }
}
