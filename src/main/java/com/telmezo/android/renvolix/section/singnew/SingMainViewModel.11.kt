/*
 * Drives a singing screen by loading a song and handing its song, MIDI and lyric bundle to
 * prepareSing. The bundle comes from a download or, for a local song, from the MIDI and lyric
 * caches. Progress, state and toolbar text reach the UI through MutableLiveData fields. RxJava
 * subscriptions are gathered in one CompositeDisposable. Most fields are lateinit, so they must be
 * assigned before any method that reads them runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Also acts as a player listener, so the same instance receives playback callbacks alongside the
 * loading logic below.
 */
class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    companion object

    lateinit var isUgcLyric: MutableLiveData<Boolean>
    lateinit var isVipMember: MutableLiveData<Boolean>
    lateinit var isPriorSong: MutableLiveData<Boolean>
    lateinit var isMemberLimitDMode: MutableLiveData<Boolean>
    lateinit var isMemberLimitMode: MutableLiveData<Boolean>
    lateinit var isMemberLimitReward: MutableLiveData<Boolean>
    private lateinit var app: Context
    /**
     * Shared holder for the load-text ticker and the download subscription, so one dispose call
     * cancels both.
     */
    private lateinit var disposable: CompositeDisposable
    lateinit var videoInscriptionId: String
    lateinit var showSkipSingEndHint: MutableLiveData<Boolean>
    private lateinit var loadText: MutableLiveData<String>
    private lateinit var showChallengeCountdownWithType: MutableLiveData<Int>
    /**
     * Written with value on the calling thread in startDownload but with postValue in startLocal
     * and in the download error handler.
     */
    private lateinit var state: MutableLiveData<SingState>
    var recordPageType = 0
    var stop_goal = 0

    lateinit var toolbarViewModel: ToolbarViewModel
    var sPlayerRealStart: Boolean = false
    var validShowVideoEventEnter = false
    private var isTakeVideo: Boolean = false
    lateinit var videoEditFeatures: LinkedHashMap<String, Any>

    var lyricScaleLevel = 2
    var lyricPhraseOffset = 0L
    var scoreViewShow = false
    var singedCount = 0
    lateinit var showVolumeHint: MutableLiveData<Int>
    /**
     * Stores false under the guide key with apply, which writes asynchronously without blocking
     * the caller.
     */
    fun setShowSingLyricScaleGuide() {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putBoolean("show_sing_lyric_scale_guide", false)
        editor.apply()
    }

    /**
     * Persists the level under "sing_lyric_size_level" only; the lyricScaleLevel field keeps its
     * own value until something else assigns it.
     */
    fun setSingLyricScaleLevel(singLyricScaleLevel: Int) {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putInt("sing_lyric_size_level", singLyricScaleLevel)
        editor.apply()
    }

    /**
     * Read by startDownload, which forwards it to prepareSing.
     */
    fun setTakeVideo(takeVideo: Boolean) {
        isTakeVideo = takeVideo
    }


    /**
     * 是否是本地歌曲。
     */
    var isLocalSong = false

    /**
     * In challenge mode it only posts countdown type 1; realStart is not called here in that case.
     */
    fun start() {
        if (isChallengeMode()) {
            showChallengeCountdownWithType.postValue(1)
        } else {
            realStart()
        }
    }

    var realScoreRate = 1.0f
    var recordMode = 0
    var isReaEnd = false
    var seekTargetMs = -1L
    var playerStop: MutableLiveData<Boolean> = MutableLiveData()

    var totalMusicDuration: Long = 0
    private lateinit var realStart: MutableLiveData<Boolean>
    lateinit var reOpen: MutableLiveData<Boolean>
    var scoreEngineInited: Boolean = false

    /**
     * 下载歌曲
     */
    fun startDownload(restart: Boolean) {
        // Marks the song as remote and shows DOWNLOADING. It then fetches the song on the IO
        // scheduler, maps it through SongDataLoader and handles the result on the main scheduler.
        AppLog.logLabelEvent("sing", "start_download")
        isLocalSong = false
        state.value = SingState.DOWNLOADING
        // These Ref holders let SongDataLoader fill in the MIDI and lyric while mapping, so the
        // error handler can pass whatever was loaded to appLogDecrypt.
        val mMidi = Ref.ObjectRef<Midi>()
        val mLyric = Ref.ObjectRef<Lyric>()
        val downLoadObserver: Ref.ObjectRef<Disposable?> = Ref.ObjectRef()
        val downloadHelperNew = SongDownloadHelper.getInstance(app)
        // The 100 ms ticker that updates the load text runs only on a first attempt. On restart
        // downLoadObserver stays null, so the later dispose calls do nothing.
        if (!restart) {
            val loadTextSubscribe = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribe(LoadTextUpdateHandler(downloadHelperNew, this))
            downLoadObserver.element = loadTextSubscribe
            disposable.add(loadTextSubscribe)
        }
        // Used for the elapsed time logged on both outcomes; a result 1500 ms after this line logs
        // 1500.
        val startTime = System.currentTimeMillis()
        // Tags the song with downloadSrc "singmain" before the request. abSong is true only for an
        // AB song that is not a chorus.
        val singContextSingle = downloadHelperNew.getSongObservable(song.apply { downloadSrc = "singmain" },
            abSong = !this.song.isChorus && this.song.isAbSong)
                .map(SongDataLoader(mLyric, startTime, mMidi, this))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
        // On success it stops the ticker and fills the toolbar. It copies localAccRate and
        // localMetadata from this song onto the loaded context's song, then calls prepareSing with
        // restart true and an empty callback. On failure it stops the ticker and posts
        // DOWNLOAD_FAIL.
        disposable.add(singContextSingle.subscribeBy(onSuccess = {
            DebugLog.logDebug("download song complete: ${this@SingMainViewModel.song}")
            SingLogger.logDownload(true, System.currentTimeMillis() - startTime, this@SingMainViewModel.song, false, "main")
            downLoadObserver.element?.dispose()
            toolbarViewModel.title.value = this@SingMainViewModel.song.name
            toolbarViewModel.subtitle.value = this@SingMainViewModel.song.artist
            it.song?.localAccRate = this@SingMainViewModel.song.localAccRate
            it.song?.localMetadata = this@SingMainViewModel.song.localMetadata
            prepareSing(it, true, isTakeVideo) {
            }
        }, onError = {
            appLogDecrypt(mMidi.element, mLyric.element, it)
            Logger2.error("download song fail: ${it.message}")
            it.printStackTrace()
            SingLogger.logDownload(false, System.currentTimeMillis() - startTime, song, false, "main")
            downLoadObserver.element?.dispose()
            state.postValue(SingState.DOWNLOAD_FAIL)
        }))
    }

    /**
     * Starts or stops echo capture, and logs the new setting either way.
     */
    fun startEcho(start: Boolean) {
        if (start) {
            captureStartEcho()
        } else {
            captureStopEcho()
        }
        SingLogger.logEcho(start)
    }

    /**
     * Loads a song already on the device: it reuses the cached lyric and MIDI when they are
     * enough, and otherwise decrypts again. It always logs a successful download with zero time.
     */
    fun startLocal(song: Song, restart: Boolean, isTakeVideo: Boolean) {
        if (App.isTestMode()) {
            DebugLog.logDebug("start local: song:${song.name}, restart:$restart")
            DebugLog.logWithTag(Logger2.tag("hnl_test"), """startLocal poke/js:
                    |music:${song.localMusicPath},
                    |lyric:${song.localLyricPath},
                    |:
                    |music:${song.localSecondMusicPath},
                    |lyric:${song.localSecondLyricPath}
                """.trimMargin())
        }
        AppLog.logLabelEvent("sing", "start_local")
        SingLogger.logDownload(true, 0, song, true, "main")
        isLocalSong = true
        if (!restart) {
            // Only a first start shows the DOWNLOADING state and the decrypting text; a restart
            // keeps the current screen.
            state.postValue(SingState.DOWNLOADING)
            loadText.value = "96%" + app.getString(R.string.song_decrypting_resource)
        }
        val midi = MidiCache.getLazyInstance().getMidi(song.id, song.aimMixType)
        val lyric = LyricCache.getLazyInstance().getLyricBySong(song.id, song.aimMixType)
        // Clears the headers and the mark on the cached lyric before it is reused for this
        // session.
        lyric?.ownerHeader = null
        lyric?.partnerHeader = null
        lyric?.isMarked = false
        val scoreFlag = checkCanScoreFlag()
        // 缓存中没有歌词，或需要打分却没有MIDI时，重新解密
        if (lyric == null || (scoreFlag && midi == null)) {
            startDecrypt(song, restart)
        } else {
            // Runs LoadLyricCoroutine on the IO dispatcher and waits for it, then builds the
            // context and calls prepareSing back on the main dispatcher. ResetLoadProgressAction
            // receives the restart flag.
            viewModelScope.launch(Dispatchers.Main) {
                val newLyric = async(Dispatchers.IO) {
                    LoadLyricCoroutine(lyric, song)
                }.await()
                val singContext = SingContext(song, midi, newLyric)
                prepareSing(singContext, restart, isTakeVideo, ResetLoadProgressAction(restart, this@SingMainViewModel))
            }

        }
    }
}
