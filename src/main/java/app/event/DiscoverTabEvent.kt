/*
 * Value-compared pair of an isBrowser flag and a tab id string.
 */
package app.event

data class DiscoverTabEvent(val isBrowser: Boolean, val tabId: String)
