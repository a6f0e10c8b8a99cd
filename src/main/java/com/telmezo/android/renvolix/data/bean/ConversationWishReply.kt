/*
 * Conversation message type that adds one Gson-mapped title string to BaseConversationMsg.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationWishReply(
    /**
     * 私信文案
     */
    @SerializedName("title")
    val title: String? = null
) : BaseConversationMsg()
