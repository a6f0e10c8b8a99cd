/*
 * Plays a list of locally saved songs through an ExoAudioPlayer and publishes play state,
 * progress, lyric and supply data as LiveData. load reads the song list on an IO coroutine, finds
 * the starting song by key, then calls prepare on the main thread. prepare starts the lyric work,
 * which decrypts a local file, fetches song info and downloads the lyric, or posts no lyric, and
 * then starts the player at once. startPlay and stopPlay start and cancel a 40 ms progress loop on
 * mainHandler. Player callbacks decide looping, advancing or stopping, and Rx work is collected in
 * disposables, which are cleared on each song switch and disposed in onCleared.
 */
package com.telmezo.android.renvolix.section.playback.local

import android.app.Application
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.SeekBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongLimitShare
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.data.bean.SongSupply
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusConfig
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * song is the starting song and is matched by key in load; songCount is passed as the first
 * argument of listSongs. Implements AudioPlayer.Listener, so prepare registers this object to
 * receive the player callbacks below.
 */
class LocalPlaybackViewModel(
    val app: Application,
    private var song: LocalSong,
    private var songCount: Int
) : AndroidViewModel(app), AudioPlayer.Listener {
    /**
     * Starts as false in init; startPlay and stopPlay post it, and togglePlay and pause read it to
     * choose what to do.
     */
    val playing = MutableLiveData<Boolean>()
    val progressText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    /**
     * Percent of the shown duration, 0 to 100. updateProgress writes it except while the user
     * drags, onProgressChanged writes user drags, and onStopTrackingTouch turns it back into
     * milliseconds.
     */
    val progressPercent = MutableLiveData<Int>()
    /**
     * Player position scaled by the song's localAccRate percentage, so it can differ from the
     * position behind progressText.
     */
    val progressMs = MutableLiveData<Long>()
    val songSupplyList = MutableLiveData<List<SongSupply>>()
    /**
     * Null means there is no lyric to show; every failure path in the lyric chain posts null.
     */
    val lyric = MutableLiveData<Lyric?>()
    val disposables = CompositeDisposable()
    /**
     * Only updateProgressRunnable is posted here, so removeCallbacksAndMessages(null) stops
     * exactly the progress loop.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The renamed accessors keep the property's JVM getter and setter from clashing with the
     * explicit isCycle() and setCycle() methods below.
     */
    @get:JvmName("cycleValue") @set:JvmName("setCycleValue")
    var isCycle = false

    fun isCycle(): Boolean = isCycle

    fun setCycle(cycle: Boolean) {
        isCycle = cycle
    }
    var isTrackTouch = false
    /**
     * Stays -1 until load finds the starting song; hasPrev, hasNext and the bounds checks in
     * deleteMv and updateLimitShare depend on it.
     */
    var currentIndex = -1
    val songLiveData = MutableLiveData<LocalSong>()
    val songList = ArrayList<LocalSong>()
    val exoPlayer by lazy { ExoAudioPlayer(app) }

    var supplyError = false
    var mPrepared = false
    var localMvDuration = 0L // 伴奏（mv）的时长，大于0时用来限制播放进度和总时长
    @Volatile
    private var isTrackingTouch: Boolean = false
    var mvAnimationController: MvAnimationController? = null

    /**
     * Non-null starting values let pause, togglePlay and onStopTrackingTouch read real values;
     * togglePlay does nothing while playing is null.
     */
    init {
        playing.value = false
        progressPercent.value = 0
        progressMs.value = 0L
    }

    fun load() {
        // Runs the repository query on IO. songList is appended to, not replaced. If no entry
        // matches the key, currentIndex stays -1 and no song is posted, but the constructor song
        // is still prepared.
        viewModelScope.launch(Dispatchers.IO) {
            songList.addAll(LocalSongRepository.getInstance().listSongs(songCount, 0))
            for (i in songList.indices) {
                if (songList[i].key == song.key) {
                    currentIndex = i
                    songLiveData.postValue(songList[i])
                    break
                }
            }
            // Switches back to Main before prepare, which starts the player and posts the progress
            // loop.
            withContext(Dispatchers.Main) {
                prepare(song)
            }
        }
    }

    fun gotoPrev() {
        // Drops the pending lyric work of the old song so its result cannot land on the new one.
        disposables.clear()
        // At the first song the method does nothing but still cancels pending Rx work.
        if (!songList.isEmpty() && currentIndex - 1 >= 0) {
            --this.currentIndex
            this.songLiveData.postValue(this.songList[this.currentIndex])
            prepare(this.songList[this.currentIndex])
        }
    }

    fun gotoNext() {
        disposables.clear()
        // For example, with 3 songs and currentIndex 2 the condition fails and nothing changes.
        if (!this.songList.isEmpty() && this.currentIndex + 1 < this.songList.size) {
            ++this.currentIndex
            this.songLiveData.postValue(this.songList[this.currentIndex])
            this.lyric.postValue(null)
            prepare(this.songList[this.currentIndex])
        }
    }

    fun hasPrev(): Boolean {
        return this.currentIndex > 0
    }

    fun hasNext(): Boolean {
        return this.currentIndex < this.songList.size - 1
    }

    /**
     * Forwards the frame callback and the template orientation to the player; both must be set
     * before frames arrive to take effect.
     */
    fun addDataListener(listener: PlayerDataCallback, isDesireSize80: Boolean, isLandscapeTemplate: Boolean = false) {
        exoPlayer.setDataCallback(listener, isDesireSize80)
        exoPlayer.setLandscapeTemplate(isLandscapeTemplate)
    }

    fun deleteMv(mvId: String, callback: () -> Unit) {
        // An empty id returns at once without calling callback.
        if (TextUtils.isEmpty(mvId)) {
            return
        }

        // On a successful delete, clears the share fields on the current song, writes the same
        // object back into songList, runs callback, and then saves the change on IO keyed by the
        // song's localMvPath.
        disposables.add(
            LimitShareHelper.deleteShareMv(mvId) {
                val localSong = songLiveData.value ?: return@deleteShareMv
                val limitShare = localSong.limitShare ?: return@deleteShareMv
                limitShare.mvIdStr = ""
                limitShare.hasShare = -1
                limitShare.sourceUid = ""
                if (currentIndex in 0 until songList.size) {
                    val song = songList[currentIndex]
                    song.limitShare = limitShare
                }
                callback.invoke()
                viewModelScope.launch(Dispatchers.IO) {
                    LocalSongRepository.getInstance().updateLimitShare(localSong.localMvPath, limitShare)
                }
            }
        )
    }

    /**
     * Returns false only when localMvPath is null or the player throws. Lyric loading is
     * asynchronous, so playback starts before any lyric arrives.
     */
    fun prepare(song: LocalSong): Boolean {
        val logMapping = hashMapOf(
            "song_id" to "${song.id}",
            "play_type" to "${song.playType}",
            "play_subtype" to "${song.playSubtype}",
            "vocal_type" to "${song.vocalType}",
            "lyric_path" to "${song.localLyricPath}"
        )
        val path = song.localMvPath ?: return false
        // Midi template songs skip the lyric step completely; the lyric LiveData keeps whatever it
        // held before.
        if (!song.isMidiTemplete()) {
            // mvType 3 and 6 are treated as having no lyric.
            if (song.mvType == 3 ||
                song.mvType == 6
            ) {
                AppLog.logEvent(
                    "local_playback",
                    "lyric_none",
                    logMapping
                )
                lyric.postValue(null)
            } else {
                val songDownloadHelper = SongDownloadHelper.getInstance(app)
                // A song that is already downloaded has its lyric decrypted from disk; any other
                // song first needs its song info from the server.
                if (songDownloadHelper.isSongDownloaded(song.toSong())) {
                    AppLog.logEvent(
                        "local_playback",
                        "lyric_local",
                        logMapping
                    )
                    startDecrypt(song.toSong()) // 解析歌词
                } else {
                    AppLog.logEvent("local_playback", "lyric_network", logMapping)
                    getSongInfo(song)
                }
            }
        }
        return try {
            exoPlayer.prepare(path)
            // The listener is attached after prepare and before start, so completion and error
            // callbacks reach this ViewModel.
            exoPlayer.setAudioListener(this)
            startPlay()
            true
        } catch (e: Exception) {
            Timber.e("prepare failed: ${e.message}")
            false
        }
    }

    private fun seekTo(ms: Long) {
        this.exoPlayer.seekTo(ms)
    }

    private fun startDecrypt(whichSong: Song) {
        var mLyric: Lyric? = null
        // The decrypt runs on the io scheduler. If it returns null, the !! throws inside create,
        // Rx routes the exception to onError, and the lyric becomes null.
        val d = Single.create<Lyric> {
            mLyric = AesUtil.getDataWithTextpassword2(
                whichSong.localLyricPath, Lyric::class.java, hashMapOf(
                    "record_id" to "${whichSong.localRecordId}",
                    "song_id" to "${whichSong.id}",
                    "url" to "${whichSong.lyricPath}",
                    "is_login" to "${AccountManager.isLoggedIn()}"
                )
            )
            it.onSuccess(mLyric!!)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    LyricCache.getInstance().putLyricBySong(whichSong.id, whichSong.aimMixType, it)
                    initLyricAsync(it)
                },
                onError = {
                    lyric.postValue(null)
                    DebugLog.logDebug("startDecrypt err ${it.message}")
                }
            )
        disposables.add(d)
    }

    internal fun initLyricAsync(localLyric: Lyric) {
        // initLyric runs on IO and posts its result, so lyric observers get the marked lyric
        // asynchronously.
        viewModelScope.launch(Dispatchers.IO) {
            initLyric(localLyric)
        }
    }

    private fun initLyric(localLyric: Lyric) {
        // Vocal marking needs the current song; without one the lyric is never posted.
        val localSong = songLiveData.value ?: return
        Lyric.checkChangeUgcLyric(localLyric)
        // Chorus songs and vocalType 4 get singer marks from owner and partner unless playType is
        // 3; all other songs have every line's vocalMark reset to -1 so no singer marks show.
        if ((localSong.isChorus() || localSong.vocalType == 4) &&
            localSong.playType != 3
        ) {
            localLyric.isMarked = false
            val vocalLyricMark = localSong.vocalLyricMark
            val owner = localSong.songOwner
            val ownerUser = owner?.toLyricUser()
            val partner = localSong.songPartner
            val partnerUser = partner?.toLyricUser()
            localLyric.addVocalMark(
                vocalLyricMark, ownerUser, partnerUser,
                localSong.vocalLyricPart, localSong.vocalType, App.getInstance()
            )
        } else {
            localLyric.lyricLineList?.forEach {
                it.vocalMark = -1
            }
        }
        lyric.postValue(localLyric)
    }

    private fun downloadLyric(tempSong: Song) {
        AppLog.logEvent(
            "local_playback",
            "lyric_download",
            hashMapOf(
                "song_id" to "${tempSong.id}",
                "play_type" to "${tempSong.playType}",
                "play_subtype" to "${tempSong.playSubtype}",
                "vocal_type" to "${tempSong.vocalType}",
                "lyric_path" to "${tempSong.localLyricPath}",
                "lyric" to "${tempSong.lyricPath}"
            )
        )
        val songDownloadHelper = SongDownloadHelper.getInstance(app)
        tempSong.downloadSrc = "local"
        // reduce keeps only the last emitted download state, so map sees the finished file. A
        // stream that emits nothing completes without success and posts nothing.
        val d = songDownloadHelper.getSongDownloadWithMix(tempSong)
            .reduce { t1, t2 -> t2 }
            .map {
                // Stores the downloaded path on the current song before the file is decrypted; a
                // null decrypt result then throws through !! and ends in onError.
                songLiveData.value?.localLyricPath = it.finalFilePath
                val localLyricPath = it.finalFilePath
                AesUtil.getDataWithTextpassword2(
                    localLyricPath, Lyric::class.java, hashMapOf(
                        "record_id" to "${tempSong.localRecordId}",
                        "song_id" to "${tempSong.id}",
                        "url" to "${tempSong.lyricPath}",
                        "is_login" to "${AccountManager.isLoggedIn()}"
                    )
                )!!
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    DebugLog.logDebug("downloadLyric err ${it.message}")
                    it.printStackTrace()
                    lyric.postValue(null)
                    app.toastErrorDefault(it)
                },
                onSuccess = {
                    DebugLog.logDebug("download lyric path is ${song.localLyricPath}")
                    AccountManager.currentUser?.uid?.let { uid -> song.singUid = uid }
                    LyricCache.getInstance().putLyricBySong(tempSong.id, tempSong.aimMixType, it)
                    initLyricAsync(it)
                    LocalSongRepository.getInstance().deleteSongAsync(song)
                }
            )
        disposables.add(d)
    }

    private fun getSongInfo(song: LocalSong) {
        val id = song.id
        // The song parameter shadows the song property here. The request is tagged "playback".
        val d = RxUtils.unwrapData(
            HttpManager.api.getSongInfo(
                id, "playback"
            )
        ).map {
            DebugLog.logDebug("request song $it")
            val innerSong = it.song
            if (innerSong != null) {
                // Starts the download from inside map; its subscription is separate and is also
                // added to disposables, and the Boolean result is not used.
                downloadLyric(innerSong)
                true
            } else {
                lyric.postValue(null)
                false
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    DebugLog.logDebug("request song err ${it.message}")
                    it.printStackTrace()
                    lyric.postValue(null)
                    app.toastErrorDefault(it)
                },
                onComplete = {}
            )
        disposables.add(d)
    }

    fun pause() {
        DebugLog.logDebug("pause")
        // Returns only for an explicit false; a null value still reaches stopPlay.
        if (playing.value == false) {
            return
        }
        stopPlay()
    }

    private fun release() {
        stopPlay()
        this.exoPlayer.setAudioListener(null)
        this.exoPlayer.removeDataCallback()
    }

    /**
     * Releases the player, the MV animation, all Rx work and the progress loop, so no callback
     * touches this ViewModel after it is cleared.
     */
    override fun onCleared() {
        exoPlayer.release()
        super.onCleared()
        release()
        mvAnimationController?.stopAnimation()
        mvAnimationController?.release4()
        mvAnimationController = null
        RxUtils.disposeIfActive(disposables)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onStartTrackingTouch() {
        isTrackingTouch = true
        // Stops the progress loop so ticks do not move the thumb during a drag.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onStopTrackingTouch() {
        val percent = progressPercent.value ?: 0
        var duration = exoPlayer.duration
        // The MV length, when set, replaces the player duration. For example, percent 25 with
        // localMvDuration 200000 seeks to 50000 ms.
        if (localMvDuration > 0L && duration != localMvDuration) {
            duration = localMvDuration
        }
        val ms = (percent * duration) / 100
        isTrackTouch = true
        seekTo(ms)
        // Playback resumes after every seek, even if it was paused before the drag.
        startPlay()
        isTrackingTouch = false
    }

    /**
     * Counts lyric lines inside the clip whose phrase score reaches
     * AiChorusConfig.getMaxDuration(). It returns 0 when no lyric is loaded, when phraseScore
     * parses to null or an empty map, or when no line qualifies.
     */
    fun getSingCountMoreThan60(song: LocalSong): Int {
        var sentenceNum = 0
        val lyricLineList = lyric.value?.lyricLineList ?: return sentenceNum
        val clipStart = song.realClipStartPosition
        val clipEnd = song.realClipEndPosition
        val phraseScore = song.phraseScore
        val mapType = object : TypeToken<Map<Int, SongPhraseScore>>() {}.type
        // Gson throws on malformed JSON, and nothing here catches it.
        val phraseScoreMap: Map<Int, SongPhraseScore>? = GsonHolder.gson.fromJson(phraseScore, mapType)
        if (phraseScoreMap == null || phraseScoreMap.isEmpty()) {
            return sentenceNum
        }
        for (i in lyricLineList.indices) {
            // Line i maps to score key clipStart + i. For example, clipStart 5, clipEnd 7 and 10
            // lyric lines check only keys 5, 6 and 7.
            val currentLinePosition = clipStart + i
            if (currentLinePosition > clipEnd) {
                break
            }
            if (phraseScoreMap.containsKey(currentLinePosition)) {
                val currentPhraseScore = phraseScoreMap[currentLinePosition] ?: SongPhraseScore(0f, 0, 0)
                if (currentPhraseScore.score >= AiChorusConfig.getMaxDuration()) {
                    sentenceNum++
                }
            }
        }
        return sentenceNum
    }

    override fun onPrepared() {
        mPrepared = true
    }

    override fun onPlaybackStart() {
    }

    override fun onReady() {
        mPrepared = true
    }

    override fun onStart() {
        mPrepared = true
    }

    override fun onStop() {
    }

    override fun onComplete() {
        // Looping takes priority over advancing, and only the last song without looping stops and
        // rewinds to 0.
        if (isCycle) {
            seekTo(0)
            startPlay()
        } else if (hasNext()) {
            gotoNext()
        } else {
            stopPlay()
            seekTo(0)
            playing.postValue(false)
        }
    }

    /**
     * Any player error pauses playback and clears the progress loop; nothing retries.
     */
    override fun onError(e: Exception?) {
        stopPlay()
        e?.printStackTrace()
        playing.postValue(false)
        Timber.e("player error ${e?.message}")
    }

    override fun onTimelineChanged() {
    }

    override fun onTransferStart() {
    }

    override fun onTransferInit(retryCount: Int) {
    }

    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores programmatic changes, because updateProgress sets progressPercent itself and the
        // bound SeekBar would echo it back.
        if (fromUser) {
            this.progressPercent.value = progress
        }
    }

    fun togglePlay() {
        this.playing.value?.let {
            if (it) {
                stopPlay()
            } else {
                startPlay()
            }
        }
    }

    fun requestSongState(song: LocalSong): io.reactivex.Observable<ScoreState> {
        return RxUtils.unwrapOnMainThread(
            HttpManager.api.getSongState(
                SongStateRequestBody(song.id, song.score, if (song.isFirstSingScore) 1 else 0)
            )
        )
    }

    fun loadSongSupply(id: Long) {
        disposables.add(
            RxUtils.unwrapOnMainThread(
                HttpManager.api.getSongSupply(id)

            ).subscribe(
                { songSupplyResponse ->
                    if (songSupplyResponse.list != null) {
                        // Success always clears supplyError, so observers can tell an empty supply
                        // list from a failed request, which posts an empty list and sets
                        // supplyError to true.
                        songSupplyList.postValue(songSupplyResponse.list!!)
                        supplyError = false
                    } else {
                        songSupplyList.postValue(mutableListOf())
                        supplyError = false
                    }
                },
                {
                    songSupplyList.postValue(mutableListOf())
                    supplyError = true
                }
            )
        )
    }

    /**
     * Every kind of focus loss, including the duckable one, pauses playback. A focus gain only
     * logs and does not resume.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                stopPlay()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                stopPlay()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                stopPlay()
            }
            else -> DebugLog.logDebug("audio focus changed: other $focusChange")
        }
    }

    fun startPlay() {
        // Audio focus is requested on every start and given up in stopPlay, which keeps the
        // request and release paired.
        AudioUtils.requestAudioFocus(app, focusChangeListener)
        exoPlayer.start()
        playing.postValue(true)
        mainHandler.post(updateProgressRunnable)
    }

    fun stopPlay() {
        exoPlayer.pause()
        playing.postValue(false)
        // Clears every pending handler message, which stops the progress loop.
        mainHandler.removeCallbacksAndMessages(null)
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
    }

    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            // Reschedules itself every 40 ms, about 25 updates a second, until mainHandler's
            // messages are removed.
            mainHandler.postDelayed(this, 40L)
        }
    }

    /**
     * Runs on the main thread, because it sets LiveData values directly.
     */
    private fun updateProgress() {
        val localSong = songLiveData.value ?: return
        var position = exoPlayer.currentPosition
        var duration = exoPlayer.duration
        // When localMvDuration is set, the position is capped at it as well. For example, position
        // 210000 with localMvDuration 200000 shows 200000.
        if (localMvDuration > 0L) {
            if (duration != localMvDuration) {
                duration = localMvDuration
            }
            if (position > localMvDuration) {
                position = localMvDuration
            }
        }
        // For example, localAccRate 50 and position 30000 give progressMs 15000.
        val correctProgress = localSong.localAccRate * 1.0f / 100
        progressMs.value = (position * correctProgress).toLong()
        progressText.value = (position / 1000).formatDurationSeconds()
        durationText.value = (duration / 1000).formatDurationSeconds()
        if (isTrackingTouch) {
            return
        }
        // For example, position 30000 with duration 120000 gives 25. A zero duration makes the
        // Double division NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
        progressPercent.value = (position.toDouble() * 100 / duration).toInt()
    }

    fun updateLimitShare(limitShare: SongLimitShare) {
        val loggerTag = Timber.tag("LimitShare")
        DebugLog.logTagged(loggerTag, "updateLimitShare")
        // With no valid current index nothing is updated or posted; otherwise the list entry is
        // changed in place and posted again.
        if (currentIndex in 0 until songList.size) {
            val song = songList[currentIndex]
            songLiveData.postValue(song.also { it.limitShare = limitShare })
        }
    }
}
