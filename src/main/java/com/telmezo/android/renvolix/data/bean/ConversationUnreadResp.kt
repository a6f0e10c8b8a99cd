/*
 * Gson-mapped reply that carries only the total count of unread conversation messages.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationUnreadResp(
    /**
     * 未读私信数
     */
    @SerializedName("total_unread")
    var totalUnread: Int? = null
)
