/*
 * Value-compared holder of one show flag, with no other state.
 */
package app.event

data class DiscoverAndSongTabDailyTaskEvent(val show: Boolean)
