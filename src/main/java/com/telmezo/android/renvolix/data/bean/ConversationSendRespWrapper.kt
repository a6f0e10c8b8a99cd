/*
 * Gson-mapped wrapper that holds the list of send results, one ConversationSendResp each.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationSendRespWrapper(
    /**
     * 消息内容
     */
    @SerializedName("messages")
    var messages: List<ConversationSendResp>? = null
)
