/*
 * Value holder for a single all-read flag; as a data class, instances are equal when the flags
 * match.
 */
package app.event

data class ConversationAllReadEvent(val isAllRead: Boolean)
