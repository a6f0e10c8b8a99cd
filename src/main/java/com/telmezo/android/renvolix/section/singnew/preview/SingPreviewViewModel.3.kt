/*
 * Holds the sing preview screen's state as LiveData and reacts to callbacks from the native
 * PokePlayer, audio focus, the volume cache, ExoPlayer video playback and the effect sliders. When
 * PokePlayer reports prepared, the listener sets up the KaraDspEngine preview and then either
 * starts playback or, for a valid video path, posts video setup first; the ExoPlayer listener
 * calls start() once its own prepare finishes. On stop, the DSP preview is torn down unless
 * stop_goal is 3, the player is released, and playerRelease is posted. Cached vocal and music
 * volumes are written into AudioParameter and reach PokePlayer only once sPlayerStarted is true.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.video.VideoListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.SingScore
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeCacheControl
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeListener
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.ProgressListener
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.view.lyric.Lyric
import app.event.PreviewEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import app.logging.LogcatRecorder
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * Implements the effect adapter, custom effect view and DSP data callback interfaces, so
 * KaraDspEngine and the effect widgets call back into this instance once it is registered in the
 * listeners below.
 */
class SingPreviewViewModel(
        private val singRepository: SingRepository,
        val app: Context,
        private val personalRepository: PersonalRepository
) : ViewModelWithExceptionHandler(), SongEffectPreviewAdapter.SongEffectAdapterListener, CustomEffectView.CustomEffectListener, KaraDspEngine.PlayerDataCallback, PlayerDataCallback, KaraDspEngine.DropVocalDataCallback {
    val playing = MutableLiveData<Boolean>()
    val progressPercent = MutableLiveData<Int>()
    val progressMs = MutableLiveData<Int>()
    val progressText = MutableLiveData<String>()
    val alignText = MutableLiveData<String>()
    val lyric = MutableLiveData<Lyric>()
    val updateLyric = MutableLiveData<Boolean>()
    val vocalVolumePercent = MutableLiveData<Int>()
    val companyVolumePercent = MutableLiveData<Int>()
    val chorusVolumePercent = MutableLiveData<Int>()
    val showSmartEffect = MutableLiveData<Void>()
    val score = MutableLiveData<FloatArray>()
    val deviceVolumePercent = MutableLiveData<Int>()
    val dropVocalData = MutableLiveData<kotlin.Pair<FloatArray, FloatArray>>()
    val audioEffectLiveData = MutableLiveData<AudioEffect>()
    val disposable = CompositeDisposable()
    private val pcmAudioPath = StoragePaths.getPcmAudioPath()
    /**
     * Built and initialized on first access, so the ExoPlayer instance is not created until some
     * code path touches it.
     */
    val exoPlayer by lazy {
        ExoAudioPlayer(app).apply { initialize() }
    }
    /**
     * Removing itself from mainHandler first cancels any other queued post of this same runnable,
     * so several posts in a row produce a single song log.
     */
    private val logTask: Runnable = object : Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            SingLogger.logSong(song)
        }
    }
    private val volumeCacheControl by lazy {
        SingVolumeCacheControl.getInstance(app.applicationContext)
    }

    private val singVolumeCacheListener = object : SingVolumeListener {
        override fun onVolumeLoaded(data: SongVolumeCacheData?) {
            // In second edit, cached volumes are never applied; the song keeps the volumes it
            // already has.
            if (secondEdit) {
                return
            }
            // Video songs whose musicSource is 1 or 2 also ignore the cache.
            if (song.isVideo && (song.musicSource == 1
                            || song.musicSource == 2) && !secondEdit) {
                return
            }
            Logger2.tag("SING_VOLUME_CACHE").info("postSingVolumeCache data:$data")
            if (data == null) {
                // the shown volume never goes above 100 times the shown vocal gain
                val maxVolume = (100 * AudioParameter.getShowVocalGain(preview = true)).toInt()
                // Example: with a shown vocal gain of 1.5, maxVolume is 150; a preVoice of 80
                // gives 120 and is posted as is, while a preVoice of 120 gives 180 and is clamped
                // to 150.
                val showVocalGain = (AudioParameter.preVoice * AudioParameter.getShowVocalGain(preview = true)).roundToInt()
                updateVolumeData.value = if (showVocalGain > maxVolume) {
                    maxVolume
                } else {
                    showVocalGain
                }
                return
            }
            // Only cache entries with visitSource 1 are applied; any other value leaves volumes
            // and volumeCacheData unchanged.
            if (data.visitSource != 1) {
                return
            }
            volumeCacheData = data
            AudioParameter.apply {
                // The vocal gain is saved before the shown value is computed; the clamp below uses
                // the cached showVocalGain rather than AudioParameter's.
                saveVocalGain(data.vocalGain)
                val maxVolume = (100 * data.showVocalGain).toInt()
                val showVocalGain = (data.vocalVolume * data.showVocalGain).roundToInt()
                updateVolumeData.value = if (showVocalGain > maxVolume) {
                    maxVolume
                } else {
                    showVocalGain
                }
                // preVoice changes only after the display value is posted, so the UI and
                // AudioParameter agree once this block ends.
                preVoice = data.vocalVolume
                // Music volume is restored only for sources SongUtils accepts; otherwise preMusic
                // keeps its previous value and companyVolumePercent is not updated.
                if (SongUtils.isSupportedSource(song)) {
                    companyVolumePercent.value = data.musicVolume.toInt()
                    preMusic = data.musicVolume
                }
                // If playback has not started, the values stay only in AudioParameter. Each
                // channel gets percent / 100 times its gain; for example, preMusic 60 with accGain
                // 0.8 sets ACC to 0.48. GUIDE is scaled by accGain, not by a gain of its own.
                if (sPlayerStarted) {
                    Logger2.tag("SING_VOLUME_CACHE").info("postSingVolumeCache player sPlayerStarted")
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, preMusic.toFloat() / 100 * accGain)
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, preVoice.toFloat() / 100 * vocalGain)
                    pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, preChorus.toFloat() / 100 * accGain)
                    // The song's volume fields are updated only on this started path, so a cache
                    // load before playback leaves them untouched.
                    song.vocalVolume = preVoice.toInt()
                    song.preVoice = preVoice
                    song.musicVolume = preMusic
                }
            }
        }
    }
    /**
     * Bound to the main looper, so logTask and updateProgressRunnable run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var musicDuration: Long = -1

    /**
     * Checked in onStopped: the value 3 keeps the DSP preview and its callbacks alive across the
     * stop.
     */
    var stop_goal: Int = -1

    var playerRelease: MutableLiveData<Boolean> = MutableLiveData()
    var tagName = "-1"
    /**
     * Read in onPrepared: -1 is the normal flow, 1, 2 and 3 start playback at once, and any other
     * value does nothing.
     */
    var prepare_goal = -1

    var customEffectClick = MutableLiveData<Boolean>()
    var vipEffectChoised = MutableLiveData<Int>()
    var isVipMember = MutableLiveData<Boolean>()
    val playerToPrepare = MutableLiveData<Boolean>()
    val audioErrorCode = MutableLiveData<Int>()
    val returnFromScore = MutableLiveData<Boolean>()
    val animationTemplates = MutableLiveData<List<MvAnimationTemplate>>()
    val animationCurrentScene = MutableLiveData<MvAnimationTemplate>()
    val currentEffectSupportTone = MutableLiveData<Boolean>()
    val showToneBuyBtn = MutableLiveData<Boolean>()
    val vocalTipsButtonShow = MutableLiveData<Boolean>()
    val singScore = MutableLiveData<SingScore>()

    val duration = MutableLiveData<Long>()
    var key = -1
    var refer: String? = ""

    val videoAutoSave = MutableLiveData<Boolean>()

    var localSong = LocalSong()
    val playerPrepared = MutableLiveData<Boolean>()

    /**
     * Shared instance from getInstance; the listeners below act on this same player.
     */
    val pokePlayer: PokePlayer = PokePlayer.getInstance()
    var isTopActivity = true
    private val defaultEqValues = EqConfigManager.frequenciesLazy
    val eqConfigs = MutableLiveData<List<EQConfig>>()
    val selectedEQIndex = MutableLiveData<Int>()
    val configChanged = MutableLiveData<Boolean>(false)
    val isDefaultConfig = MutableLiveData<Boolean>(true)
    val mvDeleteError = MutableLiveData<Boolean>()

    val templateHashMap = HashMap<Int, MvAnimationTemplate>()

    val aiChorusTempPcmPath = StoragePaths.getGuidePcmRecordPath()
    val onPlayEndComplete= MutableLiveData<Boolean>(false)
    var saveBtnEnable = MutableLiveData<Boolean>(false)
    var resingBtnEnable = MutableLiveData<Boolean>(false)
    var publishExpireNewBtnEnable = MutableLiveData<Boolean>(false)
    var publishExpireOldBtnEnable = MutableLiveData<Boolean>(false)
    var limitShareBtnEnable = MutableLiveData<Boolean>(false)
    var publishBtnEnable = MutableLiveData<Boolean>(false)

    /**
     * Gates whether loaded cache volumes are pushed to PokePlayer right away.
     */
    var sPlayerStarted: Boolean = false
    private var sPlayerAvailable: Boolean = false

    /**
     * Kotlin runs initializers in the order they are written, so this block runs before
     * updateVolumeData and the listeners declared below are assigned; code reached from here must
     * not use them.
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
        // Only a local preview converts the song to a LocalSong and prepares its score.
        if (singRepository.isLocalPreview()) {
            localSong = song.toLocalSong()
            initSingScore()
        }
    }

    val updateVolumeData = MutableLiveData<Int>(-1)


    /**
     * Regaining focus does nothing, so playback paused on a loss is not resumed automatically;
     * both permanent and transient loss pause only while playing is true.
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
    val pokePlayerListener = object : PokePlayerStatusListener {
        override fun onPrepared(prepared: Boolean, streams: String) {
            // A failed prepare stops the player and skips all DSP setup.
            if (!prepared) {
                stop()

                return
            }
            if (needDsp()) {
                // The first flag is true only for songs with isHq 1 and localMixType 1. The second
                // enables the AI effect only if it is switched on, available for this song, the
                // song can be scored and its score is above 30, so a score of exactly 30 disables
                // it.
                KaraDspEngine.getInstance().initPreview(
                    song.isHq == 1 && song.localMixType == 1,
                    AudioUtils.isAiEffectEnabled() && checkSmartAvailableForCurrentSong() && song.canScore == 1 && song.score > 30
                )
            }
            if (song.isHq == 1 && song.localMixType == 1) {
                KaraDspEngine.getInstance().setPlayerDataCallback(this@SingPreviewViewModel)
            }
            // The drop-vocal callback is registered whether or not needDsp() is true; onStopped
            // clears it only on the needDsp() path.
            KaraDspEngine.getInstance().setDropVocalDataCallback(this@SingPreviewViewModel)
            when (prepare_goal) {
                -1 -> {
                    /**
                     * 正常流程
                     */
                    if (isValidPath()) {
                        // For a valid video path, playback is not started here; initVideo is
                        // posted to the main thread, and start() follows from
                        // exoPlayerListener.onPrepared.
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

        override fun onStopped() {
            // stop_goal is logged so the reason for the stop can be traced.
            AppLog.logValueEvent("sing", "preview", "on_player_stopped:$stop_goal")
            // Progress is reset with postValue because this callback may arrive off the main
            // thread.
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
            // Runs once the player is released: stops the logcat recorder when the
            // switch_player_log preference is on (it defaults to true), logs, and posts
            // playerRelease as true.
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
                // Otherwise the callback is handed to release, which reports back through it.
                release(callback)
            }
        }

        override fun onCompleted() {
            DebugLog.logDebug("onCompeleted!")
            // Playback restarts before the completion flag and PreviewEvent(3) are posted, so
            // observers of these see the player already restarted.
            restart(true)
            onPlayEndComplete.postValue(true)
            EventBusHelper.post(PreviewEvent(3, completed = true))
        }

        override fun onError(errorCode: Int, extra: HashMap<String, String>) {
            // The Oboe disconnect error is logged but not shown to the UI; every other code goes
            // to audioErrorCode.
            if (errorCode != PokePlayer.NativeError.Error_Oboe_Disc.value) {
                audioErrorCode.postValue(errorCode)
            }
            SingLogger.logError(errorCode, extra["errorMsg"] ?: "", song, extra)
            // In second edit, the local music file is also uploaded with the error code and
            // message.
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

        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            // Only the first reported size is kept; later size changes are ignored once both
            // dimensions are nonzero.
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = width
                videoHeight = height
            }
        }

    }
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

        // Loops the video while the preview is playing: it restarts at cutStart minus
        // phraseOffset, so cutStart 5000 with phraseOffset 200 restarts at 4800.
        override fun onComplete() {
            if (playing.value == true) {
                exoPlayer.start(cutStart - song.phraseOffset)
            }
        }

        override fun onReady() {
        }

        override fun onPrepared() {
            // Pairs with the video branch of pokePlayerListener.onPrepared: playback begins only
            // once ExoPlayer is ready.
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
            // The current effectPosition and audioTone are passed back unchanged, so only the new
            // space value changes the sound.
            setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)

        }

        override fun onSecondaryProgress(percent: Int) {
            DebugLog.logDebug("klw reverb : %d", percent)
            AudioParameter.preReverb = percent
            AudioParameter.writePreReverb2Sp(percent)
            // As with space, the effect is applied again with the current position and tone so the
            // new reverb level takes effect.
            setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)
        }
    }
    val updateProgressRunnable = Runnable {
        updateProgress()
        // Reschedules itself every 40 ms, about 25 updates a second, until it is removed from
        // mainHandler.
        mainHandler.postDelayed(updateProgressRunnable, 40)
    }

    val stopTrackLiveData = MutableLiveData<Boolean>(false)

}
