/*
 * ViewModel for a video trim screen: it plays the video's audio through a shared ExoAudioPlayer,
 * builds timeline thumbnails, tracks the play position and crops the chosen range into a Song.
 * prepare starts the player and calls processVideoFrame(true). That call reads the duration and
 * produces thumbnails in 5-second chunks on an IO thread, and each chunk posts its list to
 * frameData and then schedules the next chunk from the main thread. After the first chunk,
 * playback starts (except for highlight sources) and a 16 ms main-thread loop polls the position,
 * pausing at endTime. split sets the range, togglePlay starts or pauses, and edit crops the range
 * and posts songLiveData or error.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VideoAlbum
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.data.bean.VideoInfo
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.video.VideoCroper
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import logging.Logger2
import mainthread.MainScheduler

/**
 * Implements AudioPlayer.Listener so that player callbacks drive the playing flag and error
 * handling.
 */
class VideoEditViewModel : ViewModel(), AudioPlayer.Listener {

    /**
     * The timeline, transfer and prepared callbacks are empty; only the start, stop, ready,
     * complete, playback-start and error callbacks change state.
     */
    override fun onTimelineChanged() {
    }

    override fun onTransferInit(retryCount: Int) {
    }

    override fun onTransferStart() {
    }

    override fun onPrepared() {
    }

    /**
     * One retriever is shared by every thumbnail chunk. Its data source is set only on the initial
     * chunk, it is released after the last chunk, and onCleared also releases it.
     */
    private val retriever = MediaMetadataRetriever()

    private val _frameData = MutableLiveData<List<VideoFrame>>()
    val frameData: LiveData<List<VideoFrame>> = _frameData

    private val disposables = CompositeDisposable()

    val playing = MutableLiveData<Boolean>()

    /**
     * Playback range in milliseconds. The initial frame pass resets it to 0 and the full duration,
     * split replaces it, and startPlay and updateProgress treat endTime as the stop and rewind
     * point.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Values 1 and 2 count as fromSelectedHighLight, and 2 also makes the retriever read
     * localMvPath.path instead of its uri.
     */
    var visitSource: Int = 0
    var highlightStart: Long = 0
    var highlightEnd: Long = VideoCache2.EXPIRE_TIME_MILLIS

    var localMvPath: VideoAlbum? = null

    /**
     * Stored as a string in the Song's localExtras under COMPRESS_LOCAL_VIDEO when edit completes.
     */
    var isCompress = true

    val songLiveData = MutableLiveData<Song>()

    val error = MutableLiveData<Exception>()

    /**
     * Starts at 0, so the frame pass reads the duration from the retriever on init and whenever
     * this value is null or not positive.
     */
    var totalDuration: MutableLiveData<Long> = MutableLiveData(0)

    /**
     * Never set in this class; edit copies these values into the Song's VideoInfo.
     */
    var width: Int = 0
    var height: Int = 0


    /**
     * Index of the current 5-second thumbnail chunk; it is reset to 0 on init and incremented
     * before each later chunk.
     */
    private var mCurrentIndex: Int = 0


    val exoPlayer: ExoAudioPlayer by lazy {
        GlobalPlayer.instance.getPlayer(App.applicationContext, tag = "VideoEditViewModel")
    }

    /**
     * Collects every frame produced so far, and each emission sends a copy, so observers get a
     * growing snapshot that later additions don't change.
     */
    private val mFrameDates = ArrayList<VideoFrame>()
    /**
     * Set by the frame loop once a frame's end passes the duration, which stops the chunk chain;
     * mFinished mirrors it to observers after each chunk.
     */
    private var _mFinished = false
    var mFinished = MutableLiveData<Boolean>(false)


    /**
     * Returns true only when the album has a uri and player preparation doesn't throw; otherwise
     * it posts a null error. A path-based source (visitSource 2) still needs a uri here for the
     * player.
     */
    fun prepare(video: VideoAlbum): Boolean {
        this.localMvPath = video
        try {
            if (video.uri != null) {
                exoPlayer.setAudioListener(this)
                exoPlayer.prepare(video.uri!!)
                processVideoFrame(true)
                return true
            } else {
                error.postValue(null)
            }
        } catch (e: Exception) {
            error.postValue(null)
            Logger2.log("prepare failed: ${e.message}")
        }
        return false
    }

    private fun processVideoFrame(isInit: Boolean = false) {
        val fobservable = Observable.create(ObservableOnSubscribe<List<VideoFrame>> { emitter ->
            if (isInit) {
                if (visitSource == 2) {
                    this.localMvPath?.path?.run { retriever.setDataSource(this) }
                } else {
                    this.localMvPath?.uri?.run { retriever.setDataSource(App.applicationContext, this) }
                }
                mFrameDates.clear()
                mCurrentIndex = 0
            } else {
                mCurrentIndex++
            }


            // Example: on init, a 12,300 ms video yields duration 12,300, so startTime becomes 0
            // and endTime becomes 12,300.
            var duration: Long? = totalDuration.value
            if (isInit || totalDuration.value == null || totalDuration.value!! <= 0) {
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0L
                totalDuration.postValue(duration)

                startTime = 0
                endTime = duration

            }
            // The chunk start is index × 5000 ms, and the retriever takes microseconds, hence the
            // extra ×1000. For example, index 2 gives 10,000 ms, which is 10,000,000 µs.
            val baseStartTime = mCurrentIndex * 5 * 1000L
            // getScaledFrameAtTime needs API 27, so older devices take a full-size frame instead.
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                retriever.getScaledFrameAtTime(baseStartTime * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, VideoCache2.smallSizePx, VideoCache2.largeSizePx)
            } else {
                retriever.getFrameAtTime(baseStartTime * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
            val imagePath = VideoCache2.saveBitmap(App.applicationContext, bitmap, mCurrentIndex * 5L)
            // One thumbnail covers five one-second frames
            for (frameIndex in 0 until 5) {
                // Once the duration has been reached, the remaining slots of this chunk are
                // skipped.
                if (_mFinished) {
                    break
                }
                val videoFrame = VideoFrame()
                val start = baseStartTime + 1000L * frameIndex
                val end = start + 1000L
                // Example with duration 12,300 at index 2: frames 10,000–11,000 and 11,000–12,000
                // are added, the third frame's end of 13,000 exceeds the duration so it is clamped
                // to 12,300 and the pass finishes, and the fourth slot breaks.
                if (duration != null) {
                    if (end > duration) {
                        _mFinished = true
                        videoFrame.end = duration
                    } else {
                        _mFinished = false
                        videoFrame.end = end

                    }
                } else {
                    _mFinished = false
                    videoFrame.end = end
                }
                videoFrame.start = start
                videoFrame.path = imagePath

                mFrameDates.add(videoFrame)
            }

            emitter.onNext(ArrayList(mFrameDates))
        })

        // Extraction runs on the IO scheduler, and results arrive on the main thread, where the
        // next chunk is chained.
        fobservable
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({

                // Only the first chunk starts playback and the progress loop. The error branch
                // repeats this, so playback still begins even if frame extraction throws.
                if (isInit) {
                    if (!fromSelectedHighLight()) {
                        exoPlayer.start()
                    }
                    mMainHandler.post(mUpdateProgressRunnable)
                }

                _frameData.postValue(it)
                // The next chunk is scheduled from the main thread after each emission, so chunks
                // run one at a time. The retriever is released once the last frame is
                // produced.
                if (!_mFinished) {
                    processVideoFrame()
                } else {
                    retriever.release()
                }
                mFinished.postValue(_mFinished)
            }, {
                if (isInit) {
                    if (!fromSelectedHighLight()) {
                        exoPlayer.start()
                    }
                    mMainHandler.post(mUpdateProgressRunnable)
                }
                Logger2.logThrowable(it)
            }).apply { disposables.add(this) }
    }


    /**
     * Any player error pauses playback and gives up audio focus.
     */
    override fun onError(e: Exception?) {
        stopPlay()
        e?.printStackTrace()
    }

    /**
     * Reads the underlying player's isPlaying and posts it only when it differs from the current
     * flag.
     */
    override fun onPlaybackStart() {
        val isPlaying = exoPlayer.exoPlayer.isPlaying
        if (isPlaying == playing.value) {
            return
        }
        playing.postValue(isPlaying)
    }

    /**
     * Clamps the reported position to endTime. For example, at position 8,200 with endTime 8,000,
     * playback pauses and mProgress shows 8,000. The value is set directly because this runs on
     * the main handler.
     */
    private fun updateProgress() {
        var audioTimeMillis = exoPlayer.currentPosition
        if (audioTimeMillis >= endTime) {
            this.stopPlay()
            audioTimeMillis = endTime
        }
        if (this.mProgress.value == null || this.mProgress.value != audioTimeMillis) {
            this.mProgress.value = audioTimeMillis
        }
    }

    private val mMainHandler = Handler(Looper.getMainLooper())

    val mProgress = MutableLiveData<Long>()
    /**
     * Reposts itself every 16 ms until onCleared removes it; it is first posted after the initial
     * frame chunk.
     */
    private val mUpdateProgressRunnable = object : Runnable {
        override fun run() {
            this@VideoEditViewModel.updateProgress()
            this@VideoEditViewModel.mMainHandler.postDelayed(this, 16)
        }
    }

    /**
     * Rewinds to startTime only when the position is at or past endTime; otherwise playback
     * resumes where it is.
     */
    fun startPlay() {
        if (exoPlayer.currentPosition >= endTime) {
            exoPlayer.seekTo(startTime)
        }
        exoPlayer.start()
    }

    fun pause() {
        exoPlayer.pause()
    }

    private fun stopPlay() {
        exoPlayer.pause()
        AudioUtils.abandonAudioFocus(App.applicationContext, focusChangeListener)
    }

    /**
     * Every kind of focus loss, including transient and duck, pauses playback; other changes are
     * only logged.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $it")
                stopPlay()
            }
            else -> {
                DebugLog.logDebug("audio focus changed: other $it")
            }
        }
    }

    /**
     * Detaches this listener after pausing. The player comes from GlobalPlayer and is not released
     * here.
     */
    fun release() {
        stopPlay()

        exoPlayer.setAudioListener(null)
    }

    fun seek(seek: Long) {
        exoPlayer.seekTo(seek)
    }

    /**
     * These callbacks post a change only when the flag actually differs. The comparison uses the
     * current value, which can lag behind a pending postValue.
     */
    override fun onStart() {
        if (playing.value == true) return
        playing.postValue(true)
    }

    override fun onStop() {
        if (playing.value == false) return
        playing.postValue(false)
    }

    override fun onComplete() {
        if (playing.value == false) return
        playing.postValue(false)
    }

    override fun onReady() {
        if (playing.value == true) return
        playing.postValue(true)
    }

    /**
     * Disposing first keeps a pending chunk from chaining another one, and then the progress loop
     * is stopped before the retriever and player state are released.
     */
    override fun onCleared() {
        RxUtils.disposeIfActive(disposables)
        this.mMainHandler.removeCallbacks(this.mUpdateProgressRunnable)
        retriever.release()
        VideoCache2.clearCache()
        release()
        super.onCleared()
    }

    /**
     * Deletes any existing outputs first, so the exists check in onCompleted reflects only this
     * crop. startTime and endTime are in milliseconds.
     */
    fun edit(startTime: Int, endTime: Int, srcPath: Uri, dstAudioPath: String, dstVideoPath: String) {
        if (File(dstAudioPath).exists()) {
            File(dstAudioPath).delete()
        }

        if (File(dstVideoPath).exists()) {
            File(dstVideoPath).delete()
        }

        PokePlayer.getInstance().cropVideoAudioAsync(App.applicationContext, srcPath, dstAudioPath, dstVideoPath,
            startTime.toLong(), endTime.toLong(), object : VideoCroper.VideoCropListener {
                override fun onStart(logExtra: java.util.HashMap<String, String>) {
                    AnalyticsTracker.logEvent("sing_video", "start", logExtra)
                }

                override fun onCompleted() {
                    UmengLogger.logEvent("sing_video", "contribution_click_edit")
                    // A missing audio output counts as failure and posts a null error.
                    if (!File(dstAudioPath).exists()) {
                        this@VideoEditViewModel.error.postValue(null)
                        return
                    }

                    val song = Song().apply {
                        this.name = App.applicationContext.resources.getString(R.string.local_record_name_prefix) + System.currentTimeMillis()
                        playType = 3
                        playSubtype = 2
                        localRecordPcmPath = dstAudioPath
                        musicSource = 4
                        mvType = 3

                        // Example: a crop from 3,000 to 18,000 gives 15,000 ms here and in
                        // videoInfo.duration.
                        localMvDuration = endTime - startTime.toLong()

                        val imageInfo = ImageInfo(
                            0,
                            0,
                            0,
                            listOf("https://rescdn.example/sp0/app/png/large/c3/60/c302c011d441a120204200d3f3a7f860.png")
                        )
                        imageInfo.localSource = "video_default"
                        cover = imageInfo

                        originCover = GsonUtils.getGson().toJson(cover)

                        videoInfo = VideoInfo().apply {
                            this.path = dstVideoPath
                            this.width = this@VideoEditViewModel.width
                            this.height = this@VideoEditViewModel.height
                            this.duration = endTime - startTime

                        }
                        localExtras.put(LocalExtraKeys.COMPRESS_LOCAL_VIDEO.toString(), isCompress.toString())
                    }
                    this@VideoEditViewModel.songLiveData.postValue(song)
                }

                override fun onError(e: Exception?) {
                    this@VideoEditViewModel.error.postValue(e)
                }
            })
    }

    /**
     * Changes only the range, without seeking; the next startPlay or updateProgress applies it.
     */
    fun split(leftProgress: Long, rightProgress: Long) {
        startTime = leftProgress
        endTime = rightProgress
    }

    /**
     * Pauses only while playing before endTime; otherwise it calls startPlay, which may rewind to
     * startTime. The analytics event differs by source.
     */
    fun togglePlay() {
        if (exoPlayer.isPlaying && exoPlayer.currentPosition < this.endTime) {
            if (fromSelectedHighLight()) {
                AnalyticsTracker.logLabelEvent(
                    "mv_feature_trim",
                    "click_pause"
                )
            } else {
                UmengLogger.logEvent(
                    "video_import_trim",
                    "click_pause"
                )
            }
            pause()
        } else {
            if (fromSelectedHighLight()) {
                AnalyticsTracker.logLabelEvent(
                    "mv_feature_trim",
                    "click_play"
                )
            } else {
                UmengLogger.logEvent(
                    "video_import_trim",
                    "click_play"
                )
            }
            startPlay()
        }
    }

    /**
     * True for visitSource 1 or 2, which skips the automatic playback start and selects the
     * highlight analytics events.
     */
    fun fromSelectedHighLight() = visitSource == 1 || visitSource == 2
}
