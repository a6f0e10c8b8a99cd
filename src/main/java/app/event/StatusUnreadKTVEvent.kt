package app.event

/**
 * Posted when the unread state of the KTV tab changed: whether there is one and the count.
 */
class StatusUnreadKTVEvent(val hasUnread: Boolean, val count: Int)
