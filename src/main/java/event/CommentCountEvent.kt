/*
 * Event carrying a mutable comment count; as a data class it compares and hashes by that count.
 */
package event

data class CommentCountEvent(var count: Int)
