/*
 * Runs the preview of a finished karaoke take: it prepares the shared PokePlayer engine with the
 * accompaniment, the recorded vocal PCM and, for AI chorus songs (vocalType 4 or 5), a guide
 * track, then starts, pauses, seeks and stops it. The usual path is prepare →
 * preCheckDownloadAiChorus (which may first download or merge guide audio) → prepareSing →
 * pokePlayer.init. The init callback registers pokePlayerListener, and its onPrepared either
 * starts playback or, for video songs, prepares a muted video player that calls start() once
 * ready. While playing, a 40 ms main-thread loop copies the engine position into progress
 * LiveData, and the cut range (cutStart..cutEnd) maps percents to milliseconds. Volume sliders,
 * sound effects and EQ edits go straight to the engine and are also written into AudioParameter,
 * the Song object and a per-song volume cache. stop() leads through onStopped to release. Template
 * choice, lyric decryption, auto-save checks and upload logging share the same song and state.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.google.common.reflect.TypeToken
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ReportMvUnpublishRequestBody
import com.telmezo.android.renvolix.data.bean.ShowTipsResp
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.section.LatencySettings
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.app.Activity
import android.media.AudioManager
import android.os.Handler
import com.google.android.exoplayer2.video.VideoListener
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyric
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQEnum
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import app.logging.LogFolder
import app.logging.LogcatRecorder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import logging.Logger2
import java.util.ArrayList
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.App as MainApp
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.media.audioeffect.AdjustEchoReverbParam
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.save.AutoSaveState
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import com.telmezo.android.renvolix.data.bean.SingScore
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.ProgressListener
import java.lang.ref.WeakReference
import kotlin.Pair
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeCacheControl
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeListener
import app.event.PreviewEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import kotlin.math.roundToInt
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate64
import kotlinx.coroutines.withContext
import pagepath.PathTracker
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.basic.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate16
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate32
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate48
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate80
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate96
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.SingState
import com.telmezo.basic.utils.AesUtil
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.save.SongAutoSaveClient
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate0
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate65
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate66
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusConfig
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.runCoroutine
import android.widget.SeekBar
import com.telmezo.basic.utils.MD5Util
import app.stats.LatencyAlignHelper
import app.selection.SingPageParams

/*
 * Last part of the view model: starting and stopping playback, the effect
 * setup, auto save and the upload of a recorded file. Members used here that
 * are declared in other parts:
 *   private fun buildPreSaveParams(song: Song)
 *   private fun buildSaveAudioEffect(song: Song): com.telmezo.android.renvolix.media.audioeffect.AudioEffect
 *   private fun buildSaveEqConfig(): List<Int>
 *   private fun getAutoSaveLogExtra(): HashMap<String, String>
 *   private fun initEQ()
 *   fun resume(isFromTrack: Boolean = false)
 *   val exoPlayer: ExoAudioPlayer
 *   val song: Song
 *   fun pause()
 *   fun playerInvalidToStop(): Boolean
 *   fun prepare(prepareGoal: Int, tag: String): Boolean
 *   fun publishExpireEnable(): Boolean
 *   fun seekTo(ms: Long)
 */
// Shows part of SingPreviewViewModel: volume, playback, EQ and show-tips handling.
// Members used here and declared in other parts:
//   val song: Song
//   val exoPlayer: ExoAudioPlayer
//   val isChallengeMode: Boolean
//   private val volumeCacheControl: SingVolumeCacheControl
//   private fun buildPreSaveParams(song: Song)
//   private fun preCheckDownloadAiChorus(tag: String): Boolean
//   private fun onAiChorusPlayerInited(aiChorusLocalMusicPath: String, songRecordPcmPath: String, musicDecodePcmPath: String)
//   private fun restartPlayer(isPause: Boolean)
//   private suspend fun sendUnPublishReport()
class SingPreviewViewModel(
        internal val singRepository: SingRepository,
        val app: Context,
        private val personalRepository: PersonalRepository
) : ViewModelWithExceptionHandler(),
        SongEffectPreviewAdapter.ItemListener,
        CustomEffectView.CustomEffectChangeListener,
        KaraDspEngine.PlayerDataCallback,
        PlayerDataCallback,
        KaraDspEngine.DropVocalDataCallback {

    /**
     * TypeToken subclass that keeps the full generic type ArrayList<SkillMidiEvent> at runtime, so
     * Gson can build typed list elements instead of raw maps.
     */
    class SkillEventListType : TypeToken<java.util.ArrayList<SkillMidiEvent>>()

    /**
     * Same TypeToken device for a list of MidiUnit; initSingScore builds equivalent anonymous
     * tokens inline.
     */
    class MidiUnitListType : TypeToken<java.util.ArrayList<MidiUnit>>()

    /**
     * Carries the Map<Int, SongPhraseScore> type that phrase-score JSON is parsed into;
     * getSingCountMoreThan60 uses an inline token of the same shape.
     */
    class SongScoreMapType : TypeToken<Map<Int, SongPhraseScore>>()

    /**
     * Reads singRepository.currentSong on every access, so the view model always works on whatever
     * song the repository currently holds. The JvmName keeps this getter from clashing with the
     * explicit getSong() function on the JVM.
     */
    @get:JvmName("songValue")
    val song: Song
        get() = singRepository.currentSong

    fun getSong(): Song = song
    /**
     * Set when lyrics become available, from the lyric cache, from startDecrypt through
     * LyricLoadedHandler, or from downloadLyric; prepareSing sets null for mvType 3.
     */
    val lyric = MutableLiveData<Lyric>()
    /**
     * Posted true whenever a prepare attempt has been handed to the engine or has failed
     * (exception or download error), so observers learn the attempt is over either way.
     */
    val playerToPrepare = MutableLiveData<Boolean>()
    val updateLyric = MutableLiveData<Boolean>()
    /**
     * Posted true only by DownloadErrorHandler, and only for songs with vocalType 2.
     */
    val mvDeleteError = MutableLiveData<Boolean>()
    /**
     * Holds the EQ presets; selectedEQIndex points into this list and changeEQValue edits the
     * selected entry's values in place.
     */
    val eqConfigs = MutableLiveData<List<EQConfig>>()

    private fun mergeFail(failFunc: () -> Unit) {
        failFunc()
    }

    /**
     * Dismisses the loading dialog before branching, so it closes on success and on failure alike;
     * on success the merged local path is handed to successFunc.
     */
    private fun mergeResult(result: Boolean, successFunc: (localPath: String) -> Unit, resultLocalPath: String, failFunc: () -> Unit) {
        LoadingDialog.dismissDialog()

        if (result) {
            successFunc(resultLocalPath)
        } else {
            mergeFail(failFunc)
        }
    }

    private fun mergeError(failFunc: () -> Unit) {
        failFunc()
    }

    /**
     * Publishes the preset list and applies the one matching song.eqId to the engine. Coroutine
     * runs on Main because LiveData.value may only be set on the main thread.
     */
    private fun initEQ(list: List<EQConfig>) {
        viewModelScope.launch(Dispatchers.Main) {
            eqConfigs.value = list
            // the last config matching the song's EQ id wins; defaults to the first one
            var selectedIndex = 0
            eqConfigs.value?.forEachIndexed { index, config ->
                if (config.id == song.eqId) {
                    selectedIndex = index
                }
            }
            // Applied even when no id matched, so the first preset is pushed to the engine in that
            // case.
            selectEQ(selectedIndex)
        }
    }

    /**
     * Applies one preset: an index outside the list, or a preset whose values are null, changes
     * nothing, not even selectedEQIndex. Otherwise the choice is recorded on the song and its
     * event extras. The NONE preset turns the engine equalizer off; any other turns it on and
     * sends one band per value. Worked example: values [3, -2] with band frequencies [60, 230]
     * become (60.0 Hz, Q 1.0, +3.0) and (230.0 Hz, Q 1.0, -2.0). A value with no matching
     * frequency gets frequency 0.
     */
    fun selectEQ(index: Int) {
        DebugLog.logDebug("select eq $index")
        eqConfigs.value?.getOrNull(index)?.also { config ->
            DebugLog.logDebug("eq_name:${config.name}, eq_values:$${config.values}")
            config.values?.also { values ->
                selectedEQIndex.value = index
                isDefaultConfig.value = config.isDefault
                song.eqId = config.id
                song.eventLogExtra["equalizer_id"] = config.id
                // "1" when the user has edited this preset away from its defaults, "0" otherwise.
                song.eventLogExtra["equalizing_effect"] = (if (!config.isDefault) 1 else 0).toString()
                if (config.id == EQEnum.NONE.id) {
                    pokePlayer.openEqualizer(false)
                } else {
                    pokePlayer.openEqualizer(true)
                    val equalizerParams = values
                            .mapIndexed { position, i ->
                                EqualizerParam((EqConfigManager.getBandFrequencies().getOrNull(position) ?: 0).toDouble(), 1.0, i.toDouble())
                            }
                    pokePlayer.changeEqualizer(ArrayList<EqualizerParam>(equalizerParams))
                }
            }
        }
    }

    /**
     * onError handler for startDecrypt: it only logs, so on failure the lyric LiveData keeps
     * whatever it held before.
     */
    private object DecryptErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            DebugLog.logError("startDecrypt err ${t.message}")
        }
    }

    /**
     * Error path of the music load in prepareSing. It signals playerToPrepare as the success path
     * does, logs the failure, posts mvDeleteError for vocalType 2 songs, then shows a default
     * error toast built from the throwable.
     */
    inner class DownloadErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            playerToPrepare.postValue(true)

            AppLog.logLabelEvent("sing", "download_music_error")

            if (song.vocalType == 2) {
                mvDeleteError.postValue(true)
            }
            app.toastErrorDefault(t)
        }
    }

    /**
     * Success path of startDecrypt, run on the main thread after observeOn: caches the lyric under
     * the song id and aimMixType it was decrypted for, so prepareSing can skip decryption next
     * time, then publishes it.
     */
    inner class LyricLoadedHandler(private val whichSong: Song) : (Lyric) -> Unit {
        override fun invoke(lyric: Lyric) {
            LyricCache.lazyInstance.putLyricBySong(whichSong.id, whichSong.aimMixType, lyric)
            this@SingPreviewViewModel.lyric.value = lyric
            updateLyric.value = true
        }

    }

    /**
     * Success callback that discards the unpublish report's response; IgnoreThrowable does the
     * same for its error.
     */
    private object IgnoreResponse : (Any) -> Unit {
        override fun invoke(p1: Any) {
            // do nothing
        }
    }
    private object IgnoreThrowable : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // do nothing
        }
    }
    private object NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            // do nothing
        }
    }

    /**
     * Takes the record id from SingRecordState2 and, only when one is present, reports the
     * unpublish to the server inside viewModelScope; the result and any error are dropped, so
     * nothing here reacts to failure.
     */
    private fun reportUnPublish() {
        viewModelScope.launch {
            val recordId = SingRecordState2.consumeRecordId()
            if (recordId != null) {
                val mvUnPublishResult = HttpManager.api
                        .reportMvUnpublish(ReportMvUnpublishRequestBody(recordId))
                mvUnPublishResult.unwrapWithCallbacks(
                        IgnoreResponse,
                        IgnoreThrowable)
            }
        }
    }

    /**
     * Adapts a callback that accepts a nullable ShowTipsResp into a success consumer that always
     * passes the response through.
     */
    class ShowTipsCallback(
            private val callback: (ShowTipsResp?) -> Unit
    ) : (ShowTipsResp) -> Unit {
        override fun invoke(resp: ShowTipsResp) {
            callback.invoke(resp)
        }

    }

    /**
     * Failure counterpart: logs and reports null to the same callback, so callers only need to
     * check for null.
     */
    class ShowTipsFailCallback(
            private val callback: (ShowTipsResp?) -> Unit
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            DebugLog.logVerbose("SingPreview requestShowTips fail")
            callback.invoke(null)
        }

    }

    var isActivityRecreated = false

    /**
     * Holds the AI chorus head and tail singing ranges read by checkMuteAiChorus; seekTo clears
     * its selections before each seek.
     */
    var aiChorusWrapperData: AiChorusLyric? = null

    /**
     * Guide audio path last passed to prepareSing; null or empty means no guide track was
     * prepared.
     */
    var aiChorusLocalMusicPath: String? = null

    /**
     * Created on the first slider change or taken from a loaded cache entry with visitSource 1.
     * Each vocal or accompaniment change timestamps it and stores it under the song id and
     * localMixType.
     */
    private var volumeCacheData: SongVolumeCacheData? = null // 预览环节音量的修改

    /**
     * Needed by pokePlayer.init; set by initContext, which must run before any prepare path, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    /**
     * Assigned only when the "switch_player_log" preference is on, at the same moment logcat
     * recording starts.
     */
    lateinit var tagName: String

    /**
     * The cache directory is resolved once, when the view model is created.
     */
    // The recorded vocal PCM in the record dir (vocal.pcm).
    private val pcmAudioPath = StoragePaths.recordVocalPcmPath

    /**
     * Position inside the cut range as a percent; resume treats 100 or more as the end and rewinds
     * instead of playing.
     */
    var progressPercent: MutableLiveData<Int> = MutableLiveData()

    /**
     * updateProgress only ever raises this value; restart, cut and onStopTrackingTouch set it back
     * down.
     */
    var progressMs: MutableLiveData<Int> = MutableLiveData()

    /**
     * Text in the form elapsed/total, both counted in whole seconds from the cut start.
     */
    var progressText: MutableLiveData<String> = MutableLiveData()

    /**
     * Vocal slider value, which is the vocal percent multiplied by the shown vocal gain (see
     * onVocalVolumeChanged).
     */
    var vocalVolumePercent: MutableLiveData<Int> = MutableLiveData()

    /**
     * Accompaniment slider in percent; onCompanyVolumeChanged reads it and a missing value counts
     * as 0.
     */
    var companyVolumePercent: MutableLiveData<Int> = MutableLiveData()

    /**
     * Main play-state flag: pause returns early on false, resume returns early on true, and
     * togglePlay does nothing while it is null, which is why init sets it to false.
     */
    var playing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Collects Rx subscriptions (show tips, uploads, lyric decrypt and download); onCleared
     * disposes them all.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Main-looper handler that runs updateProgressRunnable and logTask. pause and stop call
     * removeCallbacksAndMessages(null), which also cancels a pending logTask and any posted
     * restart.
     */
    internal var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Absolute engine position in ms where the preview range begins; seekTo adds it, and progress
     * percents divide by cutEnd - cutStart. When the two bounds are equal, that float division
     * gives infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    internal var cutStart: Long = 0

    internal var cutEnd: Long = 0

    /**
     * What onPrepared does next: -1 plays the video first when its file exists and otherwise
     * starts; 1, 2 and 3 start right away; any other value leaves the engine prepared but idle.
     */
    internal var prepare_goal = 0

    /**
     * resume only restores the saved percent position while this is true.
     */
    private var isTopActivity = false

    fun setTopActivity(top: Boolean) {
        isTopActivity = top
    }

    /**
     * Set by setAlignShift and onStopTrackingTouch; resume consumes it by seeking to the saved
     * percent and clearing it.
     */
    internal var isSeek = false

    /**
     * True when an earlier recording is being edited again. It changes engine init
     * (isVocalReEdit), the record PCM path, volume loading, guide preparation and whether engine
     * errors trigger an upload.
     */
    internal var secondEdit = false

    internal var selectedEQIndex: MutableLiveData<Int> = MutableLiveData()

    internal var isDefaultConfig: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set by start() and cleared by release(). A second start() while it is set only resumes, and
     * stop() refuses to run while the engine works but this is false.
     */
    private var sPlayerStarted = false

    /**
     * Process-wide engine instance from getInstance; release here releases that shared instance.
     */
    val pokePlayer: PokePlayer = PokePlayer.getInstance()

    /**
     * Pauses on permanent or transient focus loss, and only while playing. Focus gain does
     * nothing, so playback never resumes by itself. The ducking loss is not listed here, so
     * playback continues through it.
     */
    val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {

            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (playing.value == true) {
                    pause()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (playing.value == true) {
                    pause()
                }
            }
        }
    }

    /**
     * Posted two seconds after each slider or latency change. Removing itself first drops every
     * copy still queued, so a burst of changes logs once. Example: changes at 0 s, 0.5 s and 1 s
     * run it at 2 s, and the copies due at 2.5 s and 3 s are removed.
     */
    private val logTask: Runnable = object : Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            SingLogger.logSong(song)
        }
    }

    /**
     * Progress loop: updates, then reposts itself 40 ms later (about 25 ticks a second) until a
     * removeCallbacksAndMessages call in pause, pauseWithTrack or stop ends it.
     */
    val updateProgressRunnable: Runnable = Runnable {
        updateProgress()
        mainHandler.postDelayed(updateProgressRunnable, 40)
    }

    /**
     * Registered on the engine inside every init callback (prepareSing and
     * prepareAiChorusAfterInit), and removed by removePokePlayerListener, which onCleared calls.
     */
    val pokePlayerListener = object : PokePlayerStatusListener {
        override fun onPrepared(prepared: Boolean, streams: String) {
            // A failed prepare goes straight to stop(), which (when the engine is idle) runs
            // onStopped and releases the player.
            if (!prepared) {
                stop()

                return
            }
            // needDsp() is always true, so the DSP preview is set up on every prepare. The first
            // flag is HQ with localMixType 1. The second enables the AI effect only when it is
            // switched on, smart effect is available, the song is scorable and its score is above
            // 30.
            if (needDsp()) {
                KaraDspEngine.getInstance().initPreview(
                    song.isHq == 1 && song.localMixType == 1,
                    AudioUtils.isAiEffectEnabled() && checkSmartAvailableForCurrentSong() && song.canScore == 1 && song.score > 30
                )
            }
            // Only in the HQ, localMixType 1 case do onReady and onData receive player data, which
            // feeds the score LiveData.
            if (song.isHq == 1 && song.localMixType == 1) {
                KaraDspEngine.getInstance().setPlayerDataCallback(this@SingPreviewViewModel)
            }
            KaraDspEngine.getInstance().setDropVocalDataCallback(this@SingPreviewViewModel)
            when (prepare_goal) {
                -1 -> {
                    /**
                     * 正常流程
                     */
                    if (isValidPath()) {
                        // Posted to the main thread because initVideo drives the video player;
                        // that player's onPrepared then calls start(), so audio starts only once
                        // the video is ready.
                        ServiceExecutors.mainHandler.post { initVideo() }
                    } else {
                        start()
                    }
                }
                1, 2, 3 -> {
                    start()
                }
                else -> {

                }

            }
        }

        // Resets progress, then releases the engine. A stop with goal 3 keeps the DSP callbacks
        // and preview alive; every other goal tears them down first.
        override fun onStopped() {
            AppLog.logValueEvent("sing", "preview", "on_player_stopped:$stop_goal")
            progressPercent.postValue(0)
            progressMs.postValue(0)
            if (stop_goal != 3) {
                if (song.isHq == 1 && song.localMixType == 1) {
                    KaraDspEngine.getInstance().setPlayerDataCallback(null)
                }
                if (needDsp()) {
                    KaraDspEngine.getInstance().setDropVocalDataCallback(null)
                    KaraDspEngine.getInstance().releasePreview()
                }
            }
            // Runs after the engine is released: stops logcat recording when player logging is
            // enabled, logs, and posts playerRelease true.
            val callback = PokePlayer.ReleaseCallback {
                if (StoragePrefs.getDefaultPrefs().getBoolean("switch_player_log", true)) {
                    LogcatRecorder.getInstance().stop()
                }
                AppLog.logValueEvent("sing", "preview", "on_player_released")
                DebugLog.logWithTag(Logger2.tag("test_dsp"), "preview viewModel on_player_released")
                playerRelease.postValue(true)
            }
            // when the player is already released, the callback runs right away
            if (playerRelease.value == true) {
                release(null)
                callback.onRelease()
            } else {
                release(callback)
            }
        }

        // The engine reached the end: restart(true) rewinds to the cut start paused, then the end
        // flag and a PreviewEvent of type 3 are sent.
        override fun onCompleted() {
            DebugLog.logDebug("onCompeleted!")
            restart(true)
            onPlayEndComplete.postValue(true)
            EventBusHelper.post(PreviewEvent(3, completed = true))
        }

        // Every error is logged, but the Error_Oboe_Disc code is not posted to observers. On a
        // second edit the accompaniment file is also uploaded with the error code and message
        // (isVocalPath false).
        override fun onError(errorCode: Int, extra: HashMap<String, String>) {
            if (errorCode != PokePlayer.NativeError.Error_Oboe_Disc.value) {
                audioErrorCode.postValue(errorCode)
            }
            SingLogger.logError(errorCode, extra["errorMsg"] ?: "", song, extra)
            if (secondEdit) {
                uploadFile(song.localMusicPath, errorCode, extra["errorMsg"] ?: "", false)
            }
        }

        override fun onEvent(event: String, label: String, extra: HashMap<String, String>) {
            AppLog.logEvent(event, label, extra)
        }

    }

    val videoListener = object : VideoListener {
        override fun onRenderedFirstFrame() {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        // Keeps the first complete size; it is overwritten only while either stored dimension is
        // still 0.
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = width
                videoHeight = height
            }
        }

    }

    /**
     * The slider value is divided by the shown vocal gain to get a percent, then scaled by the
     * real vocal gain. Example: slider 150, shown gain 1.5 → v = 100; vocal gain 2.0 → 100 / 100 ×
     * 2.0 = 2.0 is sent to the engine. The percent is stored in preferences and on the song.
     */
    fun onVocalVolumeChanged() {
        val vocalVolumeProgress = vocalVolumePercent.value ?: 0
        val showVocalGain = AudioParameter.getShowVocalGain(isPreview = true)
        val vocalGain = AudioParameter.vocalGain
        val v = vocalVolumeProgress.toFloat() / showVocalGain
        val progress = v / 100f * vocalGain
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, progress)
        AudioParameter.writePreVocal2Sp(v)
        song.vocalVolume = v.toInt()
        song.preVoice = v
        // 同时调节伴奏
        if (!SongUtils.isSupportedSource(song)) {
            pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, progress)
            song.musicVolume = vocalVolumeProgress
        }
        UmengLogger.logEvent("sing", "preview_slide_voice")
        mainHandler.postDelayed(logTask, 2000)
        // A new cache entry takes the accompaniment from the other slider, or 50 when that slider
        // has no value yet.
        if (volumeCacheData == null) {
            volumeCacheData = volumeCacheControl.createDefaultEntry()
            volumeCacheData?.musicVolume = companyVolumePercent.value ?: 50
        }
        volumeCacheData?.vocalVolume = v
        volumeCacheData?.showVocalGain = showVocalGain
        volumeCacheData?.vocalGain = vocalGain
        volumeCacheData?.timestamp = System.currentTimeMillis()
        volumeCacheData?.also { volumeCacheControl.putVolume(song.id, song.localMixType, it) }
    }

    /**
     * Stops engine and video, ends the progress loop and gives up audio focus. Returns early only
     * when playing is explicitly false, so a null state still pauses. The flag is set before the
     * engine call, and any exception is printed and swallowed.
     */
    fun pause() {
        DebugLog.logDebug("pause")

        if (playing.value == false) return
        try {
            playing.value = false
            pokePlayer.pause()
            if (song.isVideo) {
                exoPlayer.pause()
            }
            mainHandler.removeCallbacksAndMessages(null)
            AudioUtils.abandonAudioFocus(app, focusChangeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pause as pause() but leaves playing true. A later onStopTrackingTouch, which resumes
     * only while playing is true, or resume(true) then carries on playback.
     */
    fun pauseWithTrack() {
        if (playing.value == true) {
            pokePlayer.pause()
            if (song.isVideo) {
                exoPlayer.pause()
            }
            mainHandler.removeCallbacksAndMessages(null)
            AudioUtils.abandonAudioFocus(app, focusChangeListener)
        }
    }

    // 检查是否发生了交互异常，唱歌页启动了但是预览却没成功
    fun playerInvalidToStop(): Boolean {
        // True when the engine is working but start() never ran here; stop() uses it to refuse
        // stopping in that state.
        return pokePlayer.isWorking && !sPlayerStarted
    }

    /**
     * Marks the song with visibleType 5 before building the save parameters; failures are logged,
     * not thrown.
     */
    fun preLimitShare(song: Song) {
        try {
            song.visibleType = 5
            buildPreSaveParams(song)
        } catch (ignored: Throwable) {
            Logger2.logThrowable(ignored)
        }
    }

    @SuppressLint("CheckResult")
    fun prepare(prepareGoal: Int, tag: String): Boolean {
        this.prepare_goal = prepareGoal
        return preCheckDownloadAiChorus(tag)
    }

    /**
     * AI chorus variant of prepareSing: initializes the engine and prepares with the guide track
     * in the init callback. The result only covers the setup before init; an exception posts
     * playerToPrepare and returns false.
     */
    fun prepareAiChorus(aiChorusLocalMusicPath: String, tag: String, playSource: Int?, goal: Int): Boolean {
        prepare_goal = goal
        var res = true
        try {
            val micSongPcm = StoragePaths.musicPcmPath
            song.localMusicPcmPath = micSongPcm
            if (secondEdit) {
                song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
            }
            val audioRecordPcmPath = pcmAudioPath
            val spDefault = StoragePrefs.getDefaultPrefs()
            if (spDefault.getBoolean("switch_player_log", true)) {
                LogcatRecorder.getInstance().start(LogFolder.getLogFolder(), tag)
                tagName = tag
            }
            val initParam = InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.getAudioApi2())
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()

            // prepareAiChorusAfterInit runs from the engine's init callback; it prepares nothing
            // when the guide file is missing.
            pokePlayer.init(activity, initParam) {
                prepareAiChorusAfterInit(aiChorusLocalMusicPath, audioRecordPcmPath, micSongPcm)
            }
        } catch (e: Exception) {
            playerToPrepare.postValue(true)
            res = false
            val errorMsg: String = e.message ?: ""
            AppLog.logValueEvent("sing", "exception", errorMsg)
        }
        return res
    }

    fun publishExpireEnable(): Boolean {
        // True only when the client config has a canary section whose publishExpireEnable is true.
        return ClientConfigManager.getClientConfig().canary?.publishExpireEnable == true
    }

    /**
     * Clearing sPlayerStarted here makes the next start() run the full start sequence instead of a
     * plain resume.
     */
    fun release(callback: PokePlayer.ReleaseCallback?) {
        val tree = Logger2.tag("test_dsp")
        DebugLog.logTagged(tree, "preview viewModel release player")
        AppLog.logValueEvent("sing", "preview", "release_player");
        sPlayerStarted = false
        pokePlayer.release(callback)
    }

    /**
     * Checks isVideo first, so audio songs never build the lazily created video player just to
     * release it.
     */
    fun releaseExoPlayer() {
        if (song.isVideo) {
            with(exoPlayer) {
                exoPlayer.removeVideoListener(videoListener)
                setAudioListener(null)
                release()
            }
        }
    }

    fun removePokePlayerListener() {
        pokePlayer.removePokePlayerListener(pokePlayerListener)
    }

    /**
     * For vocal songs (vocalType > 0) the score is sent as 0.0 and the rate as -1 instead of the
     * real values. The result arrives on the main thread, and errors reach the callback as null.
     * The subscription is held in disposable until onCleared.
     */
    fun requestShowTips(callback: (ShowTipsResp?) -> Unit) {
        val disposable1 = HttpManager.api.getShowTips(
                song.vocalType,
                if (song.vocalType > 0) 0.0 else song.score,
                song.localRecordId ?: "",
                if (song.vocalType > 0) -1f else song.cumulateScoreRate,
                song.id,
                SingActivity.getTipsSource(),
                song.isEnoughToUpload
        ).unwrapOnMainThread().subscribe({ callback(it) }, { callback(null) })
        disposable.add(disposable1)
    }

    /**
     * Builds the score-state request and returns the Observable for the caller to subscribe to.
     * Challenge JSON that fails to parse is logged and sent as null; a second edit sends null for
     * both challenge fields.
     */
    fun requestSongState(): Observable<ScoreState> {
        var challenge: JsonObject? = null
        try {
            challenge = GsonUtils.getInstance().fromJson(song.challengeExtraParams, JsonObject::class.java)
        } catch (e: Exception) {
            Logger2.logThrowable(e)
        }
        val body = SongStateRequestBody(
                song.id,
                song.score,
                if (song.isFirstSingScore) 1 else 0,
                song.challengeLevel,
                if (isChallengeMode) 1 else 0,
                if (secondEdit) null else SongUtils.buildChallengeParams(song),
                if (secondEdit) null else challenge,
                song.aiCommentJson,
                song.aecAiCommentJson)
        return HttpManager.api.getSongState(body).unwrapOnMainThread()
    }

    /**
     * Copies the built-in default values back into the selected preset and marks it default. A
     * fresh ArrayList keeps later edits from changing the default list. It reposts the same index
     * so observers refresh; the engine is not called and nothing is persisted here (saveEQ does
     * that).
     */
    fun resetEQ() {
        val eqConfig = eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)
        AppLog.logEvent("sing", "equalizer_set_recover", mapOf(Pair("equalizer_id", eqConfig?.id ?: "")))
        eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.let { config ->
            EqConfigManager.getDefaultConfigs().find { it.id == config.id }?.also { defaultConfig ->
                defaultConfig.values?.also {
                    config.values = ArrayList(it)
                    config.isDefault = true
                    selectedEQIndex.postValue(selectedEQIndex.value)
                    isDefaultConfig.postValue(true)
                    song.eventLogExtra["equalizing_effect"] = "0"
                }
            }
        }
    }

    /**
     * Posted so the restart runs on the main thread after the current work; engine callbacks such
     * as onCompleted call it.
     */
    fun restart(isPause: Boolean = false) {
        mainHandler.post {
            restartPlayer(isPause)
        }
    }

    /** Back to the cut start with progress 0, as resume() does at the end; paused when isPause, else playing on. */
    private fun restartPlayer(isPause: Boolean) {
        if (isPause) {
            pause()
        }
        seekTo(0)
        progressMs.value = 0
        progressPercent.value = 0
        // Total time uses the song's own cut bounds; example cutStart 10000 and cutEnd 70000 give
        // a total of 60 seconds.
        progressText.value = 0L.formatDurationSeconds() + "/" + ((song.cutEnd - song.cutStart) / 1000).formatDurationSeconds()
        if (!isPause) {
            resume(true)
        }
    }

    /**
     * When playback has reached or passed the end (percent ≥ 100), it rewinds to the cut start and
     * stays paused, so the user has to press play again. Otherwise it takes focus, restores the
     * saved position, resumes the engine and video, and starts the progress loop. isFromTrack
     * bypasses the already-playing check.
     */
    fun resume(isFromTrack: Boolean = false) {
        DebugLog.logDebug("resume")
        if (playing.value == true && !isFromTrack) return
        val p = progressPercent.value ?: 0
        if (p >= 100) {
            pause()
            seekTo(0)
            progressMs.value = 0
            progressPercent.value = 0
            progressText.value = 0L.formatDurationSeconds() + "/" + ((song.cutEnd - song.cutStart) / 1000).formatDurationSeconds()
        } else {
            AudioUtils.requestAudioFocus(app, focusChangeListener)
            playing.value = true
            // Seek to the saved percent only after a drag or latency change, or for video, and
            // only while this screen is on top. Example: cutStart 10000, cutEnd 70000 and 50 %
            // give seekTo(30000), which seekTo turns into engine position 40000.
            if ((isSeek || song.isVideo) && isTopActivity) {
                seekTo(((cutEnd - cutStart).toFloat() * p / 100).toLong())
                isSeek = false
            }
            pokePlayer.resume(0)
            if (song.isVideo) {
                exoPlayer.start()
            }
            mainHandler.post(updateProgressRunnable)
        }
    }

    /**
     * Logs whether the selected preset was edited and writes all presets to the config store on
     * the IO dispatcher.
     */
    fun saveEQ() {
        val config = eqConfigs.value?.getOrNull(selectedEQIndex.value
                ?: 0)
        val modifyEffect = (if (config?.isDefault == false) 1 else 0).toString()
        val eqConfigId = config?.id ?: ""
        AppLog.logEvent("sing", "equalizer_set_done", mapOf(
                Pair("equalizer_id", eqConfigId), Pair("equalizing_effect", modifyEffect)))
        song.eventLogExtra["equalizing_effect"] = modifyEffect
        viewModelScope.launch(Dispatchers.IO) {
            eqConfigs.value?.also {
                EqConfigManager.getConfigStore().saveConfigs(it.toMutableList())
            }
        }
    }

    /**
     * ms is relative to the cut start. The engine receives the absolute position plus the current
     * align shift; the video is moved to the same point less phraseOffset. Example: cutStart
     * 10000, ms 5000 and phraseOffset 2000 put the engine at 15000 and the video at 13000.
     */
    fun seekTo(ms: Long) {
        aiChorusWrapperData?.clearSelections()
        val rec = ms + cutStart
        pokePlayer.seekTo(rec, AudioParameter.alignShift.toLong())
        if (song.isVideo) {
            exoPlayer.seekTo(rec - song.phraseOffset)
        }
        DebugLog.logDebug("start preview seekTo , alignShift is %d", AudioParameter.alignShift)
    }

    var isVipMember = MutableLiveData<Boolean>()

    @JvmName("isVipMemberData")
    fun isVipMember(): MutableLiveData<Boolean> = isVipMember

    /**
     * Parsed from song.skillInfo on the IO dispatcher by initSingScore, so it stays null until
     * that coroutine finishes.
     */
    var skillInfos: ArrayList<SkillMidiEvent>? = null

    var sPlayerAvailable: Boolean = false

    var effectAdapter: SongEffectPreviewAdapter? = null

    private val audioEffectLiveData = MutableLiveData<AudioEffect>()

    internal var dispose: Disposable? = null

    var enterAIFragment: Boolean = false

    /**
     * checkStartAutoSave returns 7 at once while this is false.
     */
    var applyAutoSave: Boolean = false

    /**
     * Set to the engine's accompaniment duration plus 100 on each progress tick. While it is still
     * 0 or less, the tick first publishes the duration LiveData, so that happens on the first tick
     * only.
     */
    var musicDuration: Long = 0

    /**
     * Goal of the last stop(). Goal 3 keeps the DSP alive in onStopped; goal 5 makes togglePlay
     * prepare again when the engine is idle, and makes headSetStatusChange skip its timing.
     */
    var stop_goal: Int = 0

    var customEffectClick: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * -1 means no blocked choice. It holds the id of a VIP effect the user picked but may not use,
     * and playback is paused when it is set.
     */
    var vipEffectChoised: MutableLiveData<Int> = MutableLiveData()

    val currentEffectSupportTone = MutableLiveData<Boolean>()

    /**
     * setEffect posts true whenever a non-zero tone is applied; it is never reset to false there.
     */
    private val showToneBuyBtn = MutableLiveData<Boolean>()

    /**
     * When true, checkStartAutoSave reports success (5) without the permission and running-client
     * checks.
     */
    var isExperienceAutoSave: Boolean = false

    var key: Int = 0

    var refer: String? = null

    var requestSongStateSucceed = false

    lateinit var localSong: LocalSong

    var mvAnimationController: MvAnimationController? = null

    var isToTakeVideo: Boolean = false

    /**
     * Posted true by the engine release callback. onStopped checks it, and when it is already true
     * releases without a callback and runs the callback directly.
     */
    var playerRelease = MutableLiveData<Boolean>()

    var saveBtnEnable = MutableLiveData<Boolean>()

    var resingBtnEnable = MutableLiveData<Boolean>()

    var publishExpireNewBtnEnable = MutableLiveData<Boolean>()

    /**
     * Stores the new latency globally and in LatencySettings, and sets isSeek. If playing,
     * resume(true) seeks again to the current percent, and seekTo applies the new shift. When
     * paused, that seek waits for the next resume.
     */
    fun setAlignShift(ms: Int) {
        DebugLog.logDebug("SingPreviewViewModel setAlignShift %d", ms)
        SingLogger.logAlignShift(ms)
        AudioParameter.alignShift = ms
        isSeek = true
        LatencySettings.saveLatency(ms)
        if (playing.value == true) {
            resume(true)
        }
        mainHandler.postDelayed(logTask, 2000L)
    }

    /**
     * Resolves the effect to apply. A position outside the list becomes 0, for example position 7
     * with 5 effects. A VIP-only effect falls back to the first one, as the comment below
     * explains. The chosen effect is then turned into engine parameters and sent via setSoxEffect.
     */
    fun setEffect(position: Int, audioTone: Int) {
        val size = SongEffectPreviewAdapter.effectList.size
        val checkedPosition = if (position in 0 until size) position else 0
        // VIP-only effects fall back to the first one unless unlocked or already chosen for the song
        var index = 0
        if (!SongEffectPreviewAdapter.effectList[checkedPosition].isVipPrivate || AccountManager.isVip()
                || AdManager.isRewardUnlocked("effect")
                || SongEffectPreviewAdapter.effectList[checkedPosition].id == song.effectKey) {
            index = checkedPosition
        }
        var eqEnum: AudioEffectEQEnum = AudioEffectEQEnum.STANDARD
        // The smart effect takes its EQ flavour from the stored smart effect id; every other style
        // uses STANDARD.
        if (SongEffectPreviewAdapter.effectList[index].id == AudioEffectStyleEnum.SMART.id) {
            eqEnum = AudioEffectEQEnum.getEnum(AudioParameter.smartEffectId)
        }
        // The custom style uses the parameters kept by CustomEffectView instead of a preset.
        val effect = if (SongEffectPreviewAdapter.effectList[index].id != AudioEffectStyleEnum.CUSTOM.id) {
            AudioEffectParamController.getInstance()
                    .extractParam(AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.effectList[index].id), eqEnum, audioTone)
        } else {
            CustomEffectView.customAudioEffect
        }
        audioEffectLiveData.postValue(SongEffectPreviewAdapter.effectList[index])
        AppLog.logValueEvent("sing", "set_effect_" + effect.songStyleId, effect.songStyleName.toString())
        if (SongEffectPreviewAdapter.effectList[index].id == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
            // Stored reverb and space percents become fractions; for example preReverb 40 gives
            // 0.4.
            AdjustEchoReverbParam.setParameter(effect, AudioParameter.preReverb / 100.0f, AudioParameter.preSpace / 100.0f)
        }
        currentEffectSupportTone.postValue(AudioEffectParamController.getInstance()
                .isEffectSupportToneAdjust(AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.effectList[index].id)))
        if (audioTone != 0) {
            showToneBuyBtn.postValue(true)
        }
        pokePlayer.setSoxEffect(effect)
    }

    fun setOnlyDefaultAlbum(isOnlyDefaultAlbum: Boolean) {
        mvAnimationController?.setOnlyDefaultAlbum(isOnlyDefaultAlbum)
    }

    /**
     * If the player already started, this only resumes. Otherwise it starts engine and video, then
     * applies the stored pitch, the three volumes, the effect and the EQ list, copies the volumes
     * and tone onto the song, and seeks to the cut start. playing is posted, so it reads true only
     * after the main looper handles that post.
     */
    fun start() {
        if (sPlayerStarted) {
            resume()
            return
        }
        AudioUtils.requestAudioFocus(app, focusChangeListener)
        SingLogger.logStep("start")
        playing.postValue(true)
        sPlayerStarted = true
        pokePlayer.start()
        if (song.isVideo) {
            exoPlayer.start()
        }
        pokePlayer.setPitch(AudioParameter.pitchShift.toFloat())
        // Each preview volume is percent / 100 × gain; for example preMusic 80 with accGain 1.0
        // gives 0.8.
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, (AudioParameter.preMusic / 100.0f) * AudioParameter.accGain)
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, AudioParameter.preVoice / 100.0f * AudioParameter.vocalGain)
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, (AudioParameter.preChorus / 100.0f) * AudioParameter.accGain)
        setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)
        initEQ()
        song.vocalVolume = AudioParameter.preVoice.toInt()
        song.preVoice = AudioParameter.preVoice
        song.musicVolume = AudioParameter.preMusic
        song.tone = AudioParameter.pitchShift
        seekTo(0L)
        mainHandler.post(updateProgressRunnable)
    }

    /**
     * Prepares the song and queues it for automatic saving with the current preview mix. The
     * volumes use the same formulas as start(); the effect and EQ may be null when their builders
     * fail. AutoSaveState is marked applied only while it is active.
     */
    fun startAutoSave() {
        // The visible type is reset only when SingPreviewFragment asks for it.
        if (SingPreviewFragment.shouldResetVisibleType()) {
            song.visibleType = 0
        }
        // This runs outside the try, so an exception from it reaches the caller. Failures after it
        // are caught and passed to Logger2.d.
        buildPreSaveParams(song)
        try {
            val effect = buildSaveAudioEffect(song)
            val eqConfig = buildSaveEqConfig()
            com.telmezo.android.renvolix.section.save.AutoSaveManager2.getInstance().enqueueSave(song,
                    AudioParameter.preVoice / 100.0f * AudioParameter.vocalGain,
                    AudioParameter.accGain * (AudioParameter.preMusic / 100.0f),
                    effect, AudioParameter.alignShift, AudioParameter.pitchShift.toDouble(),
                    0.0f, getAutoSaveLogExtra(), eqConfig)
            if (AutoSaveState.isActive()) {
                AutoSaveState.setApplied(true)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * Refuses to stop while the engine works but start() never ran, logging why and, in debug
     * builds, showing a toast. Otherwise it records the goal, ends the handler work, releases
     * focus and stops engine and video. When the engine is already idle, onStopped is called here
     * directly, so the progress reset and release still happen.
     */
    fun stop(goal: Int = 0) {
        AppLog.logValueEvent("sing", "preview", "stop_$goal")
        if (playerInvalidToStop()) {
            if (App.isDebug()) {
                mainHandler.post {
                    Toast.makeText(app, pokePlayer.isWorking.toString() + "---" + sPlayerStarted.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            AppLog.recordEvent("sing", "preview", "not_ready_to_stop",
                    hashMapOf("is_working" to pokePlayer.isWorking.toString(),
                            "started" to sPlayerStarted.toString()))
            return
        }
        val tree = Logger2.tag("test_dsp")
        DebugLog.logToTree(tree, "preview viewModel stop()")
        stop_goal = goal
        mainHandler.removeCallbacksAndMessages(null)
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
        if (pokePlayer.isWorking) {
            playing.postValue(false)
            Logger2.tag("NativeAudioCaptureNew").i("pokeplayer --->stop --2")
            AppLog.logValueEvent("sing", "preview", "stop_player")
            pokePlayer.stop()
            if (song.isVideo) {
                exoPlayer.pause()
            }
        } else {
            AppLog.logValueEvent("sing", "preview", "play_already_stopped")
            pokePlayerListener.onStopped()
        }
    }

    /**
     * After stop(5), with the engine idle, a tap prepares again with goal -1 instead of toggling.
     * A null play state does nothing.
     */
    fun togglePlay(v: View, eventExtras: HashMap<String, String>?) {
        if (stop_goal == 5 && !pokePlayer.isWorking) {
            prepare(-1, "SingPreviewModel")
            return
        }
        val value = playing.value
        if (value != null) {
            if (value) {
                pause()
                AppLog.logEvent("sing", "preview_click_pause", eventExtras)
            } else {
                resume()
                AppLog.logEvent("sing", "preview_click_play", eventExtras)
            }
        }
    }

    /** A second edit re-uploads the existing vocal (no error to report). */
    fun uploadFile(path: String?, isSecondEdit: Boolean) =
        uploadFile(path, 0, if (isSecondEdit) "second_edit" else null, true)

    /**
     * Uploads a file for diagnosis: an empty path returns at once, and a path whose file is
     * missing is only logged with the collected info. The file is sent as an m4a part with the
     * song id, record id, score and size. The outcome is only logged, and the subscription lives
     * in disposable.
     */
    @SuppressLint("CheckResult")
    fun uploadFile(path: String?, errorCode: Int, errorMsg: String?, isVocalPath: Boolean) {
        if (TextUtils.isEmpty(path)) return
        val file = File(path)
        // A missing file counts as length 0 in the log data.
        val fileLength = if (file.exists()) file.length() else 0L
        var userId = AccountManager.currentUser?.uid ?: ""
        val logInfo = hashMapOf(
                "file_path" to path.toString(),
                "error_code" to errorCode.toString(),
                "error_msg" to errorMsg.toString(),
                "is_vocal" to isVocalPath.toString(),
                "uid" to userId,
                "song_id" to song.id.toString(),
                "song_name" to song.name,
                "is_hq" to song.isHq.toString(),
                "file_length" to fileLength.toString(),
                "duration" to song.localMvDuration.toString()
        )
        // A missing file is logged under the second-edit event and nothing is sent.
        if (TextUtils.isEmpty(path) || !File(path!!).exists()) {
            AppLog.logEvent("sing_second_edit", "file_not_exists", logInfo)
            return
        }
        var fsize = File(path).length()
        val fileBody = FileUtils2.createTypedFilePart("file", path, "m4a")
        disposable.add(RxUtils.ioToMain(HttpManager.service()
                .xUploadRawFile(HttpManager.uploadUrl(), song.id, song.localRecordId, song.score.toFloat(), 0L, fsize, fileBody))
                .subscribe(
                        { t -> uploadSuccessHandler(t, logInfo, isVocalPath, path) },
                        { error -> uploadErrorHandler(error, logInfo) }
                ))
    }

    /**
     * Logs the re-upload's result under the second-edit event (the uploaded uri is logged; nothing
     * else in the files reads it back).
     */
    private fun uploadSuccessHandler(
        response: retrofit2.Response<com.telmezo.android.renvolix.data.bean.HttpResponse<com.telmezo.android.renvolix.data.bean.UploadFileResponse>>,
        logInfo: HashMap<String, String>, isVocalPath: Boolean, path: String
    ) {
        val body = response.body()
        // Success needs an HTTP success code, a body and err_code 0; anything else is logged as
        // upload_fail.
        val ok = response.isSuccessful && body != null && body.err_code == 0
        val info = HashMap(logInfo)
        info["http_code"] = response.code().toString()
        // -1 stands in for a missing body in the logged err_code.
        info["err_code"] = (body?.err_code ?: -1).toString()
        info["uri"] = body?.data?.uri.toString()
        AppLog.logEvent("sing_second_edit", if (ok) "upload_success" else "upload_fail", info)
    }

    /**
     * Network or parse failure: the exception message is added to a copy of the log info, so the
     * shared map is left unchanged.
     */
    private fun uploadErrorHandler(error: Throwable, logInfo: HashMap<String, String>) {
        val info = HashMap(logInfo)
        info["exception"] = error.message.toString()
        AppLog.logEvent("sing_second_edit", "upload_error", info)
    }

    /**
     * false once the guide has been shown and recorded in preferences; otherwise it depends on
     * publishExpireEnable.
     */
    fun validShowPublishExpireGuide(): Boolean {
        val pref = StoragePrefs.defaultPrefs
        if (pref.getBoolean("key_has_show_publish_expire_guide", false)) {
            return false
        }
        return publishExpireEnable()
    }

    /**
     * Parsed from song.midiUnit by initSingScore on the IO dispatcher.
     */
    var skillMidis: ArrayList<MidiUnit>? = null

    var immediatePublish: Boolean = false

    var saveFail: Boolean = false

    var publishExpireOldBtnEnable = MutableLiveData<Boolean>()

    var limitShareBtnEnable = MutableLiveData<Boolean>()

    var publishBtnEnable = MutableLiveData<Boolean>()

    var pagerItem: Int = 0

    /**
     * Time of the last accepted headset change; headSetStatusChange ignores changes within one
     * second of it.
     */
    var headSetChangeTime: Long = 0

    var showWishGuide: Boolean = false

    var tempTakeViewSong: Song? = null

    /**
     * Filled by videoListener from the first complete video size report.
     */
    var videoHeight: Int = 0

    var videoWidth: Int = 0

    /**
     * A template picked before the photos loaded; loadImageList applies it to the current scene
     * and then clears it.
     */
    var clickedTemplate: MvAnimationTemplate? = null

    var isTakeVideo: Boolean = false

    val alignText = MutableLiveData<String>() //当前 对位值

    val chorusVolumePercent = MutableLiveData<Int>() // chorus

    /**
     * A signal with no payload, posted as null when the smart effect is chosen.
     */
    val showSmartEffect = MutableLiveData<Void>()

    /**
     * Score arrays from the DSP callbacks onReady and onData, posted from whatever thread calls
     * them.
     */
    val score = MutableLiveData<FloatArray>()

    val deviceVolumePercent = MutableLiveData<Int>() // device volume level

    // drop vocal data
    val dropVocalData = MutableLiveData<Pair<FloatArray?, FloatArray?>>()

    //engine audio error
    val audioErrorCode = MutableLiveData<Int>()

    //回到上个页面的时候
    val returnFromScore = MutableLiveData<Boolean>()

    //mv animation template with MV
    val animationTemplates = MutableLiveData<List<MvAnimationTemplate>>()

    val animationCurrentScene = MutableLiveData<MvAnimationTemplate>()

    val vocalTipsButtonShow = MutableLiveData<Boolean>()

    val singScore = MutableLiveData<SingScore>()//歌曲总分

    /**
     * Accompaniment duration in ms, set on the first progress tick.
     */
    val duration = MutableLiveData<Long>() //歌曲的时长

    /**
     * Set true by checkStartAutoSave when a video song asks for auto save.
     */
    private val videoAutoSave = MutableLiveData<Boolean>()

    /**
     * Posted true when the video player finishes preparing, just before start() runs.
     */
    private val playerPrepared = MutableLiveData<Boolean>()

    /**
     * Built on first use only, so audio-only songs never create it. Inside the lazy block `this`
     * is the view model, which receives the player data. The retry and data-success callbacks are
     * empty, so only the error listener's retry strategy acts.
     */
    @get:JvmName("exoPlayerValue")
    private val exoPlayer by lazy {

        val strategy = RetryConnectStrategy()
        val retryListener = object : RetryListener {
            override fun afterRetry(playWhenReady: Boolean) {
            }
        }
        val dataSuccessCallback = object : VideoDataSuccessCallback {
            override fun dataSuccess() {
            }
        }

        val listener = PlayBackErrorListener(strategy)
        listener.setRetryListener(retryListener)
        listener.setDataSuccessCallback(dataSuccessCallback)
        return@lazy PlayerDelegate(
            app = MainApp.getInstance(),
            mediaDataSource = PlaybackModeUtils.getNumberStoreDataSourceFactory(app),
            playerDataCallback = this,
            listener = listener
        )
    }

    /**
     * EQ参数
     */
    private val defaultEqValues: List<EQConfig> = emptyList()

    /**
     * Posted by observers of configuration changes; nothing here reads it.
     */
    val configChanged = MutableLiveData<Boolean>()

    //region AI合唱相关属性
    private val templateHashMap = HashMap<Int, MvAnimationTemplate>()

    // The AI chorus guide PCM under pre_save (guide_1.pcm).
    private val aiChorusTempPcmPath = StoragePaths.guidePcmPath

    /**
     * Posted when playback reaches the cut end (updateProgress) or the engine completes
     * (onCompleted).
     */
    private val onPlayEndComplete = MutableLiveData<Boolean>()

    private val volumeCacheControl by lazy {
        // The app-wide volume cache of the sing screens (one store keyed by song id and HQ flag).
        SingVolumeCacheControl.getInstance(app)
    }

    /**
     * Value for the vocal slider, already capped at 100 × the shown vocal gain.
     */
    internal val updateVolumeData = MutableLiveData<Int>()

    /**
     * Receives the cached volumes after initVolume's load. It uses LiveData.setValue, so the cache
     * must call it on the main thread. Second edits, and video songs with musicSource 1 or 2,
     * ignore the result because initVolume already fixed their vocal level.
     */
    private val singVolumeCacheListener = object : SingVolumeListener {
        override fun onVolumeLoaded(data: SongVolumeCacheData?) {
            if (secondEdit) {
                return
            }
            if (song.isVideo && (song.musicSource == 1
                            || song.musicSource == 2) && !secondEdit) {
                return
            }
            Logger2.tag("SING_VOLUME_CACHE").info("postSingVolumeCache data:$data")
            // With no cache entry the slider shows preVoice × shown gain, capped. Example:
            // preVoice 80 and gain 1.5 give 120, below the cap of 150, so 120 is shown.
            if (data == null) {
                // the shown volume never goes above 100 times the shown vocal gain
                val maxVolume = (100 * AudioParameter.getShowVocalGain(preview = true)).toInt()
                val showVocalGain = (AudioParameter.preVoice * AudioParameter.getShowVocalGain(preview = true)).roundToInt()
                updateVolumeData.value = if (showVocalGain > maxVolume) {
                    maxVolume
                } else {
                    showVocalGain
                }
                return
            }
            // Only entries saved from this preview (visitSource 1) are applied.
            if (data.visitSource != 1) {
                return
            }
            volumeCacheData = data
            AudioParameter.apply {
                saveVocalGain(data.vocalGain)
                val maxVolume = (100 * data.showVocalGain).toInt()
                val showVocalGain = (data.vocalVolume * data.showVocalGain).roundToInt()
                updateVolumeData.value = if (showVocalGain > maxVolume) {
                    maxVolume
                } else {
                    showVocalGain
                }
                preVoice = data.vocalVolume
                // The accompaniment is restored only for supported sources, matching the slider
                // that initVolume shows for them.
                if (SongUtils.isSupportedSource(song)) {
                    companyVolumePercent.value = data.musicVolume.toInt()
                    preMusic = data.musicVolume
                }
                // If playback is already running, the restored levels are sent to the engine at
                // once and copied onto the song; otherwise start() applies them later.
                if (sPlayerStarted) {
                    Logger2.tag("SING_VOLUME_CACHE").info("postSingVolumeCache player sPlayerStarted")
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, preMusic.toFloat() / 100 * accGain)
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, preVoice.toFloat() / 100 * vocalGain)
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, preChorus.toFloat() / 100 * accGain)
                    song.vocalVolume = preVoice.toInt()
                    song.preVoice = preVoice
                    song.musicVolume = preMusic
                }
            }
        }
    }

    /**
     * One music or guide download at a time: a new download disposes the previous one, and
     * onCleared disposes the last.
     */
    private var downloadDisposable: Disposable? = null

    /**
     * Posted true when the user releases the seek bar.
     */
    internal val stopTrackLiveData = MutableLiveData<Boolean>()

    val exoPlayerListener = object : AudioPlayer.Listener {
        override fun onTransferInit(retryCount: Int) {

        }

        override fun onTransferStart() {

        }

        override fun onPlaybackStart() {
        }

        override fun onError(e: java.lang.Exception) {
        }

        override fun onStop() {
        }

        override fun onStart() {
        }

        // The video ends before the audio, so while playing it starts again from the cut start
        // less phraseOffset.
        override fun onComplete() {
            if (playing.value == true) {
                exoPlayer.start(cutStart - song.phraseOffset)
            }
        }

        override fun onReady() {
        }

        // Video ready: records it and starts the audio engine, completing the goal -1 path begun
        // in onPrepared.
        override fun onPrepared() {
            playerPrepared.postValue(true)
            start()
        }

        override fun onTimelineChanged() {
            // Do nothing.
        }
    }

    val songEffectParamsControlListener = object : ProgressListener {
        /**
         *  每次拖动后同步到[com.telmezo.android.renvolix.media.AudioParameter]和preferences
         */
        override fun onProgress(progress: Int) {
            DebugLog.logDebug("klw space : %d", progress)
            AudioParameter.preSpace = progress
            AudioParameter.writePreSpace2Sp(progress)
            setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)

        }

        override fun onSecondaryProgress(percent: Int) {
            DebugLog.logDebug("klw reverb : %d", percent)
            AudioParameter.preReverb = percent
            AudioParameter.writePreReverb2Sp(percent)
            setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)
        }
    }

    /**
     * Sets starting values so LiveData readers never see null for the play state, progress and VIP
     * choice. A local preview also converts the song to a LocalSong and starts parsing its score
     * data.
     */
    init {
        isVipMember.value = AccountManager.isMember()
        vipEffectChoised.value = -1
        playing.value = false
        progressPercent.value = 0
        progressMs.value = 0
        prepare_goal = -1
        sPlayerAvailable = false
        vipEffectChoised.value = -1
        showToneBuyBtn.value = false
        vocalTipsButtonShow.value = !SingRecordConfig.isRecordEnabled()
        if (singRepository.isLocalPreview()) {
            localSong = song.toLocalSong()
            initSingScore()
        }
    }

    /** Parameters **/

    /** Temp Object Field **/
    private lateinit var volumeCacheControlDelegate: Lazy<SingVolumeCacheControl>

    /**
     * True for second edits of AI chorus songs (vocalType 4 or 5); only these may need guide audio
     * downloaded before preparing.
     */
    private fun isSecondEditAiChorus(): Boolean {
        return secondEdit && (song.vocalType == 4 || song.vocalType == 5)
    }

    /** 2 for a retry, 1 for a second edit, 0 for the first (as the publish log reports it). */
    private val previewEditType: Int
        @JvmName("previewEditTypeValue") get() = if (TextUtils.equals(refer, "sing_preview_retry")) 2 else if (secondEdit) 1 else 0

    /**
     * Scorable, non-chorus songs only. For edits and retries the song must be in the download
     * cache. For a first edit, an entry in the repository's MV cache is also enough.
     */
    private fun canShowMidiTemplate(): Boolean {
        return song.canScore == 1 && !song.isChorus && (if (previewEditType > 0) SongDownloadHelper.getInstance(App.getContext2()).isSongCached(song) else singRepository.mvCache.containsKey(song.id.toString()) || SongDownloadHelper.getInstance(App.getContext2()).isSongCached(song))
    }

    /**
     * Copies the preview state onto the song before saving. Every step sits in one try, so a throw
     * at any point, for example an effect position outside the list, skips all later fields and is
     * only logged.
     */
    private fun buildPreSaveParams(song: Song) {
        try {
            // Non-members lose any tone change. A VIP-only effect falls back to position 1 and the
            // configured default effect, unless a reward ad can pay for it, in which case that
            // reward use is reported.
            if (!AccountManager.isMember) {
                AudioParameter.setAudioTone(0)
                val effects = SongEffectPreviewAdapter.effects()
                val effect = effects[AudioParameter.getEffectPosition()]
                val rewardAdConfig = ConfigManager.xConfig.rewardAdExtraConfig
                if (rewardAdConfig?.effectAdSupport?.contains(effect.id) == true
                    && effectAdapter?.hasAdRewardToUse == true
                ) {
                    AdManager.reportRewardFeatureUse2("effect") {
                        //do nothing
                    }
                } else if (effect.isVipPrivate) {
                    AudioParameter.setEffectPosition(1)
                    AudioParameter.setEffectId(ConfigManager.xConfig.sing.defaultEffectId)
                }
            }

            val accountManager = AccountManager
            if (accountManager.isLoggedIn) {
                // A logged-in non-member using a template of level above 0 gets play type 1
                // (photos); a logged-out user always gets play type 2.
                if (!accountManager.isMember) {
                    val scene = animationCurrentScene.value
                    if (scene != null && scene.level > 0) {
                        song.playType = 1
                        song.playSubtype = 0
                    }
                }
            } else {
                song.playType = 2
                song.playSubtype = 0
            }
            // Photo-based play takes the first album image as cover. For MIDI templates, the URLs
            // of those photos are collected into the list passed to updatePatchPlayPhotos as
            // removed resources.
            if (song.playType == 1) {
                getPlayImageList()?.takeIf { it.isNotEmpty() }?.let{
                    song.cover = it[0]
                    song.playPhotos = it.toMutableList()
                }
                if (song.isMidiTemplate || song.isLandscapeTemplate) {
                    val removedHashSet = ArrayList<String>()
                    song.playPhotos?.let {
                        if (song.isMidiTemplate) {
                            for (image in it) {
                                image.firstValidUrl?.let { url ->
                                    removedHashSet.add(url)
                                }
                            }
                        }
                    }
                    updatePatchPlayPhotos(
                        song = song,
                        removedResourceList = removedHashSet,
                        isPlayPhotosOnline = true,
                        bgResource = singRepository.singBgLiveData.value,
                        avatarResource = singRepository.singAvatarLiveData.value
                    )
                }
            }
            song.voiceTone = AudioParameter.getAudioTone()
            song.effectId = AudioParameter.getEffectPosition()
            song.effectKey = AudioParameter.getEffectId()
            song.alignShift = AudioParameter.getAlignShift()
            song.preReverb = AudioParameter.getPreReverb()
            song.preSpace = AudioParameter.getPreSpace()
            song.smartNoteIndex = AudioParameter.getSmartNoteIndex()
            song.vocalVoiceGain = AudioParameter.getCurrentVocalGain()
            song.lastSingTime = System.currentTimeMillis()
            // The stashed extra is copied only when the user came through one of these chat paths,
            // and is then cleared in every case, so it is used at most once.
            App.mMsgHomeH5ExtraToPublish?.let {
                if (PathTracker.path.contains("msg_home>chat>mv>preview")
                    || PathTracker.path.contains("msg_home>chat>mv>record>preview")
                ) {
                    song.h5Extra = it.deepCopy().toString()
                }
            }
            App.mMsgHomeH5ExtraToPublish = null
            // fix local mv duration
            val accAudioDuration = PokePlayer.getInstance().accAudioDuration
            // Recorded length follows the playback rate; example: accompaniment 60000 ms at
            // localAccRate 120 (1.2×) gives 50000 ms.
            if (accAudioDuration > 0) {
                val accPlayRate = song.localAccRate / 100.0f
                song.localMvDuration = (accAudioDuration / accPlayRate).toLong()
            }

            // save clip start/end
            song.clipVideoStartTime = song.cutStart - song.phraseOffset
            song.clipAudioStartTime = song.cutStart
            if (hasNotCut()) {
                song.clipAudioEndTime = 0L
                song.clipVideoEndTime = 0L
            } else {
                song.clipAudioEndTime = song.cutEnd
                song.clipVideoEndTime = song.cutEnd - song.phraseOffset
            }

            // event log extra
            SingLogger.logExtra["segment_type"] = song.segmentType.toString()
            song.eventLogExtra["guide_type"] = AudioParameter.getGuideState().toString()
            song.eventLogExtra.putAll(SingLogger.pageExtra)
            song.eventLogExtra.putAll(SingLogger.logExtra)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * Builds the effect parameters to save, or null if anything throws. Non-members keep a tone
     * only when it is non-zero and equal to the tone already stored on the song;
     * buildPreSaveParams sets both back to 0 for them.
     */
    private fun buildSaveAudioEffect(song: Song): com.telmezo.android.renvolix.media.audioeffect.AudioEffect? {
        var audioEffect: com.telmezo.android.renvolix.media.audioeffect.AudioEffect? = null
        try {
            val effects = SongEffectPreviewAdapter.effects()
            val effect = effects[AudioParameter.getEffectPosition()]
            val audioEffectStyleEnum = AudioEffectStyleEnum.getEnum(effect.id)
            val eqType = if (effect.id == AudioEffectStyleEnum.SMART.id)
                AudioEffectEQEnum.getEnum(AudioParameter.getSmartEffectId()) else AudioEffectEQEnum.STANDARD
            val audioTone = if (AccountManager.isMember) AudioParameter.getAudioTone() else if (AudioParameter.getAudioTone() != 0 && AudioParameter.getAudioTone() == song.voiceTone) AudioParameter.getAudioTone() else 0
            audioEffect = AudioEffectParamController.getInstance().extractParam(audioEffectStyleEnum, eqType, audioTone)
            if (effect.id == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
                val reverb = AudioParameter.getPreReverb() / 100.0f
                val space = AudioParameter.getPreSpace() / 100.0f
                AdjustEchoReverbParam.setParameter(audioEffect, reverb, space)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        return audioEffect
    }

    /**
     * null when no preset or the first preset (index 0) is selected, so no EQ is saved in those
     * cases; otherwise the selected preset's band values.
     */
    private fun buildSaveEqConfig(): List<Int>? {
        try {
            if (selectedEQIndex.value == null || selectedEQIndex.value!! <= 0) return null
            val e = eqConfigs.value
            return e?.getOrNull(selectedEQIndex.value!!)?.values
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        return null
    }

    /**
     * Picks the current template from the number of play images.
     */
    private fun changeCurrentSceneBySize() {
        // Only while the AI fragment is open. With 2 or fewer play images, including none or no
        // controller, the first template is used; with 3 or more, template 64.
        if (!enterAIFragment) return
        val templates = animationTemplates.value
        if (templates != null) {
            val allMVTemplates = templates.toMutableList()
            val size = getPlayImageList()?.size ?: 0
            when {
                size <= 2 -> {
                    animationCurrentScene.postValue(allMVTemplates.first())
                }
                size >= 3 -> {
                    animationCurrentScene.postValue(getTemplate64())
                }
            }
        }
    }

    /**
     * Restores the last used template only when its stored tid is positive and present in the
     * current template map.
     */
    private fun changeCurrentSceneByPref(): MvAnimationTemplate? {
        val lastTemplateId = StoragePrefs.getPrefs().getInt("sing_preview_template_last", -1)
        if (lastTemplateId > 0 && templateHashMap.containsKey(lastTemplateId)) {
            return templateHashMap[lastTemplateId]
        }
        return null
    }

    /**
     * true until changeAnimationCurrentSceneByTemplate has applied the landscape template once.
     */
    private fun isFirstTimeLandscape(): Boolean {
        return StoragePrefs.getPrefs().getBoolean("sing_preview_landscape_first", true)
    }

    /**
     * Page extras are added after log extras, so on a shared key the page value wins; later fixed
     * keys override both. Durations are in seconds, for example 65000 ms is logged as "65.0".
     */
    private fun getAutoSaveLogExtra(): HashMap<String, String> {
        val logExtra = HashMap<String, String>()
        logExtra.putAll(SingLogger.logExtra)
        logExtra.putAll(SingLogger.pageExtra)
        logExtra["mix_type"] = song.localMixType.toString()
        logExtra["acc_rate"] = song.localAccRate.toString()
        logExtra["score"] = song.score.toString()
        logExtra["rec_duration"] = (song.localMvDuration / 1000.0f).toString()
        logExtra["song_duration"] = (song.duration / 1000.0f).toString()
        logExtra["effect_id"] = AudioParameter.getEffectPosition().toString()
        logExtra["play_type"] = song.playType.toString()
        logExtra["voice_latency"] = (AudioParameter.getAlignShift() / 1000.0f).toString()
        logExtra["voice_volume"] = AudioParameter.getPreVoice().toString()
        logExtra["voice_factor"] = AudioParameter.getVocalGain().toString()
        logExtra["acc_factor"] = AudioParameter.getAccGain().toString()
        logExtra["voice_tone"] = song.voiceTone.toString()
        logExtra["play_subtype"] = song.playSubtype.toString()
        logExtra["vocal_type"] = song.vocalType.toString()
        logExtra["vocal_lyric_part"] = song.vocalLyricPart.toString()
        logExtra["vocal_lyric_part"] = song.vocalLyricPart.toString()
        logExtra["auto_save"] = "1"
        logExtra["perform_type"] = SongUtils.getMusicSourceType(song.musicSource).toString()
        logExtra["segment_type"] = song.segmentType.toString()
        return logExtra
    }

    /**
     * Uncut means the clip starts at 0 and the cut length equals the whole recording. Example:
     * start 0 with cut 0..60000 on a 60000 ms recording is uncut, and both end times are then
     * saved as 0.
     */
    private fun hasNotCut(): Boolean {
        return (song.clipAudioStartTime == 0L
                && (song.cutEnd - song.cutStart) == song.localMvDuration)
    }

    /**
     * Audio songs always return false, so onPrepared with goal -1 starts the engine directly for
     * them.
     */
    private fun isValidPath(): Boolean {
        return if (song.isVideo) {
            val videoInfo = song.videoInfo
            !TextUtils.isEmpty(videoInfo?.path) && File(song.videoInfo?.path).exists()
        } else {
            false
        }
    }

    /**
     * Parses skill and MIDI JSON and grades the cumulative score rate on the IO dispatcher, then
     * posts the grade. Example: 0.85 falls in 0.82..0.92 and gets "SS". A rate above 1.0, below
     * 0.32 or NaN matches no range and gets "D".
     */
    private fun initSingScore() {
        viewModelScope.launch(Dispatchers.IO) {
            val skillInfo = song.skillInfo
            val midiUnit = song.midiUnit
            if (!TextUtils.isEmpty(skillInfo)) {
                val skillArrayList = GsonUtils.getInstance()
                    .fromJson<ArrayList<SkillMidiEvent>>(skillInfo, object : TypeToken<ArrayList<SkillMidiEvent>>() {}.type)
                skillInfos = skillArrayList
            }
            if (!TextUtils.isEmpty(midiUnit)) {
                val midiArrayList = GsonUtils.getInstance()
                    .fromJson<ArrayList<MidiUnit>>(midiUnit, object : TypeToken<ArrayList<MidiUnit>>() {}.type)
                skillMidis = midiArrayList
            }
            val singScore = SingScore()
            singScore.score = song.cumulateScoreRate
            when {
                0.92 <= song.cumulateScoreRate && song.cumulateScoreRate <= 1.0 -> {
                    singScore.scoreText = "SSS"
                    singScore.smallResultId = R.drawable.vector_single_result_sss
                }
                0.92 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.82 -> {
                    singScore.scoreText = "SS"
                    singScore.smallResultId = R.drawable.vector_single_result_ss
                }
                0.82 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.72 -> {
                    singScore.scoreText = "S"
                    singScore.smallResultId = R.drawable.vector_single_result_s
                }
                0.72 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.62 -> {
                    singScore.scoreText = "A"
                    singScore.smallResultId = R.drawable.vector_single_result_a
                }
                0.62 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.52 -> {
                    singScore.scoreText = "B"
                    singScore.smallResultId = R.drawable.vector_single_result_b
                }
                0.52 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.32 -> {
                    singScore.scoreText = "C"
                    singScore.smallResultId = R.drawable.vector_single_result_c
                }
                else -> {
                    singScore.scoreText = "D"
                    singScore.smallResultId = R.drawable.vector_single_result_d
                }
            }
            singScore.let { score -> this@SingPreviewViewModel.singScore.postValue(score) }
        }
    }

    /**
     * Loads presets on the IO dispatcher and publishes them on Main, but selects none; selection
     * happens in initEQ(list) or selectEQ.
     */
    private fun initEQ() {
        viewModelScope.launch(Dispatchers.IO) {
            EqConfigManager.getInstance().configs?.let { configs ->
                withContext(Dispatchers.Main) {
                    eqConfigs.value = configs
                }
            }
        }
        DebugLog.logDebug("defaultEQ:\n${GsonUtils.getInstance().toJson(defaultEqValues)}")
    }

    /**
     * Video recording needs it not to be disabled in config, and the song must not be vocalType 3.
     */
    private fun isSupportRecordVideo(): Boolean {
        return !ConfigManager.xConfig.recordVideoSettings.disableRecord && song.vocalType != 3
    }

    /**
     * Pauses on every kind of focus loss, ducking included, unlike focusChangeListener.
     */
    private fun onAudioFocusChange ( focusChange:Int){
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                pause()
            }
            else -> DebugLog.logDebug("audio focus changed: other $focusChange")
        }
    }

    /**
     * Always true, so the DSP setup in onPrepared and teardown in onStopped always run.
     */
    private fun needDsp(): Boolean {
        return true
    }

    /**
     * Everything except second-edit AI chorus goes straight to prepareSing. For those songs it
     * first makes the guide audio local, and the return is true while a download or merge is still
     * running.
     */
    private fun preCheckDownloadAiChorus(tag: String): Boolean {
        if (!isSecondEditAiChorus()) {
            return prepareSing(tag)
        }
        val downloadHelper = SongDownloadHelper.getInstance(App.getContext())
        // Two-part chorus: a missing URL prepares without a guide; a cached file is used at once.
        // Otherwise it downloads, and a download error also prepares without the guide.
        if (song.vocalType == 4) {
            // 合唱
            val url = song.getAiChorusDoubleMusicUrl()
                    ?: ""
            if (url.isEmpty()) {
                return prepareSing(tag)
            }
            if (downloadHelper.isUrlDownloaded(url)) {
                return prepareSing(tag, downloadHelper.getLocalPathForUrl(url))
            }
            downloadDisposable?.dispose()
            downloadDisposable = downloadHelper.getDownloadObservableByUrl(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                        DebugLog.logThrowable(it)
                        prepareSing(tag)
                    }, {
                        prepareSing(tag, downloadHelper.getLocalPathForUrl(url))
                    })
        } else if (song.vocalType == 5) {
            // 多人合唱
            val urlList = song.getAiChorusMultiMusicUrl()
            // Multi-part chorus: an existing non-empty merged file is used; if every part is
            // cached, the parts are merged and then prepared.
            if (urlList.isNullOrEmpty()) {
                return prepareSing(tag)
            }
            val mergePath = song.aiChorusMultiLocalMusicUrl
            if (!mergePath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(mergePath)) {
                return prepareSing(tag, mergePath)
            }
            if (downloadHelper.areUrlsDownloaded(urlList)) {
                startMergeMultiAudio(urlList, {
                    prepareMultiSing(tag, it)
                }, PrepareMergeErrorHandler)
                return true
            }
            // 要全部下载完才可以唱
            val downloadProgressList = mutableListOf<Int>().apply {
                repeat(urlList.size) {
                    add(0)
                }
            }
            /**
             * 下载状态
             */
            val downloadStateList = mutableListOf<DownloadState>().apply {
                repeat(urlList.size) {
                    add(DownloadState.DOWNLOADING)
                }
            }
            val downloadEndStateList = mutableListOf<DownloadState>().apply {
                repeat(urlList.size) {
                    add(DownloadState.DOWNLOAD_COMPLETE)
                }
            }
            downloadDisposable?.dispose()
            downloadDisposable = SongDownloadHelper.getInstance(App.getContext())
                    .getDownloadObservableForUrls(urlList, downloadProgressList, downloadStateList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ downloadProcess ->
                    }, {
                        PrepareDownloadFailureHandler(it)
                    }, {
                        // Merging needs every part finished: the state list given to the download
                        // call must equal an all-DOWNLOAD_COMPLETE list of the same size, entry by
                        // entry. Otherwise nothing is prepared.
                        if (downloadStateList == downloadEndStateList) {
                            startMergeMultiAudio(urlList,
                                    PrepareMultiSingCallback(this, tag),
                                    PrepareMergeFailureHandler)
                        }
                    })
            return true
        }
        return true
    }

    /**
     * Sets the clip bounds like buildPreSaveParams: video times are shifted by phraseOffset, and
     * an uncut recording saves both end times as 0.
     */
    private fun preSave() {
        song.clipVideoStartTime = song.cutStart - song.phraseOffset
        song.clipAudioStartTime = song.cutStart
        if (hasNotCut()) {
            song.clipVideoEndTime = 0
            song.clipAudioEndTime = 0
        } else {
            song.clipAudioEndTime = song.cutEnd
            song.clipVideoEndTime = song.cutEnd - song.phraseOffset
        }
    }

    /**
     * @param aiChorusLocalMusicPath 合唱歌曲文件的路径
     * @param songRecordPcmPath      合唱歌曲录制pcm的路径
     * @param musicDecodePcmPath     歌曲原唱pcm的路径
     */
    private fun prepareAiChorusAfterInit(aiChorusLocalMusicPath: String, songRecordPcmPath: String,
                                         musicDecodePcmPath: String) {
        pokePlayer.addPokePlayerListener(pokePlayerListener)
        if (aiChorusLocalMusicPath.isNotEmpty() && File(aiChorusLocalMusicPath).exists()) {
            AppLog.recordEvent("sing", "music_path_exist",
                    aiChorusLocalMusicPath,
                    hashMapOf("m_path" to "aimusicPath"))
            SingLogger.logPreviewSong(song, secondEdit)

            AudioUtils.prepareWithAec(pokePlayer,
                    PrepareParam()
                            .setIsRecordMode(false)
                            .setMusicPath(song.localMusicPath ?: "")
                            .setVocalPcm(songRecordPcmPath)
                            .setMusicPcm(musicDecodePcmPath)
                            .setVocalMusicPath(song.vocalPath ?: "")
                            .setSpeed(song.localAccRate / 100f)
                            .setGuide1Path(aiChorusLocalMusicPath)
                            .setGuide1Pcm(aiChorusTempPcmPath))
            playerToPrepare.postValue(true)
            // Duration bucket for the event: 60000 ms or more logs time_61_num, shorter logs
            // time_59_num.
            UmengLogger.logEvent("sing", if (song.localMvDuration >= 60 * 1000) "time_61_num" else "time_59_num")
        }
    }

    /**
     * Prepares, then calls disposeSongUpload one second later in viewModelScope; if the view model
     * is cleared first, that call is skipped.
     */
    internal fun prepareMultiSing(tag: String, aiChorusLocalMusicPath: String = "") {
        prepareSing(tag, aiChorusLocalMusicPath)
        viewModelScope.launch(Dispatchers.Main) {
            delay(1000)
            disposeSongUpload()
        }
    }

    @SuppressLint("CheckResult")
    private fun prepareSing(tag: String, aiChorusLocalMusicPath: String? = ""): Boolean {
        this@SingPreviewViewModel.aiChorusLocalMusicPath = aiChorusLocalMusicPath
        FileUtils.checkAndCreateFolder(StoragePaths.recordDirPath)
        val needDecrypt = TextUtils.isEmpty(song.localMusicPath)
        if (needDecrypt) {
            pokePlayer.init(activity, InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.audioApi2)
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()) {
                pokePlayer.addPokePlayerListener(pokePlayerListener)
                song.localMusicPcmPath = ""
                if (secondEdit) {
                    song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
                }
                SingLogger.logPreviewSong(song, secondEdit)

                AudioUtils.prepareWithAec(pokePlayer,
                        PrepareParam()
                                .setIsRecordMode(false)
                                .setVocalPcm(pcmAudioPath)
                                .setVocalMusicPath(song.vocalPath ?: "")
                                .setSpeed(song.localAccRate / 100f))

                pokePlayer.changeDenoise(song.isDenoise)
                playerToPrepare.postValue(true)
                progressMs.postValue(0)
            }
            return true
        } else if (song.localMusicPath == null) {
            return false
        }
        // Lyrics: mvType 3 has none. A downloaded song uses the cached lyric or decrypts it; a
        // song that is not downloaded gets no lyric here.
        try {
            if (song.mvType == 3) {
                lyric.value = null
            } else {
                if (SongDownloadHelper.getInstance(app).isSongDownloaded(song)) {
                    val currentLyric = LyricCache.getInstance().getLyricBySong(song.id, song.aimMixType)
                    if (currentLyric == null) {
                        startDecrypt(song)
                    } else {
                        lyric.value = currentLyric
                        updateLyric.value = true
                    }
                }
            }
            val musicPcmPath = StoragePaths.musicPcmPath
            song.localMusicPcmPath = musicPcmPath
            if (secondEdit) {
                song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
            }
            val recordPcmPath = pcmAudioPath
            if (StoragePrefs.getDefaultPrefs().getBoolean("switch_player_log", true)) {
                LogcatRecorder.getInstance().start(LogFolder.getLogFolder(), tag)
                tagName = tag
            }
            pokePlayer.init(activity, InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.audioApi2)
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()) {
                pokePlayer.addPokePlayerListener(pokePlayerListener)
                val absolutePath = song.localMusicPath ?: ""
                // If the music file is missing, it is loaded in the background first; the success
                // handler prepares afterwards and DownloadErrorHandler reports failure.
                if (TextUtils.isEmpty(absolutePath) || !File(absolutePath).exists()) {
                    val singLoadFunc = SongLoadMapper(this@SingPreviewViewModel)
                    val loadSingDisposable = Observable
                            .just(song)
                            .subscribeOn(Schedulers.io())
                            .flatMapMaybe(singLoadFunc)
                            .observeOn(AndroidSchedulers.mainThread())
                    val prepareRecordFunc = MusicDownloadSuccessHandler(
                            this@SingPreviewViewModel, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = absolutePath }, recordPcmPath, musicPcmPath)
                    val prepareRecordErrorFunc = DownloadErrorHandler()
                    loadSingDisposable.subscribe({
                        prepareRecordFunc.invoke(it)
                    }, {
                        prepareRecordErrorFunc.invoke(it)
                    })
                } else {
                    AppLog.recordEvent("sing", "music_path_exist", absolutePath,
                            hashMapOf("m_path" to "musicPath",
                                    "secondEdit" to secondEdit.toString()))
                    SingLogger.logPreviewSong(song, secondEdit)

                    // Guide track only on second edits that carry a guide path; an empty path
                    // yields an empty guide path and PCM.
                    AudioUtils.prepareWithAec(pokePlayer,
                            PrepareParam()
                                    .setIsRecordMode(false)
                                    .setMusicPath(absolutePath)
                                    .setVocalPcm(recordPcmPath)
                                    .setMusicPcm(musicPcmPath)
                                    .setVocalMusicPath(song.vocalPath ?: "")
                                    .setSpeed(song.localAccRate / 100f)
                                    .setGuide1Path(if (secondEdit && aiChorusLocalMusicPath != null)
                                        aiChorusLocalMusicPath else "")
                                    .setGuide1Pcm(if (secondEdit && !aiChorusLocalMusicPath.isNullOrEmpty())
                                        aiChorusTempPcmPath else ""))
                    playerToPrepare.postValue(true)
                    UmengLogger.logEvent("sing", if (song.localMvDuration >= 60 * 1000) "time_61_num" else "time_59_num")
                }
            }
        } catch (e: Exception) {
            // Setup failure before or during init: observers are released via playerToPrepare and
            // false is returned.
            playerToPrepare.postValue(true)
            AppLog.logValueEvent("sing", "exception", e.message ?: "")
            return false
        }
        return true
    }

    /**
     * Changes the template list for the AI mode. -1 and 0 remove both AI templates and rechoose
     * the scene without rebuilding the map. 1 and 2 put template 80 or 96 at the end, swapping out
     * the other; if it is already last, only the scene is rechosen. Other modes keep the list as
     * is but still rebuild the map.
     */
    fun addAnimTemplatesForAI(aiMode: Int) {
        animationTemplates.value?.let {
            val list = it.toMutableList()
            when (aiMode) {
                in listOf(-1, 0) -> {
                    list.remove(getTemplate80())
                    list.remove(getTemplate96())

                    animationTemplates.value = list
                    changeAnimationCurrentSceneByTemplate()
                    return@let
                }
                1 -> {
                    if (list.last().id == 80) {
                        changeCurrentSceneBySize()
                        return@let
                    }
                    list.remove(getTemplate96())
                    list.add(getTemplate80())
                }
                2 -> {
                    if (list.last().id == 96) {
                        changeCurrentSceneBySize()
                        return@let
                    }
                    list.remove(getTemplate80())
                    list.add(getTemplate96())
                }
            }
            animationTemplates.value = list
            changeCurrentSceneBySize()
            templateHashMap.clear()
            list.forEach { item -> templateHashMap[item.tid] = item }
        }

    }

    fun addMedal(action: (Boolean) -> Unit) {
        // Intentionally does nothing.
    }

    fun applyLimitShare() = LimitShareHelper.isShareAllowed(getSong())

    fun changeDenoise(denoise: Boolean) {
        // Stored on the song as 1 or 0 and sent to the engine at once.
        getSong().denoise = if (denoise) 1 else 0
        pokePlayer.changeDenoise(denoise)
    }

    /**
     * Always true, so the effect adapter never blocks an effect itself; VIP gating happens in
     * onEffectClick.
     */
    override fun canUseThisEffect(effect: AudioEffect): Boolean {
        return true
    }

    //change the current selected EQ gain and save to memory
    fun changeEQValue(index: Int, gain: Int) {
        DebugLog.logDebug("change eq gain index:$index, gain:$gain")
        val dbGain = gain - 12
        var isDiffer: Boolean? = false
        if (eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.values?.getOrNull(index) != dbGain) {
            isDiffer = true
        }
        if (isDiffer == true) {
            eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.values?.set(index, dbGain)
            pokePlayer.changeEqualizer(
                index,
                EqualizerParam((EqConfigManager.getInstanceLazy().getOrNull(index) ?: 0).toDouble(), 1.0, dbGain.toDouble())
            )
            DebugLog.logDebug("change eq in player end, gain:$dbGain")
        }
        eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.isDefault = false
        isDefaultConfig.postValue(false)
    }

    /**
     * Chooses the current template in priority order. A second edit uses the song's own template.
     * A full-length landscape song uses template 16 once. A video uses its special template only
     * when it qualifies, else none. An audio song uses the saved or configured template, then
     * falls back as below. A null choice clears the scene.
     */
    fun changeAnimationCurrentSceneByTemplate() {

        if (animationTemplates.value != null) {
            var templateCurrentScene: MvAnimationTemplate? = null

            if (secondEdit) {
                templateCurrentScene = getTemplateBySong(getSong())
            } else if (getSong().isLandscape
                && isFirstTimeLandscape()
                && getSong().segmentType == 0
            ) {
                templateCurrentScene = getTemplate16()
                StoragePrefs.getPreferences().edit()
                    .putBoolean("sing_preview_landscape_first", false)
                    .apply()
            } else if (getSong().isVideo) {
                if (getSong().isSenyouSong && getSong().playSubtype != 6) {
                    templateCurrentScene = getSenyongTemplate()
                }
            } else {

                templateCurrentScene = changeCurrentSceneByPref()
                if (templateCurrentScene == null) {
                    val tid = ConfigManager.getMvDefaultTemplateTid()
                    if (tid > 0 && templateHashMap.containsKey(tid)) {
                        // 配置的默认模板
                        templateCurrentScene = templateHashMap[tid]
                    }
                }
                // Segments (segmentType not 0) may not use the full-song templates 32 and 16.
                if (getSong().segmentType != 0 &&
                    (templateCurrentScene == getTemplate32()
                            || templateCurrentScene == getTemplate16())
                ) {
                    templateCurrentScene = null
                }
                if (getSong().playType == 2 &&
                    getSong().mvType == 3
                ) {
                    if (templateCurrentScene == null) {
                        templateCurrentScene = getTemplate48()
                        AppLog.logValueEvent("preview", "template_changed", "ByTemplate1")
                    }
                } else {
                    // Logged-in users with vocalType other than 1 keep their choice and fall back
                    // to 64; everyone else is forced to 48, overriding any saved choice.
                    if (AccountManager.isLoggedIn() && getSong().vocalType != 1) {
                        if (templateCurrentScene == null) {
                            templateCurrentScene = getTemplate64()
                        }
                    } else {
                        templateCurrentScene = getTemplate48()
                        AppLog.logValueEvent("preview", "template_changed", "ByTemplate2")
                    }
                }

            }
            animationCurrentScene.value = templateCurrentScene
        }
    }

    /**
     * Switches guide tracks to follow the AI chorus parts at the given position. In the first head
     * range containing it, the GUIDE track is on for SING and off otherwise; the tail ranges drive
     * VOCAL_GUIDE the same way. hasConfiguration latches each range, so the 40 ms ticks switch
     * once per range.
     */
    fun checkMuteAiChorus(wrapperData: AiChorusLyric?, progress: Long) {
        if (wrapperData == null) {
            return
        }

        wrapperData.headTimeStates.apply {
            if (any()) {
                for (item in wrapperData.headTimeStates) {
                    if (item.range.contains(progress)) {
                        if (!item.hasConfiguration) {
                            when (item.state) {
                                SingState.SING -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, true)
                                }

                                else -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, false)
                                }
                            }
                            item.hasConfiguration = true
                        }
                        break
                    }
                }
            }
        }

        wrapperData.tailTimeStates.apply {
            if (any()) {
                wrapperData.tailTimeStates.forEach {
                    if (it.range.contains(progress)) {
                        if (!it.hasConfiguration) {
                            when (it.state) {
                                SingState.SING -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.VOCAL_GUIDE, true)
                                }

                                else -> {
                                    pokePlayer.switchTrack(
                                        PokePlayer.SingTrack.VOCAL_GUIDE, false
                                    )
                                }
                            }
                            it.hasConfiguration = true
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Smart effect needs a positive tf (a missing one counts as 0), a cpdx that is not blank,
     * where a null one passes, a non-empty cpd, a scorable song with a score of at least 30, and a
     * chosen smart note.
     */
    fun checkSmartAvailableForCurrentSong(): Boolean {
        val isAvailable =
            !((getSong().extra?.tf ?: 0f) <= 0f)
                    && getSong().extra?.cpdx?.isBlank() != true
                    && !getSong().extra?.cpd.isNullOrEmpty()
                    && getSong().canScore == 1
                    && !(getSong().score < 30.0)
                    && AudioParameter.getSmartNoteIndex() != -1

        return isAvailable
    }

   /**
    * Decrypts the local lyric file on the IO scheduler. If decryption returns null, the !! throws
    * inside create and the error goes to DecryptErrorLogger. Chorus songs get vocal part marks;
    * others have every line's mark set to -1. Results reach LyricLoadedHandler on the main thread.
    */
   private fun startDecrypt(whichSong: Song) {
       var mLyric: Lyric? = null
       disposable.add(
           Single.create<Lyric> { emitter ->
               mLyric = AesUtil.getDataWithTextpassword2(
                   whichSong.localLyricPath,
                   Lyric::class.java,
                   hashMapOf(
                       "record_id" to SingActivity.getRecordId(),
                       "song_id" to "${whichSong.id}",
                       "url" to "${whichSong.lyricPath}",
                       "is_login" to "${AccountManager.isLoggedIn()}",
                   )
               )
               emitter.onSuccess(mLyric!!)
           }.subscribeOn(IoScheduler.io())
               .map { lyric: Lyric ->
                   if (getSong().isChorus || getSong().vocalType == 4) {  // 合唱
                       lyric.addVocalMark(
                           getSong().vocalLyricMark,
                           getSong().songOwner?.toLyricUser(),
                           getSong().songPartner?.toLyricUser(),
                           getSong().vocalLyricPart,
                           getSong().vocalType,
                           App.getContext()
                       )
                   } else {
                       lyric.lyricLineList?.forEach { it.vocalMark = -1 }
                   }
                   lyric
               }.observeOn(MainScheduler.mainThread())
               .subscribeBy(
                   onError = DecryptErrorLogger,
                   onSuccess = { lyric ->
                       DebugLog.logDebug("sing, load lyric parseAllLyric")
                       DebugLog.logDebug("sing, load lyric Vocal")
                       LyricLoadedHandler(whichSong).invoke(lyric)
                   }
               )
       )
    }

    private fun startMergeMultiAudio(
        urls: List<String>,
        successFunc: (String) -> Unit,
        failFunc: () -> Unit
    ) {
        // The merge runs on the IO dispatcher and both callbacks run on the main thread; a null
        // or empty merged path counts as failure.
        viewModelScope.launch(Dispatchers.Main) {
            val mergedPath = withContext(Dispatchers.IO) { mergeMultiAudio(urls) }
            if (mergedPath.isNullOrEmpty()) {
                failFunc()
            } else {
                successFunc(mergedPath)
            }
        }
    }

    /**
     * Example: cutStart 10000, cutEnd 70000, engine at 40000 → 50 % and "30 s/60 s". At the cut
     * end while playing, it rewinds paused and posts the end flag. A PreviewEvent with the
     * position is posted on every tick.
     */
    private fun updateProgress() {
        if (musicDuration <= 0L) {
            duration.value = pokePlayer.accAudioDuration
        }
        musicDuration = pokePlayer.accAudioDuration + 100
        val accAudioCurPosition = pokePlayer.accAudioCurPosition
        // only move the progress forward
        if (progressMs.value == null || progressMs.value!! < accAudioCurPosition.toInt()) {
            progressMs.value = accAudioCurPosition.toInt()
            progressPercent.value =
                ((accAudioCurPosition - cutStart).toDouble() * 100 / (cutEnd - cutStart)).toInt()
            progressText.value = formatDurationSeconds((accAudioCurPosition - cutStart) / 1000) + "/" +
                    formatDurationSeconds((cutEnd - cutStart) / 1000)
        }
        if (accAudioCurPosition >= cutEnd && playing.value == true) {
            restart(true)
            onPlayEndComplete.postValue(true)
        }
        EventBusHelper.post(PreviewEvent(4, accAudioCurPosition, true))
    }

    /**
     * Returns the first failing reason: 7 not enabled, 0 vocalType 3, 1 not enough to upload, 4
     * video (also sets videoAutoSave), 2 no edit permission, 3 a save already running or bound. 5
     * means success, and experience mode returns 5 before the last two checks.
     */
    fun checkStartAutoSave(): Int {

        if (!applyAutoSave) {
            AppLog.logValueEvent("auto_save", "start_fail", "dynamic_not_apply")
            return 7
        }

        if (song.vocalType == 3) {
            AppLog.log("auto_save", "start_fail_second_publish")
            return 0
        }

        if (!song.isEnoughToUpload) {
            UmengLogger.logEventWithParams("auto_fail", "reason", hashMapOf("reason" to "second"))
            AppLog.log("auto_save", "start_fail_enough_to_upload")
            return 1
        }

        if (song.isVideo) {
            videoAutoSave.value = true
            AppLog.log("auto_save", "start_fail_save_type_video")
            return 4
        }

        if (isExperienceAutoSave) {
            AppLog.log("auto_save", "start_success isExperienceAutoSave")
            return 5
        }

        val result = AutoSaveManager.getInstance().checkEditPermission(secondEdit)
        if (result != AutoSaveManager.EditResult.SUCCESS) {
            AppLog.logEvent("auto_save", "start_fail",
                    hashMapOf("songId" to song.id.toString(),
                            "failState" to result.toString()))
            return 2
        }

        val client = SongAutoSaveClient
        if (client.state.isRunning || client.isBound()) {
            AppLog.log("auto_save", "start_fail_work_running")
            UmengLogger.logEventWithParams("auto_fail", "reason", hashMapOf("reason" to "autosaving", "state" to client.state.state.toString(), "isBound" to client.isBound().toString()))
            return 3
        }

        AppLog.log("auto_save", "start_success checkStartAutoSave")
        return 5
    }

    // 选中智能音效且未登录或不是会员时进行拦截：暂停播放并返回 true
    fun checkVipForEffectBeforeSave(effectId: Int): Boolean {
        AppLog.recordEvent("sing", "preview", "check_vip", hashMapOf(
                "effectId" to effectId.toString(),
                "is_login" to AccountManager.isLoggedIn.toString(),
                "is_member" to AccountManager.isMember.toString()
        ))
        val accountManager = AccountManager
        // Both non-member cases pause and publish the effect id through vipEffectChoised; any
        // other effect passes.
        if (effectId == AudioEffectStyleEnum.SMART.id) {
            if (!accountManager.isLoggedIn) {
                pause()
                vipEffectChoised.value = effectId
                return true
            } else if (!accountManager.isMember) {
                pause()
                vipEffectChoised.value = effectId
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Returns to the cut start; resume then only restarts the loop when paused, and a percent of
     * 100 or more still rewinds paused.
     */
    fun cut() {
        progressMs.value = 0
        seekTo(0)
        resume()
    }

    /**
     * Downloads and decrypts the lyric when the song has a lyric path. Lines get marks like
     * startDecrypt; a null lyric throws at the !! and ends in the error toast. Lyrics with
     * lyricSource 2 are not applied, and nothing is cached here.
     */
    fun downloadLyric() {
        song.lyricPath ?: return
        disposable.add(SongDownloadHelper
                .getInstance(app).apply {
                    song.downloadSrc = "preview"
                }
                .getSongDownloadWithMix(song)
                .map {
                    val lyric = AesUtil.getDataWithTextpassword2(it.finalFilePath, Lyric::class.java, HashMap<String, String>().apply {
                        this["is_login"] = AccountManager.isLoggedIn.toString()
                        this["url"] = song.lyricPath!!
                        this["mv_id"] = song.id.toString()

                    }, "mv")

                    if (!song.isChorus && song.vocalType != 4) {
                        lyric?.lyricLineList?.forEach {
                            it.vocalMark = -1
                        }
                    } else {
                        lyric?.addVocalMark(
                                song.vocalLyricMark,
                                song.songOwner?.toLyricUser(),
                                song.songPartner?.toLyricUser(),
                                song.vocalLyricPart,
                                song.vocalType,
                                App.getContext()
                        )
                    }
                    lyric!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            DebugLog.logDebug("downloadLyric err ${it.message}")
                            it.printStackTrace()
                            ToastUtils.toastErrorDefault(app, it)
                        },
                        onNext = {
                            if (it.meta.lyricSource == 2) {
                                // 此来源的歌词不更新
                            } else {
                                //正常处理逻辑
                                lyric.value = it
                                updateLyric.value = true
                            }
                        }))
    }

    /**
     * Only for vocalType -1, 0, 2, 4 or 5, on a first edit, and not when opened from local MV or a
     * retry.
     */
    fun enableMVPublishABTest(): Boolean {
        return (song.vocalType == -1 ||
                song.vocalType == 0 ||
                song.vocalType == 2 ||
                song.vocalType == 4 ||
                song.vocalType == 5) && !secondEdit && (refer != "local_mv" && refer != "sing_preview_retry")
    }

    // 返回相对裁剪起点的进度，同时更新进度百分比
    fun getCurrentSeek(progress: Long): Long {
        // Example: cutStart 10000, cutEnd 70000 and progress 25000 return 15000 and post 25 %.
        val seek = progress - cutStart
        progressPercent.postValue((seek * 100f / (cutEnd - cutStart)).toInt())
        return seek
    }

    /**
     * null when no animation controller is set.
     */
    fun getPlayImageList(): List<ImageInfo>? {
        return mvAnimationController?.getImageList()
    }

    /**
     * 2 for a retry, otherwise 1 for a second edit and 0 for a first edit.
     */
    fun getPreviewEditType(): Int {
        val editType = if (secondEdit) 1 else 0
        return if (TextUtils.equals(refer, "sing_preview_retry")) 2 else editType
    }

    /**
     * Returns the special template when the client config lists the song id; its cover is read
     * from the base directory under a name made of the song id and version. Otherwise null.
     */
    fun getSenyongTemplate(): MvAnimationTemplate? {
        val senyongSongs = ConfigManager.config.senyongSongs
        if (!senyongSongs.isNullOrEmpty()) {
            for (senyongSong in senyongSongs) {
                if (senyongSong.songId == song.id) {
                    val coverPath = StoragePaths.getBaseDir() + "/senyong/" + senyongSong.songId + "_" + senyongSong.version + ".jpg"
                    return MvAnimationTemplate(112, 8, 0, 2131886094,
                            senyongSong.name, 2131233462, coverPath)
                }
            }
        }
        return null
    }

    /**
     * Counts lyric lines inside the clip whose phrase score is at least
     * AiChorusConfig.getMaxDuration(). Keys run from realClipStartPosition, for example start 5
     * and end 7 check keys 5, 6 and 7. A missing lyric or unparsable JSON gives 0.
     */
    fun getSingCountMoreThan60(): Int {
        val lyrics = lyric.value?.lyricLineList ?: return 0
        val phraseScoreJson = song.phraseScore
        val phraseScoreType = object : TypeToken<Map<Int, SongPhraseScore>>() {}.type
        val phraseScoreObject =
            GsonHolder.getGson().fromJson<Map<Int, SongPhraseScore>?>(phraseScoreJson, phraseScoreType)
                ?: return 0
        var sum = 0
        for (i in lyrics.indices) {
            val lines = song.realClipStartPosition + i
            if (lines > song.realClipEndPosition) {
                break
            }
            if (phraseScoreObject.containsKey(lines)) {
                val scoreObj = phraseScoreObject[lines] ?: SongPhraseScore(0F, 0, 0)
                if (scoreObj.score >= AiChorusConfig.getMaxDuration()) {
                    sum++
                }
            }
        }
        return sum
    }

    /**
     * Skipped for playSubtype 2; otherwise the recording length in whole seconds is sent to the
     * level request.
     */
    fun getSingerLevel() {
        if (song.playSubtype != 2) {
            runCoroutine {
                personalRepository.requestSingLevel(
                    song.localMvDuration / 1000
                )
            }
        }
    }

    /**
     * Only updates headSetChangeTime, and only when the play API is not 1, the last stop goal is
     * not 5, playback started and more than a second has passed since the last update.
     */
    fun headSetStatusChange(headSetOn: Boolean) {
        if (pokePlayer.playAudioApi != 1 &&
            stop_goal != 5 && sPlayerStarted
        ) {
            if (System.currentTimeMillis() - headSetChangeTime <= 1000L) {
                return
            } else {
                headSetChangeTime = System.currentTimeMillis()
            }
        }
    }

    fun initContext(activity: Activity) {
        this.activity = activity
    }

    fun initAudioParam() {
        initVolume()
    }

    /**
     * Registers the cache listener and requests the cached volumes, which arrive later in
     * onVolumeLoaded. A first edit of a video song with musicSource 1 or 2 mutes the vocal. A
     * second edit shows preVoice × shown gain, capped at 100 × that gain.
     */
    fun initVolume() {
        volumeCacheControl.setListener(singVolumeCacheListener)
        volumeCacheControl.loadVolume(song.id, song.localMixType)
        if (song.isVideo && (song.musicSource == 1 ||
                    song.musicSource == 2) && !secondEdit
        ) {
            updateVolumeData.value = 0
            pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, 0f)
            AudioParameter.writePreVocal2Sp(0f)
            song.vocalVolume = 0
            song.preVoice = 0f
        } else if (secondEdit) {
            val currentVolume: Int =
                (AudioParameter.getShowVocalGain(secondEdit = true) * 100).toInt()
            val currentVoice: Int = (
                AudioParameter.preVoice * AudioParameter.getShowVocalGain(
                    secondEdit = true
                )
            ).roundToInt()
            updateVolumeData.value =
                if (currentVoice > currentVolume) currentVolume else currentVoice
        }
        if (SongUtils.isSupportedSource(song)) {
            companyVolumePercent.value = AudioParameter.preMusic
        }
        chorusVolumePercent.value = AudioParameter.preChorus
    }

    /**
     * Creates the adapter once. A stored effect position outside the effect list is reset to 0
     * before the tone support is read.
     */
    fun initEffectAdapter(): SongEffectPreviewAdapter? {
        effectAdapter ?: run {
            effectAdapter = SongEffectPreviewAdapter(
                app, this, 1,
                AudioUtils.isAiEffectEnabled(),
                checkSmartAvailableForCurrentSong(),
                song.canScore == 1 && song.score < 20.0,
                AudioParameter.effectId
            )
        }
        if (AudioParameter.effectPosition >= SongEffectPreviewAdapter.audioEffects.size) {
            AudioParameter.effectPosition = 0
        }
        val effectStyle =
            AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.audioEffects[AudioParameter.effectPosition].id)
        currentEffectSupportTone.value =
            AudioEffectParamController.getInstance().isEffectSupportToneAdjust(effectStyle)
        return effectAdapter
    }

    /**
     * Wires listeners and prepares the video file at volume 0, since the sound comes from the
     * engine. A null video path throws at the !!. The prepared callback then calls start().
     */
    fun initVideo() {
        getExoPlayer().setAudioListener(exoPlayerListener)
        getExoPlayer().exoPlayer.addVideoListener(videoListener)
        getExoPlayer().prepare(song.videoInfo?.path!!)
        getExoPlayer().setVolume(0f, 0f)
    }

    fun isChallengeMode(): Boolean {
        return song.isChallenge
    }

    val isChallengeMode: Boolean
        /**
         * JvmName separates this getter from the isChallengeMode() function.
         */
        @JvmName("challengeMode") get() = isChallengeMode()

    private fun getExoPlayer() = exoPlayer

    fun isUseAb(): Boolean {
        return song.isAbSong
    }

    fun isOnlyDefaultAlbum(): Boolean {
        return mvAnimationController != null && mvAnimationController!!.isCoverOnly
    }

    fun isCurrentSongInitialized(): Boolean {
        return singRepository.isInitialized
    }

    fun isAnimationStart(): Boolean {
        return mvAnimationController?.isPlaying2 ?: false
    }

    /**
     * Rebuilds the template list in display order: 0 when video recording is allowed; for special
     * songs only their configured template; otherwise 16 and 32 when MIDI templates qualify, then
     * 48, 64, 65, 66, plus 80 for vocalType 4 or 96 for vocalType 5. The tid map is rebuilt before
     * the list is published.
     */
    fun loadAnimationTemplates() {
        val templates = ArrayList<MvAnimationTemplate>()
        if (isSupportRecordVideo()) { // 支持全屏拍摄
            templates.add(getTemplate0())
        }
        if (song.isSenyouSong) { // 尝鲜歌曲
            getSenyongTemplate()?.apply { templates.add(this) }
        } else {
            if (canShowMidiTemplate()) {
                templates.add(getTemplate16())
                templates.add(getTemplate32())
            }
            templates.add(getTemplate48())
            templates.add(getTemplate64())
            templates.add(getTemplate65())
            templates.add(getTemplate66())
            when (song.vocalType) {
                4 -> {
                    templates.add(getTemplate80())
                }
                5 -> {
                    templates.add(getTemplate96())
                }
            }
        }
        templateHashMap.clear()
        templates.forEach {
            templateHashMap[it.tid] = it
        }
        animationTemplates.value = templates
    }

    /**
     * true only when the MV publish test applies, the canary type is 2, the song may be uploaded
     * and the profile marks first recommend.
     */
    fun isValidFirstRecommend(): Boolean {
        return if (enableMVPublishABTest())
            ConfigManager.getClientConfig().canary?.let {
                it.mvPublishType == 2 && song.isEnoughToUpload &&
                        AccountManager.getProfileExtra()?.firstRecommend == 1
            } ?: false
        else
            false
    }

    /**
     * Handles an effect tap. Tapping the selected echo/reverb again opens its custom panel;
     * tapping smart again shows the smart panel.
     */
    override fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean, reclick: Boolean, isSupportAdReward: Boolean) {
        if (reclick) {
            if (effect == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
                customEffectClick.postValue(true)
                AudioParameter.effectPosition = position
                AudioParameter.effectId = effect
                setEffect(position, AudioParameter.audioTone)
                return
            } else if (effect == AudioEffectStyleEnum.SMART.id) {
                AudioParameter.effectPosition = position
                AudioParameter.effectId = effect
                setEffect(position, AudioParameter.audioTone)
                showSmartEffect.postValue(null)
                return
            }
        }

        // Without a usable reward, a non-member tapping a VIP effect is paused and blocked.
        // Exceptions: the song's own effect, a free reward, and the smart effect, which is checked
        // before saving instead.
        if (!AdManager.hasRewardCount("effect") ||
                AdManager.hasRewardCount("effect") && !isSupportAdReward) {
            if (isvipeffect && !AccountManager.isMember()) {
                if (effect != song.effectKey && effectAdapter?.useFreeReward == false && effect != AudioEffectStyleEnum.SMART.id) {//vip专享特效
                    pause()
                    vipEffectChoised.value = effect
                    return
                }
            }
        }

        AudioParameter.effectPosition = position
        AudioParameter.effectId = effect
        setEffect(position, AudioParameter.audioTone)

        if (effect == AudioEffectStyleEnum.SMART.id) {
            showSmartEffect.postValue(null)
        }

    }

    override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
    }

    override fun onCantUseEffect(effect: AudioEffect) {
    }

    /**
     * Sends the edited custom effect to the engine without changing the stored effect position.
     */
    override fun onCustomEffectChanged(audioEffect: com.telmezo.android.renvolix.media.audioeffect.AudioEffect) {
        pokePlayer.setSoxEffect(audioEffect)
    }

    /**
     * Applies a pending template click, then loads album photos. No photos falls back to the song
     * cover; with no cover either, nothing further happens, not even action. At most 20 photos
     * play. On success or failure, the animation and playback restart from the cut start on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    fun loadImageList(context: Context, action: (() -> Unit)?) {
        clickedTemplate?.let {
            animationCurrentScene.value = it
            clickedTemplate = null
        }
        mvAnimationController?.loadAlbumPhotos({
            if (it?.photos == null || it.photos!!.isEmpty()) {
                // No album photos: fall back to the song cover alone
                val defaultPhoto = song.cover
                defaultPhoto?.let {
                    mvAnimationController?.setCoverOnly(true)
                    mvAnimationController?.getSong()?.cover = defaultPhoto
                    mvAnimationController?.getSong()?.playPhotos = mutableListOf(defaultPhoto)
                    mvAnimationController?.setSong(mvAnimationController?.getSong(), AccountManager.currentUser?.screenName)
                    action?.invoke()
                    mainHandler.post {
                        mvAnimationController?.resumeAnimation()
                        restart()
                    }
                }
            } else {
                it.photos?.let { photos ->
                    // At most 20 album photos are played
                    val count = if (photos.size > 20) {
                        20
                    } else {
                        photos.size
                    }

                    mvAnimationController?.setCoverOnly(false)
                    mvAnimationController?.getSong()?.cover = photos[0]
                    mvAnimationController?.getSong()?.playPhotos = photos.subList(0, count)
                    mvAnimationController?.setSong(mvAnimationController?.getSong(), AccountManager.currentUser?.screenName)
                    action?.invoke()
                    mainHandler.post {
                        mvAnimationController?.resumeAnimation()
                        restart()
                    }
                }
            }
        }, {
            mainHandler.post {
                mvAnimationController?.setCoverOnly(false)
                action?.invoke()
                mvAnimationController?.resumeAnimation()
                restart()
            }
        })
    }

    /**
     * Sends an event with the current mix. Extras override the base keys, and the edit type is
     * then added. picture_hash is the MD5 of the comma-joined photo URIs for play type 1; other
     * play types hash an empty string. Live room songs also get their mic id from preferences.
     */
    fun log(event: String, label: String, extras: HashMap<String, String>?) {
        val map = hashMapOf(
                "music_volume" to song.musicVolume.toString(),
                "voice_volume" to song.vocalVolume.toString(),
                "effect_id" to song.effectId.toString(),
                "voice_latency" to LatencyAlignHelper.latencyOverride.toString(),
                "play_type" to song.playType.toString(),
                "play_subtype" to song.playSubtype.toString(),
                "record_id" to SingActivity.getRecordId())
        extras?.let {
            map.putAll(it)
        }
        // 2 for a retry, otherwise 1 for a second edit and 0 for the first
        map.put("preview_edit_type", (if (TextUtils.equals(refer, "sing_preview_retry")) 2 else if (secondEdit) 1 else 0).toString())

        var pictureHash = ""
        if (song.playType == 1) {
            song.playPhotos?.forEach {
                pictureHash = if (TextUtils.isEmpty(pictureHash)) {
                    it.uri.toString()
                } else {
                    "$pictureHash,${it.uri}"
                }
            }
        }
        pictureHash = MD5Util.md5(pictureHash)

        map.put("picture_hash", pictureHash)
        if (song.toLocalSong().isFromLiveRoom(App.getAppContext())) {
            map.put("mic_id", StoragePrefs.getLiveRoomSingPrefs().getLong(song?.localRecordId, 0).toString())
        }
        AppLog.logEvent(
                event,
                label,
                map)
    }

    /**
     * Example: slider 80 with accGain 1.2 sends 0.96 to the engine. The value is also stored,
     * broadcast as SingPageParams and saved in the volume cache; a new entry takes the vocal
     * slider value, or 50 when it has none.
     */
    fun onCompanyVolumeChanged() {
        val value = companyVolumePercent.value ?: 0
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, value * 1.0f / 100 * AudioParameter.accGain)
        AudioParameter.writePreBgm2Sp(value)
        EventBusHelper.post(SingPageParams(value, 1, false))
        song.musicVolume = value
        UmengLogger.logEvent("sing", "preview_slide_sound")
        mainHandler.postDelayed(logTask, 2 * 1000)

        if (volumeCacheData == null) {
            volumeCacheData = volumeCacheControl.createDefaultEntry()
            volumeCacheData?.vocalVolume = (vocalVolumePercent.value ?: 50).toFloat()
            volumeCacheData?.showVocalGain = AudioParameter.getShowVocalGain(isPreview = true)
            volumeCacheData?.vocalGain = AudioParameter.vocalGain
        }
        volumeCacheData?.musicVolume = companyVolumePercent.value ?: 50
        volumeCacheData?.timestamp = System.currentTimeMillis()
        volumeCacheData?.let {
            volumeCacheControl.putVolume(song.id, song.localMixType, it)
        }
    }

    /**
     * Example: slider 60 with accGain 1.0 sends 0.6 to the guide track; the value is stored in
     * preferences and on the song.
     */
    fun onChorusVolumeChanged() {
        val value = chorusVolumePercent.value ?: 0
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, value * 1.0f / 100 * AudioParameter.accGain)
        AudioParameter.writePreChorus2Sp(value)
        song.musicVolume = value
        AppLog.logLabelEvent("sing", "preview_slide_chorus")
        mainHandler.postDelayed(logTask, 2 * 1000)
    }

    /**
     * Converts the dropped percent to ms within the cut, for example 25 % of 60000 is 15000 and
     * shows "15 s/60 s". isSeek makes the next resume seek there; while paused, that seek waits
     * for the user to press play.
     */
    fun onStopTrackingTouch() {
        val value = progressPercent.value ?: 0
        val currentMs = (value * (cutEnd - cutStart) / 100)
        progressMs.value = currentMs.toInt()
        progressText.value = "${formatDurationSeconds(currentMs / 1000)}/${formatDurationSeconds((cutEnd - cutStart) / 1000)}"
        isSeek = true
        stopTrackLiveData.postValue(true)
        if (playing.value == true) {
            resume(true)
        }
    }

    /**
     * Only user drags change the percent; the progress loop's own updates are ignored.
     */
    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            progressPercent.value = progress
        }
    }

    /**
     * Unhooks the cache and engine listeners, cancels the pending log, disposes every Rx
     * subscription and download, and releases audio focus.
     */
    override fun onCleared() {
        super.onCleared()
        volumeCacheControl.clearListener()
        removePokePlayerListener()
        mainHandler.removeCallbacks(logTask)
        RxUtils.disposeIfActive(disposable)
        downloadDisposable?.dispose()
        dispose?.dispose()
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
    }

    /**
     * Posts non-null score data; errCode is ignored.
     */
    override fun onReady(score: FloatArray?, errCode: Int) {
        score?.let {
            this.score.postValue(score)
        }
    }

    override fun onData(data: FloatArray?) {
        data?.let {
            score.postValue(data)
        }
    }

    /**
     * Posts both arrays together as one pair, null entries included; errCode is ignored.
     */
    override fun onDropVocalDataReady(score: FloatArray?, point: FloatArray?, errCode: Int) {
        dropVocalData.postValue(Pair(score, point))
    }

    override fun onDropVocalData(score: FloatArray?, point: FloatArray?) {
    }
}
