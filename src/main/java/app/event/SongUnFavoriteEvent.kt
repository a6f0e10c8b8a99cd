/*
 * Same shape as the favorite event: one Long song id, compared by value.
 */
package app.event

data class SongUnFavoriteEvent(val songId: Long)
