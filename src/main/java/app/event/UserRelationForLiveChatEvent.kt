/*
 * Pairs a user id with a relation code that may be null.
 */
package app.event

data class UserRelationForLiveChatEvent(val uid: String, val relation: Int?)
