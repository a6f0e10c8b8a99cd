/*
 * Drives the song loading screen: it fetches song info, downloads and decrypts the lyric, then the
 * audio and midi, and reports progress and the load state through LiveData. The chain runs from
 * startDownload to startDownloadLyric, whose completion handler moves on to
 * startDownloadWithoutLyric; success is posted only once both the song and its midi are ready,
 * after an optional minimum wait for the ad. The same view model also keeps the clip range chosen
 * over the lyric, polls song info every 30 seconds, and requests popups, the first recharge banner
 * and its countdown. Everything it starts is tracked in its disposables, jobs and main handler so
 * that onCleared can stop it.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cache.CacheManager
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongDetailBannerBean
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.data.bean.SongVocalLyricMarkRequest
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.launchDefault
import com.telmezo.android.renvolix.utils.launchIo
import com.telmezo.android.renvolix.utils.launchWithHandler
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapDisposeIfActive
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnIoThread
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import mainthread.MainScheduler
import mathutil.MathUtil
import strategy.CacheStrategies
import java.util.concurrent.TimeUnit

class SongLoadViewModel(
    val singRepository: SingRepository,
    private val app: Context
) : ViewModelWithExceptionHandler() {
    /**
     * Read from the repository on every access, so code here always sees whichever song the
     * repository currently holds.
     */
    val song: Song
        get() {
            return singRepository.currentSong
        }
    /**
     * Holds the song info, popup and vocal mark requests; it is disposed only in onCleared.
     */
    var disposable = CompositeDisposable()
    /**
     * Holds the current download pipeline and the progress poller; startDownload clears it so a
     * restart does not leave two downloads running.
     */
    var downloadCompositeDisposable = CompositeDisposable()
    var currentProgress = MutableLiveData<Int>()
    var mLyricData = MutableLiveData<Lyric>()
    var mMidiData = MutableLiveData<Midi>()
    var mAbMidi: Midi? = null
    var mLiveSongInfo: MutableLiveData<SongInfo> = MutableLiveData()
    /**
     * Runs the delayed ad checks and the song info loop; onCleared removes every callback posted
     * to it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private var songinfoLooper: Runnable? = null
    /**
     * Takes one of the LOAD_STATE_* constants and starts at LOAD_STATE_INIT.
     */
    val loadState = MutableLiveData<Int>(LOAD_STATE_INIT)
    val mSingType = MutableLiveData<Int>(0)
    val mChorusSingType = MutableLiveData<Int>(0)
    val mChorusAutoSingType = MutableLiveData<Int>(0)

    /**
     * The getter gets its own JVM name so that it does not clash with the isShowMemberLimitTag()
     * function below when called from Java.
     */
    @get:JvmName("showMemberLimitTag")
    val isShowMemberLimitTag = MutableLiveData<Boolean>(false)

    fun isShowMemberLimitTag(): MutableLiveData<Boolean> = isShowMemberLimitTag

    var clipModeOn = false
    /**
     * Named apart from the property setter, which would otherwise have the same JVM signature.
     */
    @JvmName("setClipModeOnFn") fun setClipModeOn(value: Boolean) {
        clipModeOn = value
    }
    var showClipEnoughHint = false
    var clipEnoughValid = true
    var clipStartTime: Long = 0
    var clipEndTime: Long = 0
    var clipStartPosition: Int = 0
    var clipEndPosition: Int = 0
    /**
     * Index of the last lyric line; isClipFullSong compares clipEndPosition against it, and -1
     * means it has not been set yet.
     */
    var lyricEndIndex: Int = -1
    @JvmName("setLyricEndIndexFn") fun setLyricEndIndex(value: Int) {
        lyricEndIndex = value
    }
    var challengeConfig: ChallengeConfig?

    var readyLoadAd = MutableLiveData<Boolean>(false)

    val withHeadset = MutableLiveData<Boolean>(true)
    val lastSingVocalLyricMark = MutableLiveData<String?>()

    /**
     * Minimum clip length in seconds, read once when the view model is created; it defaults to 20
     * when there is no config.
     */
    private val limitPublishDuration: Long = ClientConfigManager.singFuncConfig?.mvDurationLimit ?: 20

    /**
     * Set by startDownloadWithoutLyric and handed to the download helper; onCleared clears both
     * callbacks.
     */
    internal var onMidiDownloadCallback: (() -> Unit)? = null
    private var onSecondMidiDownloadCallback: (() -> Unit)? = null
    private var downloadDisposable: Disposable? = null
    private var commonDialogDisposable: Disposable? = null
    private var wheelOfFortuneJob: Job? = null
    private var requestSongLoadFirstRechargeJob: Job? = null

    //本次进入加载页时间戳
    var enterLoadTimeStamp: Long = 0

    init {
        challengeConfig = singRepository.challengeConfig
    }

    /**
     * Clip times are in ms and the limit is in seconds, so with the default of 20 a clip from
     * 10000 to 25000 (15000 ms) is invalid. The hint is then shown only when clip mode is on.
     */
    fun checkClipValid() {
        clipEnoughValid = clipEndTime - clipStartTime >= limitPublishDuration * 1000
        showClipEnoughHint = if (clipEnoughValid) false else singClips()
    }

    /**
     * With create true the shared map is cleared and rebuilt. With create false the earlier
     * entries stay and only these keys are overwritten.
     */
    fun getOrCreateExtra(create: Boolean = true): HashMap<String, String> {
        val eventExtra = if (create) {
            extra.clear()
            extra
        } else {
            extra
        }
        eventExtra["record_id"] = song.localRecordId.toString()
        eventExtra["song_id"] = song.id.toString()
        eventExtra["url"] = song.lyricPath.toString()
        eventExtra["is_login"] = AccountManager.isLoggedIn().toString()
        eventExtra["aimMixType"] = song.aimMixType.toString()
        eventExtra["localMixType"] = song.localMixType.toString()
        eventExtra["lyricPath"] = song.lyricPath ?: ""
        eventExtra["hqLyricPath"] = song.hqLyricPath
        return eventExtra
    }

    val extra: HashMap<String, String> = HashMap()

    private var firstChargeGuideCountDown: CountDownTimer? = null
    internal var firstRechargeNumber: Int = 1
    val billingRequestLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val wheelOfFortuneResultLiveData: MutableLiveData<Any> = MutableLiveData()

    val wheelOfFortuneLiveData: MutableLiveData<LivePopupConfig> = MutableLiveData()
    internal val _firstChargeGuideBanner = MutableStateFlow<SongDetailBannerBean?>(null)
    val firstChargeGuideBanner: StateFlow<SongDetailBannerBean?>
        get() = _firstChargeGuideBanner
    internal val _firstChargeGuideBannerCountDown = MutableStateFlow<Long?>(null)
    val firstChargeGuideBannerCountDown: StateFlow<Long?>
        get() = _firstChargeGuideBannerCountDown

    internal val _showFirstRechargeDialog = MutableSharedFlow<LuckyTurnBean>()
    val showFirstRechargeDialog: SharedFlow<LuckyTurnBean>
        get() = _showFirstRechargeDialog

    companion object {
        const val LYRIC_HOST = "https://rescdn.karaoke.example/karaoke/lyric/"
        const val LYRIC_END_FORMAT = ".json"

        const val LOAD_STATE_INIT = -1
        const val LOAD_STATE_LOADING = 0
        const val LOAD_STATE_SUCCESS = 1
        const val LOAD_STATE_FAIL = 2
    }

    /**
     * Logs at most one event: a lyric error when no lyric was decrypted, otherwise a midi error,
     * but only when a local midi file path exists and no midi came out of it.
     */
    internal fun appLogDecrypt(mMidi: Midi?, mLyric: Lyric?, err: Throwable) {
        if (mLyric == null) {
            AppLog.logEvent(
                "sing",
                "init_lyric_error", hashMapOf(
                    "song_id" to song.id.toString(),
                    "error" to err.message.toString()
                )
            )
        } else if (mMidi == null && !TextUtils.isEmpty(song.localMidiPath)) {
            AppLog.logEvent(
                "sing",
                "init_midi_error", hashMapOf(
                    "song_id" to song.id.toString(),
                    "error" to err.message.toString()
                )
            )
        }
    }

    /**
     * 开始解密歌曲资源
     */
    private fun startDecrypt(whichSong: Song, restart: Boolean) {
        // A fresh map rather than the shared extra, so the decrypt job does not share entries with
        // the event extra.
        val extra = HashMap<String, String>()
        extra["record_id"] = whichSong.localRecordId.toString()
        extra["song_id"] = whichSong.id.toString()
        extra["url"] = whichSong.lyricPath.toString()
        extra["is_login"] = AccountManager.isLoggedIn().toString()

        var mLyric: Lyric? = null
        var mMidi: Midi? = null
        // The Ref setters write into mLyric and mMidi, so the error handler sees whatever the job
        // had produced before it failed.
        launchWithHandler(viewModelScope, {
            appLogDecrypt(mMidi, mLyric, it)
        }, action = DecryptSongJob(
            lyricRef = Ref(mLyric) { mLyric = it },
            midiRef = Ref(mMidi) { mMidi = it },
            viewModel = this,
            song = whichSong,
            extra = extra
        ))
    }

    /**
     * Holds success back until the minimum ad time has passed since enterLoadTimeStamp. The wait
     * applies only to non-members, when a banner ad is configured and the song is not already
     * local. For example, with minLoadingTime 5 and 2000 ms elapsed, the timeout is 3000: progress
     * reaches 100 at 2000 ms and the success check runs at 3000 ms.
     */
    private fun checkAdExposeTime(midi: Midi?, songEnable: Boolean, midiEnable: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        val adConfig = ClientConfigManager.ad
        val minLoadingTime = adConfig?.banner?.ids?.getOrNull(0)?.minLoadingTime ?: 5f
        val adExposeTimeout: Long =
            if ((currentTimeMillis - enterLoadTimeStamp <= (minLoadingTime * 1000L).toLong() && !AccountManager.isMember()) &&
                (ClientConfigManager.ad?.banner != null) &&
                !isLocalSong()
            ) {
                (minLoadingTime * 1000L).toLong() - (currentTimeMillis - enterLoadTimeStamp)
            } else {
                // With no wait needed, progress jumps straight to 100 before the success check.
                currentProgress.postValue(100)
                0L
            }

        if (adExposeTimeout > 0) {
            //提前postProgress
            mainHandler.postDelayed({ currentProgress.postValue(100) }, adExposeTimeout - 1000)
            mainHandler.postDelayed({ checkDownloadSuccessWithoutLyric(midi, songEnable, midiEnable) }, adExposeTimeout)
        } else {
            checkDownloadSuccessWithoutLyric(midi, songEnable, midiEnable)
        }
    }

    private fun isLocalSong(): Boolean {
        // Local means the song can be sung and the downloader already has its files, including the
        // second song's files for an AB song.
        return song.ableToSing() && SingDownloader.getInstance(App.getAppContext()).hasLocalFiles(
            song,
            song.isAbSong
        )
    }

    fun checkSongStart() {
        // Runs on IO because startDownload begins network work right away.
        viewModelScope.launch(Dispatchers.IO) {
            startDownload()
        }
    }

    /**
     * 开始下载midi和音源
     */
    fun startDownload(lyricOnly: Boolean = false) {
        AppLog.logEventLabel("sing", "start_download")
        // Drops any earlier download and poller before progress is reset to 0, so stale progress
        // cannot overwrite the new one.
        downloadCompositeDisposable.clear()
        downloadDisposable?.dispose()
        currentProgress.postValue(0)
        loadState.postValue(LOAD_STATE_LOADING)
        startDownloadLyric(lyricOnly)
    }

    /**
     * 下载歌词
     */
    private fun startDownloadLyric(lyricOnly: Boolean = false) {
        val extra = getOrCreateExtra()
        AppLog.logDevEventExtra("sing", "start_download_lyric", extra)
        val startDownloadLyricTime = System.currentTimeMillis()
        var mLyric: Lyric? = null
        val downloadHelper = SongDownloadHelper.getInstance(App.getAppContext())
        // The song info result is cached under the same key and type as getSongInfo uses, and it
        // is merged into the song before the lyric download starts.
        downloadDisposable = downloadHelper.requestSongInfo(song)
            .unwrapData()
            .compose(
                CacheManager.getDefault().cacheTransformer(
                    "/x/song/info_${song.id}",
                    object : TypeToken<SongInfo>() {}.type,
                    CacheStrategies.firstCacheTimeout(20000L)
                )
            )
            .doOnNext { info -> song.mergeSong(info.data.song) }
            //拉取歌词和midi链接
            .flatMap { DownloadSongFunction(downloadHelper, this).invoke(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            //下载完成后解析歌词，下载过程中更新进度
            .subscribeBy(
                onError = LyricDownloadErrorHandler(
                    lyricRef = Ref(mLyric) { mLyric = it },
                    viewModel = this,
                    extra = extra
                ),
                onComplete = LyricDecryptAction(
                    extra = extra,
                    viewModel = this,
                    lyricRef = Ref(mLyric) { mLyric = it },
                    startTick = startDownloadLyricTime,
                    lyricOnly = lyricOnly
                ),
                onNext = { info ->
                    val progress: Int = MathUtil.roundToInt(0.1f * info.progress)
                    this@SongLoadViewModel.currentProgress.postValue(progress)
                    this@SongLoadViewModel.song.localLyricPath = info.finalFilePath
                }
            )
        // Also tracked in the composite, so that startDownload's clear() stops it.
        downloadDisposable?.let { downloadCompositeDisposable?.add(it) }
    }

    private fun checkDownloadSuccessWithoutLyric(
        midi: Midi?,
        songEnable: Boolean,
        midiEnable: Boolean
    ) {
        // Both flags must be true, and either the song completion or the midi callback may be the
        // second to arrive.
        if (!songEnable || !midiEnable) return
        // Guards against posting success twice when both paths reach this point.
        if (loadState.value != LOAD_STATE_SUCCESS) {
            mMidiData.postValue(midi)
            loadState.postValue(LOAD_STATE_SUCCESS)
        }
    }

    /**
     * 开始下载midi和音源（不下载歌词的）
     */
    fun startDownloadWithoutLyric(
        extra: HashMap<String, String>,
        logStartTick: Long? = null,
        requestSongInfo: Boolean = true,
    ) {
        // Expected to run after the lyric stage; it downloads the audio and midi without the
        // lyric.
        AppLog.logDevEventExtra("sing", "start_download_without_lyric", extra)
        val helper: SongDownloadHelper =
            SongDownloadHelper.getInstance(App.getAppContext())
        // These locals are captured by the callbacks below, which is how the song and midi results
        // meet in checkDownloadSuccessWithoutLyric.
        var mMidi: Midi? = null
        var midiEnable = false
        var songEnable = false
        //轮询下载进度
        val downLoadObserver = Observable.interval(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(ProgressUpdateFunction(helper, this))
        downloadCompositeDisposable.add(downLoadObserver)
        val startTick = System.currentTimeMillis()

        onMidiDownloadCallback = {
            try {
                // When there is no midi path, midiEnable still becomes true and a null midi is
                // passed on, so a song without midi can still load.
                if (!TextUtils.isEmpty(song.localMidiPath)) {
                    // Decrypts the downloaded midi file and caches it.
                    mMidi = AesUtil.getDataWithTextpassword2(
                        song.localMidiPath,
                        Midi::class.java,
                        extra
                    )
                    mMidi?.let {
                        MidiCache.instance.storeMidi(song.id + song.aimMixType, it)
                    }
                    SingLogger.logDuration(
                        "midi",
                        (System.currentTimeMillis() - startTick)
                    )
                }
                midiEnable = true
            } catch (throwable: Throwable) {
                // A failed decrypt disposes the download, and success is never reached.
                midiEnable = false
                downloadDisposable?.dispose()
                Logger.d(throwable)
            }
            checkDownloadSuccessWithoutLyric(mMidi, songEnable, midiEnable)
        }

        // Decrypts the second midi of an AB song into mAbMidi. Unlike the first callback, it does
        // not trigger the success check.
        onSecondMidiDownloadCallback = {
            try {
                if (!TextUtils.isEmpty(song.localSecondMidiPath)) {
                    mAbMidi = AesUtil.getDataWithTextpassword2(
                        song.localSecondMidiPath,
                        Midi::class.java,
                        extra
                    )
                    SingLogger.logDuration(
                        "midi",
                        (System.currentTimeMillis() - startTick)
                    )
                }
                midiEnable = true
            } catch (throwable: Throwable) {
                midiEnable = false
                downloadDisposable?.dispose()
                Logger.d(throwable)
            }
        }

        song.downloadSrc = "songload"
        // 下载音源和midi
        var songObservable =
            helper.getSongObservableDefault(
                song, withLyric = false,
                loadBothSong = song.isAbSong ,
                midiCallback = onMidiDownloadCallback,
                secondMidiCallback = onSecondMidiDownloadCallback,
                autoRequestSongInfo = requestSongInfo
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        // On completion, progress stops at 99 and the remaining step to 100 is left to
        // checkAdExposeTime.
        val subscribeBy =
            songObservable.subscribeBy(onError = MidiDownloadErrorHandler(
                startTick = startTick,
                viewModel = this,
                downLoadObserver = downLoadObserver,
                songEnable = Ref(songEnable) { songEnable = it ?: false }
            )) {
                DebugLog.logDebug("download song complete: $song")
                val logDuration = System.currentTimeMillis() - startTick
                SingLogger.logLoad(true, logDuration, song, false, "load")
                downLoadObserver?.dispose()
                songEnable = true
                currentProgress.postValue(99)
                song.localAccRate = song!!.localAccRate
                song.localMetadata = song!!.localMetadata
                checkAdExposeTime(mMidi, songEnable, midiEnable)

                Logger.tag("dev_test").d("""download poke:
                    |music:${song!!.localMusicPath},
                    |lyric:${song!!.localLyricPath},
                    |js:
                    |music:${song!!.localSecondMusicPath},
                    |lyric:${song!!.localSecondLyricPath}
                    |""".trimMargin())

                // Logged only when the caller passed a start tick, and it covers the time from
                // that tick until now.
                logStartTick?.let {
                    AppLog.logEventValue(
                        "sing",
                        "download_total_duration",
                        (System.currentTimeMillis() - it).toString()
                    )
                }
            }

        downloadDisposable = subscribeBy
        // Stored both as the current download and in the composite, so a midi failure and
        // onCleared can both dispose it.
        downloadDisposable?.let { downloadCompositeDisposable?.add(it) }
    }

    /**
     * 优先使用缓存的歌词和midi，否则解密本地文件
     */
    private fun startLocal(song: Song, restart: Boolean = false) {
        // Uses the cached lyric and midi only when both are present; otherwise it decrypts the
        // local files. When restart is true, progress is not pushed to 99.
        AppLog.logEventLabel("sing", "start_local")
        val lyric = LyricCache.instance.getLyricBySong(song.id, song.aimMixType)
        val midi = MidiCache.instance.getMidi(song.id, song.aimMixType)
        if (!restart) {
            currentProgress.postValue(99)
        }
        SingLogger.logLoad(true, 0, song, true, "load")
        if (lyric != null && midi != null) {
            mLyricData.postValue(lyric)
            mMidiData.postValue(midi)
            loadState.postValue(LOAD_STATE_SUCCESS)
        } else {
            startDecrypt(song, restart)
        }
    }

    /**
     * Produces the lyric hash used by the vocal mark calls. It takes the normal or hq lyric path
     * depending on aimMixType, strips the LYRIC_HOST prefix and then the .json ending, so host +
     * "abc.json" gives "abc". A path under any other host gives "".
     */
    private fun getLyricPathName(): String {
        val stringLyricPath =
            if (song.aimMixType == 0) song.lyricPath else song.hqLyricPath
        if (stringLyricPath.isNullOrEmpty()) {
            return ""
        }

        return stringLyricPath?.takeIf { it.startsWith(LYRIC_HOST) }
            ?.replace(LYRIC_HOST, "")
            ?.let {
                if (it.endsWith(LYRIC_END_FORMAT)) {
                    it.replace(LYRIC_END_FORMAT, "")
                } else {
                    it
                }
            }.orEmpty()
    }

    /**
     * 开始获取歌曲名、歌手、封面等信息
     */
    fun updateSongInfo(songId: Long) {
        // Starts the polling loop. getSongInfo posts this same runnable again 30 s after each
        // success, so a failed request ends the loop.
        songinfoLooper = Runnable {
            getSongInfo(songId)
        }
        mainHandler.post(songinfoLooper!!)

    }

    /**
     * A songId of 0 or less sends no request, so the loop is never scheduled again.
     */
    private fun getSongInfo(songId: Long) {
        if (songId > 0) {
            disposable.add(
                HttpManager.api
                    .getSongInfo(songId, "chorus_loading", newPopStrategy = false, source = "song_info")
                    .unwrapData()
                    .compose(
                        CacheManager.getDefault().cacheTransformer(
                            "/x/song/info_${song.id}",
                            object : TypeToken<SongInfo>() {}.type,
                            CacheStrategies.firstCacheTimeout(20 * 1000L)
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.main())
                    .subscribe({
                        mLiveSongInfo.postValue(it.data)
                        //30S刷新一次
                        songinfoLooper?.let {
                            mainHandler.apply {
                                removeCallbacks(it)
                                postDelayed(it, 30 * 1000)
                            }
                        }
                    }, ShowErrorToastHandler)
            )
        }
    }

    /**
     * The looper is nulled before the callbacks are removed, so a late song info response cannot
     * start the loop again. The delayed ad checks are removed along with it.
     */
    override fun onCleared() {
        songinfoLooper = null
        mainHandler.removeCallbacksAndMessages(null)
        disposable.dispose()
        downloadDisposable?.dispose()
        downloadCompositeDisposable?.unwrapDisposeIfActive()
        onMidiDownloadCallback = null
        onSecondMidiDownloadCallback = null
        stopFirstRechargeCountDown()
        super.onCleared()
        AppLog.logEventValue("sing", "onCleared", (currentProgress.value ?: 0).toString())
    }

    fun singClips(): Boolean {
        return clipModeOn
    }

    fun isClipFullSong(): Boolean {
        return clipStartPosition == 0 && clipEndPosition == lyricEndIndex
    }

    /**
     * Picks the clip range from the first run of midi marks with paragraph 2. Marks before the run
     * are skipped, the run extends through each following paragraph 2 mark, and the first other
     * mark ends it. Mark times are in seconds and become ms. For example, marks p1@0, p2@30 for 5,
     * p2@35 for 6, p1 give 30000 to 41000.
     */
    fun selectMidiRefrainRange() {
        val midi = mMidiData.value
        midi?.apply {
            if (mark.isNullOrEmpty()) {
                selectDefaultRange()
                return
            }
            var firstValidTriggerIndex = -1
            var startD = 0L
            var endD = 0L
            for (i in mark!!.indices) {
                val mark = mark!![i]
                if (mark.paragraph == 2 || firstValidTriggerIndex == -1) {
                    if (mark.paragraph == 2) {
                        val point = firstValidTriggerIndex == -1
                        if (point) {
                            firstValidTriggerIndex = i
                            startD = (mark.start * 1000).toLong()
                            endD = startD + (mark.duration * 1000).toLong()
                        } else {
                            endD = (mark.start * 1000 + mark.duration * 1000).toLong()
                        }
                    }
                } else {
                    break
                }
            }
            // Both times are stored even when they are 0.
            song.localExtras[LocalExtraKeys.MARK_PARAGRAPH_D_START_TIME.toString()] =
                startD.toString()
            song.localExtras[LocalExtraKeys.MARK_PARAGRAPH_D_END_TIME.toString()] = endD.toString()
            if (startD == 0L && endD == 0L) {
                selectDefaultRange()
                return
            }
            mLyricData.value?.apply {
                var firstValidIndex = 0
                var lastValidIndex = 0
                val lyricShift = meta?.lyricShift ?: 0
                for (i in lyricLineList.indices) {
                    val nextIndex = if (i + 1 >= lyricLineList.size) i else i + 1
                    val currentLine = lyricLineList.get(i)
                    val nextLine = lyricLineList.get(nextIndex)
                    val currentLineStart = currentLine.getLineWordStartTime(lyricShift)
                    val nextLineStart = nextLine.getLineWordStartTime(lyricShift)
                    if ((startD < nextLineStart || nextIndex == i) && firstValidIndex == 0) {
                        clipStartPosition = i
                        clipStartTime = currentLineStart
                        firstValidIndex = 1
                    }
                    if ((endD < nextLineStart || nextIndex == i) && lastValidIndex == 0) {
                        clipEndPosition = i
                        clipEndTime = nextLineStart
                        lastValidIndex = 1
                    }
                    if (firstValidIndex != 0 && lastValidIndex != 0) {
                        break
                    }
                }
            }
        } ?: selectDefaultRange()
    }

    /**
     * Resets the clip to the first lyric line: it ends at the second line's start, or at the first
     * line's end when there is only one line. Both positions stay 0.
     */
    fun selectDefaultRange() {
        clipStartPosition = 0
        clipEndPosition = 0
        clipStartTime = 0L
        clipEndTime = 0L
        mLyricData.value?.run {
            if (lyricLineList.isNullOrEmpty()) {
                return@run
            }
            val lyricShift = meta?.lyricShift ?: 0
            clipStartTime = lyricLineList[0].getLineWordStartTime(lyricShift)
            clipEndTime = if (lyricLineList.size == 1) {
                lyricLineList[0].getLineWordEndTime(lyricShift)
            } else {
                lyricLineList[1].getLineWordStartTime(lyricShift)
            }
        }
    }

    fun singSolo(): Boolean {
        // mSingType is 0 for solo, 1 for chorus and 2 for the third mode, as the three checks
        // show.
        return mSingType.value == 0
    }

    fun singChorus(): Boolean {
        return mSingType.value == 1
    }

    fun singKtv(): Boolean {
        return mSingType.value == 2
    }

    fun getApp(): Context {
        return app
    }

    fun getFirstRechargeNumber(): String {
        return firstRechargeNumber.toString()
    }

    fun requestSongLoadFirstRecharge() {
        // Cancelling the previous job leaves only the latest request able to deliver a result.
        requestSongLoadFirstRechargeJob?.cancel()
        requestSongLoadFirstRechargeJob =  launchDefault(
            viewModelScope,
            block = {
                HttpManager.api.getGuideLuckyTurn(song.id).unwrapHttpResponse(
                    success = FirstRechargeLuckyTurnHandler(this@SongLoadViewModel),
                    fail = FirstRechargeErrorToastHandler
                )
            })
    }

    /**
     * Disposes the previous popup request and cancels the wheel job before asking again.
     */
    fun requestCommonDialog() {
        //请求其他弹窗
        commonDialogDisposable?.dispose()
        wheelOfFortuneJob?.cancel()

        val requestSongDialog =
            HttpManager.api
                .getSongDetailPop("song_detail", song.id.toString())
                .unwrapOnIoThread()
        commonDialogDisposable =
            requestSongDialog.subscribe({
                //当有弹窗数据时发出事件
                if (!it.popId.isNullOrEmpty()) {
                    // When no pending flag is set, the popup is fetched by popId. When the flag is
                    // set, this response is posted directly as the wheel result and the flag is
                    // cleared.
                    if (!StoragePrefs.getTipRecordPrefs()
                            .getBoolean("tip_record_wheel_of_fortune_is_pending_need_show", false)) {
                        wheelOfFortuneJob = launchIo(
                            viewModelScope,
                            block = RequestCommonDialogCoroutine(this, it.popId)
                        )
                    } else {
                        wheelOfFortuneJob =  launchDefault(viewModelScope) {
                            it.run {
                                wheelOfFortuneResultLiveData.postValue(this)
                            }
                            StoragePrefs.getTipRecordPrefs().edit {
                                putBoolean("tip_record_wheel_of_fortune_is_pending_need_show",false)
                            }
                        }
                    }
                }

                // Runs for every response, whether or not it has a popId.
                launchDefault(
                    viewModelScope,
                    block = SongDetailBannerCoroutine(it, this)
                )
            },ToastErrorHandler)
        disposable.add(commonDialogDisposable!!)
    }

    /**
     * countdown is an absolute server time in seconds. With countdown set to now + 90, a 90000 ms
     * timer starts and ticks every 500 ms. An expired countdown emits null at once.
     */
    fun startFirstRechargeCountDown(countdown: Long) {
        firstChargeGuideCountDown?.cancel()
        val current = ServerConfig.now(TimeUnit.SECONDS)
        val remain = countdown - current
        if (remain <= 0) {
            launchDefault(viewModelScope) {
                _firstChargeGuideBannerCountDown.emit(null)
            }
        } else {
            val listToLong = remain * 1000
            firstChargeGuideCountDown = object : CountDownTimer(listToLong, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    launchDefault(
                        viewModelScope,
                        block = FirstChargeCountDownTickEmitter(this@SongLoadViewModel, millisUntilFinished)
                    )
                }

                override fun onFinish() {
                    launchDefault(
                        viewModelScope,
                        block = FirstChargeCountDownFinishEmitter(this@SongLoadViewModel)
                    )
                }
            }
            firstChargeGuideCountDown?.start()
        }
    }

    fun stopFirstRechargeCountDown() {
        firstChargeGuideCountDown?.cancel()
        firstChargeGuideCountDown = null
    }

    fun finishFirstRechargeSuccess() {
        launchDefault(viewModelScope) {
            _firstChargeGuideBanner.emit(null)
        }
    }

    /**
     * The counter is kept per user and starts at 1 on the first call. commit = true writes it
     * synchronously before the new number is kept in memory.
     */
    internal fun recordFirstRechargeNumber() {
        val key = "song_load_first_recharge_" + AccountManager.getCurrentUidOrFallback()
        //次数+1
        val lastNumber =
            StoragePrefs.getTipRecordPrefs().getInt(key, 0) + 1
        StoragePrefs.getTipRecordPrefs().edit(commit = true) {
            putInt(key, lastNumber)
        }
        firstRechargeNumber = lastNumber
    }


    /**
     * Only logged-in users get a mark, and only when its lyricHash matches the current lyric path
     * name; an error clears the mark.
     */
    fun getSongVocalLyricMark() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        val songId = song.id

        val subscribe = HttpManager.api.getSongVocalLyricMark(
            songId,
            song.aimMixType,
            song.isOriginal
        )
            .unwrapData()
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                if (it.lyricHash == getLyricPathName()) {
                    lastSingVocalLyricMark.value = it.vocalLyricMark
                }
            }, {
                Logger.d(it)
                lastSingVocalLyricMark.value = null
            })
        disposable.add(subscribe)
    }

    /**
     * Sends the song's current mark together with the same lyric hash, so later reads can match it
     * against the same lyric. Only errors are handled.
     */
    fun postSongVocalLyricMark() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        val newMark = song.vocalLyricMark
        val request = SongVocalLyricMarkRequest(
            songId = song.id,
            isHq = song.aimMixType,
            vocalLyricMark = newMark,
            lyricHash = getLyricPathName(),
            isOriginal = song.isOriginal
        )
        val subscribe = HttpManager.api.postSongVocalLyricMark(request)
            .unwrapData()
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.main())
            .subscribe({
            }, LogErrorHandler)
        disposable.add(subscribe)
    }
}
