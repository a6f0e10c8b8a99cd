/*
 * Holds one Int unread count; plain class with identity equality.
 */
package app.event

class UnreadCountEvent(val unreadCount: Int)
