/*
 * Turns a downloaded song into a SingContext. It reads the local lyric file through AesUtil and,
 * only when a local MIDI path is set, the MIDI file too. It logs how long each stage took, then
 * passes the MIDI through MidiIntercept together with the lyric. The results are stored in the
 * shared Ref holders as well as returned, so the caller can read the lyric and MIDI after the
 * call.
 */
package com.telmezo.android.renvolix.section.singnew

import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import java.util.HashMap
import kotlin.jvm.internal.Ref

class LoadSongDataFunction internal constructor(
    private val mLyric: Ref.ObjectRef<Lyric?>,
    private val startTick: Long,
    private val mMidi: Ref.ObjectRef<Midi?>,
    private val viewModel: SingMainViewModel
) : (Song) -> SingContext {

    override fun invoke(song: Song): SingContext {
        val lyricLocalPath = song.localLyricPath
        // Context values passed with each AesUtil read: record id, the view model's song id, the
        // remote URL, and login state.
        val params = HashMap<String, String?>()
        params["record_id"] = SingActivity.getRecordId()
        params["song_id"] = viewModel.song.id.toString()
        params["url"] = viewModel.song.lyricPath.toString()
        params["is_login"] = AccountManager.isLoggedIn().toString()
        mLyric.element = AesUtil.getDataWithTextpassword2(lyricLocalPath,
                Lyric::class.java, params)
        val lyricLoadedTime = System.currentTimeMillis()
        // Lyric time is measured from the caller-supplied startTick, not from the start of this
        // method.
        val consumeTime = lyricLoadedTime - startTick
        EventParams.logDuration("lyric", consumeTime)

        var localMidi: Midi?
        if (!TextUtils.isEmpty(song.localMidiPath)) {
            val midiLocalPath = song.localMidiPath
            val midiParams = HashMap<String, String?>()
            midiParams["record_id"] = SingActivity.getRecordId()
            midiParams["song_id"] = viewModel.song.id.toString()
            midiParams["url"] = viewModel.song.midiPath.toString()
            midiParams["is_login"] = AccountManager.isLoggedIn().toString()
            localMidi = AesUtil.getDataWithTextpassword2(midiLocalPath,
                    Midi::class.java, midiParams)
            mMidi.element = localMidi
        }
        // With no local MIDI path, this keeps whatever the caller had stored in the Ref, possibly
        // null.
        localMidi = mMidi.element

        // MIDI time starts when the lyric finished loading, so it is near zero when no MIDI file
        // is read.
        val consumeTimes = System.currentTimeMillis() - lyricLoadedTime
        EventParams.logDuration("midi", consumeTimes)
        mMidi.element = MidiIntercept.interceptMidi(localMidi, mLyric.element)
        return SingContext(song, mMidi.element, mLyric.element)
    }
}
