package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 会话列表接口返回数据对象
 */
data class ConversationListResp(
    @SerializedName("total_unread") var totalUnread: Int? = null,
    @SerializedName("room_unread") var roomUnread: Int = 0,
    @SerializedName("conversations") var conversations: List<ConversationItem>? = null,
    @SerializedName("new_friends") var newFriends: ConversationNewFriend? = null,
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("ai_unread") var aiUnread: Int? = null
)
