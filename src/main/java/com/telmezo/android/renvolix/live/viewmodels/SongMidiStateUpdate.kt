/*
 * Publishes a song with its midi and lyric as the repository's current sing context. The midi
 * comes from a ref that is read at call time, so it uses its latest value.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import kotlin.jvm.internal.Ref

internal suspend fun songMidiStateUpdate(
    viewModel: LiveViewModel,
    song: Song,
    mMidi: Ref.ObjectRef<Midi?>,
    mLyric: Lyric?
) {
    viewModel.repository.currentSong.value = SingContext(song, mMidi.element, mLyric)
}
