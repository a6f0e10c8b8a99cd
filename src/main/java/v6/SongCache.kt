package v6

import com.telmezo.android.renvolix.data.bean.Song

/**
 * The song the local account sings, kept across the room's updates; until one is set it is the
 * default (empty) song.
 */
object SongCache {

    @Volatile
    private var currentSong: Song? = null

    fun getCurrentSong(): Song = currentSong ?: DefaultSongProvider.instance.getDefaultSong()

    fun setCurrentSong(song: Song?) {
        currentSong = song
    }
}
