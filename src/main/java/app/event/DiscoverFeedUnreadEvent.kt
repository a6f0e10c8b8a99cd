/*
 * Pairs a feed id with a Long unread count; plain class, so identity equality.
 */
package app.event

class DiscoverFeedUnreadEvent(val feedId: String, val unread: Long)
