/*
 * Holds the state of a singing session and connects the native audio capture, the song control
 * panel and the lead-singer guide picker to the screen through LiveData. The constructor seeds the
 * defaults, and it fixes the starting music source from the video flag and the song. The capture
 * callbacks write the @Volatile flags and hand UI work to the main thread through postValue or
 * mainHandler. When the first capture start is reported, captureStart is posted true and
 * onPrepared runs. audioCaptureStartObserver must be observing captureStart for start() to follow.
 * onCapture drops every buffer until startSingTask has set startWriting.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.SongControlViewNew
import com.telmezo.android.renvolix.widget.SongLeadSingerView
import com.telmezo.basic.media.audio.BaseAudioCapture
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import app.eventbus.EventBusHelper
import app.selection.SingFinishEvent
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap

class SingMainViewModel constructor(private val singRepository: SingRepository, val app: Context, private val personalRepository: PersonalRepository) :
    ViewModelWithExceptionHandler(), IPokePlayerListener {
    /**
     * The creation time in milliseconds serves as the tag, so two instances built in different
     * milliseconds log under different tags.
     */
    private val TAG = System.currentTimeMillis().toString()

    /**
     * Bound to the main looper, so the capture callbacks can run onCaptureStarted and the finish
     * event on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * above init, which reads it.
     */
    private var isTakeVideo = false
    @Volatile
    private var startWriting = false
    @Volatile
    private var audioCaptureRefreshed = false
    private var disposable = CompositeDisposable()
    private var downLoadComposite = CompositeDisposable()

    val songLiveData = MutableLiveData<Song>()
    val musicSource = MutableLiveData<Int>()
    val lyricData = MutableLiveData<Lyric>()
    val midiData = MutableLiveData<Midi>()
    val isHQMusic = MutableLiveData<Boolean>()
    val midiLatency = MutableLiveData<Int>()

    lateinit var captureNew: NativeAudioCaptureNew
    private val hasLyric = MutableLiveData<Boolean>()
    private val showLyric = MutableLiveData<Boolean>()
    private val currentSingNote = MutableLiveData<MidiUnit>()
    private val currentSkill = MutableLiveData<PatchFileSkill>()
    val songSkillCount = MutableLiveData<SongExData>()
    val songSkillMatchCount = MutableLiveData<SongExData>()
    val currentScore = MutableLiveData<Double>()
    val currentLineScore = MutableLiveData<Float>()
    val currentScoreRate = MutableLiveData<Double>()
    val totalScoreValue = MutableLiveData<Double>()
    var isUgcLyric = MutableLiveData<Boolean>()
    var isVipMember = MutableLiveData<Boolean>()
    var isPriorSong = MutableLiveData<Boolean>()
    var isMemberLimitDMode = MutableLiveData<Boolean>()
    var isMemberLimitMode = MutableLiveData<Boolean>()
    var isMemberLimitReward = MutableLiveData<Boolean>(false)
    val adViewHolderShow = MutableLiveData<Boolean>()
    val loadText = MutableLiveData<String>()
    val loadProgress = MutableLiveData<Int>()
    val recordText = MutableLiveData<String>()
    val showCountdown = MutableLiveData<Boolean>()
    val requestFocusFailed = MutableLiveData<Boolean>()
    val vocalVolumePercent = MutableLiveData<Int>()
    val accVolumePercent = MutableLiveData<Int>()
    val vipEffectChoised = MutableLiveData<Boolean>()
    val showHeadsetHintBubbleView = MutableLiveData<Boolean>()
    val bottomCurrentSelected = MutableLiveData(-1)
    val bottomUgcGuideAvatarUrl = MutableLiveData<ImageInfo?>()
    val progressText = MutableLiveData<String>()
    val progressPercent = MutableLiveData<Int>()
    val showingBottomMenu = MutableLiveData<Boolean>()
    val showChallengeCountdownWithType = MutableLiveData<Int>()
    val startVideoEvent = MutableLiveData<Boolean?>(null)
    val videoEvents = MutableLiveData<SingVideoEventBean?>(null)
    var videoInscriptionId = ""
    var showSkipSingEndHint = MutableLiveData(false)
    /**
     * Fetched from the repository once, during construction; later changes in the repository are
     * not picked up.
     */
    private var challengeConfig: ChallengeConfig? = singRepository.getChallengeConfig()
    private var outSampleRate = 48000
    val state = MutableLiveData<SingState>()
    val isStartSing = MutableLiveData<Boolean>()

    var playerStop = MutableLiveData<Boolean>()
    private var stop_goal = -1

    val realStart = MutableLiveData(false)

    /**
     * Stays -1 until the user moves the system volume control, because onSystemVolumeChanged
     * publishes only user changes.
     */
    val systemVolume = MutableLiveData(-1)
    val isSupportHQMusic = MutableLiveData<Boolean>()
    val hasSelectedRange = MutableLiveData(false)

    val startTime = MutableLiveData<Long>()

    val endTime = MutableLiveData<Long>()

    val scoreInitError = MutableLiveData<Exception>()

    val audioErrorCode = MutableLiveData<Int>()
    val headSetChangeError = MutableLiveData<Boolean>()
    var mGuideCheckChanged = MutableLiveData<Boolean>()
    var reOpen = MutableLiveData<Boolean>()
    var songPrepareReady = MutableLiveData<Boolean>()

    @JvmField
    var totalMusicDuration: Long = 1
    private val preloadSingGuideResource = MutableLiveData<Boolean>()
    private val _mvUgcGuide = MutableLiveData<MvUgcGuideDataItem?>()
    /**
     * Unlike the plain MutableLiveData fields, this holder does not replay a value set earlier to
     * an observer that subscribes later.
     */
    val readyShowUgcGuideHint: UnPeekLiveData<Boolean> = UnPeekLiveData(false)
    val skillInfos = HashMap<Long, PrecomputedPhrase>()
    var phraseScoreJsonObject = JSONObject()
    val initScoreInfo = ""
    var videoEditFeatures = LinkedHashMap<String, String>()

    @JvmField
    val showVolumeHint = MutableLiveData(-1)
    val showMidiContainer = MutableLiveData(true)

    /**
     * The fallback of 30 applies when recordConfig is null or the field itself is null;
     * memberLimitTime falls back the same way.
     */
    val earlyLimitTime = ClientConfigManager.instance.recordConfig?.earlyLimitTime ?: 30L
    val memberLimitTime = ClientConfigManager.instance.recordConfig?.vipLimitTime ?: 30L

    /**
     * The setValue calls below assert they are on the main thread, so the view model must be
     * constructed on the main thread.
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
        // Only isHq == 1 counts as HQ support; any other value, including 0, gives false.
        isSupportHQMusic.value = song.isHq == 1
        SongEffectPreviewAdapter.applyEffectParameters(0)
        // Picks the starting music source: 5 when taking video, otherwise 3 when song.isNothing,
        // otherwise 0.
        if (isTakeVideo) {
            musicSource.value = 5
        } else if (song.isNothing) {
            musicSource.value = 3
        } else {
            musicSource.value = 0
        }
    }

    /**
     * Handles both transient and permanent focus loss by pausing, but only while RUNNING. Gain
     * events and AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK fall through the when and do nothing.
     */
    protected val focusChangeListener: ((Int) -> Unit)? = {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (state.value == SingState.RUNNING) {
                    SingLogger.onAudioFocusChange(it)
                    pause(false)
                }
            }
        }
    }

    /**
     * Until this runs and sets startWriting, onCapture returns at once for every buffer.
     */
    private var startSingTask: Runnable? = Runnable { startWriting = true }

    @JvmField
    val captureStart = MutableLiveData<Boolean>()
    private var musicDuration: Long = -1
    private var hasCountdown = true
    @JvmField
    var musicWholeDuration = MutableLiveData<Long>()
    @JvmField
    val progressMs = MutableLiveData<Long>()

    /**
     * After the first true, the observer removes itself, so start() runs once per registration. A
     * false value leaves it attached and waiting.
     */
    val audioCaptureStartObserver = object : Observer<Boolean> {
        override fun onChanged(success: Boolean) {
            if (success) {
                start()
                captureStart.removeObserver(this)
            }
        }
    }

    /**
     * Callbacks from the native capture. UI-facing effects go through postValue or mainHandler so
     * they land on the main thread.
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
                // Posted to the main handler because onCaptureStarted calls onPrepared, and the
                // log and event calls stay on the callback thread.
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
            // Error_Record_Max_NumFrame is kept from audioErrorCode, so the UI is not notified of
            // it. It is still logged, reported and recorded with file sizes below.
            if (error != PokePlayer.NativeError.Error_Record_Max_NumFrame.value) {
                audioErrorCode.postValue(error)
            }

            SingLogger.reportAudioError(error, pExtra["errorMsg"] ?: "", extra = pExtra)
            // The paths and sizes of the music and vocal PCM files are gathered into one event
            // alongside the native extras.
            val musicPath = StoragePaths.musicPcmPath
            val recordPath = StoragePaths.recordVocalPcmPath
            val events = hashMapOf<String, String>()
            events["music_path"] = musicPath
            events["music_size"] = SongUtils.formatMvSize(musicPath).toString()

            events["record_path"] = recordPath
            events["record_size"] = SongUtils.formatMvSize(recordPath).toString()

            // pExtra is merged last, so any of its keys that match music_path, record_size and the
            // like overwrite the values set above.
            events.putAll(pExtra)
            AppLog.logEvent("sing", "onError_file_size", events)

        }

        override fun onCaptureComplete() {
            super.onCaptureComplete()
            // The finish event goes out on the main thread through mainHandler.
            mainHandler.post { postSingFinishEvent() }
        }

        override fun onCaptureReleased() {
            onReleased()
        }
        private fun postSingFinishEvent() {
            EventBusHelper.instance.post(SingFinishEvent())
        }
        // Posts captureStart as true, which triggers audioCaptureStartObserver if it is observing,
        // and then calls onPrepared on the view model.
        private fun onCaptureStarted(viewModel: SingMainViewModel) {
            with(viewModel) {
                captureStart.postValue(true)
                onPrepared()
            }
        }
    }

    private var songControlListener: SongControlViewNew.SongControlListener? = object : SongControlViewNew.SongControlListener {
        override fun onMidiCheckChanged(checked: Boolean) {
            super.onMidiCheckChanged(checked)
            showMidiContainer.value = checked
        }

        // The song is stored as 1 or 0, the toggle is applied to the capture, and the new status
        // is logged.
        override fun onDenoiseChanged(enable: Boolean) {
            song.denoise = if (enable) 1 else 0
            captureNew.changeDenoise(enable)
            val map = hashMapOf("status" to song.denoise.toString())
            AppLog.logEvent("sing", "noise_reduction", map)
        }

        // The percent scales to a 0–1 gain for both arguments. For example, 80 becomes
        // setCaptureVolume(0.8f, 0.8f), and accVolumePercent then posts 80.
        override fun onCompanySeek(companionVolume: Int) {
            setCaptureVolume(
                companionVolume / 100f,
                companionVolume / 100f
            )
            accVolumePercent.postValue(companionVolume)
        }

        // The same value goes to the song, the capture pitch shift and the scoring engine offset,
        // so scoring uses the offset that matches the shift.
        override fun onPitchSeek(value: Int) {
            song.tone = value
            captureNew.setPitchShift(value)
            KaraScoreNewEngine.getInstance().setPitchOffset(value)
        }

        override fun onSystemVolumeChanged(progress: Int, fromUser: Boolean) {
            if (fromUser) {
                systemVolume.postValue(progress)
            }
        }

        // The preference is saved in every state. The echo is switched on the capture only when a
        // session is not IDLE.
        override fun onEchoCheckChanged(checked: Boolean) {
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

        // The gain is applied to the capture for every change, but only user moves publish the
        // percent. For example, 60 gives captureSetVocalVolume(0.6f).
        override fun onVocalSeek(percent: Int, fromUser: Boolean) {
            captureSetVocalVolume(percent / 100f)
            if (fromUser) {
                vocalVolumePercent.postValue(percent)
            }
        }

        // The session is paused once the vocal slider has finished moving.
        override fun onVocalSeeked() {
            pause()
        }

        override fun onModeChange() {
            switchRecordMode()
        }

    }

    private var songEffectListener = object : SongControlViewNew.SongEffectListener {
        // For a non-member choosing a VIP effect, the session pauses and vipEffectChoised is
        // raised instead of applying the effect. setValue here requires the main thread. Any other
        // choice goes to the capture and is recorded in AudioParameter.
        override fun onClickEffect(position: Int, effect: Int, isvipeffect: Boolean) {
            DebugLog.logDebug("set effect $effect")
            if (isvipeffect && !AccountManager.instance.isMember()) {
                pause()
                vipEffectChoised.setValue(true)
            } else {
                captureSetEffect(effect, position)
                AudioParameter.setEffectPosition(position)
                AudioParameter.setEffectId(effect)
            }

        }

        override fun onEffectAvailable(effect: AudioEffect, canUse: Boolean) {
        }
    }

    var songGuideListener: SongLeadSingerView.LeadSingListener = object : SongLeadSingerView.LeadSingListener {
        // Does nothing until PokePlayer reports initSuccess. An official guide uses
        // song.localVoiceGuidePath; a UGC guide is used only once its download is complete.
        override fun onGuideItemSelected(guideData: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean) {
            if (!PokePlayer.getInstance().initSuccess) {
                return
            }
            var avatarUrl: ImageInfo? = null
            var changed = false
            val appLogParams = hashMapOf<String, String>()
            appLogParams["song_id"] = "${song.id}"
            if (isOfficial) {
                avatarUrl = mv?.user?.avatarUrl
                // In the video pre-sing state, the path resets the video preparation instead of
                // switching the live guide. A null path skips the reset, but changed is still set.
                if (isVideoPreSingState()) {
                    song.localVoiceGuidePath?.let {
                        resetVideoPrepareParam(it)
                    }
                }
                else {
                    // The phrase offset defaults to 0 when mv is null and is narrowed from Long to
                    // Int.
                    captureNew.changeUgcGuide(song.localVoiceGuidePath,
                        (mv?.phraseOffset ?: 0L).toInt()
                    )
                }

                changed = true
            } else {
                avatarUrl = guideData?.data?.user?.avatarUrl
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

            // On any accepted switch, the choice is logged, the guide avatar is shown, and the
            // lead mode is forced to Muted in LeadSongManager and through changeLeadSingerState.
            if (changed) {
                AppLog.logEvent("sing", "choose_vocal_guide", appLogParams)
                bottomUgcGuideAvatarUrl.postValue(avatarUrl)
                LeadSongManager.setMode(LeadSongMode.Muted)
                changeLeadSingerState(LeadSongMode.Muted, 1)
            }
        }

        // The avatar is cleared whenever the lead mode changes from the view, whatever the new
        // mode is.
        override fun onStateChanged(state: LeadSongMode) {
            changeLeadSingerState(state, 1)
            bottomUgcGuideAvatarUrl.postValue(null)
        }

        // The progress percent is scaled by the guide gain. For example, a progress of 50 with a
        // gain of 2 gives a volume of 1.0.
        override fun onVolumeChanged(progress: Int) {
            captureNew.setGuideAudioVolume(progress / 100f * AudioParameter.getGuideGain())
        }
    }

    /**
     * -1 until a song id is stored.
     */
    private var lastReportCallMeSongId: Long = -1

    var countBean = SongExData()
    var singScore = SingTrack()

}
