package songs

import com.telmezo.android.renvolix.data.bean.Song

/**
 * The "no song" value of the room's owner-current-song slot: an empty Song, the value the room
 * repository starts with before any song is set.
 */
object SongNoneFactory {
    fun create(): Song = Song()
}
