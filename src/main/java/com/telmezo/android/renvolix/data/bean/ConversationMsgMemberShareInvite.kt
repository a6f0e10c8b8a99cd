package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 会员相关消息
 */
data class ConversationMsgMemberShareInvite(
        @SerializedName("sub_id")
        var subId: String? = null,
        @SerializedName("mid")
        var mid: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("status")
        var status: Int? = 0
) : BaseConversationMsg()
