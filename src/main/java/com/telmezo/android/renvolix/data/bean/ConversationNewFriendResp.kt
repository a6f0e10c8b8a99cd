/*
 * Wraps a response holding a total unread count and a list of ConversationItem entries; each is
 * null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationNewFriendResp(

    @SerializedName("total_unread")
    var totalUnread: Int? = null,

    @SerializedName("conversations")
    var conversations: List<ConversationItem>? = null

)
