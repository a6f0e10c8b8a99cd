/*
 * Publishes the song and lyric, with no midi, as the repository's current sing context. Both refs
 * are read at call time, so it uses their latest values.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.basic.view.lyric.Lyric
import kotlin.jvm.internal.Ref

internal suspend fun songLyricStateUpdate(
    viewModel: LiveViewModel,
    song: Ref.ObjectRef<Song?>,
    mLyric: Ref.ObjectRef<Lyric?>
) {
    viewModel.repository.currentSong.value = SingContext(song.element, null, mLyric.element)
}
