/*
 * Immutable value wrapper around one LocalSong; instances are equal when the songs are equal.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.LocalSong

data class LongSongSelectItemEvent(val localSong: LocalSong)
