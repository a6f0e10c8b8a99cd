package com.telmezo.android.renvolix.common.im

/**
 * Message: notice unread
 */
data class ChatUnreadEvent(val unread: Int, val roomUnread: Int, val type: Int?, val msgId: String?,
                           val suid: String?)
