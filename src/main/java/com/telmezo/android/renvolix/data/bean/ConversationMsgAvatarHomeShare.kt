package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 分享ArHome
 */
class ConversationMsgAvatarHomeShare(
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("image")
        val image: ImageInfo? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("title")
        val title: String? = null) : BaseConversationMsg()
