/*
 * Drives one karaoke take. It loads a song's lyric and MIDI from caches, decrypted local files or
 * a download, prepares the native audio capture, runs a pre-roll countdown and then records. While
 * recording, the score engine's pitch, skill and line callbacks feed the LiveData the screen
 * observes. The state LiveData moves through IDLE, DOWNLOADING, INIT, PRE_SING, SINGING, STOP and
 * their pause and failure variants, and pause, resume, restart, stop, toggleSing and
 * switchRecordMode all branch on it. captureNew is lateinit, so initCapture must run before any
 * capture call; captureInit's success listener builds the PrepareParam published on
 * songPrepareReady, and the capture listener's start callback leads to onPrepared and then
 * onPreparedStart. A 20 ms coroutine polls progress between captureStart or captureResume and
 * capturePause or captureStop, while captureSeekTo and captureResume share the pending-seek fields
 * hasSeek, seekTarget and hasCountdown.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.widget.SongControlViewNew
import com.telmezo.android.renvolix.widget.SongLeadSingerView
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.ScoreText
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.basic.media.score.KaraScoreNewEngine
import kotlin.math.pow
import kotlin.random.Random
import logging.Logger2
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.app.Application
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.basic.utils.TimeUtils

import app.logging.LogcatRecorder
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.media.audio.BaseAudioCapture
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.section.sing.event.SingFinishEvent
import android.app.Activity
import android.text.TextUtils
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.widget.CustomEffectView
import timber.log.Timber
import java.io.FileNotFoundException
import android.media.MediaPlayer
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.media.NewLineScore
import com.telmezo.android.renvolix.media.NewPitchScore
import com.telmezo.android.renvolix.media.NewSkillScore
import com.telmezo.android.renvolix.section.debug.DebugActivity
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import java.io.FileInputStream
import com.telmezo.basic.utils.FileUtils
import app.logging.LogFolder
import app.selection.RangeSelectedEvent
import android.hardware.Camera
import com.telmezo.android.renvolix.utils.toJsonString
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.midi.MidiIntercept
import app.event.LyricLoadedEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import com.telmezo.android.renvolix.common.log.EventLogger
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.data.bean.XSubFeedbackRequest
import com.telmezo.android.renvolix.section.me.record.SingRecordManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchSafe
import kotlinx.coroutines.delay
import logging.TagLogger
import android.text.format.DateUtils
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.data.bean.SongChallengeStartRequestBody
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.launchOnUI
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import io.reactivex.disposables.Disposables
import java.io.File
import kotlinx.coroutines.withContext

// View model for the singing screen.
class SingMainViewModel(
    private val singRepository: SingRepository,
    internal val app: Context,
    private val personalRepository: PersonalRepository
) : ViewModelWithExceptionHandler(), IPokePlayerListener {

    /**
     * Constants for the progress refresh, the bottom tab indices, the stop reasons that stop()
     * stores in stop_goal and the countdown cap.
     */
    companion object {
        /**
         * Refresh period in milliseconds; startProgressTimer waits the same 20 ms between progress
         * updates.
         */
        const val PROGRESS_REFRESH_INTERVAL = 20L

        const val TAB_SELECTED_NONE = -1  // 未选择
        const val TAB_SELECTED_SETTING = 0  // 设置面板
        const val TAB_SELECTED_VOICE_GUIDE = 1  // 原声导唱
        const val TAB_SELECTED_COMPLETE = 2  // 歌曲已完成
        const val TAB_SELECTED_RESTART = 3  // 重新开始
        const val TAB_SELECTED_PRACTICE = 4 // 进入练习

        const val FORCE_EXIT = 999

        /**
         * Stop reasons passed to stop(). EXIT and END also log the player's underrun count, and
         * CHANGE_MIC (value 2) makes isStopForRestart true, so captureStop is told the stop is for
         * a restart.
         */
        const val STOP_BY_EXIT: Int = 0

        const val STOP_BY_END: Int = 1

        const val STOP_BY_CHANGE_MIC: Int = 2

        /**
         * Value 3 is also the value selectSong and reloadSong write into stop_goal directly.
         */
        const val STOP_BY_NEXT_PHRASE: Int = 3

        const val STOP_BY_CHANGE_PROGRESS: Int = 4

        const val STOP_BY_SKIP_SING_END: Int = 5
    

        /**
         * Five-second cap on the pre-roll. getCountDownTime never returns more than this, and
         * onPreparedStart counts down automatically only when the first lyric starts within it.
         */
        private const val MAX_COUNT_DOWN = 5 * 1000L
    
    }

    /**
     * Must be assigned before a download completes, because the success paths of startDownload and
     * startRedownload write the song name and artist into its title and subtitle.
     */
    lateinit var toolbarViewModel: ToolbarViewModel


    /**
     * Read once from the repository when the view model is built.
     */
    private var challengeConfig: ChallengeConfig? = singRepository.getChallengeConfig()

    /**
     * Creation timestamp, passed as the session key when prepareSing starts the logcat recorder,
     * so each view model records under its own value.
     */
    private val TAG = System.currentTimeMillis().toString()

    /**
     * Main-thread handler for the delayed countdown start, loading text and mode-switch start.
     * pause and stop remove startSingTask from it, and reloadSong, changeSong and onCleared drop
     * every pending task.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the Rx work tied to this screen: downloads, decryption, guide downloads and network
     * reports. onCleared disposes it.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Separate container for re-downloads, so startRedownload can clear an earlier attempt without
     * touching the other subscriptions.
     */
    private var downLoadComposite: CompositeDisposable = CompositeDisposable()

    //  UI
    private val songLiveData = MutableLiveData<Song>()

    /**
     * Numeric music source set by init, selectSong and prepareSing. Values 1, 2 and 3 make
     * isLoaclSong true, 3 switches updateTotalMusicDuration to the video maximum, and only 0 lets
     * restart show the countdown for an early first lyric.
     */
    internal val musicSource = MutableLiveData<Int>()

    /**
     * Lyric posted by setLyricData. restart, restartPlayer, prepareSing and advanceCountdown check
     * meta.lyricSource, and a value of 2 skips score setup and the countdown flag.
     */
    private val lyricData = MutableLiveData<Lyric>()
    /**
     * Posted only when the sing context carries a MIDI; getLastWordTime and checkValidSkipSingEnd
     * read it to place the end of singing.
     */
    private val midiData = MutableLiveData<Midi>()
    private val isHQMusic = MutableLiveData<Boolean>()

    /**
     * Filled from the player's record latency in onPrepared.
     */
    private val midiLatency = MutableLiveData<Int>()
    private val hasLyric = MutableLiveData<Boolean>()

    private val showLyric = MutableLiveData<Boolean>()

    /**
     * One MidiUnit per detected note, posted by the pitch callback only while SINGING.
     */
    private val currentSingNote = MutableLiveData<MidiUnit?>()
    /**
     * Last matched skill, posted by the skill callback with its note index and time in
     * milliseconds.
     */
    private val currentSkill = MutableLiveData<PatchFileSkill?>()
    /**
     * Per-skill totals returned by the score engine's init.
     */
    val songSkillCount = MutableLiveData<SongExData?>()
    /**
     * Matched skill counts. The same countBean instance is mutated and posted again each time, so
     * observers always see that one object.
     */
    val songSkillMatchCount = MutableLiveData<SongExData?>()
    /**
     * Total score from each line callback; clearSingState and changeSong reset it to 0.
     */
    internal val currentScore = MutableLiveData<Double?>()
    private val currentLineScore = MutableLiveData<Float?>()     // 逐句评分
    /**
     * Cumulative score ratio. seekTo posts 0 when the target is at or before the first lyric, and
     * otherwise posts the engine's cumulative value.
     */
    val currentScoreRate = MutableLiveData<Double?>()

    /**
     * Cumulative score value from the line callback and from seekTo.
     */
    private val totalScoreValue = MutableLiveData<Double?>()

    /**
     * When true, checkValidSkipSingEnd turns the skip-to-end entry off.
     */
    private var isUgcLyric: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Membership snapshot taken in init.
     */
    internal var isVipMember: MutableLiveData<Boolean> = MutableLiveData()
    private var isPriorSong: MutableLiveData<Boolean> = MutableLiveData()
    /** 当前歌曲是否是会员 D 值限制音乐 */
    internal var isMemberLimitDMode: MutableLiveData<Boolean> = MutableLiveData()
    /** 当前歌曲是否是会员模式音乐 */
    internal var isMemberLimitMode: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set true only inside checkConsumeReward's callback, once a member-limit reward has been
     * used.
     */
    private var isMemberLimitReward: MutableLiveData<Boolean> = MutableLiveData(false)

    private val adViewHolderShow = MutableLiveData<Boolean>()

    /**
     * Loading caption. startLocal, onPrepared and onPreparedLoadText write percent-prefixed
     * strings into it.
     */
    internal val loadText = MutableLiveData<String>()
    /**
     * Loading progress: 100 once prepared, 99 during a reload, -100 after a failed re-download and
     * -200 after a failed decrypt during a restart.
     */
    internal val loadProgress = MutableLiveData<Int>()
    /**
     * Seeded in init from a string resource.
     */
    private val recordText = MutableLiveData<String>()

    // 歌前数秒
    private val showCountdown = MutableLiveData<Boolean>()

    // 申请焦点失败
    private val requestFocusFailed = MutableLiveData<Boolean>()

    // 人声和伴奏音量
    private val vocalVolumePercent = MutableLiveData<Int?>()
    /**
     * Accompaniment percentage posted by onCompanySeek.
     */
    private val accVolumePercent = MutableLiveData<Int?>()

    private val vipEffectChoised = MutableLiveData<Boolean?>()

    // 是否展示插耳机提示
    private val showHeadsetHintBubbleView = MutableLiveData<Boolean>()

    // 当前选中的 SongControl 编号
    private val bottomCurrentSelected = MutableLiveData<Int?>()
    /**
     * Avatar of the chosen guide; cleared to null whenever the lead-singer view changes mode.
     */
    private val bottomUgcGuideAvatarUrl = MutableLiveData<ImageInfo?>()

    // 进度
    private val progressText = MutableLiveData<String?>()
    private val progressPercent = MutableLiveData<Int?>()

    // 是否在展示底部子菜单
    private val showingBottomMenu = MutableLiveData<Boolean?>()

    /**
     * Asks the screen for a challenge countdown: type 1 comes from start(), type 2 from
     * onPreparedStart when the first lyric starts early.
     */
    private val showChallengeCountdownWithType = MutableLiveData<Int?>()

    // 开始播放视频
    private val startVideoEvent = MutableLiveData<Boolean?>()

    /**
     * Result of getSingVideoActivitys; null after a failed request.
     */
    private val videoEvents = MutableLiveData<SingVideoEventBean?>()

    private var videoInscriptionId: String = ""

    /**
     * Combined with vocalType 2 in checkConsumeReward to skip consuming a reward during a video
     * preview.
     */
    private var isFromPreview = false

    // 标记，视频是否真实采集
    private var isTakeVideo = false

    // 跳过演唱结束的入口
    private var showSkipSingEndHint: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Computed in onPrepared by checkValidSkipSingEnd; checkShowSkipSingEndHint does nothing while
     * it is false.
     */
    private var validSkipSingEnd = false
    private var validShowVideoEventEnter = false

    // NOTE: State
    @Volatile
    private var singComplete = false

    /**
     * True from captureResume until capturePause or captureStop. onCapture returns early while it
     * is false, and the field is volatile because that callback reads it.
     */
    @Volatile
    private var startWriting = false

    /**
     * Set by captureStartProxy and cleared by the next buffer that arrives while writing is on.
     */
    @Volatile
    private var audioCaptureRefreshed = false
    /**
     * Clamped position from the last captureSeekTo; captureResume and getCountDownTime read it.
     */
    private var seekTarget = 0L

    /**
     * Position the player seeks to in onPreparedStart when the page is reopened.
     */
    private var seekTargetMs = 0L

    /**
     * Set by every captureSeekTo. captureResume then resumes from seekTarget instead of in place,
     * and clears it.
     */
    @Volatile
    private var hasSeek = false

    /** 是否是自己的本地音乐 */
    private var isLocalSong = false

    // runtime
    private var outSampleRate = 0

    /**
     * Session state. It is set with value on the main thread and with postValue from background
     * work, so a read right after a postValue can still return the old state.
     */
    internal val state = MutableLiveData<SingState>()
    /**
     * False until the first onPreparedStart. Later prepares clear the score instead of logging a
     * new start, and selectSong uses it to choose between switching songs and releasing.
     */
    private val isStartSing = MutableLiveData<Boolean>()

    /**
     * Posted false when singing starts and true once the capture is released.
     */
    private var playerStop: MutableLiveData<Boolean> = MutableLiveData()
    /** 播放器是否已经进入播放阶段 */
    private var sPlayerRealStart = false
    /**
     * Makes captureStop ignore repeat calls. Only captureRealRelease clears it, so a new stop can
     * go through only after a real release.
     */
    private var sStopinng = false
    /** 是否已经进入演唱结束状态 */
    private var isReaEnd = false
    /**
     * Last stop reason; the value 2 makes isStopForRestart true.
     */
    private var stop_goal = 0

    /**
     * When captureStop last ran. A repeat stop arriving more than 5000 ms later posts audio error
     * 999.
     */
    private var lastStopTime = 0L  /* timestamp */
    /**
     * End of the last sung word in milliseconds, set in onPrepared. While it is 0 the skip hint is
     * never shown.
     */
    private var lastWordEndTime = 0L

    /**
     * Created by initCapture. Every capture helper and the musicDuration getter read it, so
     * touching them first throws UninitializedPropertyAccessException.
     */
    lateinit var captureNew: NativeAudioCaptureNew

    /**
     * Posted true in realStart once the capture has actually started.
     */
    private val realStart = MutableLiveData<Boolean>()

    /**
     * Posted only for user-driven changes in onVolumeSeek.
     */
    private val systemVolume = MutableLiveData<Int>()

    private var scoreViewShow = false
    /**
     * Set after a successful initScore in prepareSing. onStopped releases the engine only when
     * this and canScore are set, then clears it.
     */
    private var scoreEngineInited = false
    /**
     * Start of the first lyric line in milliseconds. It decides the countdown, the restart point
     * on page type 0 and whether a seek zeros the score.
     */
    private var firstLyricTime = 0L

    /**
     * Cumulative score ratio from the last line, with NaN stored as 0, mirrored into
     * song.cumulateScoreRate.
     */
    private var realScoreRate = 0f
    /**
     * Time the view model was built; onPrepared measures the loading time from here to enforce a
     * minimum loading screen.
     */
    private var entraTimeStamp = System.currentTimeMillis()  // 进入页面的时间

    private val isSupportHQMusic = MutableLiveData<Boolean>()

    /** Whether the record button may be pressed (a preloaded ugc guide enables it when its download finishes). */
    private val enableRecordBtn = MutableLiveData<Boolean>()

    /**
     * Uses postValue, so the guide download callback can call it from any thread.
     */
    fun setEnableRecordBtn(enable: Boolean) {
        enableRecordBtn.postValue(enable)
    }

  /**
   * Registered with observeForever by realStart and resume when the capture has not started. On
   * the first true it resumes scoring, runs realStart again, which now finds captureStart true,
   * and unregisters itself, so each registration fires once.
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

    /**
     * True when a time range has been chosen; read by updateTotalMusicDuration, onPreparedStart,
     * setupVideoRecordExtra and checkShowSkipSingEndHint.
     */
    private val hasSelectedRange = MutableLiveData<Boolean>()
    /** 演唱开始时间 */
    private val startTime = MutableLiveData<Long>()
    /** 演唱结束时间  */
    private val endTime = MutableLiveData<Long>()

    /**
     * Exception from a failed initScore, posted together with the IDLE state.
     */
    private val scoreInitError = MutableLiveData<Exception?>()
    /**
     * Native error codes from onFatalError, except the max-frame error, plus 999 from a stalled
     * stop.
     */
    private val audioErrorCode = MutableLiveData<Int?>()

    /**
     * Posted true when the capture reports a headset change error.
     */
    private val headSetChangeError = MutableLiveData<Boolean?>()

    /** 引导切换 */
    private val mGuideCheckChanged = MutableLiveData<Void?>()

    /**
     * 0 takes the lyric countdown path in onPreparedStart. 1 and 2 take the video path, receive
     * extra record parameters and count as video pre-sing while INIT, and 2 also drives
     * changeRecordMode and isOnlyVoice.
     */
    private var recordPageType: Int = 0
    
    /**
     * When true, prepareSing keeps the current state instead of returning to INIT, and
     * onPreparedStart seeks to seekTargetMs instead of counting down. It is also copied into both
     * InitParam builds.
     */
    private var reOpen: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Prepare parameters published once captureInit succeeds; resetVideoPrepareParam republishes a
     * rebuilt copy with a new guide path.
     */
    val songPrepareReady = MutableLiveData<PrepareParam>()
    
    private var headsetChangeWhenRecording = false

    /**
     * Read from preferences in prepareSing. 0 is logged as small lyrics and any other value as
     * big.
     */
    var lyricScaleLevel: Int = -1

    /**
     * 1 is the video-recording mode: onPrepared and restart start video recording, the skip-to-end
     * entry is off, and the INIT mode switch does not auto-start. Any other value is treated as
     * audio.
     */
    private var recordMode: Int = 0   

    /**
     * Playback position the progress timer reads from the capture; musicProgress clamps it to zero
     * or more.
     */
    private var recordDuration = 0L

    /** 歌曲总时长 */
    private var totalMusicDuration = 0L
    /**
     * updateTotalMusicDuration always passes at least 1 here.
     */
    @JvmName("setTotalMusicDurationFn") fun setTotalMusicDuration(value: Long) {
        totalMusicDuration = value
    }
    internal val preloadSingGuideResource = MutableLiveData<Long?>()

    private val _mvUgcGuide = MutableLiveData<MvUgcGuideData?>()
    /**
     * Read-only view of the guide list fetched by getMvGuideUgc; null after a failed request.
     */
    val mvUgcGuide: LiveData<MvUgcGuideData?> get() = _mvUgcGuide
    
    /** 就绪后 需要展示引导浮层的触发事件 */
    private val readyShowUgcGuideHint = UnPeekLiveData<Boolean?>()

    /**
     * Matched skill notes keyed by note index, filled by the skill callback from the engine's
     * current MIDI array.
     */
    private val skillInfos = HashMap<Int, SkillMidiEvent>()

  /**
   * Per-phrase results keyed by phrase index. The line callback fills it, processHighScoreStrategy
   * scales it and onSingComplete serialises it into song.phraseScore.
   */
  @Suppress("LocalVariableName") private val phraseScoreJsonObject = JSONObject()

    /**
     * Text that initScore appends on failure; it goes out with the prepare log.
     */
    private var initScoreInfo: String = ""

    /**
     * Beauty and effect settings gathered by setupVideoRecordExtra. The map is kept across calls,
     * so keys from earlier calls stay.
     */
    private var videoEditFeatures: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * realStart returns without starting while this is 1.
     */
    private var showVolumeHint: MutableLiveData<Int?> = MutableLiveData()
    private val showMidiContainer = MutableLiveData<Boolean?>()

    /**
     * Both limits fall back to 30 when the record config is missing.
     */
    val earlyLimitTime = ClientConfigManager.instance.recordConfig?.earlyLimitTime ?: 30L
    val memberLimitTime = ClientConfigManager.instance.recordConfig?.vipLimitTime ?: 30L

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
   * Posted by advanceCountdown after the pre-roll. It starts only if the state is still PRE_SING,
   * so a pause in between, which moves to PRE_SING_PAUSE and removes the task, cancels the start.
   */
  private val startSingTask = Runnable {
    if (state.value == SingState.PRE_SING) {
      realStart()
    }
  }

    /**
     * Matched skill counters. The skill callback and seekTo mutate them in place, and they are
     * posted to songSkillMatchCount.
     */
    private var countBean: SongExData = SongExData()
    /**
     * Notes, skills and lines of the current take. stop() trims it and stores it in the repository
     * score map under the song id.
     */
    private var singScore: SingTrack = SingTrack()
    /**
     * Handles the bottom control panel. Most callbacks write straight to captureNew, so the panel
     * must not fire them before initCapture.
     */
    private var songControlListener: SongControlViewNew.SongControlListener? = object : SongControlViewNew.SongControlListener {
        override fun onMidiCheckChanged(checked: Boolean) {
            super.onMidiCheckChanged(checked)
            showMidiContainer.value = checked
        }

        override fun onDenoiseCheckChanged(enable: Boolean) {
            // The denoise choice is stored on the song as 1 or 0 and also applied to the running
            // capture.
            song.denoise = if (enable) 1 else 0
            captureNew.changeDenoise(enable)
            val map = hashMapOf("status" to song.denoise.toString())
            AppLog.logEvent("sing", "noise_reduction", map)
        }

        override fun onCompanySeek(companionVolume: Int) {
            // Both arguments get the same ratio; setCaptureVolume uses only the first. For
            // example, 80 becomes 0.8 times accGain.
            setCaptureVolume(
                companionVolume / 100f,
                companionVolume / 100f
            )
            accVolumePercent.postValue(companionVolume)
        }

        override fun onPitchSeek(value: Int) {
            // The tone goes to the song, the capture pitch shift and the score engine's pitch
            // offset, so all three hold the same value.
            song.tone = value
            captureNew.setPitchShift(value.toFloat())
            KaraScoreNewEngine.getInstance().setPitchOffset(value)
        }

        override fun onVolumeSeek(progress: Int, fromUser: Boolean) {
            if (fromUser) {
                systemVolume.postValue(progress)
            }
        }

        override fun onEchoCheckChanged(checked: Boolean) {
            // The preference is saved even while IDLE; the echo is only switched live outside
            // IDLE.
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putBoolean("headset_echo_on", checked)
            editor.apply()
            // Echo is switched live only while a session is active
            if (state.value != SingState.IDLE) {
                if (checked) {
                    captureStartEcho()
                } else {
                    captureStopEcho()
                }
            }
        }

        override fun onVocalSeek(percent: Int, fromUser: Boolean) {
            // 0-100 becomes a 0-1 factor. With headset echo active it scales echoGain, otherwise
            // the echo volume is set to 1.0: for example, 50 with echoGain 2.0 gives 1.0.
            captureSetVocalVolume(percent / 100f)
            if (fromUser) {
                vocalVolumePercent.postValue(percent)
            }
        }

        override fun onVocalSeeked() {
            // Releasing the vocal slider pauses singing.
            pause()
        }

        override fun onModeChange() {
            // Delegates to switchRecordMode, which stops an active take with STOP_BY_CHANGE_MIC.
            switchRecordMode()
        }

    }
  /**
   * isVipMemberEffectShow records that a member-only effect was unlocked while the song is
   * member-limited; vipEffectChoised reads and clears it.
   */
  val songEffectListener: SongControlViewNew.SongEffectListener = object : SongControlViewNew.SongEffectListener {
    var isVipMemberEffectShow = false
    override fun onToneConditionUnlock(effectId: Int) {
      AppLog.logLabelEvent("sing", "mixstaple_type_unlock")

      SVipGuideHelper.getInstance().setEffectHasCheck()
      if (!isMemberLimit()) {
        SVipGuideHelper.getInstance().shouldShowVipGuideDialog = true
      } else {

        isVipMemberEffectShow = true
        MemberViewHelper.getInstance().setClickMemberEffectToShowGift(true)
      }
    }

    override val vipEffectChoised: Boolean
      get() {
        // With no guide the answer is true. With a guide it is true only when a member-effect
        // click is pending and isVipMemberEffectShow was set, and both flags are reset by that
        // read.
        var res = true
        if (hasGuide()) {
          res = false
          if (MemberViewHelper.getInstance().clickMemberEffectToShowGift) {
            MemberViewHelper.getInstance().setClickMemberEffectToShowGift(false)
            res = isVipMemberEffectShow
            isVipMemberEffectShow = false
          }
        }
        return res
      }
  }

    /**
     * Switches the vocal guide track chosen in the lead-singer view.
     */
    var songGuideListener: SongLeadSingerView.LeadSingListener = object : SongLeadSingerView.LeadSingListener {
        override fun onGuideItemSelected(guideData: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean) {
            // Ignored until the player has initialised.
            if (!PokePlayer.getInstance().initSuccess) {
                return
            }
            var avatarUrl: ImageInfo? = null
            var changed = false
            val appLogParams = hashMapOf<String, String>()
            appLogParams["song_id"] = "${song.id}"
            if (isOfficial) {
                avatarUrl = mv?.user?.avatarUrl
                // Before singing on a video page the guide is swapped by rebuilding the prepare
                // parameters; otherwise the running capture switches guide at the MV's phrase
                // offset, with 0 when absent.
                if (isVideoPreSingState()) {
                    song.localVoiceGuidePath?.let {
                        resetVideoPrepareParam(it)
                    }
                }
                else {
                    captureNew.changeUgcGuide(song.localVoiceGuidePath,
                        (mv?.phraseOffset ?: 0L).toInt()
                    )
                }

                changed = true
            } else {
                avatarUrl = guideData?.data?.user?.avatarUrl
                // Only a finished download can be used. Otherwise a toast is shown and the
                // download starts, and the guide is not switched.
                if (guideData?.isDownloadComplete() == true) {
                    appLogParams["mv_id"] = "${guideData.data?.mvId}"
                    appLogParams["vocal_uid"] = "${guideData.data?.user?.uid}"
                    if (isVideoPreSingState()) {
                        resetVideoPrepareParam(guideData.localGuidePath)
                    }
                    else {
                        captureNew.changeUgcGuide(guideData.localGuidePath, (guideData.data?.phraseOffset ?: 0L).toInt())
                    }
                    changed = true
                } else {
                    // not downloaded yet
                    app.toastResourceDefault(R.string.toast_guide_no_exist)
                    startDownloadUgcGuide(guideData)
                }
            }

            // After a switch the lead mode is forced to Muted, which changeLeadSingerState maps to
            // guideState 2 with the voice guide on and the plain guide off.
            if (changed) {
                AppLog.logEvent("sing", "choose_vocal_guide", appLogParams)
                bottomUgcGuideAvatarUrl.postValue(avatarUrl)
                LeadSongManager.setMode(LeadSongMode.Muted)
                changeLeadSingerState(LeadSongMode.Muted, 1)
            }
        }

        override fun onStateChanged(state: LeadSongMode) {
            // Passes 1 as the selected tab.
            changeLeadSingerState(state, 1)
            bottomUgcGuideAvatarUrl.postValue(null)
        }

        override fun onVolumeChanged(progress: Int) {
            // 0-100 scaled by the guide gain: for example, 50 with gain 2.0 gives 1.0.
            captureNew.setGuideAudioVolume(progress / 100f * AudioParameter.getGuideGain())
        }
    }

    private var lastReportCallMeSongId = 0L

    private var lyricPhraseOffset: Long = 0

    /**
     * Receives capture events. The start and completion work is posted to mainHandler, while stop
     * and release call straight into onStopped and onReleased.
     */
    protected var captureListener: BaseAudioCapture.CaptureListener? = object : BaseAudioCapture.CaptureListener() {
        override fun onCapture(data: ByteArray) {
            if (!startWriting) return

            // Clear the refresh flag once audio arrives after a seek or a capture refresh
            if (hasSeek || audioCaptureRefreshed) {
                audioCaptureRefreshed = false
            }
        }

        override fun onHeadSetChangeError() {
            headSetChangeError.postValue(true)
        }

        override fun onCaptureStart(streams: String) {
            super.onCaptureStart(streams)
            // Only the first start is reported; later restarts are ignored
            if (captureStart.value != true) {
                SingLogger.logCaptureStreams(streams)
                mainHandler.post { onCaptureStarted(this@SingMainViewModel) }
                AppLog.logValueEvent("sing", "captureNew", "success")
            }
        }

        override fun onPrepareFinished() {
            super.onPrepareFinished()
            AppLog.logValueEvent("sing", "captureNew", "finish")
        }

        override fun onCaptureStop() {
            super.onCaptureStop()
            onStopped()
        }

        override fun onFatalError(pExtra: HashMap<String, String>, error: Int) {
            Logger2.error("captureNew error ${pExtra["errorMsg"] ?: ""}")
            // The max-frame error is still logged and reported, but it is not posted to the screen
            // as an audio error.
            if (error != PokePlayer.NativeError.Error_Record_Max_NumFrame.value) {
                audioErrorCode.postValue(error)
            }

            SingLogger.reportAudioError(error, pExtra["errorMsg"] ?: "", extra = pExtra)
            // Attaches the path and size of both PCM files to the error event, together with the
            // native extras.
            val musicPath = StoragePaths.musicPcmPath
            val recordPath = StoragePaths.recordVocalPcmPath
            val events = hashMapOf<String, String>()
            events["music_path"] = musicPath
            events["music_size"] = SongUtils.formatMvSize(musicPath).toString()

            events["record_path"] = recordPath
            events["record_size"] = SongUtils.formatMvSize(recordPath).toString()

            events.putAll(pExtra)
            AppLog.logEvent("sing", "onError_file_size", events)

        }

        override fun onCaptureComplete() {
            super.onCaptureComplete()
            // Posts SingFinishEvent on the main thread once the capture completes.
            mainHandler.post { postSingFinishEvent() }
        }

        override fun onCaptureReleased() {
            onReleased()
        }
        private fun postSingFinishEvent() {
            EventBusHelper.instance.post(SingFinishEvent())
        }
        private fun onCaptureStarted(viewModel: SingMainViewModel) {
            with(viewModel) {
                // captureStart is posted, so observers waiting in realStart or resume run after
                // onPrepared has already begun.
                captureStart.postValue(true)
                onPrepared()
            }
        }
    }

    /**
     * Position posted by the progress timer and by seeks; captureSetProgress turns negative values
     * into 0.
     */
    private val progressMs = MutableLiveData<Long>()  //一直更新的进度
    val musicWholeDuration = MutableLiveData<Long>()  //从0开始的整个音乐的时长
    /**
     * True from onCaptureStarted until captureStop posts false; realStart and resume wait on it
     * before touching the capture.
     */
    private val captureStart = MutableLiveData<Boolean>()

    /**
     * The getter asks the capture every time, so it needs captureNew to be initialised.
     */
    var musicDuration: Long
        get() = captureNew.accAudioDuration
        // The recorder's duration is read live, so an assignment has nothing to store.
        set(@Suppress("UNUSED_PARAMETER") value) {}

    @JvmName("musicDurationOf")
    fun getMusicDuration(): Long = musicDuration

    /**
     * Set by captureSeekTo. When true, captureResume delays a resume near the start so the
     * five-second pre-roll still plays.
     */
    private var hasCountdown = false
    private var timerJob: Job? = null
    /**
     * Loop flag of the progress coroutine, cleared by stopProgressTimer.
     */
    private var isTimerActive = false
    /**
     * Lines scored in the current take; reset whenever the score is reset.
     */
    private var singedCount: Int = 0

    /**
     * Set inside the reward or privilege callbacks, so once consumption succeeds later prepares do
     * not consume again.
     */
    private var hasBeginSingAndConsumed: Boolean = false
    /**
     * Makes uploadErrorLog stop the logcat recorder at most once.
     */
    private var hasLogError: Boolean = false

  /**
   * Marks the take complete, which makes the line callback drop further scores, snapshots the
   * phrase scores into the song, fills video extras and sends the completion logs.
   */
  fun onSingComplete(actionTag: String) {
    singComplete = true
    AudioParameter.setReinitGuide(false)
    try {
      song.phraseScore = phraseScoreJsonObject.toString()
    } catch (e: Throwable) {
      Logger2.d(e)
    }
    // Video record extras are filled before the completion log so that it carries them.
    setupVideoRecordExtra()
    SingLogger.logSingComplete(progressMs.value ?: 0L, musicDuration, actionTag, song,
        if (lyricScaleLevel == 0) "small" else "big", isUseAb())
    SingLogger.reportSingResult()
    val map = HashMap<String, String>()
    map["lines"] = singScore.linesToJson()
    AppLog.logEvent("patch_score", "record_score", map)
  }

  /**
   * Runs when capture stops. It saves the vocal AGC gain, releases scoring if it was set up, and
   * sets isReaEnd so that release() destroys the capture rather than only stopping the timer.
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
   * SINGING becomes STOP and pauses both the engine and the capture; PRE_SING only becomes
   * PRE_SING_PAUSE, since capture is not writing yet. The pending countdown start is removed in
   * every case.
   */
  fun pause(abandonFocus: Boolean = false) {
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
   * Downloads the guide MV named by the song when its URL is not yet cached. As a preload, the
   * finished download enables the record button instead of swapping the guide.
   */
  fun preLoadUgcGuideInfo() {
    val url = song.singGuideSourceMVPath
    if (url.isNullOrEmpty()) {
      return
    }
    try {
      val instance = SongDownloadHelper.getInstance(App.getAppContext())
      if (!instance.isUrlCached(url)) {
        // Wraps the URL in an MV item so startDownloadUgcGuide can take it like any other guide.
        val data = MV(song.singGuideSourceMVId)
        data.videoSoundUrl = url
        data.videoUrl = url
        val dataItem = MvUgcGuideDataItem(data = data)
        startDownloadUgcGuide(dataItem, true)
      }
    } catch (e: Throwable) {
      Logger2.d(e)
    }
  }

  /**
   * Called with the parameters from songPrepareReady. It applies the echo cancellation setting,
   * prepares the capture, records the output rate and reports the sing start through startSing.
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
   * Boosts mid-range scores only. Totals between 40 and 90 are multiplied by a factor that shrinks
   * as the score rises, and each phrase score gets the same factor, capped at 100.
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
            // A phrase score that is not stored as a Float counts as 0.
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

  /**
   * Starts recording once the capture is ready; otherwise it waits for captureStart through
   * audioCaptureStartObserver. Audio focus must be granted first, or requestFocusFailed is raised
   * and nothing starts.
   */
  fun realStart() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("sing start")
    }
    headsetChangeWhenRecording = false
    AppLog.logLabelEvent("sing", "sing_start")
    if (showVolumeHint.value == 1) {
      return
    }
    if (AudioUtils.requestAudioFocus(app, focusChangeListener)) {
      state.postValue(SingState.SINGING)
      playerStop.postValue(false)
      if (captureStart.value == true) {
        sPlayerRealStart = true
        captureStart()
        // A stored effect position past the end of recordEffects is replaced: position 0 with id 0
        // when the configured default effect is 0, otherwise position 1 with id 7.
        AudioParameter.getEffectPosition().apply {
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
        // Re-applies the current lead mode with -1 as the selected tab; currentMode must be
        // non-null here or the !! throws.
        changeLeadSingerState(LeadSongManager.currentMode()!!, -1)
        realStart.postValue(true)
      } else {
        captureStart.observeForever(audioCaptureStartObserver)
      }
    } else {
      requestFocusFailed.value = true
      AppLog.logValueEvent("sing", "check_start_sing_request_audio_fail", song.id.toString())
    }
  }

  /**
   * isReaEnd chooses between destroying the capture and only stopping the progress timer, and it
   * is reset after a real release.
   */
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

  /**
   * Allowed only from STOP, SINGING or PRE_SING_PAUSE. It clears the scores, rewinds to 0, then
   * seeks to the start point and resumes; a restart from PRE_SING_PAUSE also calls start() first.
   */
  fun restart() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("restart record")
    }
    if (state.value != SingState.STOP && state.value != SingState.SINGING && state.value != SingState.PRE_SING_PAUSE) {
      return
    }
    headsetChangeWhenRecording = false
    val wasPreSingPause = state.value == SingState.PRE_SING_PAUSE
    state.value = SingState.SINGING
    clearSingState()
    // In video mode the player's own sing state is cleared too, and video recording restarts at
    // the end.
    if (recordMode == 1) {
      PokePlayer.getInstance().clearSingState()
    }
    // Countdown only when the first lyric starts within 5 s and the music source is 0
    val noIntro = (firstLyricTime < 5000L && musicSource.value == 0)
    // A lyric from source 2 leaves showCountdown unchanged.
    val online = if (lyricData.value == null) {
      false
    } else lyricData.value?.meta?.lyricSource == 2
    if (online == false) showCountdown.postValue(noIntro)
    captureReset()
    if (wasPreSingPause) {
      start()
    }
    // Start point on page type 0 is the first lyric unless a range start was set; on video pages
    // it is 0 unless a range start was set. -1 marks an unset start, so startTime -1 with
    // firstLyricTime 12000 gives 12000 on page 0.
    var startPoint = 0L
    if (recordPageType == 0) {
      startPoint = if (startTime.value == null)
        firstLyricTime
      else startTime.value!!.let { if (it == -1L) firstLyricTime else it }

    } else {
      startPoint = if (startTime.value == null) 0
      else startTime.value!!.let { if (it == -1L) 0 else it }
    }
    // noIntro becomes needCountdown, so the shown progress starts five seconds before the point
    // when a countdown is used.
    captureRestart(startPoint, noIntro)
    if (recordMode == 1) {
      PokePlayer.getInstance().startVideoRecording()
    }
  }

  /**
   * Re-initialises scoring from the cached MIDI and lyric unless the lyric source is 2, then
   * re-inits the capture with the reOpen flag and calls start() once init succeeds.
   */
  fun restartPlayer() {
    if (App.isDebugMode()) {
      DebugLog.logDebug("restart player")
    }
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
   * Needs audio focus. With capture running, PRE_SING_PAUSE goes through start() and other states
   * re-enable scoring, then the capture resumes; without capture it waits for captureStart. The
   * state is posted as SINGING either way.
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
        // captureResume honours any pending seek through hasSeek.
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

  /**
   * Negative targets are ignored. A seek to or before the first lyric zeros the shown ratio and
   * skill counts; later targets show the engine's cumulative values at that point.
   */
  fun seekTo(ms: Long) {
    if (ms < 0) {
      return
    }
    captureSeekTo(ms)
    KaraScoreNewEngine.getInstance().seek(ms)
    if(ms <= firstLyricTime){
      currentScoreRate.postValue(0.0)
      countBean.vibratoMatch = 0
      countBean.glissandoMatch = 0
      countBean.mordentMatch = 0
      songSkillMatchCount.postValue(countBean)
    }else{
      // Nothing is posted when the engine has no current score.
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

  /**
   * Sets the repository's current song, which the song property reads. If singing had begun and an
   * owner is given it re-downloads through switchSong; otherwise it stores stop reason 3 and
   * destroys the capture.
   */
  fun selectSong(song: Song, source: Int, viewOwner: LifecycleOwner? = null) {
    AppLog.logLabelEvent("sing", "select_song")
    musicSource.value = source
    singRepository.setCurrentSong(song)
    songLiveData.value = song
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
   * Sorts the five sub-scores from high to low and fills a random template with the labels of the
   * top two.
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
    // The template index is drawn from the sub-score list size; both lists have five entries.
    val useTemp = Random.nextInt(highList.size)
    this.song.highScoreRandomText = String.format(list[useTemp], highList[0].text, highList[1].text)
  }

    /**
     * After this, checkShowSingLyricScaleGuide returns false.
     */
    fun setShowSingLyricScaleGuide() {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putBoolean("show_sing_lyric_scale_guide", false)
        editor.apply()
    }

    fun setSingLyricScaleLevel(singLyricScaleLevel: Int) {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putInt("sing_lyric_size_level", singLyricScaleLevel)
        editor.apply()
    }

    /**
     * Must be set before checkSongStart or changeSong, which pass it on, and before
     * captureInitVolume and changeLeadSingerState, which read it.
     */
    fun setTakeVideo(takeVideo: Boolean) {
        isTakeVideo = takeVideo
    }

    /**
     * Challenge songs ask the screen for a type-1 countdown and leave the real start to it; other
     * songs start at once.
     */
    fun start() {
        if (isChallengeMode()) {
            showChallengeCountdownWithType.postValue(1)
        } else {
            realStart()
        }
    }

    /**
     * 下载歌曲
     */
    fun startDownload(restart: Boolean) {
        // Downloads the song, maps it to a SingContext on IO and prepares singing on the main
        // thread; a failure posts DOWNLOAD_FAIL.
        AppLog.logLabelEvent("sing", "start_download")
        isLocalSong = false
        state.value = SingState.DOWNLOADING
        // The mapping step stores the lyric and MIDI it decoded in these holders, so the error
        // path can log which one was missing.
        val mMidi = Ref.ObjectRef<Midi?>()
        val mLyric = Ref.ObjectRef<Lyric?>()
        val downLoadObserver: Ref.ObjectRef<Disposable?> = Ref.ObjectRef()
        val downloadHelperNew = SongDownloadHelper.getInstance(app)
        // Only a first download polls the loading text every 100 ms; both outcomes dispose the
        // poller.
        if (!restart) {
            val loadTextSubscribe = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribe(LoadTextUpdateHandler(downloadHelperNew, this))
            downLoadObserver.element = loadTextSubscribe
            disposable.add(loadTextSubscribe)
        }
        val startTime = System.currentTimeMillis()
        val singContextSingle = downloadHelperNew.getSongObservable(song.apply { downloadSrc = "singmain" },
            abEnable = !this.song.isChorus && this.song.isAbSong)
                .map(SongDataLoader(mLyric, startTime, mMidi, this))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
        disposable.add(singContextSingle.subscribeBy(onSuccess = {
            DebugLog.logDebug("download song complete: ${this@SingMainViewModel.song}")
            SingLogger.logDownload(true, System.currentTimeMillis() - startTime, this@SingMainViewModel.song, false, "main")
            downLoadObserver.element?.dispose()
            toolbarViewModel.title.value = this@SingMainViewModel.song.name
            toolbarViewModel.subtitle.value = this@SingMainViewModel.song.artist
            it.song?.localAccRate = this@SingMainViewModel.song.localAccRate
            it.song?.localMetadata = this@SingMainViewModel.song.localMetadata
            prepareSing(it, true, isTakeVideo) {
            }
        }, onError = {
            appLogDecrypt(mMidi.element, mLyric.element, it)
            Logger2.error("download song fail: ${it.message}")
            it.printStackTrace()
            SingLogger.logDownload(false, System.currentTimeMillis() - startTime, song, false, "main")
            downLoadObserver.element?.dispose()
            state.postValue(SingState.DOWNLOAD_FAIL)
        }))
    }

    fun startEcho(start: Boolean) {
        if (start) {
            captureStartEcho()
        } else {
            captureStopEcho()
        }
        SingLogger.logEcho(start)
    }

    /**
     * Plays from files already on disk. It uses the cached lyric and MIDI when present and
     * decrypts them otherwise; a restart leaves the state and loading text unchanged.
     */
    fun startLocal(song: Song, restart: Boolean, isTakeVideo: Boolean) {
        if (App.isTestMode()) {
            DebugLog.logDebug("start local: song:${song.name}, restart:$restart")
            DebugLog.logWithTag(Logger2.tag("hnl_test"), """startLocal poke/js:
                    |music:${song.localMusicPath},
                    |lyric:${song.localLyricPath},
                    |:
                    |music:${song.localSecondMusicPath},
                    |lyric:${song.localSecondLyricPath}
                """.trimMargin())
        }
        AppLog.logLabelEvent("sing", "start_local")
        SingLogger.logDownload(true, 0, song, true, "main")
        isLocalSong = true
        if (!restart) {
            state.postValue(SingState.DOWNLOADING)
            loadText.value = "96%" + app.getString(R.string.song_decrypting_resource)
        }
        val midi = MidiCache.getLazyInstance().getMidi(song.id, song.aimMixType)
        val lyric = LyricCache.getLazyInstance().getLyricBySong(song.id, song.aimMixType)
        // The cached lyric's owner and partner headers and its mark flag are cleared before reuse.
        lyric?.ownerHeader = null
        lyric?.partnerHeader = null
        lyric?.isMarked = false
        // checkCanScoreFlag also forces canScore to 1 when a MIDI path exists, so a cached lyric
        // without its MIDI triggers decryption.
        val scoreFlag = checkCanScoreFlag()
        // 缓存中没有歌词，或需要打分却没有MIDI时，重新解密
        if (lyric == null || (scoreFlag && midi == null)) {
            startDecrypt(song, restart)
        } else {
            // Lyric post-processing runs on IO, then prepareSing runs on the main thread with
            // ResetLoadProgressAction as its failure handler.
            viewModelScope.launch(Dispatchers.Main) {
                val newLyric = async(Dispatchers.IO) {
                    LoadLyricCoroutine(lyric, song)()
                }.await()
                val singContext = SingContext(song, midi, newLyric)
                prepareSing(singContext, restart, isTakeVideo, ResetLoadProgressAction(restart, this@SingMainViewModel))
            }

        }
    }

    /**
     * Re-downloads the current song and, on success, reloadSong ends the current take.
     */
    fun startRedownload(owner: LifecycleOwner) {
        if (App.isDebug()) {
            DebugLog.logDebug("start re download")
        }

        val mLyric = Ref.ObjectRef<Lyric?>()
        val mMidi = Ref.ObjectRef<Midi?>()
        val downloadHelper = SongDownloadHelper.getInstance(app)

        // Clears any earlier re-download before starting the new one.
        downLoadComposite.clear()
        val progress: Disposable = Observable.interval(
                100, TimeUnit.MILLISECONDS
            )
            .subscribe(ProgressUpdateHandler(downloadHelper, this) )
        downLoadComposite.add(progress)

        val startTime = System.currentTimeMillis()
        // On error the poller is disposed and loadProgress gets -100; on success the toolbar is
        // updated and reloadSong runs.
        downLoadComposite.add(
            downloadHelper.getSongObservableDefault(
                song.apply { downloadSrc = "singmain_re" }, isAbSong = song.isAbSong
            )
                .map(LoadSongDataFunction(mLyric, startTime, mMidi, this))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(onError = {
                    appLogDecrypt(mMidi.element, mLyric.element, it)
                    Logger2.error("download song fail: " + it.message)
                    it.printStackTrace()

                    SingLogger.logDownloadResult(
                        false, System.currentTimeMillis() - startTime, song, false, "main"
                    )
                    progress.dispose()
                    loadProgress.postValue(-100)
                }) {
                    DebugLog.logDebug("download song complete: $song")
                    SingLogger.logDownloadResult(
                        true, System.currentTimeMillis() - startTime, song, false, "main"
                    )
                    progress.dispose()
                    toolbarViewModel.title.value = song.name
                    toolbarViewModel.subtitle.value = song.artist
                    // reloadSong stops the current take with reason 3 or releases the capture.
                    this.reloadSong()
                }
        )
    }

    /**
     * Stores the reason, derives the take length, saves the trimmed score, drops focus and stops
     * capture. For example, localAccRate 80, musicProgress 40000 and phraseOffset 0 give
     * localMvDuration 40000 / 0.8 = 50000.
     */
    fun stop(goal: Int) {
        if (App.isDebug()) {
            DebugLog.logDebug("stop: goal:$goal")
        }

        stop_goal = goal
        // Skipping the end applies only to a natural end while the skip hint is shown; the whole
        // music length is then used instead of the progress.
        val skipEnd = showSkipSingEndHint.value == true && stop_goal == STOP_BY_END

        // reset localMvDuration here
        if (skipEnd) {
            val speedScale = song.localAccRate / 100.0f
            song.localMvDuration = (musicDuration / speedScale).toLong()
        } else {
            val speedScale = song.localAccRate / 100.0f
            song.localMvDuration = (musicProgress / speedScale).toLong() - song.phraseOffset
        }
        // The duration is the accompaniment length, truncated to Int.
        song.duration = musicDuration.toInt()
        singScore.trim()

        /**
         * update trackScore map after trim
         */
        singRepository.scoreMap().put(song.id.toString(), singScore)
        // Focus is given up before capture stops.
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
        state.value = SingState.STOP
        mainHandler.removeCallbacks(startSingTask)

        AnalyticsTracker.recordEvent( "sing", "stop", goal.toString(),
            HashMap<String, String>().apply {
                put("skip_end", skipEnd.toString())
                put("record_mode", recordMode.toString())
                put("music_duration", musicDuration.toString())
                put("music_progress", musicProgress.toString())
                put("local_mv_duration", song.localMvDuration.toString())
                put("score_lines", singScore.describe())
            })
        // captureStop ignores this call if an earlier stop has not been released yet.
        captureStop(isStopForRestart, skipEnd)

        // Only exit and natural-end stops log the player's underrun count.
        if (stop_goal == STOP_BY_EXIT || stop_goal == STOP_BY_END) {
            // add counter
            SingLogger.logXRunCount(PokePlayer.getInstance().xRunCnt)
        }
        // new user sing duration
        if (ServerConfig.isNewUserWithin(1) && SingLogger.getDailySingCount() == 0) {
            // Adds this take's seconds to the stored new-user total and fires each milestone once,
            // when the total crosses it: 280 stored plus 30 added crosses 300. The second
            // threshold is 20 * 40 = 800 seconds.
            val addedDuration = song.localMvDuration / DateUtils.SECOND_IN_MILLIS
            val originSingDuration: Long = StoragePrefs.getDefaultPrefs()
                .getLong("new_user_log_sing_duration", 0L)
            if (originSingDuration < 5 * 60 && originSingDuration + addedDuration >= 5 * 60) {
                FirebaseLogger.reportFirstDaySing300Seconds()
            }
            if (originSingDuration < 20 * 40 && originSingDuration + addedDuration >= 20 * 40) {
                FirebaseLogger.reportFirstDaySing800Seconds()
            }
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putLong("new_user_log_sing_duration", originSingDuration + addedDuration)
            editor.apply()
        }
    }

    /**
     * Resets the record preference. In INIT a non-video mode starts after 500 ms; any active state
     * stops with STOP_BY_CHANGE_MIC, which marks the stop as being for a restart.
     */
    fun switchRecordMode() {
        SingRecordConfig.resetRecordPreference()

        when (state.value) {
            SingState.INIT -> {
                if (recordMode != 1) {
                    // The 500 ms start is posted on mainHandler, so reloadSong, changeSong and
                    // onCleared drop it.
                    mainHandler.postDelayed({
                        start()
                    }, 500)
                }
            }
            SingState.PRE_SING -> stop(STOP_BY_CHANGE_MIC)
            SingState.PRE_SING_PAUSE -> stop(STOP_BY_CHANGE_MIC)
            SingState.SINGING -> stop(STOP_BY_CHANGE_MIC)
            SingState.STOP -> stop(STOP_BY_CHANGE_MIC)
            else -> {}
        }
    }

    /**
     * Logs the switch and re-downloads the current song.
     */
    fun switchSong(owner: LifecycleOwner) {
        if (App.isDebug()) {
            DebugLog.logDebug("switch song")
        }

        AnalyticsTracker.logLabelEvent("sing", "switch_song")
        startRedownload(owner)
    }

    /**
     * Other states, such as INIT or PRE_SING, are left unchanged.
     */
    fun toggleSing() {
        when (state.value) {
            SingState.SINGING -> pause()
            SingState.STOP -> resume()
            SingState.PRE_SING_PAUSE -> resume()
            else -> {}
        }
    }

    /**
     * 依正在录制的MV切换时长
     */
    fun updateTotalMusicDuration() {
        // Picks a length in this order: the video maximum for source 3, the selected range, the
        // capture length once past INIT and IDLE, else the local file's length. Each branch falls
        // back to 1, so the result is never 0.
        viewModelScope.launch {
            when {
                musicSource.value == 3 -> {
                    val duration = ClientConfigManager.xConfig.recordVideoSettings.maxVideoDuration * 1000L
                    setTotalMusicDuration(
                        if (duration > 0.0) duration else 1L
                    )
                }
                // A range from 30000 to 90000 gives 60000.
                hasSelectedRange.value == true && endTime.value != null && startTime.value != null -> {
                    // 已拉选范围
                    val duration = endTime.value!! - startTime.value!!
                    setTotalMusicDuration(
                        if (duration > 0.0f) duration else 1L
                    )
                }
                state.value != SingState.INIT && state.value != SingState.IDLE -> {
                    setTotalMusicDuration(
                        if (musicDuration > 0.0f) musicDuration else 1L
                    )
                }
                else -> {
                    // 本地已下载歌曲
                    val localMusicPath = song.localMusicPath
                    // A missing path or any failure reading the file gives 1.
                    val duration = if (localMusicPath == null) 1L else runCatching { getLocalMusicDuration(localMusicPath) }.getOrNull() ?: 1L
                    setTotalMusicDuration(
                        if (duration > 0L) duration else 1L
                    )
                }
            }
        }
    }

    /**
     * 录制异常时, 开启上传log
     *
     *
     * 此时保存的本次录制log即可上传
     *
     */
    fun uploadErrorLog() {
        // Stops the logcat recorder once per view model, so the saved log of this take can be
        // uploaded.
        if (!hasLogError && ClientConfigManager.xConfig.sing.uploadRecordErrorLog) {
            hasLogError = true
            LogcatRecorder.getInstance().stop()
        }
    }

    /**
     * Whether current score is valid for the new strategy
     */
    fun validHighScoreStrategy(): Boolean {
        // Only the first sing of the day qualifies. After that, either the server eligibility
        // check or eight days since the stored entry time is enough.
        if (song.oneDayFirstSing != 1) return false
        val result: Boolean = ServerConfig.isSingScoreEligible(2)
        val lastTime: Long = StoragePrefs.getDefaultPrefs().getLong(
            "last_enter_sing_score_time",
            System.currentTimeMillis()
        )
        // With no stored time the default is now, so the time test fails.
        val timeResult = System.currentTimeMillis() - lastTime >= TimeUtils.ONE_DAY * 8
        return result || timeResult
    }

    /**
     * 获取M音轨MV录制引导的MV
     */
    fun getMvGuideUgc() {
        getMvGuideUgc(this.song.id, this.song.singGuideSourceMVId, this.song.vocalSemiMvId)
    }
    

    /**
     * Seeds every LiveData the screen observes before it binds. startTime -1 means no range start
     * and endTime Long.MAX_VALUE an open end.
     */
    init {
        songLiveData.value = song
        recordText.value = app.getString(R.string.sing_count_saidan)
        loadText.value = ""

        state.value = SingState.IDLE
        showCountdown.value = false
        currentScore.value = 0.0
        currentScoreRate.value = 0.0
        currentLineScore.value = 0.0f
        startTime.value = -1L
        endTime.value = Long.MAX_VALUE
        isStartSing.value = false
        isUgcLyric.value = false
        isVipMember.value = AccountManager.instance.isMember()
        isPriorSong.value = false
        isMemberLimitMode.value = false
        isMemberLimitDMode.value = false
        isSupportHQMusic.value = song.isHq == 1
        PokePlayer.getInstance().setSupportHQMusic(song.isHq == 1)
        SongEffectPreviewAdapter.applyEffectParameters(0)
        if (isTakeVideo) {
            musicSource.value = 5
        } else if (song.isNothing) {
            musicSource.value = 3
        } else {
            musicSource.value = 0
        }
    }

	// 重置到开头
	private fun captureReset() {
		// Rewinds to 0 without a countdown and resets the recorded position; the duration is
		// re-read from the capture.
		captureSeekTo(0L, false)
		progressMs.postValue(0L)
		recordDuration = 0L
		musicDuration = captureNew.accAudioDuration
	}

	/**
	 * Three paths: with no pending seek it resumes in place; with a seek at least 5 s in it seeks
	 * 5 s earlier and plays that gap as countdown; with an earlier seek it seeks to 0 and uses the
	 * target as the countdown.
	 */
	private fun captureResume() {
		startWriting = true
		if (!hasSeek) {
			captureNew.resume(0L)
			startProgressTimer()
			return
		}

		// Example: seekTarget 20000 with musicDuration 200000 gives seekTo(15000, 5000) and
		// resume(5000).
		if (seekTarget - 5000L >= 0L) {
			val countDownTime = getCountDownTime()
			captureNew.seekTo(seekTarget - 5000L, countDownTime)
			captureNew.resume(countDownTime)
			startProgressTimer()
			hasSeek = false
		} else {
			// With a countdown the resume waits so a full five seconds pass: seekTarget 3000 gives
			// a 2000 ms delay, then seekTo(0, 3000).
			val originDelay = if (hasCountdown) 5000L - seekTarget else 0L

			mainHandler.postDelayed({
				captureNew.seekTo(0L, seekTarget)
				captureNew.resume(seekTarget)
				startProgressTimer()
				hasSeek = false
			}, originDelay)
		}
	}

	/**
	 * Headset echo counts only when it is supported, switched on and a headset is plugged in.
	 */
	private fun captureSetVocalVolume(volume: Float) {
		if (AudioParameter.isHeadsetEchoSupported && AudioParameter.isHeadsetEchoOn
			&& HeadsetPlugReceiver.utils.isHeadsetOn(app)
		) {
			captureNew.setEchoVolume(AudioParameter.echoGain * volume)
		} else{
			captureNew.setEchoVolume(1.0f)
		}
	}

	/**
	 * Starts the capture, applies volumes, progress polling, echo and pitch shift, then stores the
	 * full length and resets progress to 0.
	 */
	private fun captureStart() {
		captureNew.start()
		captureInitVolume()
		startProgressTimer()
		captureStartEcho()
		captureNew.setPitchSlienceThreshold(200)
		captureNew.setPitchShift(AudioParameter.pitchShift.toFloat())
		musicDuration = captureNew.accAudioDuration
		musicWholeDuration.value = musicDuration
		progressMs.value = 0L
	}

	/**
	 * Echo runs only with support, the setting on and a headset plugged in; otherwise it is
	 * stopped. The event map records all three conditions.
	 */
	private fun captureStartEcho() {
		val hasHeadsetEcho = AudioParameter.isHeadsetEchoSupported
		val hasHeadSetEchoOn = AudioParameter.isHeadsetEchoOn
		val hasHeadSet = HeadsetPlugReceiver.utils.isHeadsetOn(app)
		val map = hashMapOf<String, String>()
		map["headsetEchoSupported"] = hasHeadsetEcho.toString()
		map["headsetEchoOn"] = hasHeadSetEchoOn.toString()
		map["headsetOn"] = hasHeadSet.toString()
		if (hasHeadsetEcho && hasHeadSetEchoOn && hasHeadSet) {
			captureNew.startEcho()
			// Example: recordVoice 50 with echoGain 2.0 gives echo volume 1.0.
			captureNew.setEchoVolume(AudioParameter.echoGain * (AudioParameter.recordVoice.toFloat() / 100))
			val echoId = (SongEffectPreviewAdapter.getEffects()[AudioParameter.effectPosition] as AudioEffect).id
			// A custom effect returns here, so neither the Bluetooth toast nor the start_echo
			// event follows.
			if(echoId == AudioEffectStyleEnum.CUSTOM.id) {
				captureNew.setEchoEffect(CustomEffectView.customAudioEffect)
				return
			} else {
				val audioEffect = AudioEffectParamController.getInstance().extractParam(AudioEffectStyleEnum.getEnum(echoId), AudioEffectEQEnum.STANDARD)
				captureNew.setEchoEffect(audioEffect)
			}
			if(HeadsetPlugReceiver.utils.isBluetoothHeadsetOn) {
				app.toastResourceDefault(2131892687)
			}
		} else {
			captureNew.stopEcho()
		}
		AppLog.logEvent("sing", "start_echo", map)
	}

	/**
	 * Sets the refresh flag that the next buffer written after this start clears.
	 */
	private fun captureStartProxy() {
		audioCaptureRefreshed = true
		captureNew.startCapture()
	}

	/**
	 * A repeat call is ignored, and if the first stop has been pending over 5000 ms it posts error
	 * 999 instead. The first call stops polling, capture and writing and posts captureStart false.
	 */
	private fun captureStop(forRestart: Boolean, skipEnd: Boolean = false) {
		if (sStopinng) {
			// 停止超过 5 秒仍未结束，上报音频错误
			if (System.currentTimeMillis() - lastStopTime > 5000) {
				audioErrorCode.postValue(999)
			}
			return
		}

		sStopinng = true
		stopProgressTimer()
		captureNew.stop(forRestart, skipEnd)
		captureStart.postValue(false)
		startWriting = false
		lastStopTime = System.currentTimeMillis()
	}

	private fun captureStopEcho() {
		captureNew.stopEcho()
		val hasHeadsetEcho = AudioParameter.isHeadsetEchoSupported
		val hasHeadSetEchoOn = AudioParameter.isHeadsetEchoOn
		val hasHeadSet = HeadsetPlugReceiver.utils.isHeadsetOn(app)
		val map = hashMapOf<String, String>()
		map["headsetEchoSupported"] = hasHeadsetEcho.toString()
		map["headsetEchoOn"] = hasHeadSetEchoOn.toString()
		map["headsetOn"] = hasHeadSet.toString()
		AppLog.logEvent("sing", "stop_echo", map)
	}

	/**
	 * Destroys the capture and is the only place that clears sStopinng, so a later stop is
	 * possible only after this.
	 */
	private fun captureRealRelease() {
		sStopinng = false
		captureNew.destroy()
		stopProgressTimer()
	}

	private fun captureGotoPreviewRelease() {
		stopProgressTimer()
	}

	/**
	 * Maps a lead mode to guideState (Off 0, Guided 1, Muted 2) and the two guide flags; asking
	 * for the current state returns early. It then updates the engine's headset discount, the
	 * selected tab and the capture guides.
	 */
	private fun changeLeadSingerState(mode: LeadSongMode, selectedPos: Int) {


		if (AudioParameter.guideState == 0 && mode == LeadSongMode.Off) {
			return
		}
		if (AudioParameter.guideState == 1 && mode == LeadSongMode.Guided) {
			return
		}
		if (AudioParameter.guideState == 2 && mode == LeadSongMode.Muted) {
			return
		}
		// Muted turns the voice guide on and the plain guide off; Guided does the reverse.
		if (mode == LeadSongMode.Muted) {
			AudioParameter.isVoiceGuideOn = true
			AudioParameter.isGuideOn = false
			AudioParameter.guideState = 2
		} else if (mode == LeadSongMode.Guided) {
			AudioParameter.isGuideOn = true
			AudioParameter.isVoiceGuideOn = false
			AudioParameter.guideState = 1
		} else if (mode == LeadSongMode.Off) {
			AudioParameter.isVoiceGuideOn = false
			AudioParameter.isGuideOn = false
			AudioParameter.guideState = 0
		}
		// The headset discount applies when either guide is on.
		KaraScoreNewEngine.getInstance().setHeadsetOn(HeadsetPlugReceiver.utils.isHeadsetOn(App.getAppContext()))
		KaraScoreNewEngine.getInstance().setNoHeadsetFactor(ClientConfigManager.scoreConfig.discount, AudioParameter.isGuideOn || AudioParameter.isVoiceGuideOn)
		bottomCurrentSelected.value = selectedPos
		mGuideCheckChanged.postValue(null)
		// While taking video both guides are forced on, whatever the flags say.
		if(isTakeVideo) {
			// 拍视频模式下，引导强制打开
			captureNew.showGuide(true, true)
		} else {
			captureNew.showGuide(AudioParameter.isGuideOn, AudioParameter.isVoiceGuideOn)
		}
	}

	/**
	 * Sets the listener before init. The success listener runs when init completes, and error logs
	 * are enabled in debug builds or when log upload is configured.
	 */
	@Throws(FileNotFoundException::class)
	private fun captureInit(initParam: InitParam, listener: PokePlayer.InitSuccessListener) {
		captureNew.setCaptureListener(captureListener)
		captureNew.init(initParam, App.isDebug() || ClientConfigManager.sing.uploadRecordErrorLog, listener)
	}

	/**
	 * Called every 20 ms by the timer. A restart reports 0 instead of the capture position.
	 */
	private fun captureUpdateProgress(isRestart: Boolean = false) {
		val curTime = if (isRestart) 0L else captureNew.accAudioCurPosition
		recordDuration = curTime
		musicDuration = captureNew.accAudioDuration
		captureSetProgress(curTime)
	}

	private fun captureSetProgress(time: Long) {
		val parsedTime = if (time < 0) 0L else time
		progressMs.postValue(parsedTime)
	}

	/**
	 * Video mode mutes the guide and sets the preview accompaniment and vocal levels from the
	 * preview percents. Audio mode sets the accompaniment and guide from the record percents:
	 * recordMusic 70 with accGain 1.0 gives 0.7.
	 */
	private fun captureInitVolume() {
		if (isTakeVideo) {
				captureNew.setGuideAudioVolume(AudioParameter.guideGain * (0.0f))
				PokePlayer.getInstance().setPreViewVolume(PokePlayer.PreViewType.ACC, AudioParameter.accGain * (AudioParameter.preMusic.toFloat() / 100))
				PokePlayer.getInstance().setPreViewVolume(PokePlayer.PreViewType.VOCAL, AudioParameter.vocalGain * (AudioParameter.preVoice.toFloat() / 100))
			captureNew.showGuide(true, true)
		} else {
			captureNew.setAccAudioVolume(AudioParameter.accGain * (AudioParameter.recordMusic.toFloat() / 100))
		val guideGain = AudioParameter.recordGuideVolume.toFloat() / 100
		captureNew.setGuideAudioVolume(AudioParameter.guideGain * guideGain)
		captureNew.showGuide(AudioParameter.isGuideOn, AudioParameter.isVoiceGuideOn)
		}
	}

	/**
	 * Zeros the song score and the shown scores, resets the skill counts and rewinds the score
	 * engine to 0 before resuming it.
	 */
	private fun clearSingState() {
		song.score = 0.0
		currentScore.postValue(0.0)
		currentScoreRate.postValue(0.0)
		currentLineScore.postValue(0.0f)

		countBean.clear()
		songSkillMatchCount.postValue(countBean)
		KaraScoreNewEngine.getInstance().seek(0L)
		KaraScoreNewEngine.getInstance().resumeEngine()
		singedCount = 0
	}

	/**
	 * Seeks with the requested countdown, re-applies the pitch shift, resumes, then reports
	 * progress 0.
	 */
	private fun captureRestart(offset: Long, needCountdown: Boolean = false) {
		captureSeekTo(offset, needCountdown)
		captureNew.setPitchShift(AudioParameter.pitchShift.toFloat())
		captureResume()
		captureUpdateProgress(true)
	}

	/**
	 * Clamps to the music length when that length is known and shorter, and records the pending
	 * seek for captureResume. Example: length 180000 and time 200000 give 180000, shown as 175000
	 * with a countdown.
	 */
	private fun captureSeekTo(time: Long, needCountdown: Boolean = true) {
		val desT = if (musicDuration in 1..(time - 1)) {
			musicDuration
		} else {
			time
		}
		hasSeek = true
		seekTarget = desT

		if (needCountdown) {
			hasCountdown = true
			captureSetProgress(Math.max(desT - 5000L, 0L))
		} else {
			hasCountdown = false
			captureSetProgress(desT)
		}
	}

	/**
	 * Custom effects are skipped. Other effects send their style parameters with standard EQ to
	 * the echo.
	 */
	private fun captureSetEffect(echoId: Int, position: Int){
		if(echoId == com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum.CUSTOM.id) return
		val ef = AudioEffectParamController.getInstance().extractParam(
			com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum.getEnum(echoId),
			com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum.STANDARD)
		captureNew.setEchoEffect(ef)
	}

	// 清唱模式、UGC 歌词或只有画线歌词时不能跳过唱结束
	private fun checkValidSkipSingEnd(): Boolean {
		// For example, a take with no MIDI and a draw-line lyric returns false.
		return  !(recordMode == 1
			|| isUgcLyric.value == true
			|| (midiData.value == null && (lyricData.value?.isDrawLineLyric() == true)))
	}

	/**
	 * The capture's own sample rate and buffer size come from device parameters; dstSampleRate and
	 * channelNum set the output (44100 Hz mono from initCapture).
	 */
	private fun createNativeAudioCapture(activity: Activity,  dstSampleRate: Int, channelNum: Int): NativeAudioCaptureNew {
		val nativeAudioCaptureSampleRate = AudioParameter.getNativeCaptureSampleRate(app)
		val nativeAudioCaptureBufSize = AudioParameter.getNativeCaptureBufSize(app)

		DebugLog.logDebug("audio captureNew buf size: $nativeAudioCaptureBufSize, sample rate: $nativeAudioCaptureSampleRate")

		return NativeAudioCaptureNew(activity, nativeAudioCaptureSampleRate, nativeAudioCaptureBufSize, dstSampleRate, channelNum)
	}

	// 开始唱时消耗高音质伴奏或会员限制歌曲的奖励次数
	private fun checkConsumeReward() {
		// Runs after each prepare. A non-member uses one HQ reward or privilege for an HQ song
		// that is neither free nor bought, or one member-limit reward.
		DebugLog.logTagged(Timber.tag("sing-debug"), "checkConsumeReward song-isHqReward" + song.hqRewardFrom)
		val isVideoPreview = isFromPreview && song.vocalType == 2
		// Video previews of vocalType 2 never consume, and the flag set in the callbacks blocks
		// later attempts.
		if (!isVideoPreview && !hasBeginSingAndConsumed && !AccountManager.isMember) {
			if (song.aimMixType == 1 && song.isFree() != 1 && song.isSingleBoughtValidity() != true) {
				if (AdManager.hasRewardCount("hq")) {
					AdManager.reportRewardFeatureUse2("hq") {
						hasBeginSingAndConsumed = true
					}
				} else if (AccountManager.canUsePrivilege("acc_high_quality")) {
					AccountManager.consumePrivilege("acc_high_quality") {
						hasBeginSingAndConsumed = true
					}
				}
			} else if (song.isMemberLimitSong()) {
				if (AdManager.hasRewardCount("member_limit_complete")) {
					AdManager.reportRewardFeatureUse2("member_limit_complete") {
						isMemberLimitReward.value = true
						hasBeginSingAndConsumed = true
					}
				}
			}
		}
	}

	private fun checkCanScoreFlag(): Boolean {
		if (!TextUtils.isEmpty(song.midiPath) && song.canScore != 1) {
			DebugLog.logVerbose("canScore flag incorrect, changed it")
			song.canScore = 1
		}
		return !TextUtils.isEmpty(song.midiPath)
	}

    /**
     * Logs each focus change; gain resumes, transient loss pauses and the other changes are only
     * logged.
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
     * Time left after the seek target, capped at 5000: length 180000 with target 178000 gives
     * 2000.
     */
    private fun getCountDownTime(): Long {
        val countDownTime = musicDuration - seekTarget
        return if (countDownTime < 5 * 1000) countDownTime else MAX_COUNT_DOWN
    }

    /**
     * Returns the later of the last MIDI note end and the lyric's last word end.
     */
    private fun getLastWordTime(): Long {
        var lastMidiTime = 0L
        val pitch = midiData?.value?.pitch
        if (midiData?.value != null
                && !pitch.isNullOrEmpty()) {
            // Note start and duration are each multiplied by 1000: start 200.5 with duration 1.5
            // gives 202000.
            lastMidiTime = (pitch
                    .last().let { it.start * 1000 + it.duration * 1000 })
                    .toLong()
        }
        val lastLyricTime = lyricData?.value?.endWordTime ?: 0L
        return Math.max(lastMidiTime, lastLyricTime)
    }

    /**
     * Prepares a MediaPlayer on IO only to read the duration, then releases it and closes the
     * stream; errors propagate to the caller.
     */
    private suspend fun getLocalMusicDuration(path: String): Long {
        return viewModelScope.async(context = Dispatchers.IO) {
            val fis = FileInputStream(path)
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(fis.fd)
                mediaPlayer.prepare()
                val duration = mediaPlayer.duration.toLong()
                return@async duration
            } finally {
                mediaPlayer.release()
                fis.close()
            }
        }.await()
    }

    private fun getLocalMusicPath(): String {
        return song.localMusicPath ?: ""
    }

    /**
     *
     * @param songId 歌曲id
     */
    private fun getMvGuideUgc(songId: Long?, mvId: Long?, semiMvId: Long?) {
        // Requests only for a positive song id; the result, or null on failure, goes to
        // _mvUgcGuide.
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
     * Needs both MIDI and lyric. On success it wires the skill, pitch and line callbacks and
     * returns true; any exception posts scoreInitError and IDLE and returns false.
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
            // AI echo cancellation stays on only when the song's vocalType is neither 1 nor 2.
            if (scoreConfig.aiAecEnable) {
                scoreConfig.aiAecEnable = song.vocalType != 1 && song.vocalType != 2
            }
            ConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()
            if (App.isDebug()) {
                DebugActivity.setAiAecEnable(scoreConfig.aiAecEnable)
            }
            AppLog.logEventValue("sing", "AiAecEnable", scoreConfig.aiAecEnable.toString())
            val data = scoreEngine.init(songMidi, songLyric, scoreConfig, true)
            songSkillCount.postValue(data)
            song.glissandoTotal = data.glissandoTotal
            song.mordentTotal = data.mordentTotal
            song.vibratoTotal = data.vibratoTotal
            scoreEngine.setHeadsetOn(HeadsetPlugReceiver.utils.isWiredHeadsetOn(app))
            val scoreSettingValue = ConfigManager.clientConfig.songConfig.score.validScoreDiscount
            scoreEngine.setNoHeadsetFactor(scoreSettingValue,
                    AudioParameter.isGuideOn || AudioParameter.isVoiceGuideOn)
            scoreEngine.setPitchOffset(0)
            // Skills count only while SINGING. Each matched type raises its counter, which stops
            // at the total from init, so repeated matches cannot exceed it.
            scoreEngine.setSkillCallback { score: NewSkillScore ->
                if (SingState.SINGING != state.value) return@setSkillCallback
                //模拟满分
                if (App.isDebug() && StoragePrefs.defaultPrefs().getBoolean("score_full", false)) {
                    score.matchType = score.flag
                }
                // A matchType of 0 is never a match; non-matches are still recorded on the track
                // with type 0.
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

                    skillInfos.put(score.noteIndex, KaraScoreNewEngine.getInstance().currentMidiArray[score.noteIndex])
                    singScore.updateSkill(score.noteIndex, score.matchType, score.timestamp * 1000F)
                    currentSkill.postValue(PatchFileSkill(score.noteIndex, score.matchType, score.timestamp*1000F))
                } else {
                    singScore.updateSkill(score.noteIndex, 0, score.timestamp * 1000)
                }
            }
            // Engine time is converted to milliseconds for the track, and each note is posted for
            // the pitch view.
            scoreEngine.setPitchScoreCallback { score: NewPitchScore ->
                if (SingState.SINGING != state.value) return@setPitchScoreCallback
                singScore.addNote((score.time * 1000).toLong(), score.note.toFloat(), song.tone)
                val note = MidiUnit(score.size / 1000.0f, score.time.toFloat(), score.note.toInt())
                currentSingNote.postValue(note)
            }
            // Lines are dropped when not SINGING or once onSingComplete has run.
            scoreEngine.setLineScoreCallback { score: NewLineScore ->
                if (SingState.SINGING != state.value) return@setLineScoreCallback

                if (singComplete) return@setLineScoreCallback
                if (App.isDebug() && StoragePrefs.defaultPrefs().getBoolean("score_full", false)) {
                    score.phraseScore = 100.0f
                    if (score.cumulativeScore * 2.0 < 1.0) {
                        score.cumulativeScore = score.cumulativeScore * 2.0
                    } else {
                        score.cumulativeScore = 1.0
                    }
                }
                // NaN cumulative scores are stored as 0.
                val scoreW = if (!score.cumulativeScore.isNaN())
                    score.cumulativeScore.toFloat() else 0f
                realScoreRate = scoreW
                song.cumulateScoreRate = realScoreRate

                currentScore.postValue(score.totalScore.toDouble())
                currentLineScore.postValue(score.phraseScore)
                currentScoreRate.postValue(score.cumulativeScore)
                totalScoreValue.postValue(score.cumulativeScoreValue)
                SingLogger.logPitchTips(score.pitchTips)
                // A later line with the same phrase index overwrites the earlier entry.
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
                // Each line stores the capture position at the moment it was scored.
                singScore.addLine(line)
            }
            duration = System.currentTimeMillis() - startTime
        } catch (e: Exception) {
            exception = e
        }
        // duration is only logged; the caller uses the Boolean.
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
     * True for AB songs that are not chorus songs.
     */
    private fun isUseAb(): Boolean {
        return !song.isChorus && song.isAbSong
    }

    // Video record pages (types 1 and 2) that have not left the INIT state yet
    private fun isVideoPreSingState(): Boolean {
        return (recordPageType == 1 || recordPageType == 2) && state.value == SingState.INIT
    }

    /**
     * Shows the full-progress preparing text.
     */
    private fun onPreparedLoadText(model: SingMainViewModel) {
        model.loadText.value = "100%" + model.app.getString(R.string.preparing)
    }

    /**
     * The first prepare logs the start and later ones clear the score. Video pages seek for a
     * reopen or range and start at once. The audio page counts down when the first lyric is within
     * five seconds, otherwise it starts on the next main loop turn.
     */
    private fun onPreparedStart(model: SingMainViewModel) {
        if (model.isStartSing.value != true) {
            model.setupVideoRecordExtra()
            val singProperties = HashMap<String, String>()
            // Song ids of video events are logged only when the video event has started.
            if (model.startVideoEvent.value == true) {
                val ids = model.videoEvents.value?.getItemSongIds().toString()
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
        model.isStartSing.postValue(true)
        model.captureStartProxy()
        // Video pages (type not 0) skip the lyric countdown entirely.
        if (model.recordPageType != 0) {
            if (App.isDebug()) {
                DebugLog.logDebug("on prepared in video record")
            }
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
            // A reopen never counts down; it seeks to seekTargetMs and starts.
            if (model.firstLyricTime <= MAX_COUNT_DOWN && model.reOpen.value != true) {
                if(model.isChallengeMode){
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
        // Set last, so startSingTask later finds PRE_SING. When start() reaches realStart with
        // focus, the SINGING it posts lands after this assignment.
        model.state.value = SingState.PRE_SING
    }

    /**
     * Runs on the IO dispatcher, so every result goes out with postValue. failFunc is called from
     * the finally block only when success is false at that point. An exception caught below sets
     * success to false.
     */
    private fun prepareSing(
        mSingContext: SingContext, restart: Boolean = false,
        isTakeVideo: Boolean = false, failFunc: () -> Unit
    ) {
        // Lyric present: caches it and any MIDI, then posts them. No lyric: accepted only for
        // video or a non-zero source. Anything else fails.
        viewModelScope.launch(Dispatchers.IO) {
            if (App.isDebug())
                DebugLog.logDebug("prepareSing")
            AppLog.logLabelEvent("sing", "prepare_sing")
            viewModelScope.launch(Dispatchers.IO) {
                LoadEffectParamCoroutine(this@SingMainViewModel)
            }
            // Lyric size and wired-headset status are snapshotted for this take.
            lyricScaleLevel = getSingLyricScaleLevel()
            song.withEarPhone =
                if (HeadsetPlugReceiver.isWiredHeadsetOn(App.context2)) 1 else 0
            singComplete = false
            var success = true
            if (isTakeVideo) {
                musicSource.postValue(5)
            }
            // firstLyricTime is taken from this lyric, so the countdown and restart use it.
            if (mSingContext.song != null && mSingContext.lyric != null) {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: has lyric and midi")
                LyricCache.get().putLyricBySong(
                    mSingContext.song!!.id,
                    mSingContext.song!!.aimMixType,
                    mSingContext.lyric!!
                )
                mSingContext.midi?.let {
                    MidiCache.get().storeMidi(
                        mSingContext.song!!.id + mSingContext.song!!.aimMixType,
                        it
                    )
                }
                setLyricData(mSingContext)
                hasLyric.postValue(true)
                firstLyricTime = mSingContext.lyric!!.firstLineTime.toLong()
                if (mSingContext.midi != null) {
                    midiData.postValue(mSingContext.midi)
                }
            } else if (mSingContext.lyric == null && (isTakeVideo || musicSource.value != 0)) {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: no lyric or midi but do nothing")
                hasLyric.postValue(false)
            } else {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: no lyric or midi, not success")
                success = false
            }
            try {
                if (success) {
                    val song = song

                    // Focus is requested and the record folders are created before the capture is
                    // initialised.
                    AudioUtils.requestAudioFocus(app, focusChangeListener)
                    FileUtils.checkAndCreateFolder(StoragePaths.getExternalRecordPath())// 录音文件夹
                    FileUtils.checkAndCreateFolder(StoragePaths.getRecordDirPath())// 录音缓存文件夹
                    //开始记录录音现场的log
                    if (ClientConfigManager.sing.uploadRecordErrorLog) {
                        LogcatRecorder.getInstance().start(LogFolder.getLogFolder(), TAG)
                    }

                    var music: String? = song.localMusicPath
                    // A music path is required unless the song has isNothing.
                    success = !TextUtils.isEmpty(music) || song.isNothing
                    if (success) {
                        DebugLog.logDebug("set local music path: " + music +
                                ", guide path: " + song.localGuidePath)
                        // A reopen keeps the current state instead of going back to INIT.
                        if (reOpen.value != true) {
                            this@SingMainViewModel.state.postValue(SingState.INIT)
                            isHQMusic.postValue(song.aimMixType == 1)
                        }
                        isPriorSong.postValue(song.isEarly == 1 && song.isHq != 1)
                        isMemberLimitMode.postValue(isMemberLimit())
                        isMemberLimitDMode.postValue(isMemberLimitD())
                        song.tone = AudioParameter.pitchShift
                        val param = InitParam.Builder().compatibleMode(SingRecordConfig.isRecordEnabled())
                            .echoDataMode(0)
                                    .audioApi(SingRecordConfig.audioApi2)
                                    .isVocalReEdit(false)
                                    .useEchoVolInScore(SingRecordConfig.shouldUseSamsungRecorder())
                                    .build()
                        param.setReOpen(reOpen.value ?: false)
                        // The remaining setup runs in the init success listener, which builds the
                        // prepare parameters and publishes them.
                        captureInit(param) {
                            val midi = mSingContext.midi
                            if (midi != null) {
                                var lyricIsFromRecognize = false
                                val lyric = lyricData.value
                                if (lyric != null) {
                                    val meta = lyric.meta
                                    if (meta != null) {
                                        lyricIsFromRecognize = meta.lyricSource == 2
                                    }
                                }
                                // scoring is only set up when the lyric source is not 2
                                if (!lyricIsFromRecognize) {
                                    song.canScore = 1
                                    success = initScore(
                                        mSingContext.midi,
                                        mSingContext.lyric
                                    )
                                    if (success) {
                                        scoreEngineInited = true
                                    }
                                }
                            }
                            // The prepared mix type is stored as the local one.
                            song.localMixType = song.aimMixType
                            val param: PrepareParam
                            // Video takes use a non-record prepare; without music only the vocal
                            // PCM path and speed are set.
                            if (isTakeVideo) {
                                val musicPath = song.localMusicPath ?: ""
                                val musicPcmPath = StoragePaths.getMusicPcmPath()
                                val recordVocalPcmPath = StoragePaths.getRecordVocalPcmPath()
                                if (TextUtils.isEmpty(musicPath)) {
                                    param = PrepareParam()
                                            .setIsRecordMode(false)
                                            .setVocalPcm(recordVocalPcmPath)
                                            .setSpeed(song.localAccRate / 100f)
                                } else {
                                    param = PrepareParam()
                                            .setIsRecordMode(false)
                                            .setMusicPath(musicPath)
                                            .setVocalPcm(recordVocalPcmPath)
                                            .setMusicPcm(musicPcmPath)
                                            .setSpeed(song.localAccRate / 100f)
                                }
                            } else {
                                var musicPath = song.localMusicPath ?: ""
                                var guidePath = song.localGuidePath ?: ""
                                // 非合唱的 AB 歌曲使用第二个音源路径
                                if (!song.isChorus && song.isAbSong) {
                                    // A null second path falls back to the first.
                                    musicPath = song.localSecondMusicPath ?: song.localMusicPath ?: ""
                                    guidePath = song.localSecondGuidePath ?: song.localGuidePath ?: ""
                                }
                                DebugLog.logTagged(Logger2.tag("hnl_test"), """prepare:
                                        |music:$musicPath,
                                        |lyric:${song.localLyricPath},
                                        |""".trimMargin())
                                param = PrepareParam()
                                        .setIsRecordMode(true)
                                        .setMusicPath(musicPath)
                                        .setGuidePath(guidePath)
                                        .setVocalGuidePath(song.localVoiceGuidePath ?: "")
                                        .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                                        .setIsScore(song.canScore == 1)
                                        .setSpeed(song.localAccRate / 100f)
                            }
                            // Progress 100 and the parameters go out together; the screen then
                            // calls preparePlayer.
                            loadProgress.postValue(100)
                            songPrepareReady.postValue(param)
                            if (isTakeVideo) {
                                processLyricWithTakeVideo(mSingContext.lyric)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                success = false
                Logger2.tag("NativeAudioCaptureNew")
                        .d("cannot start, prepare failed " + ex.message + " " + ex)
            } finally {
                if (!success) {
                    this@SingMainViewModel.state.postValue(SingState.DOWNLOAD_FAIL)
                    failFunc()
                }
            }
        }
    }

    /**
     * With a lyric, the cut range is broadcast as a RangeSelectedEvent; without one it is applied
     * directly as the selected range.
     */
    private fun processLyricWithTakeVideo(lyric: Lyric?) {
        if (lyric != null) {
            val cutStart = song.cutStart
            val cutEnd = song.cutEnd
            EventBusHelper.post(RangeSelectedEvent(cutStart, cutEnd, song.realClipStartPosition,
                    song.realClipEndPosition, false))
        } else {
            hasSelectedRange.postValue(true)
            startTime.postValue(song.cutStart)
            endTime.postValue(song.cutEnd)
        }
    }

    /**
     * Drops every pending handler task. A video page that has not started singing releases the
     * capture outright; otherwise stop(3) runs.
     */
    private fun reloadSong() {
        if (App.isDebug())
            DebugLog.logDebug("reload song")
        AppLog.logLabelEvent("sing", "reload_song")
        loadProgress.postValue(99)
        mainHandler.removeCallbacksAndMessages(null)
        if (recordPageType != 0 && isStartSing.value != true) {
            stop_goal = 3
            isReaEnd = true
            release()
        } else {
            stop(3)
        }
    }

    /**
     * Rebuilds the published parameters with a new guide. In record mode the path becomes the
     * vocal guide; otherwise the old guide path goes into vocal PCM and the new path into music
     * PCM. It sets value, so it belongs on the main thread.
     */
    private fun resetVideoPrepareParam(ugcGuidePath: String) {
        this.songPrepareReady.value?.let {
            if (it.isRecordMode) {
                this.songPrepareReady.value = PrepareParam().setIsRecordMode(true)
                        .setMusicPath(it.musicPath ?: "")
                        .setGuidePath(it.guidePath ?: "")
                        .setVocalGuidePath(ugcGuidePath)
                        .setVocalPcm(it.vocalPcm ?: "")
                        .setIsScore(it.isScore)
                        .setSpeed(it.speed)

            } else {
                this.songPrepareReady.value = PrepareParam().setIsRecordMode(false)
                        .setMusicPath(it.musicPath ?: "")
                        .setVocalPcm(it.guidePath ?: "")
                        .setMusicPcm(ugcGuidePath)
                        .setVocalMusicPath(it.vocalMusicPath ?: "")
                        .setIsScore(it.isScore)
                        .setSpeed(it.speed)
            }
        }
    }

    /**
     * Builds record-mode parameters from the song's local paths and prepares the capture again
     * with echo cancellation applied.
     */
    private fun prepareCaptureForRestart(model: SingMainViewModel) {

        val param = PrepareParam().setIsRecordMode(true)
                .setMusicPath(model.song.localMusicPath ?: "")
                .setGuidePath(model.song.localGuidePath ?: "")
                .setVocalGuidePath(model.song.localVoiceGuidePath ?: "")
                .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                .setIsScore(model.song.canScore == 1)
                .setSpeed(model.song.localAccRate / 100f)

        AudioUtils.applyAecSetting(param)

        model.captureNew.prepare(param)

    }

    /**
     * Only left is used, scaled by accGain.
     */
    private fun setCaptureVolume(left: Float, right: Float) {
        captureNew.setAccAudioVolume(left * AudioParameter.accGain)
    }

    /**
     * Calls release on every lyric line before posting the lyric.
     */
    private fun setLyricData(mSingContext: SingContext) {
        if(mSingContext.lyric != null){
            mSingContext.lyric?.lyricLineList?.let {
                for (i in 0 until it.size) {
                    it[i].release()
                }
            }
        }
        lyricData.postValue(mSingContext.lyric)
    }

    /**
     * Only video pages (types 1 and 2) get extras. It adds camera, slicing, resolution, bitrate,
     * play type and beauty settings to the shared record parameters.
     */
    private fun setupVideoRecordExtra(){
        val extra : HashMap<String, Any> = when(recordPageType) {
            1, 2 -> {
                SingLogger.getRecordExtraParams()
            }
            else -> {
                return
            }
        }.apply {
            put("camera", if (PokePlayer.getInstance().cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) "front" else "back")
            put("slice_type", if (hasSelectedRange.value == true) "slice" else "normal")
            put("dpi", PokePlayer.getInstance().previewWidth.toString() + "x" +
                    PokePlayer.getInstance().previewHeight.toString())
            put("kbps", ConfigManager.xConfig.recordVideoSettings.videoWriterConfig.bitRate.toString())
            if (recordMode == 1) {
                put("play_type", "3")
                put("play_subtype", "3")
            } else {
                put("play_type", "2")
                put("play_subtype", "0")
            }
            put(
                    "perform_type",
                    SongUtils.getMusicSourceType(musicSource.value).toString()
            )
            put(
                "mv_type",
                if (song.mvType == 4) "4" else if (musicSource.value == 3) "3" else if (musicSource.value == 0) "0" else song.mvType.toString()
            )

            // 美颜、效果
            BeautyResourceManager.allFaceBeauty.forEach {
                // Settings whose range spans 0 map a 0-1 default onto -100..100, so 0.75 gives 50;
                // others scale 0-1 to 0-100, so 0.3 gives 30.
                if (it.value.maxValue > 0 && it.value.minValue < 0) {
                    videoEditFeatures[it.key] =
                        (((it.value.defaultValue.toDouble() - 0.5) * 2 * 100).toInt())
                } else {
                    videoEditFeatures[it.key] =
                        ((it.value.defaultValue * 100).toInt())
                }
            }
            BeautyResourceManager.allSkinBeauty.forEach {
                if (it.value.maxValue > 0 && it.value.minValue < 0) {
                    videoEditFeatures[it.key] =
                        (((it.value.defaultValue.toDouble() - 0.5) * 2 * 100).toInt())
                } else {
                    videoEditFeatures[it.key] =
                        ((it.value.defaultValue * 100).toInt())
                }
            }
            val stickerItem = BeautyManager.getStickerEffect()
            val arMaskItem = BeautyManager.getARMaskEffect()
            val bgItem = BeautyManager.getBgSegmentEffect()
            val beautyFilter = BeautyManager.getCurrentFilter()
            val musicFilter = BeautyManager.getMusicFilter()


            // A sticker wins over an AR mask, and the music filter wins over the beauty filter;
            // the defaults are 0 and origin.
            videoEditFeatures["props"] =
                stickerItem?.key ?: arMaskItem?.key ?: "0"
            videoEditFeatures["backgroud"] = bgItem?.key ?: "0"
            videoEditFeatures["filter"] =
                musicFilter?.key ?: beautyFilter?.key ?: "origin"
            put("edit_effect",this@SingMainViewModel.videoEditFeatures.toJsonString() ?: "")
        }
    }

    /**
     * Decrypts the lyric and MIDI from their local paths on IO, adds vocal marks for vocalType 1
     * and 2, trims the MIDI against the lyric, then prepares singing.
     */
    private fun startDecrypt(whichSong: Song, restart: Boolean) {
        if (App.isDebug()) {
            DebugLog.logDebug("start decrypt: song:${whichSong.name}, restart:$restart")
        }

        var mLyric: Lyric? = null
        var mMidi: Midi? = null

        // On error it logs which part failed, posts DOWNLOAD_FAIL for a first start or -200 for a
        // restart, and posts a sticky LyricLoadedEvent.
        disposable.add(
                Single
                        .create<SingContext> { emitter ->
                            if (!whichSong.localLyricPath.isNullOrBlank()) {
                                //解密歌词
                                val localLyricPath = whichSong.localLyricPath
                                val params1 = HashMap<String, String?>().also {
                                    it["record_id"] = SingActivity.getRecordId()
                                    it["song_id"] = whichSong.id.toString()
                                    it["url"] = whichSong.lyricPath.toString()
                                    it["is_login"] = AccountManager.isLoggedIn.toString()
                                }
                                mLyric = AesUtil.getDataWithTextpassword2(localLyricPath, Lyric::class.java, params1)
                            }

                            if (!whichSong.localMidiPath.isNullOrBlank()) {
                                // 有midi的情况下
                                // 解密乐谱
                                val localMidiPath = whichSong.localMidiPath
                                val params = HashMap<String, String?>().also {
                                    it["record_id"] = SingActivity.getRecordId()
                                    it["song_id"] = song.id.toString()
                                    it["url"] = song.lyricPath.toString()
                                    it["is_login"] = AccountManager.isLoggedIn.toString()
                                }
                                mMidi = AesUtil.getDataWithTextpassword2(localMidiPath, Midi::class.java, params)
                            }

                            // 校验歌词容错 todo 可能没加载歌词
                            Lyric.checkChangeUgcLyric(mLyric)

                            // Vocal marks use the owner, partner and part data from the song.
                            if (song.vocalType == 1 || song.vocalType == 2) {
                                mLyric?.addVocalMark(song.vocalLyricMark,
                                        song.songOwner?.toLyricUser(),
                                        song.songPartner?.toLyricUser(),
                                        song.vocalLyricPart,
                                        song.vocalType,
                                        App.getContext())
                            }

                            // The trimmed MIDI replaces the decrypted one, so the error log sees
                            // the final value.
                            val midi = MidiIntercept.interceptMidi(mMidi, mLyric)
                            mMidi = midi

                            emitter.onSuccess(
                                    SingContext(whichSong, midi, mLyric)
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    if(App.isDebug()) {
                                        DebugLog.logDebug("decrypt error")
                                        it.printStackTrace()
                                    }
                                    // 歌词、乐谱解密失败上报错误日志
                                    appLogDecrypt(mMidi, mLyric, it)

                                    if (!restart) {
                                        state.postValue(SingState.DOWNLOAD_FAIL)
                                    } else {
                                        loadProgress.postValue(-200)
                                    }
                                    EventBusHelper.postSticky(LyricLoadedEvent())
                                },
                                onSuccess = {
                                    if(App.isDebug()) {
                                        DebugLog.logDebug("decrypt success")
                                    }
                                    prepareSing(it, isTakeVideo = isTakeVideo, failFunc = RestartLoadProgressAction(restart, this))
                                }
                        )
        )
    }

//====================================================================================================================================
//ugc guide
//====================================================================================================================================

    private fun startDownloadUgcGuide(guideData: MvUgcGuideDataItem?, isPreLoad: Boolean = false) {
        // Skips null items, items in download state 1 or 3 and empty URLs.
        guideData ?: return
        guideData.data ?: return

        // States 1 and 3 return here, so one item never starts two downloads.
        if (guideData.downloadState == 1 || guideData.downloadState == 3) {
            return
        }

        val downloadUrl = guideData.downloadResourceUrl
        if(downloadUrl == null || downloadUrl.isEmpty()) {
            return
        }

        disposable.add(
                SongDownloadHelper.getInstance(App.getContext())
                        .downloadUgcGuide(downloadUrl, song, guideData)
                        .map { DownloadItem.of(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                if(it is DownloadItem) {
                                    when (it.state) {
                                        DownloadState.PROCESSING -> {
                                            guideData.downloadState = DownloadState.PROCESSING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress
                                        }
                                        DownloadState.FINISHED -> {
                                            guideData.downloadState = DownloadState.FINISHED
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress
                                            // A finished download republishes the prepare
                                            // parameters with the new path, or, for a preload,
                                            // enables recording.
                                            if(!isPreLoad){
                                                resetVideoPrepareParam(it.path?:"")
                                            }else{
                                                setEnableRecordBtn(true)
                                            }
                                        }
                                        // Cancellation and errors put the item back to WAITING, so
                                        // a later selection can start it again.
                                        DownloadState.CANCELED -> {
                                            guideData.downloadState = DownloadState.WAITING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress

                                        }
                                        else -> {
                                            guideData.downloadState = DownloadState.WAITING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress

                                        }
                                    }
                                }
                                },
                                {
                                    guideData.downloadState = DownloadState.WAITING
                                    guideData.downloadResourceUrl = downloadUrl
                                    guideData.downloadResourceLocal = null
                                    guideData.downloadProgress = 0
                                })
        )
    }

    /**
     * Stops polling and writing; the capture keeps its position for captureResume.
     */
    fun capturePause() {
        captureNew.pause()
        stopProgressTimer()
        startWriting = false
    }

    /**
     * 启动进度计时器
     */
    private fun startProgressTimer() {
        // Launches a loop that updates progress every 20 ms until isTimerActive is cleared. Each
        // call launches a new job and replaces timerJob.
        timerJob = viewModelScope.launchSafe {
            AppLogger.logWithTag(TagLogger.tag("progress_timer"), "startProgressTimer")
            isTimerActive = true
            while (isTimerActive) {
                delay(20L)  // 等待一个刷新周期
                captureUpdateProgress()
            }
        }
    }

    /**
     * 停止进度计时器
     */
    private fun stopProgressTimer() {
        // Clears the loop flag, then cancels and forgets the current job.
        viewModelScope.launchSafe {
            AppLogger.logWithTag(TagLogger.tag("progress_timer"), "stopProgressTimer")
            isTimerActive = false
            timerJob?.cancel()
            timerJob = null
        }
    }

    /**
     * On page type 2 it selects a placeholder song with id 0, titled from a string resource, with
     * source 3.
     */
    fun changeRecordMode(mode: Int) {
        recordMode = mode
        if (recordPageType == 2) {
            if (mode == 0) {
                selectSong(Song(0L, App.context.getString(R.string.Record_Voice)), 3)
            } else {
                selectSong(Song(0L, App.context.getString(R.string.My_MV)), 3)
            }
        }
    }

    /**
     * Resets scores and skill counts; only local songs then reload, with restart true.
     */
    fun changeSong() {
        if (App.isDebug()) {
            AppLogger.log("change song")
        }
        EventLogger.logEvent("sing", "change_song")
        val song = getSong()
        song.score = 0.0
        currentScore.postValue(0.0)
        currentScoreRate.postValue(0.0)
        currentLineScore.postValue(0f)
        countBean.clear()
        songSkillMatchCount.postValue(countBean)
        singedCount = 0
        if (isLoaclSong()) {
            mainHandler.removeCallbacksAndMessages(null)
            startLocal(getSong(), restart = true, isTakeVideo = isTakeVideo)
        }
    }

    /**
     * Reports the sing for a logged-in user with a valid song and artist; a zero vocal source MV
     * id is sent as null and the response is ignored. The song is added to the local record list
     * either way.
     */
    private fun startSing(song: Song) {
        if (AccountManager.isLoggedIn() && getSong().isValid() && getSong().artistId != 0L) {
            disposable.add(RxUtils.applySchedulers(
                    HttpManager.api.requestSingSong(
                        if (getSong().vocalSourceMvId == 0L) {
                            null
                        } else {
                            getSong().vocalSourceMvId
                        },
                        getSong().id,
                        getSong().artistId,
                        AccountManager.currentUser?.uid,
                        getSong().score,
                        1,
                        getSong().duration.toLong(),
                        null)
            )
                    .subscribe(
                        {
                        },
                        {
                        }
                    )
            )
        }

        SingRecordManager.addRecord(song)
    }

    /**
     * Schedules startSingTask so singing starts 5000 - firstLyricTime ms from now: a first lyric
     * at 3000 gives a 2000 ms wait.
     */
    fun advanceCountdown() {
        val lyric = lyricData.value
        val isFullPlay = (lyric?.meta?.lyricSource == 2)

        if (!isFullPlay) {
            Looper.myQueue().addIdleHandler {
                false
            }
        }

        mainHandler.postDelayed(startSingTask, 5000L - firstLyricTime)
    }

    /**
     * A missing lyric is reported as a lyric error; otherwise a missing MIDI is reported only when
     * a MIDI path exists.
     */
    fun appLogDecrypt(mMidi: Midi?, mLyric: Lyric?, err: Throwable) {
        if (mLyric == null) {
            EventLogger.logEventWithParams("sing", "init_lyric_error", HashMap<String, String>().apply {
                put("song_id", getSong().id.toString())
                put("error", err.message.toString())
            })
        } else if (mMidi == null && !TextUtils.isEmpty(getSong().localMidiPath)) {
            EventLogger.logEventWithParams("sing", "init_midi_error", HashMap<String, String>().apply {
                put("song_id", getSong().id.toString())
                put("error", err.message.toString())
            })
        }
    }

    /**
     * Defaults to true until setShowSingLyricScaleGuide writes false.
     */
    fun checkShowSingLyricScaleGuide(): Boolean {
        return StoragePrefs.getDefaultPrefs().getBoolean("show_sing_lyric_scale_guide", true)
    }

    /**
     * Shows the hint once progress, measured from the range start when a range is set, reaches the
     * last word end, and hides it when progress moves back before that end.
     */
    fun checkShowSkipSingEndHint(progressMs: Long, singMode: SingMode?) {
        if (!validSkipSingEnd) {
            return
        }
        if (singMode != SingMode.NORMAL) {
            showSkipSingEndHint.value = false
            return
        }
        var progress = progressMs
        // Progress is measured from the start of the selected range
        if (hasSelectedRange.value == true) {
            progress -= startTime.value ?: 0L
        }
        // Example: range start 30000 with progress 150000 gives 120000, which is at least a last
        // word end of 110000, so the hint shows.
        if (lastWordEndTime > 0L && progress - lastWordEndTime >= 0L && showSkipSingEndHint.value == false) {
            showSkipSingEndHint.value = true
        } else if (lastWordEndTime > 0L && progress - lastWordEndTime < 0L && showSkipSingEndHint.value == true) {
            showSkipSingEndHint.value = false
        }
    }

    /**
     * Local songs load from disk; others start a first download.
     */
    fun checkSongStart(isTakeVideo: Boolean) {
        if (isLoaclSong()) {
            startLocal(getSong(), restart = false, isTakeVideo = isTakeVideo)
        } else {
            startDownload(false)
            AnalyticsTracker.track("sing", "enter_download")
        }
    }

    /**
     * Sends one fixed feedback option with the song's artist, id and name; the response is
     * ignored.
     */
    fun feedbackNoLyric(context: Context) {
        val request = XFeedbackRequest()
        val list = ArrayList<XSubFeedbackRequest>()
        val subRequest = XSubFeedbackRequest()
        subRequest.id = 540005L
        subRequest.title = "\u6b4c\u8a5e\u3092\u8ffd\u52a0\u3057\u3066\u307b\u3057\u3044"
        list.add(subRequest)
        request.feedback_options = list
        request.artist = getSong().artist
        request.song_id = getSong().id
        request.song_name = getSong().name
        disposable.add(
            RxUtils.applySchedulers(HttpManager.api.requestXSongFeedback(request))
                .subscribe(
                    {
                    },
                    {
                    }
                )
        )
    }

    @JvmName("mvUgcGuideData")
    fun getMvUgcGuide(): LiveData<MvUgcGuideData?> {
        return _mvUgcGuide
    }

    /**
     * Never negative; 0 before any progress is read.
     */
    val musicProgress: Long
        get() = if (recordDuration <= 0) {
            0
        } else {
            recordDuration
        }

    /**
     * Builds a placeholder MV for the official guide with a fixed avatar and the voice guide as
     * its video URL; null when the song has no voice guide.
     */
    fun getOfficialGuide():MV?{
        if (hasVoiceGuide()) {
            val officalVoiceGuide = MV()
            val user = User()
            user.screenName = MvUgcGuideData.OFFICIAL_USER_NAME
            user.avatarUrl = ImageInfo(0, 0, 0, listOf("https://cdn.example/int/pic/1626321762_8e4dfae74c04a47fa6a52cadc7615469.png"))
            officalVoiceGuide.user = user
            officalVoiceGuide.videoUrl = voiceGuide
            return officalVoiceGuide
        }
        return null
    }

    fun getSingLyricScaleLevel(): Int {
        return StoragePrefs.getDefaultPrefs().getInt("sing_lyric_size_level", 0)
    }

    /**
     * The loading dialog is dismissed either way, and a null success result is not posted.
     */
    fun getSingVideoActivitys(videoInscription: String?) {
        disposable.add(HttpManager.api.getMvSticker(videoInscription)
            .unwrapOnMainThread()
            .subscribe({
                LoadingDialog.dismissDialog()
                it?.let { videoEvents.postValue(it) }
            }, {
                LoadingDialog.dismissDialog()
                videoEvents.postValue(null)
                Logger2.logMessage(it.message.toString())
            })
        )
    }

    /**
     * Only for challenge songs; extra parameters that cannot be parsed are sent as null.
     */
    fun getChallengeStartApi() {
        if (!isChallengeMode()) {
            return
        }
        viewModelScope.launchOnScope {
            // The parse runs inside the launched coroutine, so a bad JSON string only logs.
            val json = try {
                GsonUtils.getInstance()
                    .fromJson(song.challengeExtraParams, JsonObject::class.java)
            } catch (e: Exception) {
                Logger2.logError(e)
                null
            }
            HttpManager.api
                .singChallengeStart(SongChallengeStartRequestBody(song.challengeLevel, json))
                .unwrapWithCallbacks({ }, { })
        }
    }

    /**
     * Reports the seconds sung: the take's localMvDuration, or the current progress if that is 0.
     */
    fun getSingerLevel() {
        // songs with play subtype 2 skip the level report
        if (song.playSubtype == 2) {
            return
        }
        launchOnUI {
            // Example: 65000 ms gives 65 seconds.
            var duration = song.localMvDuration / DateUtils.SECOND_IN_MILLIS
            if (duration == 0L) {
                duration = (progressMs.value ?: 0L) / DateUtils.SECOND_IN_MILLIS
            }
            personalRepository.reportSingLevel(duration.toInt())
        }
    }

  /**
   * True only after a stop with reason 2 (change mic).
   */
  val isStopForRestart: Boolean
    @JvmName("isStopForRestartValue") get() = isStopForRestart()

  fun isStopForRestart(): Boolean {
    return stop_goal == 2
  }

  /**
   * Reads the repository's current song on every access, so selectSong changes it for every later
   * read.
   */
  @get:JvmName("songValue")
  val song: Song
    get() = singRepository.currentSong()

  fun getSong(): Song = song

  fun isChallengeMode(): Boolean {
    return song.isChallenge()
  }

  val isChallengeMode: Boolean
    @JvmName("challengeMode") get() = isChallengeMode()

  /**
   * HQ songs (aimMixType 1) check the HQ guide path, others the normal one.
   */
  fun hasGuide(): Boolean {
    return if (song.aimMixType == 1) !TextUtils.isEmpty(song.hqGuidePath) else !TextUtils.isEmpty(song.guidePath)
  }

  /**
   * Same choice as voiceGuide below.
   */
  fun getVoiceGuide() = if (song.aimMixType == 1) song.hqGuideVoicePath else song.guideVoicePath

  fun getLyricData(): LiveData<Lyric> = lyricData

  fun getHasLyric(): LiveData<Boolean> = hasLyric

  fun getShowLyric(): LiveData<Boolean> = showLyric

  fun getMidiData(): LiveData<Midi> = midiData

  fun getProgressMs(): LiveData<Long> = progressMs

  /** The guide voice hasVoiceGuide checks: the HQ one for aimMixType 1. */
  private val voiceGuide: String?
    @JvmName("voiceGuideValue") get() = if (song.aimMixType == 1) song.hqGuideVoicePath else song.guideVoicePath

  /**
   * Checks the same path that getVoiceGuide returns.
   */
  fun hasVoiceGuide(): Boolean {
    return if (song.aimMixType == 1) !TextUtils.isEmpty(song.hqGuideVoicePath) else !TextUtils.isEmpty(song.guideVoicePath)
  }

  // 仅人声：录音页类型 2、音频录制模式、音源类型 3
  fun isOnlyVoice() = recordPageType == 2 && recordMode == 0 && musicSource.value == 3

  /**
   * True when local files exist, the song has isNothing, the source is 1, 2 or 3, or a video is
   * being taken.
   */
  fun isLoaclSong(): Boolean {
    return (song.ableToSing() && SingDownloader.getInstance(app).hasLocalFiles(song, isUseAb())) || song.isNothing || musicSource.value == 1 || musicSource.value == 2 || musicSource.value == 3 || isTakeVideo
  }

  /**
   * Non-members only, and only for songs limited in any of groups 4, 5 or 6.
   */
  fun isMemberLimit(): Boolean {
    return (!AccountManager.instance.isMember && (NewUserBenefitManager.instance.isSongLimitedForGroup4Or6(song) || NewUserBenefitManager.instance.isSongLimitedForGroup5(song)))
  }

  fun isMemberLimitD(): Boolean {
    return (!AccountManager.instance.isMember && NewUserBenefitManager.instance.isSongLimitedForGroup4Or6(song))
  }

  fun hasEarlyExperience(): Boolean {
    val earlyEnjoy = ExperimentQuotaManager.instance.getTimesByKey("early_song_times") ?: 0
    return earlyEnjoy > 0
  }

  /**
   * Must run before anything touches captureNew; the output is fixed at 44100 Hz, one channel.
   */
  fun initCapture(activity: Activity) {
    captureNew = createNativeAudioCapture(activity, 44100, 1)
  }

  /**
   * Drops pending handler tasks, both Rx containers and the audio focus.
   */
  override fun onCleared() {
    super.onCleared()
    mainHandler.removeCallbacksAndMessages(null)
    RxUtils.disposeIfActive(disposable)
    RxUtils.disposeIfActive(downLoadComposite)
    AudioUtils.abandonAudioFocus(app, focusChangeListener)
  }

  /**
   * Holds the loading screen for a minimum time for non-members when a banner ad config exists and
   * the song is not local, then runs onPreparedStart.
   */
  override fun onPrepared() {
    if (App.isDebug())
      DebugLog.logDebug("onPrepared")
    AppLog.logLabelEvent("sing", "player_prepared")
// count loading
    val entraTime = System.currentTimeMillis()
    val minLoadingTime = ConfigManager.xConfig.ad?.banner?.ids?.firstOrNull()?.minLoadingTime ?: 5f
    val minLoadingMillis = (minLoadingTime * 1000L).toLong()

    // Example: minLoadingTime 5 s and 2 s already spent give a 3000 ms delay, with the
    // full-progress text shown 1000 ms before it ends.
    val delayTime = if (entraTime - entraTimeStamp <= minLoadingMillis && !AccountManager.instance.isMember
        && ConfigManager.xConfig.ad?.banner != null && !isLocalSong) {
      minLoadingMillis - (entraTime - entraTimeStamp)
    } else {
      loadText.postValue("100%" + app.getString(R.string.sing_loading))
      0L
    }
    if (delayTime > 0) {
      mainHandler.postDelayed({
        loadText.postValue("100%" + app.getString(R.string.sing_loading))
      }, delayTime - 1000)
    }
    // Runs after the delay, or at once when there is none.
    mainHandler.postDelayed({
      isSupportHQMusic.postValue(PokePlayer.getInstance().supportHQMusic())
      onPreparedStart(this)
      if (!song.ableToSing() && isReaEnd) {
        PokePlayer.getInstance().seekTo(ActivityState.mSongEndTime)
      }
    }, delayTime)
    midiLatency.postValue(PokePlayer.getInstance().recordLatency)
    //检查是否需要开始录视频
    if (recordMode == 1) {
      PokePlayer.getInstance().startVideoRecording()
    }
    // The skip hint and last word end are computed once per prepare.
    validSkipSingEnd = checkValidSkipSingEnd()
    if (validSkipSingEnd) lastWordEndTime = getLastWordTime()
    checkConsumeReward()
  }

  override fun onComplete() {
  }

  override fun onError() {
  }

  /**
   * Stops the logcat recorder when log upload is configured and posts playerStop true.
   */
  override fun onReleased() {
    if (App.isDebug())
      DebugLog.logDebug("on released")
    AppLog.logLabelEvent("sing", "player_released")
    if (ConfigManager.xConfig.sing.uploadRecordErrorLog)
      LogcatRecorder.getInstance().stop()
    playerStop.postValue(true)
  }

  /**
   * Deletes the local music file, or the path built from the music URL, on IO when it is a
   * non-empty file. It logs the result and always finishes the activity on the main thread.
   */
  fun onErrorClearMusicFileFinish(activity: Activity) {
    viewModelScope.launch(Dispatchers.IO) {
      //清除本地错误音频文件
      try {
        AppLog.logValueEvent("sing", "error_clear_music_file", song.id.toString())
        var musicPath = getLocalMusicPath()
        if (musicPath.isEmpty()) {
          musicPath = SingDownloader.getInstance(app).buildMusicFilePath(song.musicPath ?: "")
        }
        if (musicPath.isNotEmpty()) {
          val file = File(musicPath)
          var result = false
          if (file.isFile && file.exists() && file.length() > 0L) {
            result = file.delete()
          }
          AppLog.logEvent("sing", "error_clear_music_file_success", hashMapOf(Pair("result", result.toString()), Pair("path", musicPath)))
        }
      } catch (ex: Throwable) {
        Logger2.d(ex)
      } finally {
        withContext(Dispatchers.Main) {
          activity.finish()
        }
      }
    }
  }
}
