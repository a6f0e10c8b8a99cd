/*
 * Drives the video cover-picking screen: it plays the chosen video on a looping player and turns
 * either the frame at the play position or a short GIF into a saved cover file. Once the player
 * reports it is prepared, the same MediaMetadataRetriever is pointed at the video and six evenly
 * spaced preview thumbnails go out through frameData. Later cover requests read that retriever on
 * the IO scheduler and publish their results through LiveData: a file path through mergeCoverPath,
 * or GIF preview frames through selectCoverFrames. Screenshots of the MIDI templates are a
 * separate way to get a cover. The player only sounds between start and stopPlay, which also
 * request and give up audio focus.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.app.Activity
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.data.bean.VideoSelectFrames
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.playback.LandscapeMidiController
import com.telmezo.android.renvolix.section.playback.PlaybackMidiTemplate
import com.telmezo.android.renvolix.section.save.SingSaver
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.image.BitmapUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger2
import java.io.File

/**
 * Registers itself as the player's listener in prepare, so onPrepared and onError arrive here.
 */
class VideoEditCoverViewModel: ViewModel(), AudioPlayer.Listener {

    companion object {
        /**
         * Number of frames taken both for the thumbnail strip and for a GIF cover.
         */
        const val MAX_FRAME_COUNT = 6
    }

    var localMvPath: String? = null
    var mActivity: Activity? = null
    /**
     * The property already generates a JVM setter named setMActivity, so this function is renamed
     * on the JVM to avoid a signature clash. Kotlin callers still see setMActivity.
     */
    @JvmName("mActivityTo")
    fun setMActivity(activity: Activity?) {
        mActivity = activity
    }
    /**
     * Comes from the player and is read live on each access. It is separate from totalDuration,
     * which comes from the file metadata.
     */
    val duration: Long
        get() {
            return exoPlayer.getDuration()
        }

    // 标记视频是否为本地文件
    var isFromLocal = true
    // 标记是否是横屏模版
    var isLandscapeTemplate = false
    // 标记当前歌曲id
    var songId: Long = 0

    /**
     * Set to null in onCleared, so callers must handle a null subject after the ViewModel is
     * cleared.
     */
    var subject: io.reactivex.subjects.PublishSubject<Long>? = io.reactivex.subjects.PublishSubject.create()

    private var videoFrameDisposable: Disposable? = null
    private var selectFrameDisposable: Disposable? = null

    private var prepared = false

    /**
     * Built on first access with repeat and streaming on, and initialized before it is handed out.
     * Any member that touches it, release included, creates it if it does not exist yet.
     */
    val exoPlayer: ExoAudioPlayer by lazy {
        ExoAudioPlayer(
            App.getContext(),
            repeat = true,
            streaming = true
        ).apply { initialize() }
    }

    /**
     * Shared by every frame grab in this class. It only gets a data source inside getVideoFrame,
     * so frame requests depend on that having run first.
     */
    private val retriever = MediaMetadataRetriever()

    // 视频总时长（毫秒）
    var totalDuration = MutableLiveData<Long>(0L)
    /**
     * Receives the path of a finished cover, either a JPEG or the encoded GIF. The static-cover
     * error path posts null.
     */
    var mergeCoverPath = MutableLiveData<String>()
    /**
     * Holds the six GIF preview frames tagged with the start time they were taken for.
     * mergeSelectedCover uses them as a cache.
     */
    var selectCoverFrames = MutableLiveData<VideoSelectFrames>()
    private val _frameData = MutableLiveData<List<VideoFrame>>()
    val frameData: LiveData<List<VideoFrame>>
        get() = _frameData

    /**
     * Any kind of focus loss, ducking included, pauses playback and gives up focus. The same
     * listener instance goes to both the request in start and the abandon in stopPlay.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                stopPlay()
            }

            else -> DebugLog.logDebug("audio focus changed: other $focusChange")
        }
    }

    /**
     * In GIF mode, merge=false only posts preview frames and merge=true encodes the GIF. In static
     * mode, merge=false does nothing.
     */
    fun getSelectedCover(merge: Boolean) {
        if (SingSaver.isGifMode()) {
            decodeGifCover(merge)
        } else {
            decodeStaticCover(merge)
        }
    }

    override fun onCleared() {
        super.onCleared()
        AppLog.logLabelEvent("edit_video_cover", "cleared")
        // The in-flight Rx jobs are disposed before the player and retriever are released, so no
        // pending job reads a released retriever through its subscriber.
        videoFrameDisposable?.dispose()
        selectFrameDisposable?.dispose()
        release()
        retriever.release()
        subject = null
    }

    override fun onPrepared() {
        prepared = true
        AppLog.logLabelEvent(
            "edit_video_cover",
            "player_prepare_success"
        )
        // 获取视频帧和时长
        if (!isLandscapeTemplate) {
            getVideoFrame()
        }
    }

    override fun onError(exception: Exception?) {
        // Pauses the player and gives up audio focus, so a failed player does not keep focus.
        stopPlay()
        exception?.printStackTrace()
    }

    override fun onReady() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onTimelineChanged() {
    }

    override fun onTransferInit(retryCount: Int) {
    }

    override fun onTransferStart() {
    }

    override fun onPlaybackStart() {
    }

    override fun onComplete() {
    }

    // 处理gif封面
    private fun decodeGifCover(merge: Boolean) {
        // The GIF starts at the player's current position in milliseconds. GifMaker.getFrameTimes
        // works out the six frame times from it and the metadata duration, with 0 used if none is
        // known yet.
        val startTime = exoPlayer.getCurrentPosition()
        val times = GifMaker.getFrameTimes(startTime, totalDuration.value ?: 0L)
        // Cancels any earlier selection job, so only the newest request posts a result.
        selectFrameDisposable?.dispose()
        if (merge) {
            AppLog.logLabelEvent("edit_video_cover", "get_selected_gif_cover")
            mergeSelectedCover(startTime, times[0], times[1], times[2], times[3], times[4], times[5])
        } else {
            getSelectedFrames(startTime, times[0], times[1], times[2], times[3], times[4], times[5])
        }
    }

    // 处理静态封面
    private fun decodeStaticCover(merge: Boolean) {
        // A static cover has no preview step, so only the final request does any work.
        if (!merge) return
        AppLog.logLabelEvent("edit_video_cover", "get_selected_static_cover")
        LoadingDialog.showSafely(mActivity)
        val observable = Observable.create<String> {
            val currentTime = exoPlayer.getCurrentPosition()
            // getFrameAtTime takes microseconds, hence the multiplication of the millisecond
            // position by 1000. CLOSEST_SYNC returns the nearest key frame, which can differ from
            // the exact paused frame.
            val bitmap = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    currentTime * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                ), 60
            )
            if (bitmap != null) {
                var path = StoragePaths.getCoverGifPath()
                if (!File(path).exists()) {
                    File(path).mkdirs()
                }
                // Names the file by the current epoch milliseconds, for example 1700000000000.jpg,
                // inside the cover GIF directory created just above.
                path += File.separator + System.currentTimeMillis().toString() + ".jpg"
                BitmapUtils.saveBitmap(bitmap, File(path))
                it.onNext(path)
                it.onComplete()
            } else {
                it.onError(Throwable("decode static fail"))
            }
        }.subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())

        // Each subscriber disposes its own disposable once it has handled a result or an error.
        selectFrameDisposable = observable.subscribe({
            mergeCoverPath.postValue(it)
            selectFrameDisposable?.dispose()
        }, {
            // Posting null lets observers of mergeCoverPath see that the static cover failed.
            mergeCoverPath.postValue(null)
            LoadingDialog.dismissDialog()
            Logger2.logThrowable(it)
            selectFrameDisposable?.dispose()
        })
    }

    // 截取gif所需的6帧
    private fun getSelectedFrames(
        currentTime: Long,
        t0: Long,
        t1: Long,
        t2: Long,
        t3: Long,
        t4: Long,
        t5: Long
    ) {
        // Unlike the static path, these grabs use OPTION_CLOSEST, which asks for the exact frame
        // at each time rather than the nearest key frame.
        val observable = Observable.create<VideoSelectFrames> {
            val b0 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t0 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val b1 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t1 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val b2 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t2 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val b3 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t3 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val b4 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t4 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val b5 = BitmapUtils.compressBitmap(
                retriever.getFrameAtTime(
                    t5 * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), 60
            )
            val bs = listOf(b0, b1, b2, b3, b4, b5)
            // If any of the six grabs returned null, filterNotNull gives fewer than six items and
            // takeIf turns the list into null. Observers then get a VideoSelectFrames with null
            // frames rather than a partial set.
            it.onNext(VideoSelectFrames(currentTime, bs.filterNotNull().takeIf { f -> f.size == bs.size }))
            it.onComplete()
        }.subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())

        selectFrameDisposable = observable.subscribe({
            selectCoverFrames.postValue(it)
            selectFrameDisposable?.dispose()
        }, {
            Logger2.logThrowable(it)
            selectFrameDisposable?.dispose()
        })
    }

    private fun getVideoFrame() {
        LoadingDialog.showSafely(mActivity)
        // Runs once per preparation. It sets up the shared retriever, reads the duration and
        // builds the thumbnail strip.
        val observable = Observable.create<List<VideoFrame>> {
            // 获取视频帧和时长
            if (isFromLocal) {
                // A local file uses the plain overload. Otherwise the path is treated as a URI and
                // opened with an empty header map.
                retriever.setDataSource(localMvPath)
            } else {
                retriever.setDataSource(localMvPath, HashMap<String, String>())
            }
            val value =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val duration = value?.toLong() ?: 0L

            val list = mutableListOf<VideoFrame>()
            // 6帧均匀分布在视频开头到结尾之间
            val step = (duration / 5f * 1000).toLong()
            if (duration > 0) {
                // With a missing or zero duration the loop is skipped and an empty list is
                // emitted.
                for (i in 0 until MAX_FRAME_COUNT) {
                    val frameTime = i * step
                    val frame = retriever.getFrameAtTime(
                        frameTime,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    // The time is stored back in milliseconds, for example 4,000,000 µs becomes
                    // 4000.
                    val result = VideoFrame(
                        frameTime / 1000,
                        frame
                    )
                    list.add(result)
                }
            }
            // Posted from the IO thread. decodeGifCover reads it later to work out the GIF frame
            // times.
            totalDuration.postValue(duration)
            it.onNext(list)
            it.onComplete()
        }.subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())

        videoFrameDisposable = observable.subscribe({
            AppLog.logLabelEvent(
                "edit_video_cover",
                "get_video_frame_success"
            )
            LoadingDialog.dismissDialog()
            _frameData.postValue(it)
            videoFrameDisposable?.dispose()
        }, {
            LoadingDialog.dismissDialog()
            Logger2.logThrowable(it)
            videoFrameDisposable?.dispose()
            AppLog.logValueEvent(
                "edit_video_cover",
                "get_video_frame_fail",
                it.message.toString()
            )
        })
    }

    // merge gif
    private fun mergeSelectedCover(
        currentTime: Long,
        t0: Long,
        t1: Long,
        t2: Long,
        t3: Long,
        t4: Long,
        t5: Long
    ) {
        LoadingDialog.showSafely(mActivity)
        val observable = Observable.create<String> {
            // Reuses the preview frames only if they were taken for the same start time and the
            // list is non-empty. Otherwise all six frames are grabbed again at the given times.
            val cached = selectCoverFrames.value
            var b0: Bitmap? = null
            var b1: Bitmap? = null
            var b2: Bitmap? = null
            var b3: Bitmap? = null
            var b4: Bitmap? = null
            var b5: Bitmap? = null
            try {
                val frames = cached?.frames
                if (cached != null && cached.currentTime == currentTime && !frames.isNullOrEmpty()) {
                    b0 = frames[0]
                    b1 = frames[1]
                    b2 = frames[2]
                    b3 = frames[3]
                    b4 = frames[4]
                    b5 = frames[5]
                } else {
                    b0 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t0 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                    b1 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t1 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                    b2 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t2 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                    b3 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t3 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                    b4 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t4 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                    b5 = BitmapUtils.compressBitmap(
                        retriever.getFrameAtTime(
                            t5 * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        ), 60
                    )
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                it.onError(e)
                // Returns so that no GIF encoding follows an error that has already been emitted.
                return@create
            }

            // Failed grabs are dropped rather than failing the GIF, so it may hold fewer than six
            // frames.
            val bs = listOfNotNull(b0, b1, b2, b3, b4, b5)
            // The integer division 1000 / 6 passes 166 as the third argument.
            val file = GifMaker.encodeToGif(bs, 0, (1000 / 6).toInt(), StoragePaths.getCoverGifPath())
            it.onNext(file)
            it.onComplete()
        }.subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())

        selectFrameDisposable = observable.subscribe({
            mergeCoverPath.postValue(it)
            selectFrameDisposable?.dispose()
        }, {
            LoadingDialog.dismissDialog()
            Logger2.logThrowable(it)
            selectFrameDisposable?.dispose()
        })
    }

    /**
     * Returns false for a null or empty path, or when the player throws during setup. Otherwise it
     * returns true once the player is loading.
     */
    fun prepare(): Boolean {
        val localPath = localMvPath
        return if (localPath.isNullOrEmpty()) {
            false
        } else {
            try {
                AppLog.logLabelEvent(
                    "edit_video_cover",
                    "player_prepare"
                )
                // The listener is set before prepare, so the onPrepared callback that starts frame
                // extraction is not missed.
                exoPlayer.setAudioListener(this)
                exoPlayer.prepare(localPath)

                // Leaves the player paused with audio focus given up, so nothing plays until start
                // is called.
                stopPlay()
                true
            } catch (e: Exception) {
                AppLog.logValueEvent(
                    "edit_video_cover",
                    "player_prepare_fail",
                    e.message.toString()
                )
                Logger2.logMessage("prepare failed: ${e.message}")
                false
            }
        }
    }

    private fun release() {
        // Pauses first so audio focus is handed back before the player is released.
        stopPlay()
        exoPlayer.release()
    }

    fun seekTo(ms: Long) {
        exoPlayer.seekTo(ms)
    }

    // 选定横屏midi封面
    fun selectLandscapeMidiCover(midiControl: LandscapeMidiController) {
        LoadingDialog.showSafely(mActivity)
        // Works through a callback. When the template is null, the callback never runs and the
        // loading dialog shown above stays open.
        midiControl.template?.getScreenShot { bitmap ->
            if (bitmap != null) {
                var path = StoragePaths.getCoverPath()
                if (!File(path).exists()) {
                    File(path).mkdirs()
                }
                path += File.separator + System.currentTimeMillis().toString() + ".jpg"
                BitmapUtils.saveBitmap(bitmap, File(path))
                mergeCoverPath.postValue(path)
            }
            // Dismissed whether or not a bitmap arrived. A null screenshot posts nothing.
            LoadingDialog.dismissDialog()
        }
    }

    // 选定midi封面
    fun selectMidiCover(midiView: PlaybackMidiTemplate) {
        LoadingDialog.showSafely(mActivity)
        // The screenshot and file write run on an IO coroutine, so the path goes out with
        // postValue.
        launchCoroutineByIO {
            midiView.getScreenShot()?.let { bitmap ->
                var path = StoragePaths.getCoverPath()
                if (!File(path).exists()) {
                    File(path).mkdirs()
                }
                path += File.separator + System.currentTimeMillis().toString() + ".jpg"
                BitmapUtils.saveBitmap(bitmap, File(path))
                mergeCoverPath.postValue(path)
            }
            LoadingDialog.dismissDialog()
        }
    }

    fun start() {
        // Focus is requested before playback starts, so focusChangeListener can pause playback if
        // focus is lost later.
        AudioUtils.requestAudioFocus(App.getContext(), focusChangeListener)
        exoPlayer.start()
    }

    fun stopPlay() {
        exoPlayer.pause()
        // Uses the same listener instance that start registered.
        AudioUtils.abandonAudioFocus(App.getContext(), focusChangeListener)
    }
}
