/*
 * Value-compared pair of an id string and an Int visibleType code.
 */
package app.event

data class DynamicVisibleRefreshEvent(val id: String, val visibleType: Int)
