/*
 * Drives the sing preview screen: a PCM player for the recorded vocal and an ExoAudioPlayer for
 * the accompaniment play side by side, and their state is exposed as LiveData. prepare must
 * succeed before start. Both players are created lazily on first use, and each seek moves both
 * together. While playing, a main-thread ticker refreshes position and percent every 20 ms from
 * the PCM player, which serves as the clock. Volume, latency and effect changes go to
 * EffectSettings at once, saving the song is debounced, and onCleared releases the players, the
 * filter and audio focus.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import b.a.a_2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.analytics.Analytics
import com.telmezo.android.renvolix.common.analytics.Analytics2
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.media.EffectSettings
import com.telmezo.android.renvolix.media.player.AudioPlayer.PcmCallback
import com.telmezo.android.renvolix.media.player.PCMPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.LatencySettings
import com.telmezo.android.renvolix.section.sing.event.AudioParamEvent
import com.telmezo.android.renvolix.utils.AudioFocus
import com.telmezo.android.renvolix.utils.TimeFormatter
import com.telmezo.android.renvolix.utils.wrap
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener
import com.telmezo.basic.media.audio.AudioFilter

class SingPreviewViewModel(val app: Application, val song: Song) : AndroidViewModel(app), ItemClickListener {

    val playing = MutableLiveData<Boolean>()
    val progressPercent = MutableLiveData<Int>()
    val positionMs = MutableLiveData<Int>()
    val positionText = MutableLiveData<String>()
    val voiceLatencyText = MutableLiveData<String>()
    val vocalVolumePercent = MutableLiveData<Int>()
    val companyVolumePercent = MutableLiveData<Int>()
    val effectAdapter = SongEffectPreviewAdapter(app, this, 1)

    val disposables = io.reactivex.disposables.CompositeDisposable()

    private val cachePath = StoragePaths.getCachePath(app)

    private var durationMs = -1L

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Player format: 44100 Hz, mono.
     */
    private val sampleRate = 44100
    private val channels = 1
    private val pcmPlayer: PCMPlayer by lazy {
        // Integer math gives 44100 * 1 * 16 / 8 / 100 = 882 bytes, which is 10 ms of 16-bit mono
        // audio. The filter is initialised with half of that, 441, before the PCMPlayer that uses
        // it is built.
        val bufferSize = sampleRate * channels * 16/8/100
        AudioFilter.getInstance().init(sampleRate, channels, bufferSize / 2)
        AudioFilter.getInstance().setVolume(EffectSettings.getFilterVolume())
        PCMPlayer(sampleRate, channels, bufferSize, AudioFilter.getInstance()).apply {
            setCallback(pcmCallback)
            init()
        }
    }
    private val exoPlayer: ExoAudioPlayer by lazy {
        ExoAudioPlayer(app).apply {
            init()
        }
    }

    init {
        playing.value = false
        progressPercent.value = 0
        vocalVolumePercent.value = EffectSettings.getVocalVolume()
        companyVolumePercent.value = EffectSettings.getCompanyVolume()
        voiceLatencyText.value = app.getString(R.string.Sing_VoiceLatencyAdjust)
    }

    /**
     * return true when prepare success
     */
    fun prepare(): Boolean {
        // Returns true only when the song has a local music path and no step throws. A null path
        // skips the block and falls through to false, and any exception is logged to analytics.
        // Durations are read after the sources are set, and the vocal duration picks the analytics
        // bucket; for example, 60000 ms or more logs time_61_num.
        try {
            song.localMusicPath?.let {
                exoPlayer.setSource(it)
                pcmPlayer.setCachePath(cachePath)
                exoPlayer.setVolume(EffectSettings.getCompanyVolume() / 100.0f)
                exoPlayer.setPitch(EffectSettings.getCompanyPitch())
                pcmPlayer.setVolume(EffectSettings.getVocalVolume() / 100.0f)
                song.localMvDuration = pcmPlayer.duration
                song.duration = exoPlayer.duration.toInt()
                Analytics2.logEvent("sing", if (song.localMvDuration >= 60*1000) "time_61_num" else "time_59_num")
                return true
            }
        } catch (e: Exception) {
            Analytics.logEvent("sing", "exception", e.message ?: "")
        }
        return false
    }







    /**
     * Requests audio focus, starts both players and then begins the progress ticker on the main
     * thread. The playing guard keeps a second call from starting them twice.
     */
    fun start() {
        a_2.b("start")
        if (playing.value == true)
            return
        AudioFocus.request(app, audioFocusListener)
        playing.postValue(true)
        pcmPlayer.start()
        exoPlayer.start()
        mainHandler.post(progressTicker)
    }

    /**
     * Any kind of focus loss, including transient and duckable ones, stops playback fully instead
     * of lowering the volume.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                a_2.b("audio focus changed: loss $it")
                stop()
            }
            else -> a_2.b("audio focus changed: other $it")
        }

    }

    /**
     * Mirror of start. removeCallbacksAndMessages(null) cancels the ticker and also any pending
     * saveRunnable.
     */
    fun stop() {
        a_2.b("stop")
        if (playing.value == false)
            return
        playing.postValue(false)
        pcmPlayer.stop()
        exoPlayer.stop()
        mainHandler.removeCallbacksAndMessages(null)
        AudioFocus.abandon(app, audioFocusListener)
    }

    fun restart() {
        seekPlayers(0)
        start()
    }

    fun setEffect(effect: Int) {
        pcmPlayer.setEffect(effect)
    }

    /**
     * Playback stops before the latency changes. Both players are then re-seeked to the last shown
     * position so vocal and accompaniment realign under the new offset, and the song save follows
     * 2 s later.
     */
    fun setVoiceLatency(ms: Int) {
        stop()
        pcmPlayer.setLatency(ms)
        EffectSettings.setVoiceLatency(ms)
        LatencySettings.saveLatency(ms)
        seekPlayers((positionMs.value ?: 0).toLong())
        mainHandler.postDelayed(saveRunnable, 2000)
    }

    private val progressTicker = object : Runnable {
        override fun run() {
            syncProgress()
            mainHandler.postDelayed(this, 20)
        }
    }

    /**
     * Example: a position of 30000 ms in 120000 ms gives progressPercent 25, and the text is built
     * from 30 s and 120 s by TimeFormatter.
     */
    private fun syncProgress() {
        val position = pcmPlayer.position
        durationMs = pcmPlayer.duration
        positionMs.value = position.toInt()
        progressPercent.value = (position.toDouble() * 100 / durationMs).toInt()
        positionText.value = "${TimeFormatter.formatSeconds(position/1000)}/${TimeFormatter.formatSeconds(durationMs/1000)}"
    }

    /**
     * Only user drags count: the percent is stored and playback stops, and the actual seek happens
     * later in updateSeekPosition.
     */
    fun onSeekBarChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            progressPercent.value = progress
            stop()
        }
    }

    /**
     * Converts the stored percent back to milliseconds with Long math; for example, 25% of 120000
     * ms seeks both players to 30000 ms.
     */
    fun updateSeekPosition() {
        val percent = progressPercent.value ?: 0
        durationMs = pcmPlayer.duration
        val expect = durationMs * percent / 100
        positionMs.value = expect.toInt()
        positionText.value = "${TimeFormatter.formatSeconds(expect/1000)}/${TimeFormatter.formatSeconds(durationMs/1000)}"
        seekPlayers(expect)
    }

    fun onVocalVolumeChanged() {
        val percent = vocalVolumePercent.value ?: 0
        pcmPlayer.setVolume(percent / 100.0f)
        EffectSettings.setVocalVolume(percent)
        Analytics2.logEvent("sing", "preview_slide_voice")
        mainHandler.postDelayed(saveRunnable, 2000)
    }

    fun onCompanyVolumeChanged() {
        val percent = companyVolumePercent.value ?: 0
        exoPlayer.setVolume(percent / 100.0f)
        EffectSettings.setCompanyVolume(percent)
        EventBusHelper.post(AudioParamEvent(percent, 1, false))
        Analytics2.logEvent("sing", "preview_slide_sound")
        mainHandler.postDelayed(saveRunnable, 2000)
    }

    fun onPlayClick(v: View) {
        playing.value?.let {
            if (it) {
                stop()
            } else {
                start()
                Analytics2.logEvent("sing", "preview_click_play")
            }
        }

    }

    /**
     * Both players always move to the same position so they stay in step.
     */
    private fun seekPlayers(progress: Long) {
        pcmPlayer.seekTo(progress)
        exoPlayer.seekTo(progress)
    }

    fun stopPlayers() {
        pcmPlayer.release()
        exoPlayer.release()
    }

    private val pcmCallback = object : PcmCallback {
        override fun onPrepared() {
            // do nothing
        }

        override fun onStarted() {
            // do nothing
        }

        override fun onStopped() {
            // do nothing
        }

        // Posted to mainHandler so that stop and the LiveData setValue run on the main thread,
        // whichever thread reports completion.
        override fun onCompletion() {
            mainHandler.post {
                stop()
                seekPlayers(0)
                positionMs.value = 0
            }
        }

        override fun onError(e: Exception?) {
            a_2.e("pcm player error ${e?.message}")
        }

    }

    fun fetchScoreState(): io.reactivex.Maybe<ScoreState>
            = ApiProvider.httpApi().getSongState(song.id, song.score).wrap()

    /**
     * The position indexes SongEffectPreviewAdapter.effectIcons, whose entries are passed as
     * effect values. An out-of-range position is logged and ignored; otherwise the position is
     * persisted and the effect applied at once.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        a_2.b("click item $position")
        if (position < 0 || position >= SongEffectPreviewAdapter.effectIcons.size) {
            a_2.e("error position $position")
            return
        }

        EffectSettings.setEffectPosition(position)
        val effect = SongEffectPreviewAdapter.effectIcons[position]
        pcmPlayer.setEffect(effect)
    }

    /**
     * Debounced save: each change posts this with a 2 s delay, and when it runs it removes its
     * other pending posts, so a burst of changes leads to one SongStore.save, 2 s after the first.
     */
    private val saveRunnable = object : Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            SongStore.save(song)
        }
    }

    /**
     * Audio focus is given up, both players and the shared AudioFilter are released, and then any
     * queued ticker or save is dropped.
     */
    override fun onCleared() {
        super.onCleared()
        AudioFocus.abandon(app, audioFocusListener)
        stopPlayers()
        AudioFilter.getInstance().release()
        mainHandler.removeCallbacksAndMessages(null)
    }

}
