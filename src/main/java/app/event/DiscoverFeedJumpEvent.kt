/*
 * Value-compared holder of a single feed id string, non-null.
 */
package app.event

data class DiscoverFeedJumpEvent(val feedId: String)
