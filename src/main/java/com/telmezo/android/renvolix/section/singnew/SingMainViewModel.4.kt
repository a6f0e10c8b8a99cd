/*
 * Drives a karaoke singing session from a view model: LiveData fields carry lyrics, pitch notes,
 * skill counts, scores and session state to observers, and plain fields hold timing and
 * bookkeeping. initScore needs a non-null MIDI and lyric; it sets up the score engine and
 * registers callbacks. Those callbacks act only while state is SINGING, and they feed singScore,
 * countBean, the song's counters and the score LiveData. onPreparedStart runs when playback is
 * prepared. It logs or clears the previous run, then seeks and starts, shows a countdown, or posts
 * a start, and finally sets the state to PRE_SING. Helpers give the countdown length and the time
 * of the last sung word.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.NewLineScore
import com.telmezo.android.renvolix.media.NewPitchScore
import com.telmezo.android.renvolix.media.NewSkillScore
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.debug.DebugActivity
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import logging.Logger2
import org.json.JSONObject
import java.io.FileInputStream

/**
 * Implements IPokePlayerListener, so player events reach this view model.
 */
class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    private val app: Context
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds Rx subscriptions such as the guide request in getMvGuideUgc.
     */
    private var disposable = CompositeDisposable()
    private val lyricData = MutableLiveData<Lyric>()
    private val midiData = MutableLiveData<Midi>()
    private val currentSingNote = MutableLiveData<MidiUnit>()
    private val currentSkill = MutableLiveData<PatchFileSkill>()
    private val songSkillCount = MutableLiveData<SongExData>()
    private val songSkillMatchCount = MutableLiveData<SongExData>()
    private val currentScore = MutableLiveData<Double>()
    private val currentLineScore = MutableLiveData<Float>()
    private val currentScoreRate = MutableLiveData<Double>()
    private val totalScoreValue = MutableLiveData<Double>()
    private val loadText = MutableLiveData<String>()
    private val showChallengeCountdownWithType = MutableLiveData<Int>()
    private val startVideoEvent = MutableLiveData<Boolean>()
    private val videoEvents = MutableLiveData<SingVideoEventBean>()
    private val state = MutableLiveData<SingState>()
    private val isStartSing = MutableLiveData<Boolean>()
    private val hasSelectedRange = MutableLiveData<Boolean>()
    private val startTime = MutableLiveData<Long>()
    private val scoreInitError = MutableLiveData<Exception>()
    private var reOpen = MutableLiveData<Boolean>()
    private val _mvUgcGuide = MutableLiveData<MvUgcGuideData>()
    /**
     * Keyed by note index, so a repeated index replaces the earlier skill event.
     */
    private val skillInfos = HashMap<Int, SkillMidiEvent>()
    /**
     * Running matched-skill counts; the same instance is mutated and reposted to
     * songSkillMatchCount on each match.
     */
    private var countBean = SongExData()
    /**
     * Cleared at the start of initScore, then filled by the engine callbacks with notes, skills
     * and lines.
     */
    private val singScore = SingTrack()

    /**
     * Only gaining focus resumes and only a transient loss pauses; a permanent loss and a duckable
     * loss just log.
     */
    private fun focusChangeListener(model: SingMainViewModel, focusChange: Int) {
        when(focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                DebugLog.logDebug("audio focus changed: AUDIOFOCUS_GAIN")
                model.resume()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                DebugLog.logDebug("audio focus changed: AUDIOFOCUS_LOSS")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                DebugLog.logDebug("audio focus changed: AUDIOFOCUS_LOSS_TRANSIENT")
                model.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            else -> {
                DebugLog.logDebug("audio focus changed: other $focusChange")
            }
        }
    }
    /**
     * Compared with MAX_COUNT_DOWN in onPreparedStart to choose between a countdown and an
     * immediate start.
     */
    private var firstLyricTime = 0L
    private var realScoreRate = 0f
    private var musicDuration = 0L
    /**
     * Remaining time is musicDuration minus seekTarget. For example, with a duration of 180000 and
     * a seek to 177000 it returns 3000; with a seek to 10000 the remainder of 170000 is capped to
     * 5000. A seek past the duration yields a negative value, which is returned as is.
     */
    private fun getCountDownTime(): Long {
        val countDownTime = musicDuration - seekTarget
        return if (countDownTime < 5 * 1000) countDownTime else MAX_COUNT_DOWN
    }
    /**
     * Pitch times are in seconds, so the last unit's end is (start + duration) * 1000. For
     * example, start 62.5 and duration 1.2 give 63700 ms, which is then compared with the lyric's
     * endWordTime. The result is 0 when neither is available.
     */
    private fun getLastWordTime(): Long {
        var lastMidiTime = 0L
        val pitch = midiData?.value?.pitch
        if (midiData?.value != null
                && !pitch.isNullOrEmpty()) {
            lastMidiTime = (pitch
                    .last().let { it.start * 1000 + it.duration * 1000 })
                    .toLong()
        }
        val lastLyricTime = lyricData?.value?.endWordTime ?: 0L
        return Math.max(lastMidiTime, lastLyricTime)
    }

    /**
     * Volatile so a change is seen by the line-score callback; once true, later line scores are
     * dropped.
     */
    @Volatile
    private var singComplete = false

    /**
     * Runs on the IO dispatcher and suspends the caller until a synchronously prepared MediaPlayer
     * reports its duration in milliseconds. The nested finally blocks release the player and close
     * the stream even if prepare throws, and the exception then surfaces from await.
     */
    private suspend fun getLocalMusicDuration(path: String): Long {
        return viewModelScope.async(context = Dispatchers.IO) {
            val fis = FileInputStream(path)
            try {
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(fis.fd)
                    mediaPlayer.prepare()
                    val duration = mediaPlayer.duration.toLong()
                    return@async duration
                } finally {
                    mediaPlayer.release()
                }
            } finally {
                fis.close()
            }
        }.await()
    }
    /**
     * Falls back to an empty string when the song has no local path.
     */
    private fun getLocalMusicPath(): String {
        return song.localMusicPath ?: ""
    }

    /**
     * Zero takes the audio branch of onPreparedStart; any other value takes the video branch, and
     * 1 and 2 also count in isVideoPreSingState.
     */
    private var recordPageType = 0
    /**
     * Target used when a reopened session seeks back on prepare.
     */
    private var seekTargetMs = 0L
    /**
     * Incremented once per accepted line score.
     */
    private var singedCount = 0

    /**
     * Subtracted from musicDuration in getCountDownTime.
     */
    private var seekTarget = 0L
    /**
     * Keyed by phrase index as a string, so a repeated phrase overwrites its earlier entry.
     */
    private val phraseScoreJsonObject = JSONObject()
    /**
     * Zero is logged as "small" lyrics; any other value is logged as "big".
     */
    private var lyricScaleLevel = 0
    /**
     *
     * @param songId 歌曲id
     */
    private fun getMvGuideUgc(songId: Long?, mvId: Long?, semiMvId: Long?) {
        // Only a positive song id sends the request; null or non-positive ids leave _mvUgcGuide
        // untouched. A failure posts null so observers still get a result.
        if (songId != null && songId > 0){
            disposable.add(ResponseUnwrapper.unwrapOnMainThread(
                    HttpManager.api.getMvUgcGuide(songId, mvId, semiMvId))
                    .subscribe({
                        _mvUgcGuide.postValue(it)
                    }, {
                        _mvUgcGuide.postValue(null)
                        Logger2.d(it)
                    }))
        }
    }

    /**
     * Accumulates failure text across calls; nothing here resets it.
     */
    private var initScoreInfo = ""
    /**
     * Returns false without touching the engine when either input is null. Otherwise it resets the
     * collected track and the song's cumulative rate, then configures the engine and attaches
     * callbacks. Any exception posts scoreInitError and moves state to IDLE.
     */
    private fun initScore(songMidi: Midi?, songLyric: Lyric?): Boolean {
        if (songMidi == null || songLyric == null) {
            DebugLog.logVerbose("incomplete for scoring. $songMidi, $songLyric")
            initScoreInfo += "incomplete for scoring"
            return false
        }
        singScore.clear()
        var exception: Exception? = null
        var duration = 0L
        try {
            song.cumulateScoreRate = 0f
            val startTime = System.currentTimeMillis()
            val scoreEngine = KaraScoreNewEngine.getInstance()
            val scoreConfig = ConfigManager.clientConfig.songConfig.score.toScoreConfigNew()
            // The config can only turn echo cancellation off here: it stays on only when
            // configured on and vocalType is neither 1 nor 2.
            if (scoreConfig.aiAecEnable) {
                scoreConfig.aiAecEnable = song.vocalType != 1 && song.vocalType != 2
            }
            ConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()
            if (App.isDebug()) {
                DebugActivity.setAiAecEnable(scoreConfig.aiAecEnable)
            }
            AppLog.logEventValue("sing", "AiAecEnable", scoreConfig.aiAecEnable.toString())
            // The returned totals are posted and copied onto the song so the skill callback can
            // cap matched counts.
            val data = scoreEngine.init(songMidi, songLyric, scoreConfig, true)
            songSkillCount.postValue(data)
            song.glissandoTotal = data.glissandoTotal
            song.mordentTotal = data.mordentTotal
            song.vibratoTotal = data.vibratoTotal
            scoreEngine.setHeadsetOn(HeadsetPlugReceiver.utils.isWiredHeadsetOn(app))
            val scoreSettingValue = ConfigManager.clientConfig.songConfig.score.validScoreDiscount
            // The headset-less discount is applied together with whether either the guide or the
            // voice guide is on.
            scoreEngine.setNoHeadsetFactor(scoreSettingValue,
                    AudioParameter.isGuideOn || AudioParameter.isVoiceGuideOn)
            scoreEngine.setPitchOffset(0)
            scoreEngine.setSkillCallback { score: NewSkillScore ->
                if (SingState.SINGING != state.value) return@setSkillCallback
                //模拟满分
                if (App.isDebug() && StoragePrefs.defaultPrefs().getBoolean("score_full", false)) {
                    score.matchType = score.flag
                }
                // Counts only when the sung type equals the expected non-zero flag. Counts are
                // capped at the song totals, so with glissandoTotal 3 a fourth match leaves the
                // count at 3. The skill map, the track and currentSkill are still updated after
                // the cap.
                if (score.matchType == score.flag && score.matchType != 0) {
                    when (score.flag) {
                        4 -> {                              //滑音
                            if (countBean.glissandoMatch < song.glissandoTotal) {
                                countBean.glissandoMatch++
                                song.glissando = countBean.glissandoMatch
                            }
                        }
                        2 -> {                              //倚音
                            if (countBean.mordentMatch < song.mordentTotal) {
                                countBean.mordentMatch++
                                song.mordent = countBean.mordentMatch
                            }
                        }
                        1 -> {                              //颤音
                            if (countBean.vibratoMatch < song.vibratoTotal) {
                                countBean.vibratoMatch++
                                song.vibrato = countBean.vibratoMatch
                            }
                        }
                    }
                    songSkillMatchCount.postValue(countBean)

                    // noteIndex must be a valid index into the engine's current MIDI array.
                    skillInfos.put(score.noteIndex, KaraScoreNewEngine.getInstance().currentMidiArray[score.noteIndex])
                    // The timestamp is converted from seconds to ms; for example, 12.34 becomes
                    // 12340.
                    singScore.updateSkill(score.noteIndex, score.matchType, score.timestamp * 1000F)
                    currentSkill.postValue(PatchFileSkill(score.noteIndex, score.matchType, score.timestamp*1000F))
                } else {
                    // A miss is still recorded with match type 0 so the note has an entry.
                    singScore.updateSkill(score.noteIndex, 0, score.timestamp * 1000)
                }
            }
            scoreEngine.setPitchScoreCallback { score: NewPitchScore ->
                if (SingState.SINGING != state.value) return@setPitchScoreCallback
                // The time is converted to ms as a Long; the song tone is stored with each note.
                singScore.addNote((score.time * 1000).toLong(), score.note.toFloat(), song.tone)
                // size is divided by 1000 while time stays in the engine's units; for example, a
                // size of 250 becomes 0.25.
                val note = MidiUnit(score.size / 1000.0f, score.time.toFloat(), score.note.toInt())
                currentSingNote.postValue(note)
            }
            scoreEngine.setLineScoreCallback { score: NewLineScore ->
                if (SingState.SINGING != state.value) return@setLineScoreCallback

                if (singComplete) return@setLineScoreCallback
                // The debug full-score switch forces the phrase score to 100 and doubles the
                // cumulative rate up to 1.0, so 0.3 becomes 0.6 and 0.7 becomes 1.0.
                if (App.isDebug() && StoragePrefs.defaultPrefs().getBoolean("score_full", false)) {
                    score.phraseScore = 100.0f
                    if (score.cumulativeScore * 2.0 < 1.0) {
                        score.cumulativeScore = score.cumulativeScore * 2.0
                    } else {
                        score.cumulativeScore = 1.0
                    }
                }
                // NaN is stored as 0 on the song, but currentScoreRate below is posted the raw
                // value.
                val scoreW = if (!score.cumulativeScore.isNaN())
                    score.cumulativeScore.toFloat() else 0f
                realScoreRate = scoreW
                song.cumulateScoreRate = realScoreRate

                currentScore.postValue(score.totalScore.toDouble())
                currentLineScore.postValue(score.phraseScore)
                currentScoreRate.postValue(score.cumulativeScore)
                totalScoreValue.postValue(score.cumulativeScoreValue)
                SingLogger.logPitchTips(score.pitchTips)
                // Records each phrase's score, tips and valid index under its phrase number.
                phraseScoreJsonObject.put(score.phraseIndex.toString(), JSONObject().apply {
                    put("score", score.phraseScore)
                    put("tips", score.pitchTips)
                    put("valid_index", score.validPhIdx)
                })
                singedCount++
                val line = SingLine(captureNew.accAudioCurPosition, score.cumulativeScore.toFloat(),
                        score.phraseScore, score.phraseIndex, score.matchVibratoCount,
                        score.matchGlissandoCount, score.matchMordentCount, score.cumulativeScore,
                        score.cumulativeScoreValue)
                singScore.addLine(line)
            }
            // Measures only the setup; the callbacks run later, during singing.
            duration = System.currentTimeMillis() - startTime
        } catch (e: Exception) {
            exception = e
        }
        return if (exception == null) {
            DebugLog.logDebug("score engine init cost $duration ms")
            true
        } else {
            Logger2.d(exception)
            scoreInitError.postValue(exception)
            state.postValue(SingState.IDLE)
            initScoreInfo += exception
            false
        }
    }

    /**
     * A/B is used only for an A/B song that is not a chorus.
     */
    private fun isUseAb(): Boolean {
        return !song.isChorus && song.isAbSong
    }

    // Video record pages (types 1 and 2) that have not left the INIT state yet
    private fun isVideoPreSingState(): Boolean {
        return (recordPageType == 1 || recordPageType == 2) && state.value == SingState.INIT
    }

    /**
     * Uses setValue, so this must run on the main thread.
     */
    private fun onPreparedLoadText(model: SingMainViewModel) {
        model.loadText.value = "100%" + model.app.getString(R.string.preparing)
    }

    /**
     * On the first prepare it sets up video extras and logs a prepared event with ids and lyric
     * size. On a later prepare it clears the previous sing state instead. The video branch calls
     * start() before the state line at the end, while the audio branch's posted start runs after
     * it.
     */
    private fun onPreparedStart(model: SingMainViewModel) {
        if (model.isStartSing.value != true) {
            model.setupVideoRecordExtra()
            val singProperties = HashMap<String, String>()
            if (model.startVideoEvent.value == true) {
                val ids = model.videoEvents.value?.itemSongIds.toString()
                singProperties["song_id_s"] = ids
            }
            if (model.lyricScaleLevel == 0) {
                singProperties["lyric_size"] = "small"
            } else {
                singProperties["lyric_size"] = "big"
            }
            SingLogger.logPrepared(model.song, model.getMusicDuration(), singProperties, model.isUseAb())
        } else {
            model.clearSingState()
        }
        // postValue delivers true later on the main thread, so within this call isStartSing still
        // holds its old value.
        model.isStartSing.postValue(true)
        model.captureStartProxy()
        if (model.recordPageType != 0) {
            if (App.isDebug()) {
                DebugLog.logDebug("on prepared in video record")
            }
            // A reopened session seeks back to seekTargetMs and takes precedence over a selected
            // range.
            if (model.reOpen.value == true) {
                if (App.isDebug()) {
                    DebugLog.logDebug("prepared in video seek to " + model.seekTargetMs)
                }
                PokePlayer.getInstance().seekTo(model.seekTargetMs, 0)
            } else if (model.hasSelectedRange.value == true) {
                if (App.isDebug()) {
                    DebugLog.logDebug("prepared in video has selected range")
                }
                PokePlayer.getInstance().seekTo(model.startTime.value ?: 0, 0)
            }
            model.start()
        } else {
            // A first lyric at 3000 ms leads to a countdown, and start() is not called here. A
            // first lyric at 8000 ms, or a reopened session, leads to a posted start.
            if (model.firstLyricTime <= MAX_COUNT_DOWN && model.reOpen.value != true) {
                if(model.isChallengeMode){
                    // Challenge mode asks observers for countdown type 2 instead of advancing the
                    // countdown here.
                    model.showChallengeCountdownWithType.postValue(2)
                }else{
                    model.advanceCountdown()
                }
            } else {
                model.mainHandler.post {
                    if (model.reOpen.value == true) PokePlayer.getInstance().seekTo(model.seekTargetMs, 0)
                    model.start()
                }
            }
        }
        model.state.value = SingState.PRE_SING
    }

    companion object {
        /**
         * 5000 ms; it serves both as the countdown cap and as the first-lyric threshold.
         */
        private const val MAX_COUNT_DOWN = 5 * 1000L
    }
}
