package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A shared web page (type 15): icon, title, a line of content and the page url; extraJson holds
 * the log fields that go with a click.
 */
data class ConversationMsgH5Url(
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("extra")
    var extraJson: JsonElement? = null
) : BaseConversationMsg()
