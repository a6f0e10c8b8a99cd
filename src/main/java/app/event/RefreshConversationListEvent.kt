/*
 * Immutable snapshot for a conversation list refresh with items, an optional new-friend entry,
 * unread counts and string extras. Among the counts, only aiUnreadCount cannot be null.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationNewFriend

data class RefreshConversationListEvent(
        val list: List<ConversationItem>,
        val newFriend: ConversationNewFriend?,
        val unreadCount: Int?,
        val isDelete: Boolean,
        val aiUnreadCount: Int,
        val liveUnreadCount: Int?,
        val extra: HashMap<String, String>?
)
