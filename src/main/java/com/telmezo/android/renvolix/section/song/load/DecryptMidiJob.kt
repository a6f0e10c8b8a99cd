/*
 * Reads the song's MIDI file into the shared MIDI reference when a path exists, returning true on
 * success or when there is nothing to read, and false after logging any Throwable.
 */
package com.telmezo.android.renvolix.section.song.load

import android.text.TextUtils
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi

class DecryptMidiJob(private val song: Song,
                     private val midiRef: Ref<Midi>,
                     private val extra: HashMap<String, String>,
                     private val viewModel: SongLoadViewModel,
                     private val lyricRef: Ref<Lyric>) {
    suspend fun run(): Boolean {
        return try {
            // A null or empty localMidiPath skips the read and leaves midiRef unchanged, yet still
            // counts as success.
            if (!TextUtils.isEmpty(song.localMidiPath)) {
                midiRef.element = AesUtil.getDataWithTextpassword2(song.localMidiPath, Midi::class.java, extra)
            }
            true
        } catch (t: Throwable) {
            viewModel.appLogDecrypt(null, lyricRef.element, t)
            false
        }
    }
}
