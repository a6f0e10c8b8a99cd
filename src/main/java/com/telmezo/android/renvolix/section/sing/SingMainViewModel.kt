/*
 * Drives one karaoke session for a single song, from download through playback, pitch capture,
 * scoring and saving. startDownload fetches the song and hands it to startSing, which calls
 * prepareSong to load lyric, MIDI path, audio and score engine, then waits for the session's
 * playingState before singing starts, sometimes after a countdown. The state LiveData (IDLE,
 * DOWNLOADING, DOWNLOAD_FAIL, SINGING, STOP) gates most actions, and the captured pitch is scored
 * only while it is SINGING. Audio focus, the main-thread handler and the disposables are released
 * together in onCleared.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.media.EffectSettings
import com.telmezo.android.renvolix.audio.core.config.AudioConfig
import com.telmezo.android.renvolix.common.account.UserSession
import com.telmezo.android.renvolix.common.analytics.Analytics
import com.telmezo.android.renvolix.common.config.AppConfigManager
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.storage.PreferenceStore
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ScoreRecord
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingState.DOWNLOADING
import com.telmezo.android.renvolix.section.singnew.SingState.DOWNLOAD_FAIL
import com.telmezo.android.renvolix.section.singnew.SingState.IDLE
import com.telmezo.android.renvolix.section.singnew.SingState.SINGING
import com.telmezo.android.renvolix.section.singnew.SingState.STOP
import com.telmezo.android.renvolix.section.sing.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.sing.data.SongDownloader
import com.telmezo.android.renvolix.section.sing.data.SongHistoryDao
import com.telmezo.android.renvolix.section.sing.session.SingSession
import com.telmezo.android.renvolix.utils.abandonFocus
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.disposeSafely
import com.telmezo.android.renvolix.utils.requestFocus
import com.telmezo.android.renvolix.widget.SongControlView
import com.telmezo.android.renvolix.widget.songeffect.SongEffectView
import com.telmezo.basic.media.audio.AudioJni
import com.telmezo.basic.media.audio.NativeAudioCapture
import com.telmezo.basic.media.score.CurrentScore
import com.telmezo.basic.media.score.KaraScoreEngine
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Also acts as the pitch listener of its own audio capture, so onReceiveAudioPitch is how sung
 * notes reach the score engine and the midiUnit stream.
 */
class SingMainViewModel(
    private val app: Application,
    internal val song: Song
) : AndroidViewModel(app), AudioJni.NativePitchListener {
    /**
     * Must be assigned before a download succeeds, because the success path writes the song's name
     * and artist into it.
     */
    lateinit var toolbarViewModel: ToolbarViewModel

    /**
     * Holds the download, progress polling and network subscriptions; onCleared disposes them all
     * at once.
     */
    val disposables = CompositeDisposable()

    val progressText = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()
    val state = MutableLiveData<SingStatus>()
    val loadingVisible = MutableLiveData<Boolean>()
    val countdownVisible = MutableLiveData<Boolean>()
    val lyric = MutableLiveData<Lyric>()
    val midiPath = MutableLiveData<String>()
    val midiUnit = MutableLiveData<MidiUnit>()
    val score = MutableLiveData<Double>()
    val scoreSaved = MutableLiveData<Boolean>()
    val error = MutableLiveData<Exception>()
    val audioLevel = MutableLiveData<Int>()
    val progressMs = MutableLiveData<Long>()
    val durationMs = MutableLiveData<Long>()
    val singStarted = MutableLiveData<Boolean>()
    /**
     * Goes false as soon as the user moves the vocal bar or toggles echo, and this class never
     * sets it back to true.
     */
    val controlsEnabled = MutableLiveData<Boolean>()

    private val audioConfig = AudioConfig(app)
    /**
     * Built during construction with this view model registered as its pitch listener, capturing
     * at 44100 Hz mono.
     */
    private val audioCapture = createAudioCapture(SINGING_SAMPLE_RATE, SINGING_CHANNEL_COUNT)
    val singSession = SingSession(app, audioConfig, audioCapture, audioLevel)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Maps phrase index strings to their score and pitch tips; a later score for the same phrase
     * index overwrites the earlier entry.
     */
    val scoreDetails = org.json.JSONObject()
    /**
     * Set from the parsed lyric in loadLyric and used in milliseconds to decide whether a
     * countdown is shown before singing.
     */
    var firstLineTime = 0L
        private set

    init {
        progressText.value = ""
        statusText.value = app.getString(R.string.Sing_Recording)
        state.value = IDLE
        loadingVisible.value = false
        scoreSaved.value = false
        countdownVisible.value = false
        score.value = 0.0
        progressMs.value = -1L
        durationMs.value = Long.MAX_VALUE
        singStarted.value = false
        controlsEnabled.value = true
    }

    fun getAppContext() = app

    /**
     * Every kind of focus loss, including transient and duckable loss, pauses singing;
     * pauseSinging itself does nothing unless the state is SINGING.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when(focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                b.a.a.b("audio focus changed: loss $focusChange")
                pauseSinging()
            }
            else -> b.a.a.b("audio focus changed: other $focusChange")
        }
    }

    /**
     * Posted by startSing with a delay to end the countdown, and removed by pauseSinging so that a
     * pause during the countdown is not undone when the delay runs out.
     */
    private val stopRunnable = Runnable {
        startSinging()
    }

    /**
     * Used by startSinging when playback is not running yet; it calls startSinging again once
     * playingState turns true, and that call resumes the session, then removes itself so it fires
     * only once.
     */
    private val playbackObserver = object : Observer<Boolean> {
        override fun onChanged(playing: Boolean?) {
            if (playing == true) {
                startSinging()
                singSession.playingState.removeObserver(this)
            }
        }
    }

    fun pauseSinging() {
        if (state.value != SINGING) return
        abandonFocus(app, audioFocusListener)
        state.value = STOP
        // Cancels any pending countdown start before pausing the session.
        handler.removeCallbacks(stopRunnable)
        singSession.pause()
    }

    fun toggleSinging() {
        // States other than SINGING and STOP are ignored, so tapping during download or after a
        // failure has no effect.
        when (state.value) {
            SINGING -> pauseSinging()
            STOP -> startSinging()
        }
    }

    fun setEchoEnabled(enabled: Boolean) {
        if (enabled) singSession.enableEcho() else singSession.disableEcho()
    }

    /**
     * Only acts during a session; it zeroes the song score, and a first lyric line under 5000 ms
     * makes the session play from the start with a countdown.
     */
    fun restartSong() {
        if (state.value == STOP || state.value == SINGING) {
            state.value = SINGING
            song.score = 0.0
            score.postValue(song.score)
            val delay = firstLineTime < 5000
            countdownVisible.postValue(delay)
            singSession.playFromStart(delay)
        }
    }

    /**
     * Negative positions are dropped; otherwise the playback and the score engine are moved to the
     * same time, which keeps the notes being scored in line with the audio.
     */
    fun seekTo(ms: Long) {
        if (ms < 0) return
        singSession.seek(ms)
        KaraScoreEngine.getInstance().seek(ms)
        SingReporter.Session.onSeek()
    }

    fun reset() {
        state.value = IDLE

        singSession.stop()
    }

    /**
     * Serializes the per-phrase JSON built by the score callback into the song before reporting
     * progress and audio level to analytics.
     */
    fun saveScore() {
        EffectSettings.neverShowDialog = false

        song.setPhraseScore(scoreDetails.toString())

        SingAnalytics.saveScore(singSession.progressMs.value ?: 0, singSession.currentAudioLevel())
        SingAnalytics.report()
    }

    fun loadTopSingers(): Observable<ScoreRecord> {
        // The subscription is added to disposables via doOnSubscribe, so onCleared also cancels
        // this request.
        val request = ApiProvider.api.getTopSinger(song.id, 2).doOnSubscribe { disposables.add(it) }
        return applySchedulers(request)
    }

    internal val songControlListener = object: SongControlView.SeekListener {
        override fun onReset() {
            pauseSinging()
        }

        override fun onVocalChanged(seekBarValue: Int, fromUser: Boolean) {
            // Seek bar values are divided by 100, so 80 sets a vocal volume of 0.8.
            singSession.setVocalVolume(seekBarValue / 100f)
            if (fromUser && controlsEnabled.value == true)
                controlsEnabled.postValue(false)
        }

        override fun onCompanionChanged(seekBarValue: Int) {
            // Both volume arguments receive the same fraction of the single seek bar value.
            singSession.setVolumes(seekBarValue/100f, seekBarValue/100f)
        }

        override fun onGuideToggled(on: Boolean) {
            EffectSettings.saveGuide(on)
            singSession.setGuideEnabled(on)
        }

        override fun onEchoToggled(on: Boolean) {
            // The echo choice is persisted under "headset_echo_on" before it is applied to the
            // session.
            val editor = PreferenceStore.getInstance(app).edit()
            editor.putBoolean("headset_echo_on", on)
            editor.apply()
            setEchoEnabled(on)
            if (controlsEnabled.value == true)
                controlsEnabled.postValue(false)
        }

        override fun onPitchChanged(pitch: Int) {
            // Playback and the score engine get the same offset, so both stay on the same key.
            singSession.setPitchShift(pitch)
            KaraScoreEngine.getInstance().setPitchOffset(pitch)
        }

    }

    internal val songEffectListener = object: SongEffectView.EffectListener {
        override fun onEffectChanged(effect: Int, effectId: Int) {
            b.a.a.b("set effect $effectId")
            singSession.setEffect(effectId)
            EffectSettings.saveEffect(effect)
        }
    }

    fun getSongControlListener() = songControlListener

    fun getSongEffectListener() = songEffectListener

    fun getSong() = song

    fun hasGuide() = !TextUtils.isEmpty(song.guidePath)

    /**
     * Singing is disabled when the song cannot be sung or is not yet in the history store.
     */
    fun isSingDisabled() = !song.ableToSing() || !(SongHistoryDao.getInstance(app).contains(song))

    fun startDownload(owner: LifecycleOwner) {
        requestFocus(app, audioFocusListener)
        // Focus is requested before the download so that a focus loss can later pause singing.
        state.value = DOWNLOADING

        // Polls the download progress until the song is ready or has failed.
        val progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS).subscribe {
            // Runs on the interval's background thread, hence postValue rather than setting the
            // value directly.
            progressText.postValue("${SongDownloader.getInstance(app).getProgress()}% " + app.getString(R.string.Sing_Loading))
        }
        disposables.add(progressDisposable)
        val startTime = System.currentTimeMillis()
        disposables.add(SongDownloader.getInstance(app).download(song)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ downloaded ->
                b.a.a.b("download song complete: $song")
                val cost = System.currentTimeMillis() - startTime
                SingAnalytics.onDownloadFinished(true, cost)
                // The polling stops in both outcomes, not only when disposables is cleared.
                progressDisposable.dispose()
                toolbarViewModel.title.value = song.name
                toolbarViewModel.subtitle.value = song.artist
                // The downloaded Song is what gets prepared, while this.song is still what the
                // toolbar, the scoring and the sing request read.
                startSing(downloaded, owner)
            }, { e ->
                b.a.a.e("download song fail: " + e.message)
                e.printStackTrace()
                val cost = System.currentTimeMillis() - startTime
                SingAnalytics.onDownloadFinished(false, cost)
                progressDisposable.dispose()
                state.postValue(DOWNLOAD_FAIL)
            }))
    }

    fun saveToHistory() {
        SongHistoryDao.getInstance(app).add(song)
        // Runs after the song is stored in history, so the corrected canScore flag may not be part
        // of the stored copy.
        fixScoreFlag()
    }

    private fun fixScoreFlag() {
        // A song that has a MIDI path is forced to canScore 1, whatever flag it arrived with.
        if (!TextUtils.isEmpty(song.midiPath) && song.canScore != 1) {
            b.a.a.d("canScore flag incorrect, changed it")
            song.canScore = 1
        }
    }

    /**
     * Returns true only when a local music path exists and loading audio, effect and score engine
     * raised nothing; a missing lyric or MIDI file does not make it fail.
     */
    internal fun prepareSong(song: Song): Boolean {
        requestFocus(app, audioFocusListener)

        FileUtils.checkAndCreateFolder(StoragePaths.getRecordingDir(app))
        FileUtils.checkAndCreateFolder(StoragePaths.getTempDir(app))

        midiPath.postValue(song.localMidiPath)
        // Must run before startSing's observer, since firstLineTime comes from this parse.
        loadLyric(song.localLyricPath)

        var ready = false
        song.localMusicPath?.let { musicPath ->
            b.a.a.b("set local music path: $musicPath, guide path: ${song.localGuidePath}")
            try {
                singSession.load(musicPath, song.localGuidePath)
                // The saved effect index is mapped to a session effect id through the preview
                // adapter's table.
                singSession.setEffect(SongEffectPreviewAdapter.effectIdMap[EffectSettings.effect].toInt())
                initScoreEngine(song.localMidiPath, song.localLyricPath)

                ready = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return ready
    }

    fun startSing(song: Song,
                  owner: LifecycleOwner) {
        b.a.a.b("start sing")

        // A preparation failure is reported as DOWNLOAD_FAIL, the same state the view gets for a
        // failed download.
        if (!prepareSong(song)) {
            b.a.a.e("cannot start, prepare failed")
            state.postValue(DOWNLOAD_FAIL)
            return
        }

        // Removes itself after its first callback, whatever the value, so only the first
        // playingState change it receives can start singing.
        val delayed = object : Observer<Boolean> {
            override fun onChanged(ready: Boolean?) {
                if (ready == true) {
                    // Songs whose first lyric line comes within 5 s get a countdown first.
                    if (firstLineTime > 5000) {
                        handler.post { startSinging() }
                    } else {
                        state.value = SINGING
                        countdownVisible.value = true
                        // Example: a first line at 2000 ms shows the countdown and starts singing
                        // 3000 ms later; at exactly 5000 ms the delay is 0.
                        handler.postDelayed(stopRunnable, 5000 - firstLineTime)
                    }

                    singStarted.postValue(true)
                    SingAnalytics.onSingStarted()
                }
                singSession.playingState.removeObserver(this)
            }
        }

        singSession.playingState.observe(owner, delayed)
        // The observer is attached before prepare, so the ready change it triggers cannot be
        // missed.
        singSession.prepare()

        if (UserSession.isLoggedIn()) {
            disposables.add(applySchedulers(ApiProvider.api.requestSingSong(
                this.song.id, this.song.artistId, UserSession.currentUser()?.uid, this.song.score, 1, this.song.duration
            )).subscribe(NoOpConsumer, ErrorIgnoringConsumer))
        }
    }

    private fun loadLyric(lyricPath: String?) {
        b.a.a.b("set lyric path " + lyricPath)
        if (TextUtils.isEmpty(lyricPath)) return
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(lyricPath)
            // Inside apply, firstLineTime is the Lyric's own field, which is why the view model's
            // property is named through this@SingMainViewModel.
            Gson().fromJson<Lyric>(InputStreamReader(inputStream), Lyric::class.java).apply {
                this@SingMainViewModel.firstLineTime = firstLineTime.toLong()
                this@SingMainViewModel.lyric.postValue(this)
            }
            b.a.a.b("lyric prefix time is $firstLineTime")
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is JsonSyntaxException) {
                // Only malformed JSON deletes the file, so a broken lyric is not parsed again next
                // time; other errors keep it.
                lyricPath?.let { FileUtils.deleteFile(it) }
            }
            b.a.a.e("setLyricPath failed $lyricPath")
            val params = HashMap<String, String>()
            params["song_id"] = song.id.toString()
            params["error"] = e.message.toString()
            Analytics.addEvent("sing", "init_lyric_error", params)
        } finally {
            try {
                // Closing the file stream in finally releases the file even when parsing throws.
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun initScoreEngine(midiPath: String?, lyricPath: String?) {
        if (!TextUtils.isEmpty(midiPath) && !TextUtils.isEmpty(lyricPath)) {
            try {
                val t = System.currentTimeMillis()
                val engine = KaraScoreEngine.getInstance()
                // Both factors come from the remote sound-adjust config; the headset state is read
                // once here, at init.
                engine.init(midiPath, lyricPath, AppConfigManager.getInstance().config.getSoundAdjustConfig().scoreFactor())

                engine.setNoHeadsetFactor(AppConfigManager.getInstance().config.getSoundAdjustConfig().noHeadsetFactor())

                engine.setHeadsetOn(HeadsetPlugReceiver.isHeadsetOn(app))
                engine.setPitchOffset(0)
                engine.setScoreCallback(object : KaraScoreEngine.ScoreCallback {
                    override fun onScore(score: CurrentScore) {
                        // Called per scored phrase; the running total goes to the view and the
                        // phrase result is both reported and stored in scoreDetails.
                        this@SingMainViewModel.score.postValue(score.totalScore.toDouble())

                        SingAnalytics.putPhraseScore(score)

                        scoreDetails.put(score.phraseIndex.toString(), org.json.JSONObject().apply {
                            put("score", score.phraseScore.toFloat())
                            put("tips", score.pitchTips)
                        })
                    }
                })
                b.a.a.b("score engine init cost " + (System.currentTimeMillis() - t) + " ms")
            } catch (e: Exception) {
                e.printStackTrace()
                error.postValue(e)
                state.postValue(IDLE)
            }

            // Runs even when engine init failed, because it sits outside the try.
            singSession.setPollInterval(20)

        } else {
            b.a.a.d("path incomplete for scoring. $midiPath, $lyricPath")
        }
    }

    fun startSinging() {
        requestFocus(app, audioFocusListener)

        // postValue means state reads SINGING only after the main thread dispatches it, so pitch
        // arriving before then is ignored.
        state.postValue(SINGING)

        // When playback is already running the session is resumed at once, otherwise
        // playbackObserver retries once it starts.
        if (singSession.playingState.value == true) {
            singSession.resume()
        } else {
            singSession.playingState.observeForever(playbackObserver)
        }
    }

    private fun createAudioCapture(sampleRate: Int, channelCount: Int): NativeAudioCapture {
        val deviceSampleRate = EffectSettings.getSampleRate(app)
        val captureBufSize = EffectSettings.getCaptureBufSize(app)

        b.a.a.b("audio capture buf size: $captureBufSize, sample rate: $deviceSampleRate")
        // Device rate and buffer size come from the saved settings, while the output format is the
        // requested rate and channel count.
        return NativeAudioCapture(deviceSampleRate, captureBufSize, sampleRate, channelCount).also { it.enablePitch(true) }
                .also { it.setPitchListener(this) }
                .also { it.setPitchSlienceThreshold(200) }
    }

    // Converts a captured byte count into milliseconds of audio.
    private fun bytesToMillis(bytes: Long) = 1000 * bytes * 8 / SINGING_AUDIO_BYTE_COUNT / SINGING_SAMPLE_RATE

    override fun onReceiveAudioPitch(avg: Float, instant: Float, bytesCount: Int) {
        // Pitch is scored and drawn only while SINGING, so paused, downloading and idle phases
        // produce no notes.
        if (state.value == SINGING) {
            val progressMs = singSession.progressMs.value ?: 0
            KaraScoreEngine.getInstance().putNote(avg.toInt(), instant.toInt(), progressMs)
            // Lengths and positions become seconds: 4410 bytes gives 50 ms, so a 0.05 s unit at
            // progressMs/1000.
            midiUnit.postValue(MidiUnit(bytesToMillis(bytesCount.toLong())/1000f, progressMs/1000f, avg.toInt()))

            SingReporter.Session.onPitch(
                progressMs, avg, instant
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Pending countdown or start callbacks are dropped first, so nothing restarts singing on a
        // cleared view model.
        handler.removeCallbacksAndMessages(null)
        reset()
        disposeSafely(disposables)
        KaraScoreEngine.getInstance().release()
        abandonFocus(app, audioFocusListener)
    }

    private object NoOpConsumer: Consumer<Any?> {
        override fun accept(t: Any?) {
        }
    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}

internal const val SINGING_SAMPLE_RATE = 44100
internal const val SINGING_CHANNEL_COUNT = 1
/**
 * Read as bits per sample by bytesToMillis.
 */
internal const val SINGING_AUDIO_BYTE_COUNT = 16
