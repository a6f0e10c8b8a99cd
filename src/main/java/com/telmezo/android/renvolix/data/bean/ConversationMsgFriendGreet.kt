package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A friend greeting card (type 26); a null title or content shows the localized defaults.
 */
data class ConversationMsgFriendGreet(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("extra")
    var extraJson: JsonElement? = null
) : BaseConversationMsg()
