/*
 * Prepares a song's lyric for singing. It runs Lyric.checkChangeUgcLyric on the lyric, and for
 * vocal types 1 and 2 it adds vocal marks with the owner and partner users (either may be null).
 * It returns the same lyric object it changed.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.view.lyric.Lyric

class LoadLyricCoroutine internal constructor(
    private val mSongLyric: Lyric,
    private val song: Song
) {
    operator fun invoke(): Lyric {
        Lyric.checkChangeUgcLyric(mSongLyric)
        if (song.vocalType == 1 || song.vocalType == 2) {
            val vocalMark = song.vocalLyricMark
            mSongLyric.addVocalMark(vocalMark,
                    song.songOwner?.toLyricUser(),
                    song.songPartner?.toLyricUser(),
                    song.vocalLyricPart,
                    song.vocalType,
                    App.getContext())
        }
        return mSongLyric
    }
}
