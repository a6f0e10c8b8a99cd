/*
 * Drives one karaoke recording session. It prepares capture through NativeAudioCaptureNew, runs
 * the KaraScoreNewEngine scorer, handles audio focus, and publishes session state, scores and
 * progress through LiveData for the UI. realStart posts SINGING once audio focus is granted, then
 * starts capture and effects if captureStart is already true. pause moves SINGING to STOP or
 * PRE_SING to PRE_SING_PAUSE, and resume or restart bring the session back. If capture has not
 * started, realStart and resume register a one-shot observer on captureStart that retries. The
 * isReaEnd flag, set by onStopped and selectSong, decides whether release tears capture down fully
 * or only back to preview.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.ScoreText
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.pow
import kotlin.random.Random
import logging.Logger2
import org.json.JSONObject

class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {
  /**
   * Must be assigned before preparePlayer, which calls prepare on it; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var captureNew: NativeAudioCaptureNew
  private val singRepository = SingRepository()
  private val app: Context = App.getAppContext()
  var challengeConfig: ChallengeConfig? = null
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * Volatile so a write from onSingComplete is seen by other threads that read it.
   */
  @Volatile private var singComplete = false
  var hasBeginSingAndConsumed = false
  var isFromPreview = false
  private var lyricScaleLevel: Int = 0
  var disposable = CompositeDisposable()
  var downLoadComposite = CompositeDisposable()
  val songLiveData = MutableLiveData<Song>()
  val musicSource = MutableLiveData<Int>()
  private val lyricData = MutableLiveData<Lyric>()
  private val midiData = MutableLiveData<Midi>()
  val songSkillMatchCount = MutableLiveData<SongExData>()
  val currentScore = MutableLiveData<Double>()
  val currentScoreRate = MutableLiveData<Double>()
  val totalScoreValue = MutableLiveData<Double>()
  val showCountdown = MutableLiveData<Boolean>()
  val requestFocusFailed = MutableLiveData<Boolean>()
  @Volatile var hasSeek = false
  var firstLyricTime: Long = 0
  /**
   * Filled in preparePlayer from the player's default output sample rate, after capture has been
   * prepared.
   */
  private var outSampleRate = 0 // 录制的采样率
  val state: MutableLiveData<SingState> = MutableLiveData()
  private val isStartSing = MutableLiveData<Boolean>()
  private var playerStop = MutableLiveData<Boolean>()//演唱是否真正结束
  private var stop_goal = 0
  private val realStart = MutableLiveData<Boolean>() //演唱是否真正开始
  val startTime = MutableLiveData<Long>()
  var reOpen = MutableLiveData<Boolean>()

  /**
   * Holds per-phrase score objects keyed by phrase. Its serialized form is copied into
   * song.phraseScore by onSingComplete and by processHighScoreStrategy.
   */
  @Suppress("LocalVariableName") private val phraseScoreJsonObject = JSONObject()
  var initScoreInfo = ""
  private var sPlayerRealStart = false
  private var scoreEngineInited = false
  private var showVolumeHint = MutableLiveData<Int>()
  /**
   * When true, release takes the full-release path and clears the flag. onStopped and selectSong
   * set it just before calling release.
   */
  private var isReaEnd = false
  var entraTimeStamp: Long = 0
  var headsetChangeWhenRecording = false
  private var recordPageType = 0

  /**
   * Transient focus loss while singing or about to sing pauses and keeps the focus request, so
   * regaining focus resumes. Any other transient or permanent focus loss pauses and gives up focus.
   * Other focus changes, such as ducking, are ignored.
   */
  private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
    if (it == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT &&
        (state.value == SingState.SINGING || state.value == SingState.PRE_SING)) {
      pause(false)
    } else if (it == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
        it == AudioManager.AUDIOFOCUS_LOSS) {
      pause(true)
    } else if (it == AudioManager.AUDIOFOCUS_GAIN) {
      resume()
    }
  }
  /**
   * Posted work that starts singing only if the state is still PRE_SING when it runs. pause
   * removes it from mainHandler so a paused session does not start.
   */
  private val startSingTask = Runnable {
    if (state.value == SingState.PRE_SING) {
      realStart()
    }
  }
  /**
   * One-shot observer: on the first true value it resumes the scorer, re-enters realStart (which
   * now takes the capture-started branch), and unregisters itself so later emissions do nothing.
   */
  private val audioCaptureStartObserver = object : Observer<Boolean> {
    override fun onChanged(isStart: Boolean?) {
      if (isStart == true) {
        KaraScoreNewEngine.getInstance().resumeEngine()
        realStart();
        captureStart.removeObserver(this)
      }
    }
  }
  private var recordMode: Int = 0
  var countBean = SongExData()

  val singScore = SingTrack()
  var lastReportCallMeSongId = 0L
  val progressMs = MutableLiveData<Long>()
  val captureStart = MutableLiveData<Boolean>()
  var hasCountdown = false

  /**
   * Records completion: marks singComplete, turns off guide reinit, saves phrase scores into the
   * song, then logs and reports the result. A failure while serializing phrase scores is only
   * logged, so the logging steps still run.
   */
  fun onSingComplete(actionTag: String) {
    singComplete = true
    AudioParameter.setReinitGuide(false)
    try {
      song.phraseScore = phraseScoreJsonObject.toString()
    } catch (e: Throwable) {
      Logger2.d(e)
    }
    setupVideoRecordExtra()
    SingLogger.logSingComplete(progressMs.value ?: 0L, musicDuration, actionTag, song,
        if (lyricScaleLevel == 0) "small" else "big", isUseAb())
    SingLogger.reportSingResult()
    val map = HashMap<String, String>()
    map["lines"] = singScore.linesToJson()
    AppLog.logMapEvent("patch_score", "record_score", map)
  }

  /**
   * Player callback. It saves the vocal gain, releases the scorer only if the song is scorable and
   * the engine was initialized, then forces the full-release path.
   */
  override fun onStopped() {
    AppLog.logLabelEvent("sing", "player_stopped")
    AudioParameter.saveVocalGain(PokePlayer.getInstance().getVocalAgcGain(false))
    if (song.canScore == 1 && scoreEngineInited) {
      AudioParameter.setSmartNoteIndex(PokePlayer.getInstance().pitchNoteIndex)
      KaraScoreNewEngine.getInstance().release()
      scoreEngineInited = false
    }
    isReaEnd = true
    release()
  }

  /**
   * Only SINGING and PRE_SING change state; any other state is left as is. The pending start task
   * is always cancelled, and focus is kept unless abandonFocus is true.
   */
  fun pause(abandonFocus: Boolean) {
    DebugLog.logWithTag(Logger2.tag(NativeAudioCaptureNew.TAG), "MainVM pause!")
    when (state.value) {
      SingState.SINGING -> {
        state.value = SingState.STOP
        KaraScoreNewEngine.getInstance().pauseEngine()
        capturePause()
      }
      SingState.PRE_SING -> {
        state.value = SingState.PRE_SING_PAUSE
      }
      else -> {
      }
    }
    if (abandonFocus) {
      AudioUtils.abandonAudioFocus(app, focusChangeListener)
    }
    mainHandler.removeCallbacks(startSingTask)
  }

  /**
   * Starts a background download of the guide video only when the song has a guide URL and that
   * URL is not already cached. The same URL is used as both video and sound source. Errors are
   * logged and swallowed.
   */
  fun preLoadUgcGuideInfo() {
    val url = song.singGuideSourceMVPath
    if (url.isNullOrEmpty()) {
      return
    }
    try {
      val instance = SongDownloadHelper.getInstance(App.getAppContext())
      if (!instance.isUrlCached(url)) {
        val data = MV(song.singGuideSourceMVId)
        data.videoSoundUrl = url
        data.videoUrl = url
        val dataItem = MvUgcGuideDataItem(mv = data)
        startDownloadUgcGuide(dataItem, true)
      }
    } catch (e: Throwable) {
      Logger2.d(e)
    }
  }

  /**
   * AEC settings are applied to prepareParam before capture.prepare reads it, and the output
   * sample rate is read only after prepare, before startSing begins the song.
   */
  fun preparePlayer(prepareParam: PrepareParam) {
    if (App.isDebugMode()) {
      DebugLog.logDebug("prepare player")
    }
    AppLog.logLabelEvent("sing", "prepare_player")
    AudioUtils.applyAecSetting(prepareParam)
    captureNew.prepare(prepareParam)
    outSampleRate = PokePlayer.getInstance().outputDefaultSample
    SingLogger.logPrepare(outSampleRate.toString(), initScoreInfo)
    startSing(song)
  }

  /**
   * Boosts mid-range scores. factor = 1 + ((110 - score) / 100)^2, so 60 gives 1 + 0.5^2 = 1.25
   * and becomes 75, 40 becomes 40 x 1.49 = 59.6, and 90 becomes 93.6. Scores outside 40..90 are
   * left unchanged.
   */
  fun processHighScoreStrategy() {
    val originalScore = song.score
    if (originalScore in 40.0..90.0) {
      //处理高分策略
      val index = (110.0f - originalScore) / 100.0F
      val factor = 1 + (index.toDouble()).pow(2)
      song.score = originalScore * factor
      val keys = phraseScoreJsonObject.keys()
      while (keys.hasNext()) {
        val key = keys.next() as String
        val obj = phraseScoreJsonObject[key]
        if (obj is org.json.JSONObject) {
          if (obj.has("score")) {
            // Each phrase score is scaled by the same factor and capped at 100; a value that is
            // not a Float counts as 0.
            var tempScore = (obj.opt("score") as? Float ?: 0F) * factor
            if (tempScore > 100.0) {
              tempScore = 100.0
            }
            obj.put("score", tempScore)
          }
        }
      }
      song.phraseScore = phraseScoreJsonObject.toString()
    }
  }

  fun realStart() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("sing start")
    }
    headsetChangeWhenRecording = false
    AppLog.logLabelEvent("sing", "sing_start")
    // A volume hint value of 1 blocks the start completely: no focus request and no state change.
    if (showVolumeHint.value == 1) {
      return
    }
    if (AudioUtils.requestAudioFocus(app, focusChangeListener)) {
      state.postValue(SingState.SINGING)
      playerStop.postValue(false)
      if (captureStart.value == true) {
        sPlayerRealStart = true
        captureStart()
        AudioParameter.getEffectPosition().apply {
          // A stored effect position past the end of recordEffects is reset before indexing: to
          // position 0 with id 0 when the config's default effect id is 0, otherwise to position 1
          // with id 7.
          if (this >= SongEffectPreviewAdapter.recordEffects.size) {
            if (ClientConfigManager.xConfig.sing.defaultEffectId == 0) {
              AudioParameter.setEffectPosition(0)
              AudioParameter.setEffectId(0)
            } else {
              AudioParameter.setEffectPosition(1)
              AudioParameter.setEffectId(7)
            }
          }
        }
        captureSetEffect(SongEffectPreviewAdapter.recordEffects[AudioParameter.getEffectPosition()].id,
            AudioParameter.getEffectPosition())
        KaraScoreNewEngine.getInstance().resumeEngine()
        // The !! throws if LeadSongManager has no current mode.
        changeLeadSingerState(LeadSongManager.currentMode()!!, -1)
        realStart.postValue(true)
      } else {
        captureStart.observeForever(audioCaptureStartObserver)
      }
    } else {
      // Uses setValue, so realStart must run on the main thread when focus is refused.
      requestFocusFailed.value = true
      AppLog.logValueEvent("sing", "check_start_sing_request_audio_fail", song.id.toString())
    }
  }

  fun release() {
    if (isReaEnd) {
      captureRealRelease()
      isReaEnd = false
    } else {
      captureGotoPreviewRelease()
    }
  }

  fun reportCallMe() {
    // Intentionally does nothing.
  }

  fun restart() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("restart record")
    }
    // Restart is allowed only from STOP, SINGING or PRE_SING_PAUSE; any other state returns
    // without effect.
    if (state.value != SingState.STOP && state.value != SingState.SINGING && state.value != SingState.PRE_SING_PAUSE) {
      return
    }
    headsetChangeWhenRecording = false
    val wasPreSingPause = state.value == SingState.PRE_SING_PAUSE
    state.value = SingState.SINGING
    clearSingState()
    if (recordMode == 1) {
      PokePlayer.getInstance().clearSingState()
    }
    // Countdown only when the first lyric starts within 5 s and the music source is 0
    val noIntro = (firstLyricTime < 5000L && musicSource.value == 0)
    // lyricSource 2 marks online lyrics; for those, no countdown is posted and restartPlayer skips
    // score initialization.
    val online = if (lyricData.value == null) {
      false
    } else lyricData.value?.meta?.lyricSource == 2
    if (online == false) showCountdown.postValue(noIntro)
    captureReset()
    if (wasPreSingPause) {
      start()
    }
    var startPoint = 0L
    // With page type 0, playback restarts at startTime, or at firstLyricTime when startTime is
    // null or -1 (for example -1 with first lyric 3200 ms gives 3200). Other page types fall back
    // to 0 instead.
    if (recordPageType == 0) {
      startPoint = if (startTime.value == null)
        firstLyricTime
      else startTime.value!!.let { if (it == -1L) firstLyricTime else it }

    } else {
      startPoint = if (startTime.value == null) 0
      else startTime.value!!.let { if (it == -1L) 0 else it }
    }
    captureRestart(startPoint, noIntro)
    if (recordMode == 1) {
      PokePlayer.getInstance().startVideoRecording()
    }
  }

  fun restartPlayer() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("restart player")
    }
    // The scorer is reinitialized only when MIDI data exists and the lyrics are not online. The
    // InitParam below is then passed to captureInit, whose callback calls start.
    if (midiData.value != null) {
      val online = if (lyricData.value == null) {
        false
      } else lyricData.value?.meta?.lyricSource == 2
      if (online == false) {
        initScore(midiData.value, lyricData.value)
      }
    }

    val param = InitParam.Builder().compatibleMode(SingRecordConfig.isRecordEnabled())
        .echoDataMode(0).audioApi(SingRecordConfig.getAudioApi2()).isVocalReEdit(false)
        .useEchoVolInScore(SingRecordConfig.shouldUseSamsungRecorder()).build()
    param.reOpen = reOpen.value ?: false
    captureInit(param) {
      start()
    }
  }

  /**
   * After focus is granted, SINGING is posted even when capture has not started; in that case the
   * one-shot observer finishes the start later. A PRE_SING_PAUSE session restarts through start.
   */
  fun resume() {
    DebugLog.logWithTag(Logger2.tag(NativeAudioCaptureNew.TAG), "MainVM resume!")
    if (AudioUtils.requestAudioFocus(app, focusChangeListener)) {
      if (captureStart.value == true) {
        if (state.value == SingState.PRE_SING_PAUSE) {
          start()
        } else {
          KaraScoreNewEngine.getInstance().resumeEngine()//演唱状态重新打开引擎
        }
        captureResume()
        KaraScoreNewEngine.getInstance().resumeEngine()
      } else {
        captureStart.observeForever(audioCaptureStartObserver)
      }
      state.postValue(SingState.SINGING)
    } else {
      requestFocusFailed.value = true
      AppLog.logValueEvent("sing", "check_start_sing_request_audio_fail", song.id.toString())
    }
  }

  fun seekTo(ms: Long) {
    if (ms < 0) {
      return
    }
    captureSeekTo(ms)
    KaraScoreNewEngine.getInstance().seek(ms)
    // At or before the first lyric nothing has been scored, so the rate and skill counts are
    // zeroed. Later positions copy the engine's cumulative values, and nothing is posted if the
    // engine has no current score.
    if(ms <= firstLyricTime){
      currentScoreRate.postValue(0.0)
      countBean.vibratoMatch = 0
      countBean.glissandoMatch = 0
      countBean.mordentMatch = 0
      // countBean is one shared instance that is mutated and reposted, so observers always receive
      // the same object.
      songSkillMatchCount.postValue(countBean)
    }else{
      KaraScoreNewEngine.getInstance().currentScore?.also {
        currentScoreRate.postValue(it.cumulativeScore)
        totalScoreValue.postValue(it.cumulativeScoreValue)
        countBean.vibratoMatch = it.matchVibratoCount
        countBean.glissandoMatch = it.matchGlissandoCount
        countBean.mordentMatch = it.matchMordentCount
        songSkillMatchCount.postValue(countBean)
      }
    }
  }

  fun selectSong(song: Song, source: Int, viewOwner: LifecycleOwner?) {
    AppLog.logLabelEvent("sing", "select_song")
    musicSource.value = source
    singRepository.setCurrentSong(song)
    songLiveData.value = song
    // If singing has begun, the song is switched in place, which requires viewOwner to be
    // non-null. Otherwise capture is fully released with stop_goal set to 3.
    if (isStartSing.value ?: false) {
      viewOwner?.let {
        switchSong(it)
      }
    } else {
      stop_goal = 3
      isReaEnd = true
      release()
    }
  }

  /**
   * Picks one of five templates at random and fills it with the labels of the two highest of the
   * five sub-scores. sortByDescending is stable, so tied scores keep the order listed.
   */
  fun setHighScoreRandomText() {
    val song = song
    val resources = App.getAppContext().resources
    val list = listOf(
        resources.getString(R.string.high_score_text_1),
        resources.getString(R.string.high_score_text_2),
        resources.getString(R.string.high_score_text_3),
        resources.getString(R.string.high_score_text_4),
        resources.getString(R.string.high_score_text_5)
    )
    val highList = mutableListOf(
        ScoreText(
            resources.getString(R.string.score_three_params_1), song.stabilityScore),
        ScoreText(
            resources.getString(R.string.score_three_params_2), song.modulationScore),
        ScoreText(
            resources.getString(R.string.score_three_params_3), song.smoothScore),
        ScoreText(
            resources.getString(R.string.score_three_params_4), song.rhythmScore),
        ScoreText(
            resources.getString(R.string.score_three_params_5), song.pitchScore)
    )
    highList.sortByDescending { it.score }
    val useTemp = Random.nextInt(highList.size)
    this.song.highScoreRandomText = String.format(list[useTemp], highList[0].text, highList[1].text)
  }
}
