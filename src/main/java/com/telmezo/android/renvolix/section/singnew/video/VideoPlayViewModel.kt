/*
 * Controls playback for the video screen through an ExoAudioPlayer obtained from GlobalPlayer,
 * turning player callbacks and a 50 ms main-thread polling loop into LiveData that the activity
 * observes. prepare registers this object as the player's listener, prepares the path and starts
 * playback, and starting begins the polling. resume, pause, togglePlay and seek bar input are
 * passed on to the player. Play state comes from the listener callbacks and progress comes from
 * polling, and both are checked against the current LiveData value before publishing. release and
 * onCleared pause the player, abandon audio focus and remove the listener.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.basic.utils.TimeUtils
import logging.Logger2

class VideoPlayViewModel : ViewModel(), AudioPlayer.Listener {

    private val mMainHandler = Handler(Looper.getMainLooper())

    val stopTrackLiveData = MutableLiveData(false)

    val playing = MutableLiveData<Boolean>()
    val error = MutableLiveData<Exception>()
    val progressMs = MutableLiveData<Long>()
    val progressPercent = MutableLiveData<Int>() // 0 ~ 100
    val progressText = MutableLiveData<String>()

    var totalDuration = 0L

    /**
     * The player's duration is read once and cached; while it is still 0 it is read again on each
     * access, and onCleared resets it.
     */
    private val duration: Long
        get() {
            if (totalDuration == 0L) {
                totalDuration = exoPlayer.duration
            }
            return totalDuration
        }


    /**
     * Created lazily on first access, which in the activity happens when the view is bound to the
     * player, before prepare.
     */
    val exoPlayer: ExoAudioPlayer by lazy {
        GlobalPlayer.instance.getPlayer(App.getContext(), tag = "VideoPlayViewModel")
    }

    /**
     * Any loss of focus, including transient and duckable loss, pauses playback and abandons
     * focus; other changes are only logged.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                stopPlay()
            }
            else -> {
                DebugLog.logDebug("audio focus changed: other $focusChange")
            }
        }
    }

    fun pause() {
        exoPlayer.pause()
    }

    fun seek(seek: Long) {
        exoPlayer.seekTo(seek)
    }

    fun prepare(video_path: String): Boolean {
        return try {
            exoPlayer.setAudioListener(this@VideoPlayViewModel)
            exoPlayer.prepare(video_path)
            start()
            true
        } catch (e: Exception) {
            Logger2.error("prepare failed: ${e.message}")
            false
        }
    }

    /**
     * Removing the runnable before posting it keeps a single polling loop even when start is
     * called repeatedly, as prepare and togglePlay do.
     */
    fun start() {
        exoPlayer.start()
        mMainHandler.removeCallbacks(mUpdateProgressRunnable)
        mMainHandler.post(mUpdateProgressRunnable)
    }

    private fun stopPlay() {
        exoPlayer.pause()
        AudioUtils.abandonAudioFocus(App.getContext(), focusChangeListener)
    }

    fun release() {
        stopPlay()
        exoPlayer.setAudioListener(null)
    }

    /**
     * If the last reported position is 30000 of 120000 ms, playback restarts at 30000; a position
     * that is null, 0, or at or past the end restarts at 0.
     */
    fun resume() {
        val seek = progressMs.value ?: 0
        exoPlayer.start(if (seek <= 0 || seek >= duration) 0 else seek)
    }

    /**
     * Reposts itself every 50 ms until onCleared removes it, and keeps running while paused
     * because updateProgress then returns early.
     */
    private val mUpdateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            mMainHandler.postDelayed(this, 50)
        }
    }

    private fun updateProgress() {
        if (!exoPlayer.isPlaying) {
            return
        }
        val duration = exoPlayer.duration
        val position = exoPlayer.currentPosition
        // Only forward progress is published: if 5000 was last reported and the player reads 4980,
        // nothing changes. Seeks and completion write progressMs directly, so this check compares
        // against their value.
        if (progressMs.value != null && progressMs.value!! >= position.toInt()) {
            return
        }
        progressMs.value = position
        // For example, 30000 ms of 120000 gives 25.
        progressPercent.value = (position.toDouble() * 100 / duration).toInt()
        progressText.value =
            "${TimeUtils.getDurationTimeStr(position / 1000)}/${TimeUtils.getDurationTimeStr(duration / 1000)}"
    }

    override fun onCleared() {
        mMainHandler.removeCallbacks(mUpdateProgressRunnable)
        totalDuration = 0L
        release()
        super.onCleared()
    }

    /**
     * postValue is applied asynchronously, so this check sees the value from before any pending
     * post.
     */
    override fun onReady() {
        if (playing.value == true) return
        playing.postValue(true)
    }

    override fun onStart() {
        if (playing.value == true) return
        playing.postValue(true)
    }

    override fun onStop() {
        if (playing.value == false) return
        playing.postValue(false)
    }

    /**
     * Rewinds to 0 and resets progress and text, so the next start plays from the beginning and
     * resume also starts at 0.
     */
    override fun onComplete() {
        if (playing.value == false) return
        exoPlayer.pause()
        exoPlayer.seekTo(0)
        mMainHandler.removeCallbacksAndMessages(mUpdateProgressRunnable)
        progressPercent.value = 0
        progressMs.value = 0L
        progressText.value =
            "${TimeUtils.getDurationTimeStr(0L)} / ${TimeUtils.getDurationTimeStr(exoPlayer.duration / 1000)}"
        playing.postValue(false)
    }

    override fun onError(e: Exception?) {
        stopPlay()
        // The error is posted only when it is non-null, so observers never receive null.
        e?.let { error.postValue(it) }
        e?.printStackTrace()
    }

    override fun onPlaybackStart() {
        // Reads the actual ExoPlayer state instead of assuming playback has started.
        val isPlaying = exoPlayer.exoPlayer.isPlaying
        if (playing.value == isPlaying) return
        playing.postValue(isPlaying)
    }

    override fun onTimelineChanged() {

    }

    override fun onTransferInit(retryCount: Int) {

    }

    override fun onTransferStart() {

    }

    override fun onPrepared() {

    }

    fun togglePlay() {
        // Pauses only while playing and before the end; otherwise start runs, which also restarts
        // polling.
        if (exoPlayer.isPlaying && exoPlayer.currentPosition < duration) {
            pause()
        } else {
            start()
        }
    }

    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Maps percent to ms: with a duration of 200000, progress 40 gives 80000. progressMs
            // is set before the seek so polling continues from the target.
            val sc = duration * progress / 100
            progressPercent.value = progress
            progressMs.value = sc
            exoPlayer.seekTo(sc)
        }
    }

}
