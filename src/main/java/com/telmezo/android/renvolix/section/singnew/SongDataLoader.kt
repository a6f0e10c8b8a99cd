/*
 * Loads a song's lyric and MIDI data into Ref holders shared with the caller, and returns them
 * with the song as a SingContext. Both files are decrypted by AesUtil from the passed song's local
 * paths. Each load is tagged with record, song, URL and login details taken from the view model's
 * song, and each is timed against startTick. Vocal marks are added for vocal type 1 or 2, and then
 * the MIDI is passed through MidiIntercept together with the lyric.
 */
package com.telmezo.android.renvolix.section.singnew

import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import kotlin.jvm.internal.Ref

internal class SongDataLoader(
    private val mLyric: Ref.ObjectRef<Lyric?>,
    private val startTick: Long,
    private val mMidi: Ref.ObjectRef<Midi?>,
    private val model: SingMainViewModel
) : Function1<Song, SingContext> {

    override fun invoke(song: Song): SingContext {

        // 歌词
        mLyric.element = AesUtil.getDataWithTextpassword2(
            song.localLyricPath,
            Lyric::class.java,
            hashMapOf(
                "record_id" to SingActivity.recordId,
                "song_id" to model.song.id.toString(),
                "url" to model.song.lyricPath.toString(),
                "is_login" to AccountManager.isLoggedIn.toString()
            )
        )
        // This timestamp ends the lyric timing and starts the MIDI timing. For example, a
        // startTick of 1000 and 1300 here log 300 for the lyric; a MIDI finish at 1350 then logs
        // 50.
        val lyricLoadDuration = System.currentTimeMillis()
        SingLogger.recordDuration("lyric", lyricLoadDuration - startTick)
        // midi
        if (TextUtils.isEmpty(song.localMidiPath).not()) {
            mMidi.element = AesUtil.getDataWithTextpassword2(
                song.localMidiPath,
                Midi::class.java,
                hashMapOf(
                    "record_id" to SingActivity.recordId,
                    "song_id" to model.song.id.toString(),
                    "url" to model.song.midiPath.toString(),
                    "is_login" to AccountManager.isLoggedIn.toString()
                )
            )
        }
        SingLogger.recordDuration("midi", System.currentTimeMillis() - lyricLoadDuration)

        Lyric.checkChangeUgcLyric(mLyric.element)

        // 演唱类型为 1 或 2 时设置歌词标注
        if (model.song.vocalType == 1 || model.song.vocalType == 2) {
            mLyric.element?.addVocalMark(
                model.song.vocalLyricMark,
                model.song.songOwner?.toLyricUser(),
                model.song.songPartner?.toLyricUser(),
                model.song.vocalLyricPart,
                model.song.vocalType,
                App.getContext()
            )

        }
        // midi intercept
        mMidi.element = MidiIntercept.interceptMidi(mMidi.element, mLyric.element)

        return SingContext(song, mMidi.element, mLyric.element)
    }
}
