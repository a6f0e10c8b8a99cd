/*
 * Holds the state of one TV singing session: connection and player status, volumes, the current
 * song, and its decrypted lyric and MIDI. Loading starts in getSongInfo, which fetches the song
 * and stamps the isHq mix type on it. It then calls checkSongStart, which uses the cached or local
 * files or else startDownload. Every load path fills mLyric/mMidi where data exists and ends by
 * posting LOAD_STATE_SUCCESS or LOAD_STATE_FAIL to loadResourceState. Song-load Rx work lives in
 * disposables, and background config work lives in configDisposables.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TVXConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TVSingViewModel : ViewModelWithExceptionHandler() {
    companion object {
        /**
         * Values posted to loadResourceState; reset and the initial value use the literal -1,
         * which equals LOAD_STATE_IDLE.
         */
        const val LOAD_STATE_IDLE = -1
        const val LOAD_STATE_LOADING = 0
        const val LOAD_STATE_SUCCESS = 1
        const val LOAD_STATE_FAIL = 2
    }

    /**
     * Seconds since socketConnectedTime, with three decimals; for example, 1500 ms elapsed gives
     * "1.500".
     */
    fun getStayDuration(): String {
        val delta = (System.currentTimeMillis() - socketConnectedTime) / 1000f
        return String.format("%.3f", delta)
    }

    var serverIp = ""
    var changeSong = false
    val socketStatus = MutableLiveData(-1)
    var connectID = ""
    var recordID = ""
    val song = MutableLiveData<Song>()
    var bgId = -1
    private val _tvConfig = MutableLiveData<TVXConfig>()
    val tvConfig: LiveData<TVXConfig> = _tvConfig
    val keyBackPressed = MutableLiveData<Boolean?>()
    val switchTab = MutableLiveData(0)
    val clickRestart = MutableLiveData(false)
    val clickTogglePlay = MutableLiveData(false)
    val playerStatus = MutableLiveData(-1)
    val micConnectStatus = MutableLiveData(false)
    /**
     * Set back to -1 by reset.
     */
    var stopGoal = -1
    /**
     * A var because getSongInfo replaces it with a fresh composite once it has been disposed;
     * startDownload clears it instead, which keeps the instance usable.
     */
    private var disposables = CompositeDisposable()
    private val configDisposables = CompositeDisposable()
    var currentProgress = MutableLiveData<Int>()
    var socketConnectedTime: Long = 0
    val loadResourceState = MutableLiveData(-1)
    var headSetChangeTime = 0L
    var headsetDisposable: Disposable? = null
    var downloadSongTime = 0L
    val singScore = SingTrack()
    val countBean = SongExData()
    val songSkillCount = MutableLiveData<SongExData>()
    val songSkillMatchCount = MutableLiveData<SongExData>()
    var scoreEngineInited = MutableLiveData(false)
    /**
     * Reads song.value directly, so it sees a setValue at once, but a postValue only after the
     * main thread runs it.
     */
    val mSong: Song?
        get() = song.value
    var mLyric: Lyric? = null
    var mMidi: Midi? = null
    var isStopped = false
    /**
     * Copied into both aimMixType and localMixType of each song fetched by getSongInfo; reset sets
     * it back to 0.
     */
    var isHq = 0
    var singMode = 1
    var serverDownloadState = MutableLiveData<Int>()
    var vocalVolume = MutableLiveData<Int>()
    var musicVolume = MutableLiveData<Int>()
    var userPitchShift = MutableLiveData<Int>()
    var cmdPitchShift = MutableLiveData<Int>()
    var sendVocalVolume = MutableLiveData<Boolean>()
    var sendMusicVolume = MutableLiveData<Boolean>()
    val switchSongClick = MutableLiveData<Triple<Long, Int, Int>>()
    var switchSongRefer: String? = ""

    /**
     * Builds a new map on every access, so changes to the result do not affect recordID or
     * connectID.
     */
    val eventLogExtra: HashMap<String, String> get() {
        val eventLogExtra = HashMap<String, String>()
        eventLogExtra["record_id"] = recordID
        eventLogExtra["connect_id"] = connectID
        return eventLogExtra
    }

    /**
     * Both conditions must hold; a song that is singable but whose local record track is not ready
     * goes to startDownload.
     */
    private fun isLocalSong(song: Song): Boolean {
        return song.ableToSing() && SingDownloader.getInstance(App.context2).isLocalRecordTrackReady(song)
    }

    /**
     * Decrypts the local lyric file and, only when localMidiPath is non-empty, the MIDI file, on
     * the io scheduler. The lyric can be null and the MIDI can be absent, and SUCCESS is still
     * posted. Any exception thrown inside the create block ends in onError and posts FAIL.
     */
    private fun startDecrypt(whichSong: Song) {
        var lyric: Lyric? = null
        var midi: Midi? = null
        disposables.add(Single.create<SingContext> {
            val params = hashMapOf(
                "record_id" to whichSong.localRecordId.toString(),
                "song_id" to whichSong.id.toString(),
                "url" to whichSong.lyricPath.toString(),
                "is_login" to AccountManager.isLoggedIn.toString())
            // The lyric is passed through checkChangeUgcLyric before it is cached, so the cache
            // holds the adjusted lyric.
            lyric = AesUtil.getDataWithTextpassword2<Lyric>(whichSong.localLyricPath, Lyric::class.java, params)
            lyric?.let { l -> Lyric.checkChangeUgcLyric(l) }
            if (!TextUtils.isEmpty(whichSong.localMidiPath)) {
                midi = AesUtil.getDataWithTextpassword2<Midi>(whichSong.localMidiPath, Midi::class.java, params)
            }
            it.onSuccess(SingContext(whichSong, midi, lyric))
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeBy(
            onError = {
                loadResourceState.postValue(LOAD_STATE_FAIL)
            },
            onSuccess = {
                val l = it.lyric
                if (l != null) {
                    LyricCache.getLazyInstance().putLyricBySong(whichSong.id, whichSong.aimMixType, l)
                    mLyric = l
                }
                val m = it.midi
                if (m != null) {
                    // The MIDI key is the numeric sum of id and aimMixType; for example, id 1000
                    // with mix type 1 is stored under 1001.
                    MidiCache.getLazyInstance().storeMidi(whichSong.id + whichSong.aimMixType, m)
                    mMidi = m
                }
                loadResourceState.postValue(LOAD_STATE_SUCCESS)
            }
        ))
    }

    /**
     * A cache hit needs both lyric and MIDI. If either one is missing, both files are decrypted
     * again, and this includes songs that have no MIDI at all. The load is logged as local with a
     * duration of 0 before the result is known.
     */
    private fun startLocal(song: Song) {
        val lyric = LyricCache.getLazyInstance().getLyricBySong(song.id, song.aimMixType)
        val midi = MidiCache.getLazyInstance().getMidi(song.id, song.aimMixType)
        SingLogger.logSongLoad(true, 0, song, true, "tv")
        if (lyric != null && midi != null) {
            mLyric = lyric
            mMidi = midi
            loadResourceState.postValue(LOAD_STATE_SUCCESS)
        } else {
            startDecrypt(song)
        }
    }

    /**
     * Runs on Dispatchers.IO, so the readiness check and either load path start off the main
     * thread; results reach the UI only through postValue.
     */
    fun checkSongStart(song: Song) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isLocalSong(song)) {
                startLocal(song)
            } else {
                startDownload(song)
            }
        }
    }

    fun disposablesClose() {
        disposeIfActive(disposables)
    }

    /**
     * The response callback uses setValue, which LiveData allows only on the main thread, so mSong
     * on the next line already returns the new song. On error the song becomes null, and
     * loadResourceState is left unchanged.
     */
    fun getSongInfo(id: Long) {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(HttpManager.api.getSongInfo(id, "tv", false, "").unwrapOnMainThread()
            .subscribe(
                {
                    // The mix types must be set before checkSongStart, because the caches and the
                    // decryption key their data on aimMixType.
                    it.song?.aimMixType = isHq
                    it.song?.localMixType = isHq
                    song.value = it.song
                    mSong?.let { checkSongStart(it) }
                },
                {
                    song.value = null
                }))
    }

    /**
     * On failure null is posted, so observers of tvConfig must handle a missing config.
     */
    fun getTVBgConfig() {
        configDisposables.add(HttpManager.api.getTVConfig().unwrapData().subscribe(
            {
                _tvConfig.postValue(it)
            },
            {
                _tvConfig.postValue(null)
            }
        ))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        configDisposables.clear()
        // headsetDisposable is set from outside this class; it is disposed here along with both
        // composites.
        headsetDisposable?.dispose()
        serverIp = ""
    }

    /**
     * Per-song fields go back to their defaults. In-flight Rx work is not cleared, so a load that
     * is already running can still set mLyric/mMidi and post its result after this.
     */
    fun reset() {
        if (song.value != null) {
            song.postValue(null)
        }
        isHq = 0
        mMidi = null
        mLyric = null
        stopGoal = -1
        singMode = 1
        loadResourceState.postValue(-1)
        serverDownloadState.postValue(-1)
        // Null is posted even though the LiveData type is non-null Triple, so observers receive
        // null after a reset.
        switchSongClick.postValue(null)
        switchSongRefer = ""
    }

    /**
     * Clearing first cancels any earlier download, decryption or progress timer, and keeps the
     * instance usable for the adds below. LOADING is posted before any work starts.
     */
    fun startDownload(song: Song) {
        disposables.clear()
        loadResourceState.postValue(LOAD_STATE_LOADING)
        var lyric: Lyric? = null
        var midi: Midi? = null
        val downloader = SongDownloadHelper.getInstance(App.context2)
        val progressTimer = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
        // Sum of the per-resource download progress, held at 99 until decryption is done
        val progressObserver = progressTimer.subscribe {
            // The five progress values are summed; for example, 20+20+30+10+15 gives 95, which is
            // posted as is. A sum of 100 or more, such as 30+25+25+10+10, is posted as 99.
            val guideProgress = downloader.guideProgress + downloader.midiProgress + downloader.musicProgress + downloader.lyricProgress + downloader.voiceGuideProgress
            if (guideProgress < 100) {
                currentProgress.postValue(guideProgress)
            } else {
                currentProgress.postValue(99)
            }
        }
        disposables.add(progressObserver)
        val startTime = System.currentTimeMillis()
        disposables.add(
            SongDownloadHelper.getInstance(App.context2)
                .getSongObservableDefault(song.apply {
                    downloadSrc = "songload"
                })
                .map {
                    // Runs on the io scheduler once the downloader emits the song; it decrypts
                    // from that emitted song's local paths with the same parameters as
                    // startDecrypt.
                    val params = hashMapOf(
                        "record_id" to song.localRecordId.toString(),
                        "song_id" to song.id.toString(),
                        "url" to song.lyricPath.toString(),
                        "is_login" to AccountManager.isLoggedIn.toString())
                    lyric = AesUtil.getDataWithTextpassword2<Lyric>(it.localLyricPath, Lyric::class.java, params)
                    lyric?.let { l -> Lyric.checkChangeUgcLyric(l) }
                    val time = System.currentTimeMillis()
                    // The lyric duration counts from startTime and so includes the download; the
                    // MIDI duration counts only its own decryption.
                    SingLogger.logDuration("lyric", time - startTime)
                    if (!TextUtils.isEmpty(it.localMidiPath)) {
                        midi = AesUtil.getDataWithTextpassword2<Midi>(it.localMidiPath, Midi::class.java, params)
                        SingLogger.logDuration("midi", System.currentTimeMillis() - time)
                    }

                    // On error the progress timer is disposed before FAIL is posted, so the timer
                    // cannot post progress afterwards.
                    SingContext(it, midi, lyric)
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        SingLogger.logSongLoad(false, System.currentTimeMillis() - startTime, song, false, "tv")
                        progressObserver.dispose()
                        loadResourceState.postValue(LOAD_STATE_FAIL)
                    },
                    onSuccess = {
                        SingLogger.logSongLoad(true, System.currentTimeMillis() - startTime, song, false, "tv")
                        progressObserver.dispose()
                        currentProgress.postValue(99)
                        val l = it.lyric
                        if (l != null) {
                            // On success the timer is stopped and progress is pinned at 99, not
                            // 100. After caching, localAccRate and localMetadata are copied from
                            // the requested song onto the song the downloader emitted.
                            LyricCache.getLazyInstance().putLyricBySong(song.id, song.aimMixType, l)
                            mLyric = l
                        }
                        val m = it.midi
                        if (m != null) {
                            MidiCache.getLazyInstance().storeMidi(song.id + song.aimMixType, m)
                            mMidi = m
                        }
                        it.song?.localAccRate = song.localAccRate
                        it.song?.localMetadata = song.localMetadata
                        loadResourceState.postValue(LOAD_STATE_SUCCESS)
                    }
                )
        )
    }
}
