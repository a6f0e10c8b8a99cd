/*
 * Part of a view model that previews a sung recording. It starts and stops the preview player,
 * applies the chosen sound effect and volumes, auto-saves the mix settings and uploads a recorded
 * file. On its first call start() takes audio focus and starts PokePlayer, plus the video player
 * for video songs. It then pushes pitch, volume and effect values from AudioParameter into the
 * player, copies them onto the song and posts progress updates to the main handler. stop() returns
 * early while the player is not ready; otherwise it clears the handler, drops audio focus and
 * stops the player. The playing LiveData records play state, and togglePlay reads it to choose
 * pause or resume.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AdjustEchoReverbParam
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.LatencySettings
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.save.AutoSaveState
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import logging.Logger2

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
class SingPreviewViewModel : ViewModelWithExceptionHandler(), SongEffectPreviewAdapter.SongEffectAdapterListener, CustomEffectView.CustomEffectListener, KaraDspEngine.PlayerDataCallback, com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback, KaraDspEngine.DropVocalDataCallback {

    /**
     * Must be assigned before start() or stop() runs, since both pass it to AudioUtils; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Context

    var isVipMember = MutableLiveData<Boolean>()

    var isTopActivity: Boolean = false

    /**
     * Only a full or transient loss pauses playback; a duck-only loss or a focus gain leaves
     * playback running.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause()
        }
    }

    var skillInfos: ArrayList<SkillMidiEvent>? = null
    /**
     * Set by the first start(); once true, later start() calls only resume.
     */
    var sPlayerStarted: Boolean = false
    var sPlayerAvailable: Boolean = false
    /**
     * Carries the progress runnable and the delayed log task; stop() removes every callback on it,
     * which ends both.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    internal lateinit var pokePlayer: PokePlayer
    var effectAdapter: SongEffectPreviewAdapter? = null
    /**
     * Posted true by start() and false when stop() halts a working player; while it is still null,
     * togglePlay does nothing.
     */
    private val playing = MutableLiveData<Boolean>()
    var volumeCacheData: SongVolumeCacheData? = null

    private val audioEffectLiveData = MutableLiveData<AudioEffect>()

    internal var dispose: Disposable? = null
    private val disposable = CompositeDisposable()

    var enterAIFragment: Boolean = false
    var applyAutoSave: Boolean = false
    var isSeek: Boolean = false


    var musicDuration: Long = 0
    var prepare_goal: Int = 0
    /**
     * Holds the goal last passed to a stop() that got past the readiness check; togglePlay
     * re-prepares instead of toggling when it equals 5 and the player is not working.
     */
    var stop_goal: Int = 0
    lateinit var tagName: String

    lateinit var customEffectClick: MutableLiveData<Boolean>

    lateinit var vipEffectChoised: MutableLiveData<Int>

    private val currentEffectSupportTone = MutableLiveData<Boolean>()

    var cutStart: Long = 0
    var cutEnd: Long = 0

    private val showToneBuyBtn = MutableLiveData<Boolean>()

    var isExperienceAutoSave: Boolean = false

    var key: Int = 0

    var refer: String? = null

    var requestSongStateSucceed = false

    lateinit var localSong: LocalSong

    var mvAnimationController: MvAnimationController? = null

    var isToTakeVideo: Boolean = false

    /**
     * Posted by start() and removed along with everything else in stop().
     */
    private val updateProgressRunnable = UpdateProgressTask(this)

    var playerRelease = MutableLiveData<Boolean>()
    var saveBtnEnable = MutableLiveData<Boolean>()
    var resingBtnEnable = MutableLiveData<Boolean>()
    var publishExpireNewBtnEnable = MutableLiveData<Boolean>()

    /**
     * Stores the shift globally and persists it, then resumes with isFromTrack = true while
     * playing so the new alignment is heard. Each call queues another logTask two seconds later,
     * so rapid calls queue several.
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
     * An out-of-range position falls back to index 0; for example, position 7 with five effects
     * selects the first effect.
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
        // Only the SMART style takes its EQ from AudioParameter.smartEffectId; every other style
        // uses STANDARD.
        var eqEnum: AudioEffectEQEnum = AudioEffectEQEnum.STANDARD
        if (SongEffectPreviewAdapter.effectList[index].id == AudioEffectStyleEnum.SMART.id) {
            eqEnum = AudioEffectEQEnum.getEnum(AudioParameter.smartEffectId)
        }
        // The custom style is built by CustomEffectView without audioTone, so tone only affects
        // the controller-built styles.
        val effect = if (SongEffectPreviewAdapter.effectList[index].id != AudioEffectStyleEnum.CUSTOM.id) {
            AudioEffectParamController.getInstance()
                    .extractParam(AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.effectList[index].id), eqEnum, audioTone)
        } else {
            CustomEffectView.buildCustomEffect()
        }
        // Posts the effect actually applied, so after a VIP fallback the UI shows the first effect
        // rather than the requested one.
        audioEffectLiveData.postValue(SongEffectPreviewAdapter.effectList[index])
        AppLog.logValueEvent("sing", "set_effect_" + effect.songStyleId, effect.songStyleName.toString())
        // Reverb and space are stored as percentages and scaled to fractions; a preReverb of 40
        // becomes 0.4.
        if (SongEffectPreviewAdapter.effectList[index].id == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
            AdjustEchoReverbParam.setParameter(effect, AudioParameter.preReverb / 100.0f, AudioParameter.preSpace / 100.0f)
        }
        currentEffectSupportTone.postValue(AudioEffectParamController.getInstance()
                .isEffectSupportToneAdjust(AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.effectList[index].id)))
        // Only ever posts true; a zero tone leaves the previous value in place.
        if (audioTone != 0) {
            showToneBuyBtn.postValue(true)
        }
        // The effect reaches the player after the UI state has been posted.
        pokePlayer.setSoxEffect(effect)
    }

    fun setOnlyDefaultAlbum(isOnlyDefaultAlbum: Boolean) {
        mvAnimationController?.setOnlyDefaultAlbum(isOnlyDefaultAlbum)
    }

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
        // The video player runs beside the audio player only for video songs; stop() pauses it
        // under the same condition.
        if (song.isVideo) {
            exoPlayer.start()
        }
        pokePlayer.setPitch(AudioParameter.pitchShift)
        // Each volume is a percentage scaled by a gain. For example, preMusic 80 with accGain 1.5
        // gives 0.8 × 1.5 = 1.2. The guide track also uses accGain.
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, (AudioParameter.preMusic / 100.0f) * AudioParameter.accGain)
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, AudioParameter.preVoice / 100.0f * AudioParameter.vocalGain)
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, (AudioParameter.preChorus / 100.0f) * AudioParameter.accGain)
        setEffect(AudioParameter.effectPosition, AudioParameter.audioTone)
        initEQ()
        // Copies the preview settings onto the song so later saving sees them; vocalVolume is the
        // percentage truncated to Int.
        song.vocalVolume = AudioParameter.preVoice.toInt()
        song.preVoice = AudioParameter.preVoice
        song.musicVolume = AudioParameter.preMusic
        song.tone = AudioParameter.pitchShift
        // Playback restarts from the beginning before progress updates begin.
        seekTo(0L)
        mainHandler.post(updateProgressRunnable)
    }

    /**
     * Sends the current mix to AutoSaveManager, clearing the song's visibleType first when the
     * fragment asks for it.
     */
    fun startAutoSave() {
        if (SingPreviewFragment.shouldResetVisibleType()) {
            song.visibleType = 0
        }
        // This runs outside the try, so an exception from it reaches the caller. Failures after it
        // are caught and passed to Logger2.d.
        buildPreSaveParams(song)
        try {
            val effect = buildSaveAudioEffect(song)
            val eqConfig = buildSaveEqConfig()
            // Vocal and accompaniment levels are scaled the same way as the preview volumes in
            // start(), so the saved mix matches what was heard.
            AutoSaveManager.getInstance().autoSave(song,
                    AudioParameter.preVoice / 100.0f * AudioParameter.vocalGain,
                    AudioParameter.accGain * (AudioParameter.preMusic / 100.0f),
                    effect, AudioParameter.alignShift, AudioParameter.pitchShift,
                    0.0f, getAutoSaveLogExtra(), eqConfig)
            // The applied flag is set only when an auto-save state is already active.
            if (AutoSaveState.isActive()) {
                AutoSaveState.setApplied(true)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * Logs the goal, then either rejects the request or tears playback down.
     */
    fun stop(goal: Int) {
        AppLog.logValueEvent("sing", "preview", "stop_$goal")
        // In this case the goal is not recorded and nothing is stopped; debug builds also show the
        // player's working and started flags in a toast on the main thread.
        if (playerInvalidToStop()) {
            if (App.isDebug()) {
                mainHandler.post {
                    Toast.makeText(app, pokePlayer.isWorking.toString() + "---" + sPlayerStarted.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            AppLog.logValueEventWithExtra("sing", "preview", "not_ready_to_stop",
                    hashMapOf("is_working" to pokePlayer.isWorking.toString(),
                            "started" to sPlayerStarted.toString()))
            return
        }
        val tree = Logger2.tag("test_dsp")
        DebugLog.logToTree(tree, "preview viewModel stop()")
        stop_goal = goal
        // Passing null removes every pending runnable and message, including the progress runnable
        // and any queued logTask.
        mainHandler.removeCallbacksAndMessages(null)
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
        // If the player is not working, the listener's onStopped is called directly, so the same
        // follow-up runs whether or not there was anything to stop.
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
     * Re-prepares instead of toggling after a stop with goal 5 while the player is idle; otherwise
     * it flips between pause and resume according to playing.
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

    @SuppressLint("CheckResult")
    fun uploadFile(path: String?, errorCode: Int, errorMsg: String?, isVocalPath: Boolean) {
        // Returns quietly for a null or empty path; the checks below therefore only decide whether
        // the file exists.
        if (TextUtils.isEmpty(path)) return
        val file = File(path)
        // A missing file is reported with length 0 in the log info.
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
        // A missing file is logged under sing_second_edit with the gathered info, and no upload is
        // made.
        if (TextUtils.isEmpty(path) || !File(path!!).exists()) {
            AppLog.logEvent("sing_second_edit", "file_not_exists", logInfo)
            return
        }
        // The size sent to the server is read from the file at this point, next to the typed m4a
        // part.
        var fsize = File(path).length()
        val fileBody = FileUtils2.createTypedFilePart("file", path, "m4a")
        // The request runs on an IO thread and delivers results on the main thread; the
        // subscription is kept in disposable. Success passes the response, log info, vocal flag
        // and path to uploadSuccessHandler, and errors go to uploadErrorHandler.
        disposable.add(RxUtils.ioToMain(HttpManager.service()
                .xUploadRawFile(HttpManager.uploadUrl(), song.id, song.localRecordId, song.score.toFloat(), 0L, fsize, fileBody))
                .subscribe(
                        { t -> uploadSuccessHandler(t, logInfo, isVocalPath, path) },
                        { error -> uploadErrorHandler(error, logInfo) }
                ))
    }

    /**
     * Returns false once the guide-shown preference is true; otherwise the answer comes from
     * publishExpireEnable().
     */
    fun validShowPublishExpireGuide(): Boolean {
        val pref = StoragePrefs.defaultPrefs
        if (pref.getBoolean("key_has_show_publish_expire_guide", false)) {
            return false
        }
        return publishExpireEnable()
    }

    var skillMidis: ArrayList<MidiUnit>? = null
    var immediatePublish: Boolean = false
    var saveFail: Boolean = false
    /**
     * Must be set before stop() reaches a player that is not working, because that path calls
     * onStopped on it.
     */
    private lateinit var pokePlayerListener: PokePlayerListener

    var publishExpireOldBtnEnable = MutableLiveData<Boolean>()
    var limitShareBtnEnable = MutableLiveData<Boolean>()
    var publishBtnEnable = MutableLiveData<Boolean>()

    var pagerItem: Int = 0

    var secondEdit: Boolean = false

    var headSetChangeTime: Long = 0
    var showWishGuide: Boolean = false
    var tempTakeViewSong: Song? = null
    var videoHeight: Int = 0
    var videoWidth: Int = 0
    /**
     * Posted two seconds after each setAlignShift call and cancelled by stop().
     */
    private val logTask = LogTask(this)
    var clickedTemplate: MvAnimationTemplate? = null
    var isTakeVideo: Boolean = false

}
