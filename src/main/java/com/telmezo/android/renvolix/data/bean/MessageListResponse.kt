/*
 * Gson model for one page of messages, with a home visitor entry, paging flag and extra info.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageListResponse(
        @SerializedName("msg_array") var list: List<Message>?,
        @SerializedName("homevisitor") var homeVisitor: HomeVisitor?,
        @SerializedName("has_more") var hasMore: Int = 1,
        @SerializedName("extra_info") var extraInfo: MessageListExtra? = null
)
