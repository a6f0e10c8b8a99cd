/*
 * Drives the live-room singing panel: bindSession wires the view bindings and starts a background
 * ticker, and startSong loads lyrics and MIDI and starts the scoring engine. The host then feeds
 * in download status, download progress and play progress, and user taps go back out through
 * PlaybackListener. Score engine callbacks write shared fields (matchType, scoreFlag, noteIndex,
 * scoreTotals), and the pitch callback reads them to draw the current note. The MIDI panel
 * switches between shown and hidden through isMidiHidden, and in video rooms a 3-second task hides
 * the MIDI switch after inactivity. bindSession must run before any method that touches
 * optionPanel, and release stops both the ticker thread and the engine.
 */
package com.telmezo.android.renvolix.live.util

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import app.executor.ServiceExecutors
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.LayoutOnlyLiveSingOptionViewBinding
import com.telmezo.android.renvolix.databinding.LayoutSingPanelBinding
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.dpInt
import com.telmezo.android.renvolix.utils.formatPlaybackProgress
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnThrottledClick
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.throttleFirstTimeClick
import com.telmezo.android.renvolix.widget.SongControlViewNew
import com.telmezo.android.renvolix.widget.bottomsheet.SongControlBottomSheetDialog
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.PackageUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import logging.Logger2

class LiveSingSession {
  /**
   * Callbacks from the panel's buttons and the retry hint to the host, which does the actual
   * playback work; onPlayToggle gets the new state after it has been flipped.
   */
  interface PlaybackListener {
    fun onRestart()
    fun onRetry()
    fun onNext()
    fun onPlayToggle(isPlay: Boolean)
    fun onStop()
  }

  private var context: Context? = null
  private var singPanel: LayoutSingPanelBinding? = null
  /**
   * lateinit, so calling updateDownloadStatus, setPlaying, startSong or the other button-touching
   * methods before bindSession throws UninitializedPropertyAccessException.
   */
  private lateinit var optionPanel: LayoutOnlyLiveSingOptionViewBinding
  private var extra: HashMap<String, String>? = null
  private var singContext: SingContext? = null

  private var isVideo: Boolean = false
  /**
   * Zero or less in dragTop or dragBottom means "use the default" (110dp and 450dp) in the
   * drag-container clamp inside bindControls.
   */
  private var dragTop: Int = 0
  private var minTopMargin: Int = 0
  private var dragBottom: Int = 0
  /**
   * True while the MIDI view, progress bar and time/status texts are gone; showMidiPanel and
   * hideMidiPanel check it so repeated calls do nothing.
   */
  private var isMidiHidden: Boolean = false
  private var playbackListener: PlaybackListener? = null
  private var songControlDialog: SongControlBottomSheetDialog? = null
  private var songControlListener: SongControlViewNew.SongControlListener? = null
  private var songEffectListener: SongControlViewNew.SongEffectListener? = null
  private var playWayType: Int = 0
  private val scoreData: MutableLiveData<SongExData> = MutableLiveData()
  private var scoreTotals: SongExData = SongExData()
  /**
   * Starts true, so the first setPlayWayType call in bindSession makes the panel root visible;
   * onPlayProgress drops updates while it is false.
   */
  private var isPlaying: Boolean = true
  /**
   * matchType, scoreFlag and noteIndex are written by the skill callback and read once, then
   * zeroed, by the next pitch callback, so a skill result marks only one drawn note.
   */
  private var matchType: Int = 0
  private var scoreFlag: Int = 0
  private var lineCount: Int = 0
  private var cumulateScoreRate: Float = 0f
  private var noteIndex: Int = 0
  private var downloadStatus: DownloadStatus? = null
  /**
   * Receives the running technique match totals from the skill callback through postValue, which
   * is safe from the engine's callback thread.
   */
  private val scoreLiveData: MutableLiveData<SongExData> = MutableLiveData()
  /**
   * Guards startScoring so the engine is set up once per song; startSong clears it before calling
   * startScoring.
   */
  private var scoreStarted: Boolean = false
  private var immersionTop: Int = 0
  private var lyricStartTime: Long = 0
  /**
   * Skill events keyed by note index; a repeated index replaces the earlier entry.
   */
  private val skillEvents: HashMap<Int, SkillMidiEvent> = HashMap()

  private var progressThread: HandlerThread? = null
  private var progressHandler: Handler? = null
  /**
   * Runs on progressThread every 20 ms and posts each read of the accompaniment position to the
   * main thread, because the views may only be touched there.
   */
  private val progressTicker = object : Runnable {
    override fun run() {
      postProgressUpdate()
      progressHandler?.postDelayed(this, 20L)
    }
  }
  /**
   * Posted only in video rooms (see resetAutoHide). It does nothing while a download is starting
   * or has failed, or while the MIDI panel is shown, and it leaves the switch visible while the
   * user is still dragging the container.
   */
  private val hideDragTask = Runnable {
    if (downloadStatus == DownloadStatus.START || downloadStatus == DownloadStatus.ERROR || !isMidiHidden) return@Runnable
    if (singPanel?.singDragContainer?.isDraging() != true) {
      setMidiSwitchVisible(false)
    }
  }

  /**
   * Must be called once before anything else: it stores the views, shows the root through
   * setPlayWayType, reads the status-bar height used by the drag clamp, starts the 20 ms progress
   * ticker on its own HandlerThread and wires every button.
   */
  fun bindSession(
    context: Context,
    singPanel: LayoutSingPanelBinding?,
    optionView: LayoutOnlyLiveSingOptionViewBinding,
    isVideo: Boolean,
    dragTop: Int,
    dragBottom: Int,
    extra: HashMap<String, String>,
    playWayType: Int?
  ) {
    this.context = context
    this.singPanel = singPanel
    this.optionPanel = optionView
    this.isVideo = isVideo
    this.dragTop = dragTop
    this.dragBottom = dragBottom
    this.extra = extra
    playWayType?.let { setPlayWayType(it) }
    immersionTop = KaraImmersionManager.getStatusBarHeightSafe(context)
    progressThread = HandlerThread("live_sing_session").apply { start() }
    // The handler is bound to the new thread's looper, so progressTicker runs off the main thread
    // until release removes it.
    progressHandler = Handler(progressThread!!.looper).apply {
      postDelayed(progressTicker, 20L)
    }
    bindControls()
  }

  /**
   * Order matters. Marking the download COMPLETE re-enables the controls, and showing the panel
   * also hides the MIDI panel. The lyric is then applied before any scoring, since startScoring
   * needs both MIDI and lyric.
   */
  fun startSong(singContext: SingContext) {
    this.singContext = singContext
    scoreStarted = false
    updateDownloadStatus(DownloadStatus.COMPLETE)
    setPanelVisible(true)
    singPanel?.singTimeText?.setText("")
    isPlaying = true
    setPlaying(true)
    applyLyric(singContext)
    val midi = singContext.midi
    // MV songs never get scoring or the MIDI view, even when MIDI is present.
    val isMv = this.singContext?.song?.isMv == true
    if (midi != null && !isMv) {
      startScoring(singContext)
      singPanel?.midiSwitch?.setEnabledWithAlpha(true)
      // Caches the MIDI under the song id and aimMixType so it can be reused for the same song and
      // mix.
      singContext.song?.let { song ->
        MidiCache.getLazyInstance().putMidi(
          song.id,
          song.aimMixType,
          midi
        )
      }
      singPanel?.panelMidiView?.setMidi(
        midi,
        true,
        singContext.song?.aimMixType == 1
      )
      // aimMixType 1 picks the plain gradient drawable; every other value uses the _kcha variant.
      singPanel?.progressBarSing?.let { progressBar ->
        if (singContext.song?.aimMixType == 1) {
          progressBar.progressDrawable = ResourcesCompat.getDrawable(
            progressBar.resources,
            R.drawable.bg_progress_gradient_drawable,
            progressBar.context.theme
          )
        } else {
          progressBar.progressDrawable = ResourcesCompat.getDrawable(
            progressBar.resources,
            R.drawable.bg_progress_gradient_drawable_kcha,
            progressBar.context.theme
          )
        }
      }
    } else {
      hideMidiPanel()
      singPanel?.midiSwitch?.setEnabledWithAlpha(false)
      singPanel?.panelMidiView?.setVisibleOrGone(false)
    }
  }

  /**
   * isPlaying is cleared first so progress ticks arriving during the reset are ignored. The score
   * engine is re-seeded with the same song, and the lyrics and UGC text are rewound before the
   * host is told to restart. The panel then shows "playing" again.
   */
  fun restartSong() {
    isPlaying = false
    singContext?.let {
      resetScore(it)
      singPanel?.panelLyricView?.goToStart()
      singPanel?.ugcLyric?.scrollTo(0, 0)
    }
    playbackListener?.onRestart()
    setPlaying(true)
    resetAutoHide()
  }

  fun setListener(listener: PlaybackListener?) {
    playbackListener = listener
  }

  fun setPlayWayType(value: Int) {
    // Only ever makes the root visible, and only while isPlaying; it never hides the panel.
    playWayType = value
    refreshPanelVisibility()
  }

  fun setSongControlListener(listener: SongControlViewNew.SongControlListener?) {
    songControlListener = listener
  }

  fun setSongEffectListener(listener: SongControlViewNew.SongEffectListener?) {
    songEffectListener = listener
  }

  /**
   * Hiding also dismisses the song-control dialog. Showing always begins with the MIDI panel
   * collapsed.
   */
  fun setPanelVisible(visible: Boolean) {
    singPanel?.root?.setVisibleOrGone(visible)
    if (!visible) {
      songControlDialog?.dismissDialog()
    } else {
      hideMidiPanel()
    }
  }

  /**
   * A null status, or no bound panel, is ignored and not recorded. Statuses other than START,
   * COMPLETE and ERROR are recorded in downloadStatus but change no views.
   */
  fun updateDownloadStatus(status: DownloadStatus?) {
    if (status == null) return
    val panel = singPanel ?: return
    downloadStatus = status
    when (status) {
      DownloadStatus.START -> {
        setMidiSwitchVisible(true)
        // An empty Lyric clears any earlier song's lines while the new one downloads.
        panel.panelLyricView?.setLyric(Lyric(), singContext?.song?.aimMixType == 1, false)
        panel.singDownloadProgress?.setVisibleOrGone(true)
        panel.singDownloadStatus?.setVisibleOrGone(false)
        panel.ugcLyric?.setVisibleOrGone(false)
        panel.ugcTip?.root?.setVisibleOrGone(false)
        optionPanel.optionsBtn?.setEnabledWithAlpha(false)
        optionPanel.optionsBtnIv?.setEnabledWithAlpha(false)
        optionPanel.playBtn?.setEnabledWithAlpha(false)
        optionPanel.playBtnIv?.setEnabledWithAlpha(false)
        optionPanel.restartBtn?.setEnabledWithAlpha(false)
        optionPanel.restartBtnIv?.setEnabledWithAlpha(false)
        panel.midiSwitch?.setEnabledWithAlpha(false)
      }

      DownloadStatus.COMPLETE -> {
        panel.singDownloadProgress?.setVisibleOrGone(false)
        panel.singDownloadStatus?.setVisibleOrGone(false)
        optionPanel.optionsBtn?.setEnabledWithAlpha(true)
        optionPanel.optionsBtnIv?.setEnabledWithAlpha(true)
        optionPanel.playBtn?.setEnabledWithAlpha(true)
        optionPanel.playBtnIv?.setEnabledWithAlpha(true)
        optionPanel.restartBtn?.setEnabledWithAlpha(true)
        optionPanel.restartBtnIv?.setEnabledWithAlpha(true)
        val isMv = singContext?.song?.isMv == true
        // On COMPLETE the MIDI switch is enabled for every song except an MV.
        panel.midiSwitch?.setEnabledWithAlpha(!isMv)
      }

      DownloadStatus.ERROR -> {
        panel.ugcLyric?.setVisibleOrGone(false)
        panel.ugcTip?.root?.setVisibleOrGone(false)
        panel.singDownloadProgress?.setVisibleOrGone(false)
        panel.singDownloadStatus?.setVisibleOrGone(true)
        panel.singDownloadStatus?.text = panel.root.context.getString(R.string.party_download_fail_hint)
        panel.singDownloadStatus?.textColor = Color.parseColor("#54E1FF")
        panel.singDownloadStatus?.background =
          ContextCompat.getDrawable(panel.root.context, R.drawable.bg_rectangle_id10049_invoice)
        // The failure hint doubles as a retry button that hands the retry back to the host.
        panel.singDownloadStatus?.setOnClickListener {
          playbackListener?.onRetry()
        }
      }

      else -> {}
    }
  }

  /**
   * Updates the flag, the selected state of both play buttons (selected means playing) and the
   * status text; it does not notify the listener, which togglePlay does itself.
   */
  fun setPlaying(isPlay: Boolean) {
    isPlaying = isPlay
    optionPanel.playBtn?.isSelected = isPlay
    optionPanel.playBtnIv?.isSelected = isPlay
    singPanel?.singStatusText?.text =
      if (isPlay) App.instance.getString(R.string.song_playing_hint) else App.instance.getString(R.string.song_paused_hint)
  }

  /** The anchor leaves a sing-with: the take ends and playback stops. */
  fun finishRecord() {
    setPlaying(false)
  }

  /**
   * Hands the finished take on for publishing (auto: without asking). This session keeps no
   * recording of its own, so there is no take to push: onFailure runs.
   */
  fun pushRecord(auto: Boolean, onPushed: () -> Unit, onFailure: () -> Unit) {
    onFailure()
  }

  /**
   * Counts down 5 on the lyric view toward lyricStartTime, which applyLyric sets, so it is only
   * meaningful after startSong.
   */
  fun startCountdown(songPlayDuration: Pair<Long, Long>?) {
    singPanel?.panelLyricView?.startCountdown(5, lyricStartTime)
  }

  /**
   * 0 shows the bare hint, and any other value appends the percent (42 gives "<hint> 42%"). Values
   * 1 to 99 also force downloadStatus to START, which is what keeps hideDragTask from hiding the
   * switch, without touching any views.
   */
  fun updateDownloadProgress(progress: Int) {
    val progressText = if (progress == 0) {
      context?.getString(R.string.party_download_song_hint)
    } else {
      context?.getString(R.string.party_download_song_hint) + " " + progress + "%"
    }
    if (progress < 100 && progress > 0) {
      downloadStatus = DownloadStatus.START
    }
    singPanel?.singDownloadProgress?.text = progressText
  }

  /**
   * Fed by the host with (position, duration) in ms. A position under 500 ms that is behind the
   * lyric view's current progress is treated as a rewind and seeks instead of advancing. With
   * 30000 of 120000 ms, the bar shows 25 and the text is built from 30 s and 120 s. A duration of
   * 0 skips the bar and text.
   */
  fun onPlayProgress(playDuration: Pair<Long, Long>) {
    if (!isPlaying) return
    val currentTime = playDuration.first
    val lastPosition = singPanel?.panelLyricView?.currentProgress ?: 0L
    if (currentTime < 500 && currentTime < lastPosition) {
      singPanel?.panelLyricView?.seekTo(currentTime, true)
    } else {
      singPanel?.panelLyricView?.setProgress(currentTime)
    }
    if (playDuration.second > 0) {
      singPanel?.progressBarSing?.progress =
        (currentTime * 100 / playDuration.second).toInt()
      singPanel?.singTimeText?.text =
        formatPlaybackProgress(currentTime / 1000, playDuration.second / 1000)
    }
  }

  /**
   * Releases the shared score engine and stops the ticker. quitSafely lets messages already due
   * run before the thread ends, and nulling the handler stops a tick still in flight from
   * rescheduling itself.
   */
  fun release() {
    KaraScoreNewEngine.getInstance().release()
    progressHandler?.removeCallbacks(progressTicker)
    singPanel?.root?.removeCallbacks(hideDragTask)
    progressHandler = null
    progressThread?.quitSafely()
  }

  private fun skipNext() {
    playbackListener?.onNext()
    resetAutoHide()
  }

  /**
   * Flips the local state first, so the listener receives the new value.
   */
  private fun togglePlay() {
    setPlaying(!isPlaying)
    playbackListener?.onPlayToggle(isPlaying)
    resetAutoHide()
  }

  /**
   * Only reaches the dialog while it is showing; calls made at any other time are dropped.
   */
  fun setEchoEnabled(enable: Boolean, checked: Boolean) {
    if (songControlDialog?.isVisible == true) {
      songControlDialog?.controlViewEnableEcho(enable, checked)
    }
  }

  /**
   * Re-seeds the engine for the same song via setNewSong, without the full init done in
   * startScoring, and copies the engine's technique totals back onto the song. Scoring errors are
   * logged and swallowed, so a restart still proceeds without a fresh score.
   */
  private fun resetScore(singContext: SingContext) {
    if (singContext.midi == null || singContext.lyric == null) {
      DebugLog.logVerbose("incomplete for scoring.")
      return
    }
    scoreTotals = SongExData()
    try {
      val startTime = System.currentTimeMillis()
      val engine = KaraScoreNewEngine.getInstance()
      scoreData.value = engine.setNewSong(singContext.midi, singContext.lyric)
      singContext.song?.glissandoTotal = scoreData.value!!.glissandoTotal
      singContext.song?.mordentTotal = scoreData.value!!.mordentTotal
      singContext.song?.vibratoTotal = scoreData.value!!.vibratoTotal
      engine.setPitchOffset(0)
      DebugLog.logDebug("score engine init cost " + (System.currentTimeMillis() - startTime) + " ms")
    } catch (e: Exception) {
      e.printStackTrace()
      val error = Log.getStackTraceString(e)
      AppLog.logValueEvent("ktv_sing", "reset_score_error", error)
    } catch (t: Throwable) {
    }
  }

  /**
   * Sets up a fresh engine for the song: it releases any previous state, initialises with the
   * client score config (AI AEC forced off), applies headset state, the no-headset discount and
   * zero pitch offset, then registers the three callbacks. If the song is null it returns before
   * any callback is registered, so no scoring reaches the UI.
   */
  private fun startScoring(singContext: SingContext) {
    if (singContext.midi == null || singContext.lyric == null || scoreStarted) {
      DebugLog.logVerbose("incomplete for scoring.")
      return
    }
    scoreStarted = true
    scoreTotals = SongExData()
    val engine = KaraScoreNewEngine.getInstance()
    engine.release()
    val clientScoreConfigNew =
      ClientConfigManager.clientConfig.songConfig.score.toScoreConfigNew()
    clientScoreConfigNew.aiAecEnable = false
    ClientConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()
    AppLog.logEventValue(
      "sing",
      "AiAecEnable",
      java.lang.String.valueOf(clientScoreConfigNew.aiAecEnable)
    )
    scoreData.value = engine.init(
      singContext.midi,
      singContext.lyric,
      clientScoreConfigNew,
      true
    )
    val song = singContext.song ?: return
    song.glissandoTotal = scoreData.value!!.glissandoTotal
    song.mordentTotal = scoreData.value!!.mordentTotal
    song.vibratoTotal = scoreData.value!!.vibratoTotal
    engine.setHeadsetOn(HeadsetPlugReceiver.utils.isHeadsetOn(App.instance))
    engine.setNoHeadsetFactor(
      ClientConfigManager.clientConfig.songConfig.score.validScoreDiscount,
      false
    )
    engine.setPitchOffset(0)
    // With the "score_full" pref set, matchType is forced to the flag, so every reported technique
    // counts as matched. Otherwise only events whose matchType equals a nonzero flag are counted.
    engine.setSkillCallback { score ->
      if (StoragePrefs.defaultPrefs.getBoolean("score_full", false)) {
        score.matchType = score.flag
      }
      matchType = score.matchType
      scoreFlag = score.flag
      noteIndex = score.noteIndex
      if (score.matchType != score.flag || score.matchType == 0) {
        return@setSkillCallback
      }
      // Flag 4 counts glissando, 2 mordent and 1 vibrato. Each count stops at the song's total;
      // with glissandoTotal 3, a fourth match leaves the count at 3.
      if (score.flag == 4) {
        if (scoreTotals.glissandoMatch < song.glissandoTotal) {
          scoreTotals.glissandoMatch++
          song.glissando = scoreTotals.glissandoMatch
        }
      } else if (score.flag == 2) {
        if (scoreTotals.mordentMatch < song.mordentTotal) {
          scoreTotals.mordentMatch++
          song.mordent = scoreTotals.mordentMatch
        }
      } else if (score.flag == 1) {
        if (scoreTotals.vibratoMatch < song.vibratoTotal) {
          scoreTotals.vibratoMatch++
          song.vibrato = scoreTotals.vibratoMatch
        }
      }
      scoreLiveData.postValue(scoreTotals)
      skillEvents.put(noteIndex, KaraScoreNewEngine.getInstance().currentMidiArray[noteIndex])
    }
    // Draws the current pitch on the MIDI view, with size scaled down by 1000 and the pending
    // skill info attached, then clears that info so it marks only this one note.
    engine.setPitchScoreCallback { score ->
      singPanel?.panelMidiView?.setCurrentNote(
        MidiUnit(
          score.size / 1000.0f,
          score.time.toFloat(),
          score.note.toInt(),
          noteIndex,
          scoreFlag,
          matchType
        )
      )
      matchType = 0
      scoreFlag = 0
      noteIndex = 0
    }
    // With "score_full" set, the phrase score becomes 100 and the cumulative rate is doubled,
    // capped at 1.0 (0.3 becomes 0.6, 0.7 becomes 1.0). A NaN rate is stored as 0. lineCount goes
    // up once per scored line.
    engine.setLineScoreCallback { score ->
      if (StoragePrefs.defaultPrefs.getBoolean("score_full", false)) {
        score.phraseScore = 100f
        if (score.cumulativeScore * 2f < 1f) {
          score.cumulativeScore = score.cumulativeScore * 2f
        } else {
          score.cumulativeScore = 1.0
        }
      }
      cumulateScoreRate =
        if (score.cumulativeScore.isNaN()) 0f else score.cumulativeScore.toFloat()
      song.cumulateScoreRate = cumulateScoreRate
      song.score = score.totalScore.toDouble()
      singPanel?.panelMidiView?.setScore(score.cumulativeScore.toFloat())
      singPanel?.panelMidiView?.setLineScore(score.phraseScore)
      lineCount++
    }
  }

  /**
   * Collapsing and expanding change the same four views. The switch moves between the centre (bias
   * 0.5) when shown and the end (bias 1.0) when hidden, and its icon changes to match.
   */
  private fun showMidiPanel() {
    if (!isMidiHidden) return
    isMidiHidden = false
    singPanel?.panelMidiView?.setVisibleOrGone(true)
    singPanel?.progressBarSing?.setVisibleOrGone(true)
    singPanel?.singTimeText?.setVisibleOrGone(true)
    singPanel?.singStatusText?.setVisibleOrGone(true)
    singPanel?.midiSwitch?.setCompoundDrawablesWithIntrinsicBounds(
      0,
      0,
      R.drawable.ic_music_note_up_line,
      0
    )
    val params = singPanel?.midiSwitch?.layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias = 0.5f
    singPanel?.midiSwitch?.layoutParams = params
    setMidiSwitchVisible(true)
  }

  private fun hideMidiPanel() {
    if (isMidiHidden) return
    isMidiHidden = true
    singPanel?.panelMidiView?.setVisibleOrGone(false)
    singPanel?.progressBarSing?.setVisibleOrGone(false)
    singPanel?.singTimeText?.setVisibleOrGone(false)
    singPanel?.singStatusText?.setVisibleOrGone(false)
    singPanel?.midiSwitch?.setCompoundDrawablesWithIntrinsicBounds(
      0,
      0,
      R.drawable.ic_music_note_up_line_close,
      0
    )
    val params = singPanel?.midiSwitch?.layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias = 1.0f
    singPanel?.midiSwitch?.layoutParams = params
    // Collapsing restarts the video auto-hide timer, so the now-idle switch fades out 3 s later.
    resetAutoHide()
  }

  /**
   * The dialog is created once, and the listeners current at that moment are captured. Later
   * setSongControlListener or setSongEffectListener calls only affect a dialog created after them.
   * A show failure, including having no current activity for the !!, is only printed.
   */
  private fun openSongControlDialog() {
    if (songControlDialog == null) {
      songControlDialog = SongControlBottomSheetDialog.create12().also {
        it.setSongControlListener(songControlListener)
        it.setSongEffectListener(songEffectListener)
      }
    }
    if (!songControlDialog!!.isAdded) {
      try {
        songControlDialog?.show(
          KaraBaseActivity.currentActivity()?.supportFragmentManager!!,
          "SongControlBottomSheetDialog"
        )
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    trackEvent("tuning_click")
    resetAutoHide()
  }

  /**
   * Used for lyrics that cannot scroll in sync. The plain text is padded with blank lines and
   * shown in a manually scrollable TextView, and the tip hides itself on tap.
   */
  private fun showUgcLyric(lyric: Lyric) {
    if (lyric.text.isNullOrBlank()) return
    singPanel?.let { panel ->
      panel.ugcLyric.setVisible()
      panel.ugcTip.root.setVisible()
      panel.ugcTip.root.setOnClickListener { panel.ugcTip.root.setGone() }
      panel.ugcLyric.setText("\n" + lyric.text + "\n")
      panel.ugcLyric.scrollTo(0, 0)
      panel.ugcLyric.movementMethod = ScrollingMovementMethod.getInstance()
    }
  }

  /**
   * Scrollable lyrics go to the synced lyric view and seek to the song's phraseOffset.
   * lyricStartTime becomes the line at that offset when it is positive, or else the first line's
   * time. Non-scrollable lyrics with source value 2 are shown as UGC text, and any others are only
   * logged. A null lyric shows the parse-error hint instead.
   */
  private fun applyLyric(singContext: SingContext) {
    val lyric = singContext.lyric
    if (lyric != null) {
      if (lyric.canScrollLyric()) {
        singPanel?.panelLyricView?.setRootPage(6)
        singPanel?.panelLyricView?.setLyric(
          lyric,
          singContext.song?.aimMixType == 1,
          false
        )
        val phraseOffset = singContext.song?.phraseOffset ?: 0L
        singPanel?.panelLyricView?.seekTo(phraseOffset, true)
        lyricStartTime = if (singContext.song != null && phraseOffset > 0) {
          val position = singContext.lyric?.findLyricPosition(phraseOffset) ?: 0
          lyric.getLineTime(position)
        } else {
          lyric.firstLineTime
        }
        Logger2.tag("LiveSingSession")
          .d("phraseOffset=$phraseOffset, firstLyricTime=$lyricStartTime, lyric.firstLineTime=${lyric.firstLineTime}")
      } else {
        val meta = lyric.meta
        if (meta != null && meta.lyricSource == 2) {
          showUgcLyric(lyric)
          singPanel?.singDownloadStatus?.setVisibleOrGone(false)
        } else {
          AppLog.logLabelEvent(
            "live",
            "lyric_error_" + singContext.song?.id.toString()
          )
        }
      }
      // Runs the drag container's click handler, which shows the switch, clamps the container into
      // range and restarts the auto-hide timer.
      if (isVideo) {
        singPanel?.singDragContainer?.performClick()
      }
    } else {
      singPanel?.singDownloadStatus?.text =
        context?.getString(R.string.score_lyric_parse_error_hint)
      singPanel?.singDownloadStatus?.setVisibleOrGone(true)

      singPanel?.singDownloadStatus?.background = null
      singPanel?.singDownloadStatus?.textColor = Color.parseColor("#FFFFFF")
    }
    singPanel?.singDownloadProgress?.setVisibleOrGone(false)
  }

  /**
   * Wires every option button to the session, then sets up the drag container: no horizontal drag,
   * a vertical range from 30dp to 60dp above the screen bottom, and an initial top margin of 450dp
   * above the screen bottom.
   */
  private fun bindControls() {
    val panel = singPanel ?: return
    panel.midiSwitch.setOnClickListener {
      val isMv = singContext?.song?.isMv == true
      if (isMv) return@setOnClickListener
      if (isMidiHidden) showMidiPanel() else hideMidiPanel()
      trackEvent("midi_click")
    }
    optionPanel.optionsBtn.tag = true
    optionPanel.optionsBtn.throttleFirstTimeClick { openSongControlDialog() }
    optionPanel.optionsBtnIv.throttleFirstTimeClick { openSongControlDialog() }
    optionPanel.playBtn.setOnClickListener { togglePlay() }
    optionPanel.playBtnIv.setOnClickListener { togglePlay() }
    optionPanel.nextBtn.setOnClickListener { skipNext() }
    optionPanel.nextBtnIv.setOnClickListener { skipNext() }
    optionPanel.restartBtn.setOnThrottledClick { restartSong() }
    optionPanel.restartBtnIv.setOnThrottledClick { restartSong() }
    optionPanel.stopBtn.setOnClickListener { playbackListener?.onStop() }
    optionPanel.stopBtnIv.setOnClickListener { playbackListener?.onStop() }
    if (isVideo) {
      panel.singDragContainer.setOnClickListener {
        setMidiSwitchVisible(true)
        if (isVideo) {
          // Posted so measuredHeight reflects the latest layout. For example, with dragTop 300, a
          // 60 px status bar and minTopMargin 0, any topMargin below 360 snaps to 360. With
          // dragBottom 1500 and a 400 px tall container, any margin above 1100 snaps down to 1100.
          it.post {
            // keep the drag container inside the allowed vertical range
            val p = singPanel?.singDragContainer?.layoutParams as ViewGroup.MarginLayoutParams
            val baseTop = (if (dragTop <= 0) 110.dpInt() else dragTop) + immersionTop
            val minTop = maxOf(baseTop, minTopMargin)
            if (p.topMargin < minTop) {
              p.topMargin = minTop
              singPanel?.singDragContainer?.layoutParams = p
            } else {
              var max = dragBottom
              if (max <= 0) max = 450.dpInt()
              val currMaxTopMargin = max - (singPanel?.singDragContainer?.measuredHeight ?: 0)
              if (p.topMargin > currMaxTopMargin) {
                p.topMargin = currMaxTopMargin
                singPanel?.singDragContainer?.layoutParams = p
              }
            }
          }
        }
        resetAutoHide()
      }
    }
    panel.panelLyricView.setEnableTouch(false)
    panel.singDragContainer.setHorizontalDragRange(0, 0)
    singPanel?.singDragContainer?.setVerticalDragRange(
      30.dpInt(),
      PackageUtils.getScreenHeight(context) - 60.dpInt()
    )
    (singPanel?.singDragContainer?.layoutParams as ViewGroup.MarginLayoutParams).let {
      it.topMargin = PackageUtils.getScreenHeight(context) - 450.dpInt()
      singPanel?.singDragContainer?.layoutParams = it
    }
    // isMidiHidden is cleared first so that hideMidiPanel does not return early; this makes sure
    // the panel starts collapsed with the closed icon.
    isMidiHidden = false
    hideMidiPanel()
    panel.midiSwitch.setEnabledWithAlpha(true)
  }

  /**
   * Every user action in a video room restarts the 3 s countdown to hideDragTask; outside video
   * rooms nothing is scheduled.
   */
  private fun resetAutoHide() {
    if (isVideo) {
      singPanel?.root?.removeCallbacks(hideDragTask)
      singPanel?.root?.postDelayed(hideDragTask, 3000)
    }
  }

  /**
   * Uses INVISIBLE rather than GONE, so the switch keeps its place in the layout while hidden.
   */
  private fun setMidiSwitchVisible(show: Boolean) {
    singPanel?.midiSwitch?.setVisibleOrInvisible(show)
  }

  /**
   * Called from the ticker thread; the player's accompaniment position is read and applied on the
   * main thread, moving the MIDI view without seeking.
   */
  private fun postProgressUpdate() {
    ServiceExecutors.mainHandler.post {
      val accPosition = PokePlayer.getInstance().accAudioCurPosition
      singPanel?.panelMidiView?.setProgress(accPosition, false)
    }
  }

  private fun refreshPanelVisibility() {
    if (isPlaying) {
      singPanel?.root?.setVisible()
    }
  }

  /**
   * Used as the category for user-action logging: "radio_room" for audio-only rooms and
   * "live_room" for video.
   */
  val roomType: String
    get() = if (!isVideo) "radio_room" else "live_room"

  private fun trackEvent(label: String) {
    AppLog.logUserAction(roomType, label, extra)
  }

  companion object
}
