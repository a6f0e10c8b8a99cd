/*
 * Carries a list of conversation items, an unread count that may be null and a delete flag.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.ConversationItem

data class RefreshNewFriendListEvent(
        val list: List<ConversationItem>,
        val unreadCount: Int?,
        val isDelete: Boolean)
