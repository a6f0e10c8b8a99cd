/*
 * Starts the lyric and MIDI read jobs concurrently in the given scope and waits for both. Only
 * when both return true does it cache the results and publish them to the view model; otherwise it
 * posts loadState 2. As a suspend (CoroutineScope) -> Unit, it can be passed wherever such a block
 * is expected.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DecryptSongJob(private val lyricRef: Ref<Lyric>,
                     private val midiRef: Ref<Midi>,
                     private val viewModel: SongLoadViewModel,
                     private val song: Song,
                     private val extra: HashMap<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val lyricRet = scope.async { DecryptLyricJob(lyricRef, song, extra, viewModel).run() }
        val midiRet = scope.async { DecryptMidiJob(song, midiRef, extra, viewModel, lyricRef).run() }
        // both jobs are awaited, even when the lyric job failed
        val lyricOk = lyricRet.await()
        val midiOk = midiRet.await()
        // A null element is not cached but is still posted, so a song without a MIDI path
        // publishes a null MIDI alongside its lyric.
        if (lyricOk && midiOk) {
            lyricRef.element?.let { LyricCache.instance.putLyricBySong(song.id, song.aimMixType, it) }
            midiRef.element?.let { MidiCache.instance.storeMidi(song.id + song.aimMixType, it) }
            viewModel.mLyricData.postValue(lyricRef.element)
            viewModel.mMidiData.postValue(midiRef.element)
            viewModel.loadState.postValue(1)
        } else {
            viewModel.loadState.postValue(2)
        }
    }
}
