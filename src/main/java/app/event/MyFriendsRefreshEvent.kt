/*
 * Holds a single Boolean flag, isRefresh, in a data class compared by value.
 */
package app.event

data class MyFriendsRefreshEvent(val isRefresh: Boolean)
