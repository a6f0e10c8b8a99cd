package v6

import com.telmezo.android.renvolix.data.bean.Song

/** The song a room starts with before any is chosen: an empty song (id 0, no name). */
class DefaultSongProvider private constructor() {

    fun getDefaultSong(): Song = Song()

    companion object {
        val instance = DefaultSongProvider()
    }
}
