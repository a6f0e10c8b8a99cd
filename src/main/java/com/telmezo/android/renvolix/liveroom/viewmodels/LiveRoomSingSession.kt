/*
 * Runs one sung song in a live room. switchSong queues the switch on the main-thread handler. That
 * step either reuses cached lyric and MIDI or reads them from the song's local files on an IO
 * thread. prepareSing then publishes them, sets up the score engine and starts a 20 ms ticker that
 * mirrors the accompaniment player's position into progress LiveData. The score engine's line,
 * pitch and skill callbacks feed LiveData for the view, but only while the sing state is SINGING
 * and canScore() holds. A skill callback stores matchType, skillFlag and noteIndex, which the next
 * pitch callback packs into a MidiUnit and then clears, so the two depend on arriving in that
 * order.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.NewLineScore
import com.telmezo.android.renvolix.media.NewPitchScore
import com.telmezo.android.renvolix.media.NewSkillScore
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger2
import org.json.JSONObject
import java.util.HashMap

class LiveRoomSingSession(private val context: Context) {

    /**
     * The JvmName on the setter keeps the property's generated setter from clashing on the JVM
     * with the explicit setLastTimestamp below; reset() sets it back to 0.
     */
    @set:JvmName("lastTimestampValue")
    var lastTimestamp = 0L
    fun setLastTimestamp(timestamp: Long) {
        lastTimestamp = timestamp
    }
    /** The accompaniment time (ms) reached when the session last took the player's position. */
    fun elapsedTime(): Long = lastTimestamp
    /**
     * The accompaniment length in ms, read from the player on each tick; it stays 0 until the
     * player reports a length, and reset() and resetProgress() zero it.
     */
    var accDuration = 0L
        private set
    var phraseCount = 0
    /**
     * When true, prepareSing loads the song into the existing engine through resetScore instead of
     * rebuilding it with initScore; release() sets it back to false.
     */
    private var resetFlag: Boolean = false
    /**
     * The song, MIDI and lyric last chosen: onSwitchSong sets it from the caches, and a successful
     * file read replaces it.
     */
    var singData: SingContext? = null

    /**
     * matchType, skillFlag and noteIndex are written by onSkillScore and consumed, then zeroed, by
     * the next onPitchScore.
     */
    private var matchType: Int = 0
    private var skillFlag: Int = 0
    private var noteIndex: Int = 0
    /**
     * The last line's cumulative score as a Float, with NaN stored as 0.
     */
    private var cumulativeScoreRate: Float = 0.0f
    private var phraseCounter: Int = 0
    // The phrases scored in the current song (counted by onLineScore, reset with the score).
    fun moodPhrases(): Int = phraseCounter
    var sampleRate:Int = 48000

    companion object {
        const val TAG = "LiveRoomSingSession"
    }

    /**
     * Milliseconds between updateProgress calls, so about 50 progress updates a second.
     */
    val tickInterval = 20L
    /**
     * All posted work (song switches, the ticker, score JSON appends) runs on the main thread in
     * posting order; the JvmName avoids a clash with getHandler().
     */
    @get:JvmName("handlerValue")
    val handler: Handler = Handler(Looper.getMainLooper())
    fun getHandler(): Handler = handler

    /**
     * Holds the file-read subscriptions; release() clears it, so a read still running never
     * reaches prepareSing.
     */
    private var disposables = CompositeDisposable()

    val songLive = MutableLiveData<Song>()
    val songReady: LiveData<Song> get() = songLive
    var readyLive = MutableLiveData<Boolean>()
        private set
    val lyricLoadedLive = MutableLiveData<Boolean>()
    val scoreEnableLive = MutableLiveData<Boolean>()
    /**
     * Starts false so canScore() is false until onSwitchSong sets it from fixCanScoreFlag.
     */
    val canScoreLive = MutableLiveData<Boolean>(false)
    /**
     * Per-phrase score records keyed by the phrase index as a string; a repeated index replaces
     * the earlier entry.
     */
    val lyricJson = JSONObject()

    private val pokePlayer by lazy { PokePlayer.getInstance() }
    private val scoreDataLive = MutableLiveData<SongExData>()
    private var skillData = SongExData()
    private val skillDataLive = MutableLiveData<SongExData>()
    /**
     * The MIDI events of matched skills, keyed by note index; a note matched again replaces its
     * entry.
     */
    val skillEvents = HashMap<Int, SkillMidiEvent>()

    /**
     * Identifies the song currently loaded: onSwitchSong skips a song with the same id, and
     * reset() empties it so the same song can load again.
     */
    var localRecordId = ""
        private set
    /**
     * The JvmName serves the same purpose as on lastTimestamp; canScore() ORs this switch with
     * scoreEnableLive.
     */
    @set:JvmName("scoreEnabledValue")
    var scoreEnabled: Boolean = true
    fun setScoreEnabled(enabled: Boolean) {
        scoreEnabled = enabled
    }

    val midiUnitLive = MutableLiveData<MidiUnit>()
    val totalScoreLive = MutableLiveData<Double>()
    val phraseScoreLive = MutableLiveData<Float>()
    val cumulativeScoreLive = MutableLiveData<Double>()
    val timeText = MutableLiveData<String>()
    val progressPercent = MutableLiveData<Int>()
    val position = MutableLiveData<Long>()
    val info = MutableLiveData<String>()
    val recordText: LiveData<String> get() = info
    val progressText: LiveData<String> get() = timeText
    val singState = MutableLiveData<SingState>()
    // The view model's names for the sing state and the flags below.
    val singStateLive get() = singState
    @JvmName("singStateOf")
    fun getSingState() = singState
    // The song's play state as the avatar session reads it (its value): 100 while the song is
    // sung (SINGING), 0 otherwise; taken from the sing state at each call.
    fun getPlayState(): LiveData<Int> = MutableLiveData(if (singState.value == SingState.SINGING) 100 else 0)
    // Pitch follows the score switch: the pitch line runs when the song can be scored.
    val pitchEnableLive get() = scoreEnableLive
    // The length of the song's MV (ms), once the player knows it.
    val mvDurationLiveData = MutableLiveData<Long>()

    // The saved record of the last sing (its path); cleared when the room's song is cleared.
    private val saveResult = MutableLiveData<String?>()
    fun getSaveResult() = saveResult
    val loadingState = MutableLiveData<Boolean>()

    val lyricLive = MutableLiveData<Lyric>()
    val midiLive = MutableLiveData<Midi>()

    private var songPitchShiftLive = MutableLiveData<Boolean>()

    /**
     * Start time of the lyric line where singing begins: the line found for the song's
     * phraseOffset when that is positive, otherwise the lyric's first line, and 0 without a lyric.
     */
    var lineTime = 0L
        private set

    /**
     * The initial values use setValue, so the session must be built on the main thread.
     */
    init {
        singState.value = SingState.IDLE
        loadingState.value = false

        totalScoreLive.value = 0.0
        cumulativeScoreLive.value = 0.0
        phraseScoreLive.value = 0f

        readyLive.value = false
        position.value = 0L

        progressPercent.value = 0

        lyricLoadedLive.value = false
    }

    /**
     * Reposts itself after each run, so the ticker keeps going until reset() or release() removes
     * the handler's callbacks.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, tickInterval)
        }
    }

    /**
     * Frees the score engine, drops every pending handler task (ticker, queued switches, JSON
     * appends) and disposes file reads; the LiveData keep their values.
     */
    fun release() {
        KaraScoreNewEngine.getInstance().release()
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        resetFlag = false
    }

    /**
     * Cancels all handler tasks, including the ticker, then clears scores, skill counts, progress,
     * song, lyric and MIDI. position is set directly, so this must run on the main thread; the
     * posted values reach observers after this returns.
     */
    fun reset() {
        handler.removeCallbacksAndMessages(null)
        totalScoreLive.postValue(0.0)
        cumulativeScoreLive.postValue(0.0)
        phraseScoreLive.postValue(0.0f)
        // skillData is cleared in place and the same object is reposted, so observers see zeroed
        // skill counts.
        skillData.clear()
        skillDataLive.postValue(skillData)
        phraseCounter = 0
        loadingState.postValue(false)
        position.value = 0L
        progressPercent.postValue(0)
        timeText.postValue(null)
        songLive.postValue(null)
        accDuration = 0
        lastTimestamp = 0
        localRecordId = ""
        midiLive.postValue(null)
        lyricLive.postValue(null)

        // With null here, the scoring set-up in prepareSing is skipped and canScore() depends on
        // scoreEnabled alone until something sets this again.
        scoreEnableLive.postValue(null)
        lyricLoadedLive.postValue(false)
    }

    fun startTicker() {
        handler.postDelayed(tickRunnable, tickInterval)
    }

    /**
     * Can be called from any thread; the switch itself runs later on the main thread, after tasks
     * already queued.
     */
    fun switchSong(song: Song) {
        AppLog.logValueEvent("ktv_sing", "switch_song", "song:${song.id}")
        handler.post {
            onSwitchSong(song)
        }
    }

    /**
     * A song with the loaded record id is ignored. Otherwise, if a cached lyric exists and either
     * scoring is off or a cached MIDI exists, preparation starts at once; any other case reads the
     * files. Example: lyric cached, MIDI missing, canScore() true → startDecrypt.
     */
    private fun onSwitchSong(song: Song) {
        if (song.localRecordId.equals(localRecordId)) {
            AppLog.logValueEvent("ktv_sing", "same_record_id", "localRecordId:${song.localRecordId}, recordId:$localRecordId")
            return
        }
        // The id is taken before loading ends, so a second switch to the same song during a file
        // read is skipped.
        localRecordId = song.localRecordId!!
        val midi = MidiCache.instance.getMidi(song.id, song.aimMixType)
        val lyric = LyricCache.instance.getLyricBySong(song.id, song.aimMixType)
        // Set before the cache check so canScore() there sees this song's value.
        canScoreLive.value = fixCanScoreFlag(song)
        singData = SingContext(song, midi, lyric)
        if (lyric != null && (!canScore() || midi != null)) {
            prepareSing(song, lyric, midi)
        } else {
            startDecrypt(song)
        }
    }

    /**
     * Publishes lyric and MIDI, works out lineTime, sets up scoring when allowed, posts the song
     * and starts the ticker. It uses setValue, so it runs on the main thread, either from the
     * handler or from the read's main-thread observer.
     */
    private fun prepareSing(currentSong: Song, mSongLyric: Lyric?, mSongMidi: Midi?) {
        AppLog.logLabelEvent("ktv_sing", "prepare_sing")
        val singContext = SingContext(currentSong, mSongMidi, mSongLyric)
        singContext.lyric?.let {
            lyricLive.value = it
        }
        singContext.midi?.let {
            midiLive.value = it
        }
        lineTime = if (currentSong.phraseOffset > 0) {
            singContext.lyric?.let {
                singContext.lyric?.getLineTime(singContext.lyric?.findLyricPosition(currentSong.phraseOffset) ?: 0)
            } ?: 0
        } else {
            singContext.lyric?.firstLineTime ?: 0
        }
        // True when lyricLive holds a lyric.
        lyricLoadedLive.value = (lyricLive.value != null)
        try {
            // An empty audio path only logs an error: no song is posted and no ticker starts.
            val audioPath = currentSong.localMusicPath.toString()
            if (!TextUtils.isEmpty(audioPath)) {
                val lyricPath = currentSong.localLyricPath
                DebugLog.logTagged(Logger2.tag("hnl_test"), "set local music path: $audioPath, lyric path: $lyricPath")
                // Pitch shift is offered only for songs with isEarly 1 whose isHq is not 1.
                songPitchShiftLive.postValue(currentSong.isEarly == 1 && currentSong.isHq != 1)
                currentSong.tone = AudioParameter.pitchShift
                // The engine is set up only when the score switch is on and MIDI exists; otherwise
                // the song still plays, without a new score set-up.
                if (scoreEnableLive.value == true && singContext.midi != null) {
                    // lyrics whose source is 2 are not scored
                    val kara = lyricLive.value?.meta?.let {
                        it.lyricSource == 2
                    } ?: false
                    if (!kara) {
                        currentSong.canScore = 1
                        if (resetFlag) {
                            resetScore(currentSong, singContext.midi, singContext.lyric)
                            DebugLog.logTagged(Logger2.tag("live_room"), "reset score")
                        } else {
                            initScore(currentSong, singContext.midi, singContext.lyric)
                            DebugLog.logTagged(Logger2.tag("live_room"), "init score")
                        }
                    } else {
                        DebugLog.logTagged(Logger2.tag(TAG), "prepare midi is null")
                    }
                } else {
                    DebugLog.logTagged(Logger2.tag(TAG), "prepare midi is null")
                }
                // The mix type is recorded as loaded only once preparation reaches this point.
                currentSong.localMixType = currentSong.aimMixType
                songLive.postValue(currentSong)
                startTicker()
            } else {
                LiveRoomLog.logSingError("music path is null")
            }
        } catch (e: Exception) {
            LiveRoomLog.logSingError("prepareSing exception $e")
        }
    }

    /**
     * Loads the song into the running engine with setNewSong, keeping its existing config and
     * callbacks, and copies the skill totals to the song. It returns false for missing MIDI or
     * lyric; on an exception it also sets the state to IDLE and logs the stack trace.
     */
    private fun resetScore(currentSong: Song, songMidi: Midi?, songLyric: Lyric?): Boolean {

        var success = false
        if (songMidi != null && songLyric != null) {
            try {
                val startTime = System.currentTimeMillis()
                val singData = KaraScoreNewEngine.getInstance()
                val songExData = singData.setNewSong(songMidi, songLyric)
                scoreDataLive.value = songExData
                // These totals cap the skill matches counted in onSkillScore.
                currentSong.glissandoTotal = scoreDataLive.value!!.glissandoTotal
                currentSong.mordentTotal = scoreDataLive.value!!.mordentTotal
                currentSong.vibratoTotal = scoreDataLive.value!!.vibratoTotal
                singData.setPitchOffset(0)
                success = true
                val endTime = System.currentTimeMillis()
                DebugLog.logDebug("score engine init cost " + (endTime - startTime) + " ms")
            } catch (e: Exception) {
                e.printStackTrace()
                singState.postValue(SingState.IDLE)

                AppLog.logValueEvent(
                        "ktv_sing",
                        "reset_score_error",
                        Log.getStackTraceString(e)
                )
            }
        } else {
            DebugLog.logVerbose("incomplete for scoring. $songMidi, $songLyric")
        }
        return success
    }

    /**
     * On an IO thread, reads the lyric and MIDI from the song's local paths through AesUtil with a
     * map of record id, song id, URL and login state. Each non-null result is cached so the next
     * switch finds it. The MIDI is passed through MidiIntercept with the lyric, and a SingContext
     * is emitted and delivered on the main thread. An empty path leaves that part null.
     */
    private fun startDecrypt(whichSong: Song) {
        AppLog.logValueEvent("ktv_sing", "decrypt_song", "song:${whichSong.id}")
        val single = Single.create<SingContext> { emitter ->
            var midi: Midi? = null
            var lyric: Lyric? = null
            if (!TextUtils.isEmpty(whichSong.localLyricPath)) {
                val textpassword = whichSong.localLyricPath ?: ""

                val absolutePath = textpassword
                val map = HashMap<String, String>()
                map["record_id"] = "liveRoom"
                map["song_id"] = whichSong.id.toString()
                map["url"] = whichSong.lyricPath.toString()
                map["is_login"] = AccountManager.isLoggedIn.toString()
                val dataWithTextpassword2 = AesUtil.getDataWithTextpassword2(absolutePath, Lyric::class.java, map)
                lyric = dataWithTextpassword2
                if (dataWithTextpassword2 != null) {
                    LyricCache.instance.putLyricBySong(whichSong.id, whichSong.aimMixType, dataWithTextpassword2)
                }
            }
            if (!TextUtils.isEmpty(whichSong.localMidiPath)) {
                val absolutePath = whichSong.localMidiPath ?: ""

                val textpassword = absolutePath
                val map = HashMap<String, String>()
                map["record_id"] = "liveRoom"
                map["song_id"] = whichSong.id.toString()
                map["url"] = whichSong.lyricPath.toString()
                map["is_login"] = AccountManager.isLoggedIn.toString()
                val dataWithTextpassword2 = AesUtil.getDataWithTextpassword2(textpassword, Midi::class.java, map)
                midi = dataWithTextpassword2
                if (dataWithTextpassword2 != null) {
                    MidiCache.instance.storeMidi(whichSong.id + whichSong.aimMixType, dataWithTextpassword2)
                }
            } else {
                DebugLog.logTagged(Logger2.tag(TAG), "midipath is null")
            }

            // Runs even when MIDI or lyric is null; its result becomes the MIDI used for scoring.
            midi = MidiIntercept.interceptMidi(midi, lyric)
            val songLyric = lyric
            val songMidi = midi
            emitter.onSuccess(SingContext(whichSong, songMidi, songLyric))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The first lambda is onError: the song is still prepared, with no lyric or MIDI, so it
        // plays without lyric display or scoring.
        disposables.add(single.subscribeBy(
                {
                    LiveRoomLog.logSingError("startDecrypt error")
                    prepareSing(whichSong, null, null)
                },
                {
                    singData = it
                    prepareSing(it.song!!, it.lyric, it.midi)
                }))
    }

    /**
     * Example: canScoreLive true, scoreEnabled false, scoreEnableLive null gives false; with
     * scoreEnabled true it gives true whatever scoreEnableLive holds.
     */
    fun canScore(): Boolean {
        return canScoreLive.value == true && (scoreEnabled || scoreEnableLive.value == true)
    }

    /**
     * A non-null song with a non-empty midiPath is marked scorable and gives true; any other song,
     * or null, gives false and is left unchanged.
     */
    fun fixCanScoreFlag(song: Song?): Boolean {
        if (!TextUtils.isEmpty(song?.midiPath) && song != null) {
            DebugLog.logVerbose("canScore flag incorrect, changed it")
            song.canScore = 1
            return true
        }
        return false
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun resetProgress() {
        position.value = 0L
        progressPercent.value = 0
        timeText.value = null
        accDuration = 0
    }

    /**
     * Nothing updates while the duration is 0 or below, or the position is past it. position gets
     * the raw value, while the percent and text clamp a negative position to 0. Example: 90000 of
     * 180000 ms gives 50% and formatDurationSeconds(90) / formatDurationSeconds(180).
     */
    private fun updateProgress() {
        val curPos = pokePlayer.accAudioCurPosition
        accDuration = pokePlayer.accAudioDuration
        if (accDuration > 0 && curPos <= accDuration) {
            val pos = if (curPos > 0) curPos else 0
            position.postValue(curPos)
            progressPercent.value = (pos.toDouble() * 100 / accDuration).toInt()
            timeText.value = formatDurationSeconds(pos / 1000) + " / " + formatDurationSeconds(accDuration / 1000)
        }
    }

    /**
     * Releases the engine, builds a config from the client settings with aiAecEnable forced off,
     * and initialises the engine with MIDI and lyric. It then copies skill totals, applies headset
     * state and the no-headset discount, and registers the three callbacks bound to currentSong.
     * Failures are handled as in resetScore.
     */
    fun initScore(currentSong: Song, songMidi: Midi?, songLyric: Lyric?): Boolean {
        var success = false
        if (songMidi != null && songLyric != null) {
            try {
                val startTime = System.currentTimeMillis()
                val singData = KaraScoreNewEngine.getInstance()
                singData.release()
                val scoreConfigNew = ConfigManager.clientConfig.songConfig.score.toScoreConfigNew()

                scoreConfigNew.aiAecEnable = false
                ConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()
                AppLog.logEventValue(
                        "sing",
                        "AiAecEnable",
                        "${scoreConfigNew.aiAecEnable}")
                scoreDataLive.value = singData.init(songMidi, songLyric, scoreConfigNew, true)
                currentSong.glissandoTotal = scoreDataLive.value!!.glissandoTotal
                currentSong.mordentTotal = scoreDataLive.value!!.mordentTotal
                currentSong.vibratoTotal = scoreDataLive.value!!.vibratoTotal
                // Headset state is read once here, at set-up.
                singData.setHeadsetOn(HeadsetPlugReceiver.isHeadsetOn(context))
                singData.setNoHeadsetFactor(ConfigManager.clientConfig.songConfig.score.validScoreDiscount, false)

                singData.setPitchOffset(0)
                singData.setSkillCallback { score -> onSkillScore(currentSong, score) }
                singData.setPitchScoreCallback { score -> onPitchScore(score) }
                singData.setLineScoreCallback { score -> onLineScore(currentSong, score) }

                success = true
                val endTime = System.currentTimeMillis()
                DebugLog.logDebug("score engine init cost " + (endTime - startTime) + " ms")
            } catch (e: Exception) {
                e.printStackTrace()
                singState.postValue(SingState.IDLE)

                AppLog.logValueEvent(
                        "ktv_sing",
                        "init_score_error",
                        Log.getStackTraceString(e)
                )
            }
        } else {
            DebugLog.logVerbose("incomplete for scoring. $songMidi, $songLyric")
        }
        return success
    }

    /**
     * Ignored unless the state is SINGING and canScore() holds. postValue and handler.post let it
     * run from any thread.
     */
    private fun onLineScore(currentSong: Song, score: NewLineScore) {
        if (SingState.SINGING == singState.value && canScore()) {
            // With the score_full preference set, the phrase scores 100 and the cumulative score
            // doubles, capped at 1.0: 0.3 gives 0.6, 0.7 gives 1.0.
            val VerboseTest = StoragePrefs.defaultPrefs.getBoolean("score_full", false)
            if (VerboseTest) {
                score.phraseScore = 100f
                score.cumulativeScore = if (score.cumulativeScore * 2 < 1) {
                    score.cumulativeScore * 2
                } else {
                    1.0
                }
            }

            // NaN becomes 0 here and on the song, while cumulativeScoreLive gets the engine's
            // value as is.
            cumulativeScoreRate = if (!score.cumulativeScore.isNaN()) score.cumulativeScore.toFloat() else 0f
            currentSong.cumulateScoreRate = if (!score.cumulativeScore.isNaN()) score.cumulativeScore.toFloat() else 0.toFloat()
            totalScoreLive.postValue(score.totalScore.toDouble())
            phraseScoreLive.postValue(score.phraseScore)
            cumulativeScoreLive.postValue(score.cumulativeScore)
            phraseCounter++

            handler.post {
                appendLineScoreJson(score)
            }

        }
    }

    /**
     * Adds or replaces the entry for this phrase index with its score, pitch tips and valid phrase
     * index.
     */
    private fun appendLineScoreJson(score: NewLineScore) {
        lyricJson.put(score.phraseIndex.toString(), JSONObject().also {
            it.put("score", score.phraseScore)
            it.put("tips", score.pitchTips)
            it.put("valid_index", score.validPhIdx)
        })
    }

    /**
     * Size is divided by 1000 (250 gives 0.25). The skill state from the last skill callback is
     * attached and then zeroed, so a skill marks only one pitch unit.
     */
    private fun onPitchScore(score: NewPitchScore) {
        if (SingState.SINGING == singState.value && canScore()) {
            midiUnitLive.postValue(MidiUnit(score.size / 1000f, score.time.toFloat(), score.note.toInt(), noteIndex, skillFlag, matchType))
            matchType = 0
            skillFlag = 0
            noteIndex = 0
        }
    }

    /**
     * Counts a skill only when matchType equals the flag and is not 0: flag 4 adds to glissando, 2
     * to mordent, 1 to vibrato, each capped at the song's total. Example: vibratoTotal 3 with 3
     * matched adds nothing, but the counts are still posted. With score_full set, matchType copies
     * the flag, so every non-zero flag counts.
     */
    private fun onSkillScore(currentSong: Song, score: NewSkillScore) {
        if (SingState.SINGING == singState.value && canScore()) {
            val VerboseTest = StoragePrefs.defaultPrefs.getBoolean("score_full", false)
            if (VerboseTest) {
                score.matchType = score.flag
            }
            matchType = score.matchType
            skillFlag = score.flag
            noteIndex = score.noteIndex
            if (matchType == skillFlag && matchType != 0) {
                if (skillFlag == 4) {
                    if (skillData.glissandoMatch < currentSong.glissandoTotal) {
                        skillData.glissandoMatch++
                        currentSong.glissando = skillData.glissandoMatch
                    }
                } else if (skillFlag == 2) {
                    if (skillData.mordentMatch < currentSong.mordentTotal) {
                        skillData.mordentMatch++
                        currentSong.mordent = skillData.mordentMatch
                    }
                } else if (skillFlag == 1) {
                    if (skillData.vibratoMatch < currentSong.vibratoTotal) {
                        skillData.vibratoMatch++
                        currentSong.vibrato = skillData.vibratoMatch
                    }
                }
                skillDataLive.postValue(skillData)

                // The engine's MIDI event for this note is saved under its index.
                val midiEvent = KaraScoreNewEngine.getInstance().currentMidiArray[noteIndex]
                skillEvents[noteIndex] = midiEvent
            }
        }
    }
}
