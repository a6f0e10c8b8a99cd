/*
 * Drives a video cut preview. prepare() points a shared, muted player at the song's video, starts
 * chunked thumbnail extraction on an io thread, and loads the lyric from cache or by decryption.
 * Each extracted chunk posts the full frame list so far to frameData, then schedules the next
 * chunk until the video duration is reached. Once the first chunk lands, playback starts at the
 * cut start and a main-thread runnable polls the player position every 16 ms, pausing at the cut
 * end. The song must be set before prepare().
 */
package com.telmezo.android.renvolix.section.singnew.preview.cut

import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.video.VideoCache2
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import logging.Logger2
import app.event.PreviewEvent
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class SingCutVideoViewModel : ViewModel(), AudioPlayer.Listener {

   val error = MutableLiveData<Exception>()

    private val disposables = CompositeDisposable()

    val frameData = MutableLiveData<List<VideoFrame>>()
    val lyric = MutableLiveData<Lyric>()
    private val retriever = MediaMetadataRetriever()
    /**
     * Accumulates slices across chunks and is cleared only on an init pass.
     */
    private val mFrameDates = ArrayList<VideoFrame>()
    /**
     * Video length in ms read from the retriever. It stays 0 when the metadata is missing, which
     * makes later chunks read it again.
     */
    private var totalDuration = 0L
    /**
     * Index of the chunk being extracted; chunk n covers seconds n*5 to n*5+5.
     */
    private var mCurrentStart = 0L
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Set once a slice reaches totalDuration; it stops both the slice loop and the chunk chain.
     */
    private var mFinished = false
    val playing = MutableLiveData<Boolean>()

    /**
     * Cut bounds in video time, that is the song's cutStart and cutEnd minus phraseOffset.
     * updateProgress and startPlay compare the player position against them.
     */
    private var videoStartTime = 0L
    private var videoEndTime = 0L

    // LiveData
    val mProgress = MutableLiveData<Long>()
    /**
     * The JVM accessors are renamed so the explicit getSong and setSong below do not clash with
     * the generated ones.
     */
    @get:JvmName("songValue")
    @set:JvmName("songValue")
    var song: Song? = null

    fun getSong(): Song? = song

    fun setSong(value: Song?) {
        song = value
    }

    // The live data above in the getter form the cut screen calls.
    @JvmName("errorData") fun getError(): MutableLiveData<Exception> = error
    @JvmName("frameDataOf") fun getFrameData(): MutableLiveData<List<VideoFrame>> = frameData
    @JvmName("lyricData") fun getLyric(): MutableLiveData<Lyric> = lyric
    @JvmName("playingData") fun getPlaying(): MutableLiveData<Boolean> = playing
    @JvmName("progressData") fun getMProgress(): MutableLiveData<Long> = mProgress

    /**
     * Fetched from GlobalPlayer under this class's name on first use, and closed and released in
     * onCleared.
     */
    val exoPlayer: ExoAudioPlayer by lazy(LazyThreadSafetyMode.NONE) {
        GlobalPlayer.getInstance().getPlayer(App.getContext(), tag = SingCutVideoViewModel::class.java.simpleName)
    }


    /**
     * Any loss of focus, including a duckable one, pauses playback and gives focus up.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focus ->
        when (focus) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focus")
                stopPlay()
            }
            else -> {
                DebugLog.logDebug("audio focus changed: other $focus")
            }
        }
    }

    /**
     * Only songs the download helper reports as downloaded get a lyric. A cache hit is published
     * directly; a miss goes to startDecrypt, which fills the cache.
     */
    private fun loadLyric() {
        song?.let { currentSong ->
            if (SongDownloadHelper.getInstance(App.getContext()).isSongDownloaded(currentSong)) {
                val cached: Lyric? = LyricCache.getLazyInstance().getLyricBySong(currentSong.id, currentSong.aimMixType)
                if (cached == null) {
                    startDecrypt(currentSong)
                } else {
                    lyric.value = cached
                }
            }
        }
    }
    /**
     * One call extracts one chunk: a single bitmap at the chunk start plus up to five one-second
     * slices that share it. init opens the retriever and resets the index and list. Example with a
     * 12,500 ms video on chunk 2: timeUs is 10,000, the frame is taken at 10,000,000 µs, and
     * slices 10,000-11,000, 11,000-12,000 and 12,000-12,500 are added, the last clamped and
     * setting mFinished.
     */
    private fun processVideoFrame(init: Boolean = false) {
        val disposable = Observable.create<List<VideoFrame>> { e ->
            if (init) {
                    song?.videoInfo?.path?.let { retriever.setDataSource(it) }
                    mCurrentStart = 0L
                    mFrameDates.clear()
            } else {
                // add 1 to start index
                mCurrentStart += 1
            }
            // init only get total duration
            if (init || totalDuration <= 0) {
                totalDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0

                song?.let {
                    videoStartTime = it.cutStart - it.phraseOffset
                    videoEndTime = it.cutEnd - it.phraseOffset
                }
            }
            // each loop will create 5 frames as loop count
            val timeUs = mCurrentStart * 5 * 1000
            // 当前时间帧
            val scaledFrameAtTime =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    retriever.getScaledFrameAtTime(timeUs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        VideoCache2.smallSizePx, VideoCache2.largeSizePx)
                } else {
                    retriever.getFrameAtTime(timeUs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }
            // The third argument is the index of the chunk's first one-second slice.
            val imagePath = VideoCache2.saveBitmap(App.getContext(), scaledFrameAtTime, mCurrentStart * 5)
            // per second per frame
            var position = 0
            while (position < 5 && !mFinished) {
                val current = position * 1000L + timeUs
                var next = (position + 1) * 1000L + timeUs
                if (next > totalDuration) {
                    next = totalDuration
                    mFinished = true
                } else {
                    mFinished = false
                }
                // a new frame container for each slice
                val frame = VideoFrame()
                frame.start = current
                frame.end = next
                frame.path = imagePath
                mFrameDates.add(frame)
                position++
            }
            // A copy is emitted so observers never hold the list that later chunks keep appending
            // to.
            e.onNext(ArrayList(mFrameDates))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first chunk starts playback: it seeks to the cut start in video
                    // time, posts PreviewEvent(0), starts the player and begins polling progress.
                    if (init) {
                        song?.apply {
                            exoPlayer.seekTo(cutStart - phraseOffset)
                            EventBusHelper.post(PreviewEvent(0))
                        }
                        exoPlayer.start()
                        mMainHandler.post(mUpdateProgressRunnable)
                    }
                    frameData.postValue(it)
                    // Chunks are chained one after another until the end is reached. The retriever
                    // is closed once every chunk is done.
                    if (!mFinished) {
                        // Recursing here runs chunks strictly one after another. Each one is added
                        // to disposables, so disposing in onCleared halts the chain.
                        processVideoFrame()
                    } else {
                        retriever.close()
                    }
                }, {
                    // A failed extraction still starts playback on the first chunk, so the preview
                    // plays without thumbnails. It then closes the retriever and posts a null
                    // error.
                    if (init) {
                        song?.apply {
                            exoPlayer.seekTo(cutStart - phraseOffset)
                            EventBusHelper.post(PreviewEvent(0))
                        }
                        exoPlayer.start()
                        mMainHandler.post(mUpdateProgressRunnable)
                    }
                    retriever.close()
                    error.postValue(null)
                    Logger2.logThrowable(it)
                })

        disposables.add(disposable)
    }

    private fun release() {
        with(exoPlayer) {
            close()
            release()
        }
    }

    /**
     * Reads the local lyric file through AesUtil with parameters built from the song, sending an
     * empty record id when there is none. A null result throws inside create and ends in onError,
     * which only logs.
     */
    private fun startDecrypt(whichSong: Song) {
        val decrypt = Single.create<Lyric> { emitter ->
                val url = whichSong.localLyricPath
                val map: MutableMap<String, String> = HashMap<String, String>().apply {
                    put("record_id", song?.localRecordId ?: "")
                    put("song_id", whichSong.id.toString())
                    put("url", "${whichSong.lyricPath}")
                    put("is_login", "${AccountManager.instance.isLoggedIn()}")
                }
                val l = AesUtil.getDataWithTextpassword2(url, Lyric::class.java, map)
                emitter.onSuccess(l!!)
        }.subscribeOn(Schedulers.io())

        val disposable = decrypt
                .map {
                    // Vocal types 1 and 2 get vocal marks from the owner, partner and part data
                    // before the lyric is cached.
                    if (whichSong.vocalType == 1 || whichSong.vocalType == 2) {
                        it.addVocalMark(whichSong.vocalLyricMark,
                                whichSong.songOwner?.let { it.toLyricUser() },
                                whichSong.songPartner?.let { it.toLyricUser() },
                                whichSong.vocalLyricPart,
                                whichSong.vocalType, App.getContext())
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            DebugLog.logDebug("startDecrypt err ${it.message}")
                        },
                        onSuccess = {
                            LyricCache.getLazyInstance().putLyricBySong(whichSong.id, whichSong.aimMixType, it)
                            lyric.value = it
                        }
                )
        disposables.add(disposable)
    }

    private fun stopPlay() {
        exoPlayer.pause()
        AudioUtils.abandonAudioFocus(App.getContext(), focusChangeListener)
    }

   /**
    * Called every 16 ms. At the cut end it pauses and reports videoStartTime instead of the real
    * position, without seeking; startPlay does the rewind later. Example: with bounds
    * 5,000-20,000, a position of 20,010 pauses and publishes 5,000.
    */
   private fun updateProgress() {
        var position = exoPlayer.currentPosition

        if (position >= videoEndTime) {
            stopPlay()
            position = videoStartTime
        }

        // setValue notifies observers even for an equal value, so an unchanged position is
        // skipped.
        val updatedProgress = mProgress.value
        updatedProgress?.let {
            if (it == position) {
                return
            }
        }
        // update only if not equal
        mProgress.value = position
    }
    /**
     * Releases the player, disposes the frame and lyric chains, closes the retriever, clears the
     * frame cache, then stops the polling runnable.
     */
    override fun onCleared() {
        release()
        disposables.disposeIfActive()
        retriever.close()
        VideoCache2.clearCache()
        mMainHandler.removeCallbacks(mUpdateProgressRunnable)

        super.onCleared()
    }

    /**
     * Each state callback compares with the current playing value first, so repeated callbacks do
     * not post the same state again.
     */
    override fun onComplete() {
        if (playing.value == false) {
            return
        }

        EventBusHelper.post(PreviewEvent(2))

        playing.postValue(false)
    }

    override fun onError(e: java.lang.Exception?) {
        stopPlay()
    }

    override fun onPlaybackStart() {
        val playWhenReady: Boolean = exoPlayer.exoPlayer.isPlaying
        if (playing.value == playWhenReady) {
            return
        }
        playing.postValue(playWhenReady)
    }

     override fun onPrepared() {
    }

    override fun onReady() {
        if (playing.value == true) {
            return
        }

        playing.postValue(true)
    }

    override fun onStart() {
        if (playing.value == true) {
            return
        }

        playing.postValue(true)
    }

    override fun onStop() {
        if (playing.value == false) {
            return
        }

        playing.postValue(false)
    }

    override fun onTimelineChanged() {
    }

    override fun onTransferInit(retryCount: Int) {
    }

    override fun onTransferStart() {
    }

    fun pause() {
        exoPlayer.pause()
    }

    /**
     * An empty or missing video path skips player setup and frame extraction and publishes a null
     * error. The lyric is loaded in both cases.
     */
    fun prepare() {
        if (!TextUtils.isEmpty(song?.videoInfo?.path)) {
            exoPlayer.setAudioListener(this)
            exoPlayer.prepare(song!!.videoInfo!!.path!!)
            exoPlayer.setVolume(0f, 0f)

            processVideoFrame(true)

        } else {
            error.value = null
        }
        loadLyric()
    }

    fun seek(seek: Long) {
        exoPlayer.seekTo(seek)
    }

    /**
     * Reschedules itself on the main looper until onCleared removes it; it is first posted when
     * the first frame chunk finishes.
     */
    private val mUpdateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            mMainHandler.postDelayed(this, 16)
        }
    }

    /**
     * Takes bounds in video time and stores them on the song shifted by phraseOffset. Example:
     * phraseOffset 3,000 and split(5,000, 20,000) give cutStart 8,000 and cutEnd 23,000, posted in
     * PreviewEvent(5).
     */
    fun split(start: Long, end: Long) {
        videoStartTime = start
        videoEndTime = end
        song?.let {
            it.cutStart = start + it.phraseOffset
            it.cutEnd = end + it.phraseOffset
            EventBusHelper.post(PreviewEvent(5, cutStart = it.cutStart, cutEnd = it.cutEnd))
        }
    }

    /**
     * At or beyond the cut end it rewinds to the cut start and posts PreviewEvent(0); otherwise it
     * resumes in place with PreviewEvent(1). Events need a song, but the player starts regardless.
     */
    fun startPlay() {
        if (exoPlayer.currentPosition >= videoEndTime) {
            exoPlayer.seekTo(videoStartTime)
            song?.let {
                EventBusHelper.post(PreviewEvent(0))
            }
        } else {
            song?.let {
                EventBusHelper.post(PreviewEvent(1))
            }
        }
        exoPlayer.start()
    }

    /**
     * Pausing through the toggle posts PreviewEvent(2), the same code onComplete posts.
     */
    fun togglePlay() {
        if (exoPlayer.isPlaying) {
            pause()
            EventBusHelper.post(PreviewEvent(2))
        } else {
            startPlay()
        }
    }
}
