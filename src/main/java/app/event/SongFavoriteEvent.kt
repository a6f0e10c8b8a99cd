/*
 * Value-compared holder of the Long id of one song.
 */
package app.event

data class SongFavoriteEvent(val songId: Long)
