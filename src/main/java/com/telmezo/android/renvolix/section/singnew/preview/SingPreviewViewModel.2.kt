/*
 * Holds the state of a recording-preview screen as LiveData fields that the UI observes, and
 * receives playback, DSP-engine, vocal-removal and effect-panel events through the interfaces the
 * class implements. Playback uses two players. The exo-based one is built lazily on first access
 * and reports data back to this view model. The volume controller is also lazy and is keyed on the
 * music path available at that moment. Loaded volume-cache data comes back through a listener
 * object that stores it and publishes the instrumental level. The lateinit fields activity and
 * localSong must be assigned before any code reads them.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.SingScore
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyric
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.ProgressListener
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlin.Pair

/**
 * The class implements two different PlayerDataCallback interfaces, the DSP engine's nested one
 * and the imported exo one, so one instance can be passed to both the DSP engine and the exo
 * player as their data sink.
 */
class SingPreviewViewModel(
    private val singRepository: SingRepository,
    private val app: Context,
    private val personalRepository: PersonalRepository
) : ViewModelWithExceptionHandler(), SongEffectPreviewAdapter.SongEffectAdapterListener,
    CustomEffectView.CustomEffectListener,
    KaraDspEngine.PlayerDataCallback, PlayerDataCallback, KaraDspEngine.DropVocalDataCallback {

    internal val playing = MutableLiveData<Boolean>()
    internal val progressPercent = MutableLiveData<Int>()
    val progressMs = MutableLiveData<Int>() //当前 进度毫秒值
    val progressText = MutableLiveData<String>() //进度条左侧value
    val alignText = MutableLiveData<String>() //当前 对位值
    private val lyric = MutableLiveData<Lyric>()

    val updateLyric = MutableLiveData<Boolean>() // notify lyric adapter to update
    val vocalVolumePercent = MutableLiveData<Int>()
    val companyVolumePercent = MutableLiveData<Int>() // company
    val chorusVolumePercent = MutableLiveData<Int>() // chorus
    /**
     * Typed as Void, this LiveData can only carry null, so observers react to the fact that it was
     * set rather than to a value.
     */
    val showSmartEffect = MutableLiveData<Void>()

    val score = MutableLiveData<FloatArray>()
    val deviceVolumePercent = MutableLiveData<Int>() // device volume level

    // drop vocal data
    val dropVocalData = MutableLiveData<Pair<FloatArray, FloatArray>>()

    //audio effect property
    val audioEffectLiveData = MutableLiveData<AudioEffect>()

    /**
     * Collects the Rx subscriptions owned by this view model so they can be disposed together in
     * one call.
     */
    private val disposable = CompositeDisposable()

    private val pcmAudioPath = FileUtil.getAudioCacheDir()
    private var musicDuration = 0L

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where
     * LiveData value writes are permitted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var stop_goal = 0

    private var playerRelease = MutableLiveData<Boolean>()
    private var tagName: String = ""
    private var prepare_goal = 0
    private var customEffectClick = MutableLiveData<Boolean>()
    private var vipEffectChoised = MutableLiveData<Int>()
    private var isVipMember = MutableLiveData<Boolean>()

    private val playerToPrepare = MutableLiveData<Boolean>()

    //engine audio error
    val audioErrorCode = MutableLiveData<Int>()

    //回到上个页面的时候
    val returnFromScore = MutableLiveData<Boolean>()

    //mv animation template with MV
    val animationTemplates = MutableLiveData<List<MvAnimationTemplate>>()
    val animationCurrentScene = MutableLiveData<MvAnimationTemplate>()

    //是否支持调音
    val currentEffectSupportTone = MutableLiveData<Boolean>()

    val showToneBuyBtn = MutableLiveData<Boolean>()

    val vocalTipsButtonShow = MutableLiveData<Boolean>()

    val singScore = MutableLiveData<SingScore>()//歌曲总分

    val duration = MutableLiveData<Long>() //歌曲的时长

    private var key = 0 //升降key

    private var refer: String? = null //是否从其他地方前来的标识

    private val videoAutoSave = MutableLiveData<Boolean>()

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException rather
     * than returning null.
     */
    private lateinit var localSong: LocalSong

    private val playerPrepared = MutableLiveData<Boolean>()

    /**
     * Built on first access only, and Kotlin's default lazy mode synchronizes that first build, so
     * the player and its error listener are never created for screens that never touch it.
     */
    private val exoPlayer by lazy {

        // The retry strategy is handed to the playback error listener below, which applies it when
        // playback fails.
        val strategy = RetryConnectStrategy()
        val retryListener = object : RetryListener {
            override fun afterRetry(playWhenReady: Boolean) {
            }
        }
        val dataSuccessCallback = object : VideoDataSuccessCallback {
            override fun dataSuccess() {
            }
        }

        // The retry and data-success hooks attached next have empty bodies, so after a retry or a
        // successful load the listener has nothing further to notify here.
        val listener = PlayBackErrorListener(strategy)
        listener.setRetryListener(retryListener)
        listener.setDataSuccessCallback(dataSuccessCallback)
        // Inside the lazy lambda, this refers to the view model, which satisfies the exo
        // PlayerDataCallback parameter.
        return@lazy PlayerDelegate(
            app = MainApp.getInstance(),
            mediaDataSource = PlaybackModeUtils.getNumberStoreDataSourceFactory(app),
            playerDataCallback = this,
            listener = listener
        )
    }

    private var isTopActivity = false
    /**
     * EQ参数
     */
    private val defaultEqValues: List<EQConfig> = emptyList()

    private val eqConfigs = MutableLiveData<List<EQConfig>>()

    val selectedEQIndex = MutableLiveData<Int>()

    val configChanged = MutableLiveData<Boolean>()

    val isDefaultConfig = MutableLiveData<Boolean>()

    val mvDeleteError = MutableLiveData<Boolean>()

    //region AI合唱相关属性
    private val templateHashMap = HashMap<Int, MvAnimationTemplate>()
    private val aiChorusTempPcmPath = FileUtil.getAIChorusTempPcmDir()
    private var aiChorusLocalMusicPath: String? = null
    private var aiChorusWrapperData: AiChorusLyric? = null

    private val onPlayEndComplete = MutableLiveData<Boolean>()


    internal var saveBtnEnable = MutableLiveData<Boolean>()
    internal var resingBtnEnable = MutableLiveData<Boolean>()
    internal var publishExpireNewBtnEnable = MutableLiveData<Boolean>()
    internal var publishExpireOldBtnEnable = MutableLiveData<Boolean>()
    internal var limitShareBtnEnable = MutableLiveData<Boolean>()
    internal var publishBtnEnable = MutableLiveData<Boolean>()
    //region 音量缓存相关属性声明

    private var volumeCacheData: SongVolumeCacheData? = null //缓存数据
    private var sPlayerStarted = false
    private var sPlayerAvailable = false
    /**
     * The path is read once, at the first access, so a music path set after that point does not
     * change which controller is used.
     */
    private val volumeCacheControl by lazy {
        VolumeCacheControllerDelegate.getVolumeController(getPlayerMusicPath())
    }
    private val updateVolumeData = MutableLiveData<Int>()
    //endregion

    private val singVolumeCacheListener = object : SingVolumeCacheCallback {
        // A null result is ignored, which leaves any previously stored cache and the published
        // volume unchanged.
        override fun loadVolumeCacheSuccess(volumeCacheData: SongVolumeCacheData?) {
            volumeCacheData?.let {
                this@SingPreviewViewModel.volumeCacheData = it
                // The value is set directly rather than posted, so this callback has to arrive on
                // the main thread; LiveData rejects setValue from other threads.
                updateVolumeData.value = it.instrumental
            }
        }

        // A failed load keeps the current volumeCacheData and does not emit on updateVolumeData.
        override fun loadVolumeCacheFail(errorMsg: String) {
        }
    }

    val pokePlayer = PokePlayer()


    /**
     * lateinit, so it must be assigned by the hosting screen before any member reads it.
     */
    lateinit var activity: Activity
    private var applyAutoSave = false


    private var videoHeight: Int = 0
    private var videoWidth: Int = 0

    /**
     * The task holds this view model through a WeakReference, so the task alone does not keep the
     * view model from being garbage-collected.
     */
    private val logTask = LogTask(WeakReference(this))

    private var headSetChangeTime: Long = 0

    //是否在录制过程中
    private var isTakeVideo = false
    private var isToTakeVideo = false
    private var mvAnimationController: MvAnimationController? = null

    private var pagerItem = 0

    /**
     * The task is constructed with this instance, and whenever it runs, its progress updates are
     * made against this view model's state.
     */
    private val updateProgressRunnable = UpdateProgressTask(this)

    /**
     * This single listener instance is used both to request audio focus and to abandon it, and the
     * two must match for the release to take effect.
     */
    val focusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
        val audioManager = MainApp.getInstance().audioManager
        // Only a transient loss is handled here. Gains, permanent losses and ducking requests fall
        // through with no action.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // The listener passes itself, so the focus held under this listener is given up rather
            // than paused and resumed.
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    private var enterAIFragment = false
    // 点击AI合唱的模板
    private var clickedTemplate:MvAnimationTemplate? = null
    private var isActivityRecreated = false

    private var cutStart = 0L
    private var cutEnd = 0L
    private var dispose: Disposable? = null
    private var downloadDisposable: Disposable? = null
    private var effectAdapter: SongEffectPreviewAdapter? = null
    private var immediatePublish = false
    private var isExperienceAutoSave = false
    private var isSeek = false
    private var requestSongStateSucceed = false
    private var saveFail = false
    private var secondEdit = false
    private var showWishGuide = false
    private var skillInfos: ArrayList<SkillMidiEvent>? = null
    private var skillMidis: ArrayList<MidiUnit>? = null
    private var tempTakeViewSong: Song? = null

    /**
     * The listener objects that follow are created eagerly with the view model, one each for the
     * poke player, video and exo player callbacks.
     */
    private val stopTrackLiveData = MutableLiveData<Boolean>()
    private val pokePlayerListener = PokePlayerListener()
    private val videoListener = VideoListener()
    private val exoPlayerListener = ExoPlayerListener()
    /**
     * An anonymous ProgressListener with no overrides, which only works if every ProgressListener
     * member has a default implementation.
     */
    private val songEffectParamsControlListener: ProgressListener = object : ProgressListener {
    }
}
