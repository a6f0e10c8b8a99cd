/*
 * Loads the lyric and MIDI data a song needs before singing in landscape mode, and reports the
 * outcome. checkSongForLocal picks a path on an IO coroutine: a singable song that is already
 * downloaded goes to startLocal, which reuses cached data or falls back to startDecrypt; any other
 * song goes to startDownloadSong, which decrypts the files once songRepository reports the
 * download complete. Both paths store decoded data in LyricCache and MidiCache, publish a (song
 * id, lyric, midi) triple on repository, and post 1 to loadState on success or 2 on failure.
 * songRepository must be assigned before any download starts.
 */
package com.telmezo.android.renvolix.section.singsing.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.LyricLoadedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.sing.download.SongDownloadRepository
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * repository supplies the current song and receives every published result triple.
 */
class SongLoadLSVM(val repository: SingRepository) : ViewModelWithExceptionHandler() {
    companion object {
        const val SONG_LOAD_SUCCESS = "1"
    }

    /**
     * Reading this before assignment throws, so startDownloadSong fails if it is still unset.
     */
    lateinit var songRepository: SongDownloadRepository

    /**
     * Holds the startDecrypt subscription so onCleared can dispose it.
     */
    var disposable = CompositeDisposable()

    var downloadDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending decrypt from publishing or posting state after the
        // ViewModel is gone.
        disposable.clear()
    }

    /**
     * Starts at -1; 1 means loaded and 2 means failed. postValue is used because every update
     * comes from a background thread.
     */
    val loadState = MutableLiveData<Int>(-1)

    /**
     * Decrypts the song's local lyric and MIDI files on an IO thread. onSuccess fires even when
     * both decrypt to null; only a thrown exception reaches onError, which logs, publishes null
     * data and posts 2.
     */
    private fun startDecrypt(whichSong: Song) {
        var mLyric: Lyric? = null
        var mMidi: Midi? = null

        disposable.add(
            Single.create(SingleOnSubscribe<SingContext> {
                // The same four-entry map is passed to both decrypt calls.
                HashMap<String, String>().apply {
                    put("record_id", "${whichSong.localRecordId}")
                    put("song_id", "${whichSong.id}")
                    put("url", "${whichSong.lyricPath}")
                    put("is_login", "${AccountManager.instance.isLoggedIn()}")
                }.run {
                    // A null result leaves mLyric null and skips the UGC lyric check.
                    mLyric = AesUtil.getDataWithTextpassword2<Lyric>(whichSong.localLyricPath, Lyric::class.java, this)
                    mLyric?.let { lyric ->
                        Lyric.checkChangeUgcLyric(lyric)
                    }
                    // Without a local MIDI path, mMidi stays null and interceptMidi receives null.
                    if (!TextUtils.isEmpty(whichSong.localMidiPath)) {
                        mMidi = AesUtil.getDataWithTextpassword2(whichSong.localMidiPath, Midi::class.java, this)
                    }
                    mMidi = MidiIntercept.interceptMidi(mMidi, mLyric)
                }
                it.onSuccess(SingContext(whichSong, mMidi, mLyric))
            })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(onError =
                {
                    appLogDecrypt(null, mLyric, it)
                    repository.publish(Triple(repository.song.id, null, null))
                    loadState.postValue(2)
                }, onSuccess =
                {
                    it.lyric?.let { lyric ->
                        LyricCache.lazyInstance.putLyricBySong(whichSong.id, whichSong.aimMixType, lyric)
                    }
                    it.midi?.let { midi ->
                        MidiCache.lazyInstance.storeMidi(whichSong.id + whichSong.aimMixType, midi)
                    }
                    repository.publish(Triple(repository.song.id, mLyric, mMidi))
                    loadState.postValue(1)
                })
        )
    }


    /**
     * Both caches must hit to skip decryption; if either misses, both files are decrypted again.
     */
    private fun startLocal() {
        val song = repository.song
        val lyric = LyricCache.lazyInstance.getLyricBySong(song.id, song.aimMixType)
        val midi = MidiCache.lazyInstance.getMidi(song.id, song.aimMixType)

        // Logged as a successful local load with zero duration, before the cache lookup decides
        // the outcome.
        SingLogger.logSongLoad(true, 0, song, true, "landscape")

        if (lyric == null || midi == null) {
            startDecrypt(song)
        } else {
            repository.publish(Triple(repository.song.id, lyric, midi))
            loadState.postValue(1)
        }
    }

    /**
     * 歌词数据解析失败上报
     */
    fun appLogDecrypt(mMidi: Midi?, mLyric: Lyric?, err: Throwable?) {
        // A missing lyric takes precedence. Because both callers pass null for mMidi, a failure
        // with a decoded lyric and a local MIDI path is reported as init_midi_error.
        if (mLyric == null) {
            HashMap<String, String>().apply {
                this["song_id"] = "${repository.song.id}"
                // A null err turns into the text "null" here.
                this["error"] = err?.message.toString()
                AppLog.logEvent("sing", "init_lyric_error", this)
            }

        } else if (mMidi == null && !TextUtils.isEmpty(repository.song.localMidiPath)) {
            HashMap<String, String>().apply {
                this["song_id"] = "${repository.song.id}"
                this["error"] = err?.message.toString()
                AppLog.logEvent("sing", "init_midi_error", this)
            }
        }
    }

    /**
     * Both branches run on Dispatchers.IO, so their LiveData updates must use postValue.
     */
    fun checkSongForLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            if (isLocalSong()) {
                startLocal()
            } else {
                startDownloadSong()
            }
        }
    }

    /**
     * The song must be singable and also marked downloaded; either check failing sends it to
     * download.
     */
    fun isLocalSong() = (repository.song.ableToSing() &&
            SingDownloader.getInstance(App.context).isSongDownloaded(repository.song))


    /**
     * 下载歌曲数据
     */
    fun startDownloadSong() {
        val song = repository.song
        var mLyric: Lyric? = null
        var mMidi: Midi? = null

        // Base time for every duration logged below.
        val startTick = System.currentTimeMillis()

        // The first callback handles a failed download; the second decrypts once the download has
        // completed.
        songRepository.startDownloadSong(song, viewModelScope, {
            // mLyric is only assigned in the success callback, so it is always null here and this
            // reports init_lyric_error.
            appLogDecrypt(null, mLyric, it)

            val failedTick = System.currentTimeMillis()
            SingLogger.logSongLoad(false, failedTick - startTick, song, false, "landscape")
            repository.publish(Triple(repository.song.id, null, null))
            loadState.postValue(2) // 下载失败导致开始加载失败
            // Only this failure path posts LyricLoadedEvent.
            EventBusHelper.instance.post(LyricLoadedEvent())
        }, {
            HashMap<String, String>().apply {
                put("record_id", "${song.localRecordId}")
                put("song_id", "${song.id}")
                put("url", "${song.lyricPath}")
                put("is_login", "${AccountManager.instance.isLoggedIn()}")
            }.run {
                mLyric = AesUtil.getDataWithTextpassword2<Lyric>(song.localLyricPath, Lyric::class.java, this).apply {
                    this?.let { lyric -> Lyric.checkChangeUgcLyric(lyric) }
                }

                val lyricTick = System.currentTimeMillis()
                // Measured from startTick, so download time is included: an 800 ms download plus
                // 50 ms decrypt logs 850.
                SingLogger.logDuration("lyric", lyricTick - startTick)

                if (!TextUtils.isEmpty(song.localMidiPath)) {
                    mMidi = AesUtil.getDataWithTextpassword2(song.localMidiPath, Midi::class.java, this)
                    // Measured from lyricTick, so this covers only the MIDI decrypt.
                    SingLogger.logDuration("midi", System.currentTimeMillis() - lyricTick)
                }
                mMidi = MidiIntercept.interceptMidi(mMidi, mLyric)
            }

            val songContext = SingContext(song, mMidi, mLyric)

            DebugLog.logDebug("download song complete: " + song)
            // The duration covers both the download and the decryption.
            SingLogger.logSongLoad(true, System.currentTimeMillis() - startTick, song, false, "landscape")

            songContext.lyric?.let { lyric ->
                LyricCache.lazyInstance.putLyricBySong(song.id, song.aimMixType, lyric)
            }
            songContext.midi?.let { midi ->
                MidiCache.lazyInstance.storeMidi(song.id + song.aimMixType, midi)
            }

            // Nulls are published as they are; the caches above only store non-null values.
            repository.publish(Triple(repository.song.id, songContext.lyric, songContext.midi))
            songContext.song?.localAccRate = song.localAccRate

            songContext.song?.localMetadata = song.localMetadata

            loadState.postValue(1) // 下载加解密开始加载成功
        })
    }

}
