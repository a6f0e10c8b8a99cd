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

/**
 * Besides holding the screen's state, this class receives player callbacks through
 * IPokePlayerListener.
 */
class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    companion object {
        const val PROGRESS_REFRESH_INTERVAL = 20L

        /**
         * Sits below the 0..4 tab range, so "nothing selected" never matches a real tab. Keep the
         * tab values distinct, because they are compared as plain Ints.
         */
        const val TAB_SELECTED_NONE = -1  // 未选择
        const val TAB_SELECTED_SETTING = 0  // 设置面板
        const val TAB_SELECTED_VOICE_GUIDE = 1  // 原声导唱
        const val TAB_SELECTED_COMPLETE = 2  // 歌曲已完成
        const val TAB_SELECTED_RESTART = 3  // 重新开始
        const val TAB_SELECTED_PRACTICE = 4 // 进入练习

        /**
         * Lies outside -1..4, so it can never equal one of the tab constants above.
         */
        const val FORCE_EXIT = 999
    }

    /**
     * Accessing any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException. Every such field in this class must be set before its
     * first read.
     */
    lateinit var toolbarViewModel: ToolbarViewModel

    private lateinit var singRepository: SingRepository

    private lateinit var app: Context
    private lateinit var personalRepository: PersonalRepository

    private var challengeConfig: ChallengeConfig? = null

    private lateinit var TAG: String

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it. This is where MutableLiveData.setValue may be called; other threads have to post
     * here or use postValue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var disposable: CompositeDisposable

    /**
     * A separate container from disposable, so clearing one leaves the subscriptions held by the
     * other alive.
     */
    private lateinit var downLoadComposite: CompositeDisposable

    //  UI
    private val songLiveData = MutableLiveData<Song>()

    private val musicSource = MutableLiveData<Int>()

    private val lyricData = MutableLiveData<Lyric>()
    private val midiData = MutableLiveData<Midi>()
    private val isHQMusic = MutableLiveData<Boolean>()

    private val midiLatency = MutableLiveData<Int>()
    private val hasLyric = MutableLiveData<Boolean>()

    private val showLyric = MutableLiveData<Boolean>()

    /**
     * Several of these LiveData types are nullable. Observers must treat null as a real delivered
     * value, not only as the absence of an update.
     */
    private val currentSingNote = MutableLiveData<MidiUnit?>()
    private val currentSkill = MutableLiveData<PatchFileSkill?>()
    private val songSkillCount = MutableLiveData<SongExData?>()
    private val songSkillMatchCount = MutableLiveData<SongExData?>()
    private val currentScore = MutableLiveData<Double?>()
    private val currentLineScore = MutableLiveData<Float?>()     // 逐句评分
    private val currentScoreRate = MutableLiveData<Double?>()

    private val totalScoreValue = MutableLiveData<Double?>()

    private lateinit var isUgcLyric: MutableLiveData<Boolean?>

    private lateinit var isVipMember: MutableLiveData<Boolean>
    private lateinit var isPriorSong: MutableLiveData<Boolean>
    /** 当前歌曲是否是会员 D 值限制音乐 */
    private lateinit var isMemberLimitDMode: MutableLiveData<Boolean>
    /** 当前歌曲是否是会员模式音乐 */
    private lateinit var isMemberLimitMode: MutableLiveData<Boolean>
    private lateinit var isMemberLimitReward: MutableLiveData<Boolean>

    private val adViewHolderShow = MutableLiveData<Boolean>()

    private val loadText = MutableLiveData<String>()
    private val loadProgress = MutableLiveData<Int>()
    private val recordText = MutableLiveData<String>()

    // 歌前数秒
    private val showCountdown = MutableLiveData<Boolean>()

    // 申请焦点失败
    private val requestFocusFailed = MutableLiveData<Boolean>()

    // 人声和伴奏音量
    private val vocalVolumePercent = MutableLiveData<Int?>()
    private val accVolumePercent = MutableLiveData<Int?>()

    private val vipEffectChoised = MutableLiveData<Boolean?>()

    // 是否展示插耳机提示
    private val showHeadsetHintBubbleView = MutableLiveData<Boolean>()

    // 当前选中的 SongControl 编号
    private val bottomCurrentSelected = MutableLiveData<Int?>()
    private val bottomUgcGuideAvatarUrl = MutableLiveData<ImageInfo?>()

    // 进度
    private val progressText = MutableLiveData<String?>()
    private val progressPercent = MutableLiveData<Int?>()

    // 是否在展示底部子菜单
    private val showingBottomMenu = MutableLiveData<Boolean?>()

    private val showChallengeCountdownWithType = MutableLiveData<Int?>()

    // 开始播放视频
    private val startVideoEvent = MutableLiveData<Boolean?>()

    private val videoEvents = MutableLiveData<SingVideoEventBean?>()

    private lateinit var videoInscriptionId: String

    private var isFromPreview = false

    // 标记，视频是否真实采集
    private var isTakeVideo = false

    // 跳过演唱结束的入口
    private lateinit var showSkipSingEndHint: MutableLiveData<Boolean?>
    private var validSkipSingEnd = false
    private var validShowVideoEventEnter = false

    // NOTE: State
    @Volatile
    private var singComplete = false

    @Volatile
    private var startWriting = false

    @Volatile
    private var audioCaptureRefreshed = false
    /**
     * Unlike seekTargetMs, this field carries no unit in its name. Don't assume the two hold the
     * same scale.
     */
    private var seekTarget = 0L

    private var seekTargetMs = 0L

    @Volatile
    private var hasSeek = false

    /** 是否是自己的本地音乐 */
    private var isLocalSong = false

    // runtime
    private var outSampleRate = 0

    private val state = MutableLiveData<SingState>()
    private val isStartSing = MutableLiveData<Boolean>()

    private lateinit var playerStop: MutableLiveData<Boolean>
    /** 播放器是否已经进入播放阶段 */
    private var sPlayerRealStart = false
    private var sStopinng = false
    /** 是否已经进入演唱结束状态 */
    private var isReaEnd = false
    private var stop_goal = 0

    private var lastStopTime = 0L  /* timestamp */
    private var lastWordEndTime = 0L

    lateinit var captureNew: NativeAudioCaptureNew

    private val realStart = MutableLiveData<Boolean>()

    private val systemVolume = MutableLiveData<Int>()

    private var scoreViewShow = false
    private var scoreEngineInited = false
    private var firstLyricTime = 0L

    private var realScoreRate = 0f
    private var entraTimeStamp = 0L  // 进入页面的时间

    private val isSupportHQMusic = MutableLiveData<Boolean>()

    private lateinit var audioCaptureStartObserver: Observer<Boolean>

    private val hasSelectedRange = MutableLiveData<Boolean>()
    /** 演唱开始时间 */
    private val startTime = MutableLiveData<Long>()
    /** 演唱结束时间  */
    private val endTime = MutableLiveData<Long>()

    private val scoreInitError = MutableLiveData<Exception?>()
    private val audioErrorCode = MutableLiveData<Int?>()

    private val headSetChangeError = MutableLiveData<Boolean?>()

    /** 引导切换 */
    private val mGuideCheckChanged = MutableLiveData<Void?>()

    private var recordPageType: Int = 0
    
    private lateinit var reOpen: MutableLiveData<Boolean>
    private val songPrepareReady = MutableLiveData<PrepareParam>()
    
    private var headsetChangeWhenRecording = false

    var lyricScaleLevel: Int = -1

    private var recordMode: Int = 0   

    private var recordDuration = 0L

    /** 歌曲总时长 */
    private var totalMusicDuration = 0L
    private val preloadSingGuideResource = MutableLiveData<Long?>()

    private val _mvUgcGuide = MutableLiveData<MvUgcGuideData?>()
    /**
     * Outside code only gets the read-only LiveData. All writes go through _mvUgcGuide inside this
     * ViewModel.
     */
    val mvUgcGuide: LiveData<MvUgcGuideData?> get() = _mvUgcGuide
    
    /** 就绪后 需要展示引导浮层的触发事件 */
    private val readyShowUgcGuideHint = UnPeekLiveData<Boolean?>()

    private val skillInfos = HashMap<Int, SkillMidiEvent>()

    private val phraseScoreJsonObject = JSONObject()

    private lateinit var initScoreInfo: String

    private lateinit var videoEditFeatures: LinkedHashMap<String, Any>

    private lateinit var showVolumeHint: MutableLiveData<Int?>
    private val showMidiContainer = MutableLiveData<Boolean?>()

    /**
     * Both are vals fixed at 0 and can't change while the ViewModel is alive.
     */
    private val earlyLimitTime = 0L
    private val memberLimitTime = 0L

    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener
    private lateinit var startSingTask: Runnable

    private lateinit var countBean: SongExData
    private lateinit var singScore: SingTrack
    private lateinit var songControlListener: SongControlViewNew.SongControlListener
    private lateinit var songEffectListener: SongControlViewNew.SongEffectListener

    private lateinit var songGuideListener: SongLeadSingerView.LeadSingListener

    private var lastReportCallMeSongId = 0L

    private var lyricPhraseOffset: Long = 0

    private lateinit var captureListener: CaptureListener

    private val progressMs = MutableLiveData<Long>()  //一直更新的进度
    private val musicWholeDuration = MutableLiveData<Long>()  //从0开始的整个音乐的时长
    private val captureStart = MutableLiveData<Boolean>()

    private var musicDuration = 0L

    private var hasCountdown = false
    private var timerJob: Job? = null
    private var isTimerActive = false
    private var singedCount: Int = 0

    private var hasBeginSingAndConsumed: Boolean = false
    private var hasLogError: Boolean = false
}
