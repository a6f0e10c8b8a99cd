package app.event

/**
 * Posted when the unread count of the feed changed.
 */
class StatusUnreadEvent(val feedUnreadCount: Int = 0)
