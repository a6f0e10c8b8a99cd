/*
 * Plays one song's local media file through an ExoAudioPlayer and exposes the playback state as
 * LiveData for a view. load publishes the current song and calls prepare, which hands the file
 * path to the player, registers this object as its listener and starts playing. startPlay and
 * stopPlay pair audio-focus requests with a main-thread runnable that refreshes the progress text
 * and percent every 40 ms. The seek-bar callbacks share the isTrackingTouch flag: while the user
 * drags, the updater leaves progressPercent to the user, and onStopTrackingTouch then seeks to the
 * chosen percent. Losing audio focus or hitting a player error pauses playback, and completion
 * restarts it from the beginning.
 */
package com.telmezo.android.renvolix.liveplayback

import android.app.Application
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2

class LivePlaybackViewModel(val app: Application, song: Song) : AndroidViewModel(app), AudioPlayer.Listener {

    private var song: Song = song
    val songLiveData = MutableLiveData<Song?>()
    val durationText = MutableLiveData<String?>()
    val progressText = MutableLiveData<String?>()
    val progressPercent = MutableLiveData<Int?>()
    val mainHandler = Handler(Looper.getMainLooper())
    val playing = MutableLiveData<Boolean?>()
    /**
     * Set true by the player listener's onStart and false by its onStop.
     */
    internal val isToPlay = MutableLiveData<Boolean>()
    var currentSong: Song? = null

    fun isToPlay(): MutableLiveData<Boolean> {
        return isToPlay
    }

    /**
     * Created on first access and released in onCleared.
     */
    val exoPlayer: ExoAudioPlayer by lazy {
        ExoAudioPlayer(App.getContext())
    }
    val disposables = CompositeDisposable()
    /**
     * Volatile because the touch callbacks write it and the progress runnable reads it.
     */
    @Volatile
    private var isTrackingTouch = false

    /**
     * Every kind of focus loss pauses playback, including transient and can-duck loss; playback is
     * never ducked to a lower volume.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            DebugLog.logDebug("audio focus changed: loss $focusChange")
            stopPlay()
        } else {
            DebugLog.logDebug("audio focus changed: other $focusChange")
        }
    }

    /**
     * Set by onStart, onPrepared and onReady. Nothing here resets it to false.
     */
    var mPrepared = false
    var currentPlaybackData: LivePlayBack? = null
    /**
     * JvmName keeps this function from clashing with the setter Kotlin generates for the
     * currentPlaybackData property.
     */
    @JvmName("setCurrentPlaybackDataFn") fun setCurrentPlaybackData(value: LivePlayBack?) {
        currentPlaybackData = value
    }

    init {
        currentSong = this.song
    }

    /**
     * Detaches the listener and data callback so the player no longer calls back into this object.
     */
    private fun release() {
        stopPlay()
        exoPlayer.setAudioListener(null)
        exoPlayer.removeDataCallback()
    }

    private fun seekTo(value: Long) {
        exoPlayer.seekTo(value)
    }

    /**
     * Re-posts itself every 40 ms until stopPlay or onCleared removes every callback from
     * mainHandler.
     */
    private val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            mainHandler.postDelayed(this, 40)
        }
    }

    private fun updateProgress() {
        val progress = exoPlayer.currentPosition
        val duration = exoPlayer.duration
        // Positions are in milliseconds. For example, 83500 ms becomes 83 seconds before
        // formatting.
        progressText.value = formatDurationSeconds(progress / 1000)
        durationText.value = formatDurationSeconds(duration / 1000)
        currentSong?.localMvDuration = duration
        if (!isTrackingTouch) {
            // Example: progress 30000 of duration 120000 gives 25.
            progressPercent.value = (progress.toDouble() * 100 / duration).toInt()
        }
    }

    /**
     * Only moves made by the user are written, so the seek bar's own updates don't loop back.
     */
    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            progressPercent.value = progress
        }
    }

    fun onStartTrackingTouch() {
        isTrackingTouch = true
    }

    fun onStopTrackingTouch() {
        val percent = progressPercent.value
        // Example: duration 200000 and percent 25 seek to 50000. The Long multiply happens before
        // the divide, so the percent isn't truncated first.
        seekTo(exoPlayer.duration * (percent ?: 0) / 100)
        // Resumes playback even if it was paused before the drag.
        startPlay()
        isTrackingTouch = false
    }

    fun togglePlay() {
        // While playing is still null, because nothing has started yet, a toggle does nothing.
        when (playing.value) {
            false -> {
                startPlay()
            }
            true -> {
                stopPlay()
            }
            else -> {
            }
        }
    }

    fun startPlay() {
        AudioUtils.requestAudioFocus(app, focusChangeListener)
        exoPlayer.start()
        // postValue delivers later on the main thread, so playing.value may still hold the old
        // state right after this call.
        playing.postValue(true)
        mainHandler.post(updateProgressRunnable)
    }

    fun stopPlay() {
        exoPlayer.pause()
        playing.postValue(false)
        // Clears every pending post on mainHandler, which stops the progress runnable.
        mainHandler.removeCallbacksAndMessages(null)
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
    }

    override fun onStart() {
        mPrepared = true
        isToPlay.value = true
    }

    override fun onStop() {
        isToPlay.value = false
    }

    /**
     * Publishes currentSong, which init set from the constructor's song, and starts it. A null
     * song makes prepare return false without touching the player.
     */
    fun load() {
        val song =  currentSong
        songLiveData.value = song

        // pre-load song
        prepare(song)
    }

    override fun onCleared() {
        exoPlayer.release()
        super.onCleared()
        release()
        disposeIfActive(disposables)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Seeking to 0 and starting again makes playback loop.
     */
    override fun onComplete() {
        seekTo(0)
        startPlay()
    }

    override fun onError(exception: java.lang.Exception?) {
        stopPlay()
        exception?.printStackTrace()
        playing.postValue(false)
        Logger2.logError("player error ${exception?.message}")
    }

    override fun onPrepared() {
        mPrepared = true
    }

    override fun onPlaybackStart() {

    }

    override fun onTimelineChanged() {

    }

    override fun onTransferInit(retryCount: Int) {

    }

    override fun onTransferStart() {

    }

    override fun onReady() {
        mPrepared = true
    }

    /**
     * Returns true only when the song has a local path and prepare, listener registration and
     * startPlay all ran without throwing. Exceptions are logged, not rethrown.
     */
    fun prepare(song: Song?): Boolean {
        if (null == song) {
            return false
        }
        val filePath = song.localMvPath
        var isPreparered = false
        if (null != filePath) {
            try {
                exoPlayer.prepare(filePath)
                exoPlayer.setAudioListener(this)
                startPlay()
                isPreparered = true
            } catch (e: Exception) {
                Logger2.logError("prepare failed: ${e.message}")
            }
        }
        return isPreparered
    }
}
