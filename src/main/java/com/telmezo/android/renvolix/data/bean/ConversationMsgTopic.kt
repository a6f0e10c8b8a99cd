/*
 * Describes a topic message through icon_url, title and content strings, plus a nested MvHashTag
 * object that Gson builds from the hashtag key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgTopic(
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("hashtag")
    var hashtag: MvHashTag? = null
) : BaseConversationMsg()
