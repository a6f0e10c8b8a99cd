/*
 * Drives playback for the preview screen shown after singing: a PokePlayer plays the recorded
 * vocal and accompaniment, and for video songs exoPlayer is kept in step with it, while LiveData
 * fields carry progress, volume and play state to the UI. Positions the UI sees are relative to
 * the cut window, so seeks add cutStart before reaching either player. Volume edits are written
 * into the song, into shared prefs and into a per-song volume cache, and EQ choices push band
 * parameters to the player, with edited configs saved on the IO dispatcher. The lateinit LiveData,
 * handler, listeners, runnables and player must all be assigned before any method here runs.
 * Show-tips and song-state requests are wrapped by unwrapOnMainThread before the caller sees their
 * results.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.video.VideoListener
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.ShowTipsResp
import com.telmezo.android.renvolix.data.bean.Song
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
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.ArrayList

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
class SingPreviewViewModel : ViewModelWithExceptionHandler(), SongEffectPreviewAdapter.SongEffectAdapterListener,
    CustomEffectView.CustomEffectListener, KaraDspEngine.PlayerDataCallback, PlayerDataCallback,
    KaraDspEngine.DropVocalDataCallback {
    var isActivityRecreated = false
    var aiChorusWrapperData: AiChorusLyric? = null
    var aiChorusLocalMusicPath: String? = null
    /**
     * Stays null until the first vocal volume change, which creates it once; later changes update
     * the same entry.
     */
    private var volumeCacheData: SongVolumeCacheData? = null // 预览环节音量的修改

    lateinit var app: Context
    lateinit var activity: Activity
    lateinit var tagName: String
    lateinit var pcmAudioPath: String
    lateinit var progressPercent: MutableLiveData<Int>
    lateinit var progressMs: MutableLiveData<Int>
    lateinit var progressText: MutableLiveData<String>
    lateinit var vocalVolumePercent: MutableLiveData<Int>
    lateinit var companyVolumePercent: MutableLiveData<Int>
    lateinit var playing: MutableLiveData<Boolean>
    private lateinit var playerToPrepare: MutableLiveData<Boolean>
    private lateinit var disposable: CompositeDisposable
    private lateinit var mainHandler: Handler


    /**
     * Bounds of the preview window in ms. seekTo adds cutStart to every position, and resume uses
     * cutEnd - cutStart as the window length when it converts a percent into a position.
     */
    private var cutStart: Long = 0
    private var cutEnd: Long = 0
    /**
     * Stored by both prepare and prepareAiChorus; it is not read in this part of the class.
     */
    private var prepare_goal = 0
    private var isTopActivity = false
    /**
     * When true, the next resume seeks to the position given by progressPercent and then clears
     * the flag.
     */
    private var isSeek = false
    /**
     * When true, the recorded vocal PCM path is reset from StoragePaths, the player is initialised
     * in vocal re-edit mode, and both challenge fields of the song-state request are sent as null.
     */
    private var secondEdit = false

    // 均衡器
    lateinit var eqConfigs: MutableLiveData<List<EQConfig>>
    /**
     * Index into eqConfigs. resetEQ and saveEQ treat a null value as 0.
     */
    private lateinit var selectedEQIndex: MutableLiveData<Int>
    private lateinit var isDefaultConfig: MutableLiveData<Boolean>

    /**
     * Cleared by release. playerInvalidToStop compares it with pokePlayer.isWorking.
     */
    private var sPlayerStarted = false
    lateinit var pokePlayer: PokePlayer
    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener//监听器

    private lateinit var logTask: Runnable
    private lateinit var updateProgressRunnable: Runnable
    private lateinit var pokePlayerListener: PokePlayer.PokePlayerListener
    private lateinit var videoListener: VideoListener


    /**
     * Turns the slider percent into a player gain. Example: slider 80 with showVocalGain 2 gives v
     * = 40; with vocalGain 1.5, progress = 40 / 100 * 1.5 = 0.6 is sent to the player. v, not the
     * raw slider value, is what gets saved to prefs and to the song.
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
        // Each slider change posts another logTask after 2 s; pause and pauseWithTrack clear any
        // of these still pending.
        mainHandler.postDelayed(logTask, 2000)
        // A new cache entry seeds musicVolume from the accompaniment slider, or 50 when that
        // slider has no value yet.
        if (volumeCacheData == null) {
            volumeCacheData = volumeCacheControl.createDefaultEntry()
            volumeCacheData?.musicVolume = companyVolumePercent.value ?: 50
        }
        volumeCacheData?.vocalVolume = v
        volumeCacheData?.showVocalGain = showVocalGain
        volumeCacheData?.vocalGain = vocalGain
        volumeCacheData?.timestamp = System.currentTimeMillis()
        // The entry is stored under the song id together with localMixType, so the same song with
        // a different mix type has its own entry.
        volumeCacheData?.also { volumeCacheControl.putVolume(song.id, song.localMixType, it) }
    }

    /**
     * Returns early only when playing is exactly false, so a null value still runs the pause.
     * removeCallbacksAndMessages(null) drops every pending runnable on mainHandler, including
     * progress updates, a delayed logTask and a restart queued by restart(). Any exception is
     * printed and swallowed.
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
     * Pauses the players without setting playing to false, so the UI still shows playing.
     * resume(true) skips its early return and can start playback again. Does nothing unless
     * playing is true.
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
        return pokePlayer.isWorking && !sPlayerStarted
    }

    /**
     * Marks the passed song with visibleType 5 before building pre-save params. Any Throwable is
     * logged and swallowed.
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
        // Only records the goal; the result is whatever preCheckDownloadAiChorus returns for the
        // tag.
        this.prepare_goal = prepareGoal
        return preCheckDownloadAiChorus(tag)
    }

    /**
     * Returns false only when the setup below throws synchronously. In that case it posts true to
     * playerToPrepare and logs the message, or an empty string when the message is null. A
     * successful init later calls onAiChorusPlayerInited with the recorded-vocal PCM path and the
     * decoded music PCM path.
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
            // The pref defaults to true, so logcat recording starts unless it was switched off.
            // tagName is only set on this path.
            if (spDefault.getBoolean("switch_player_log", true)) {
                LogcatRecorder.getInstance().start(LogFolder.getDefault(), tag)
                tagName = tag
            }
            val initParam = InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.getAudioApi2())
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()

            // Captured values are passed to the init callback, so the callback receives the paths
            // that were set here.
            pokePlayer.init(activity, initParam) {
                onAiChorusPlayerInited(aiChorusLocalMusicPath, audioRecordPcmPath, micSongPcm)
            }
        } catch (e: Exception) {
            playerToPrepare.postValue(true)
            res = false
            val errorMsg: String = e.message ?: ""
            AppLog.logValueEvent("sing", "exception", errorMsg)
        }
        return res
    }

    /**
     * True only when the canary config exists and its flag is true; a missing canary gives false.
     */
    fun publishExpireEnable(): Boolean {
        return ClientConfigManager.getClientConfig().canary?.publishExpireEnable == true
    }

    /**
     * Clears the started flag before releasing, so playerInvalidToStop reads false from this point
     * on. The callback is handed straight to PokePlayer.
     */
    fun release(callback: PokePlayer.ReleaseCallback?) {
        val tree = Logger2.tag("test_dsp")
        DebugLog.logTagged(tree, "preview viewModel release player")
        AppLog.logValueEvent("sing", "preview", "release_player");
        sPlayerStarted = false
        pokePlayer.release(callback)
    }

    /**
     * Only video songs use exoPlayer here. The video listener is removed and the audio listener
     * cleared before release.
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
     * Fire-and-forget: the caller does not wait for the report.
     */
    fun reportUnPublish() {
        launchCoroutineNew {
            sendUnPublishReport()
        }
    }

    /**
     * For songs with vocalType > 0, the score is sent as 0.0 and the score rate as -1f. A null
     * record id is sent as "". Both success and error reach the callback, error as null, and the
     * subscription joins the shared CompositeDisposable.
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
     * If challengeExtraParams fails to parse, the error is logged and the request goes ahead with
     * challenge still null.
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
     * Copies the matching default values into the selected config as a new ArrayList, so later
     * edits to config.values leave the default list alone. Posting the unchanged index re-notifies
     * observers of selectedEQIndex. Nothing changes when no default config has the same id or its
     * values are null.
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
     * Runs on the main handler, so a pause that happens before it runs removes it.
     */
    fun restart(isPause: Boolean) {
        mainHandler.post {
            restartPlayer(isPause)
        }
    }

    /**
     * At 100 % or more, resume does not play: it pauses, rewinds and shows "0/length". For
     * example, a song cut from 5000 to 65000 ms shows a 60 s length. Otherwise it plays on. For
     * example, with a 60000 ms window and p = 25, it seeks to 15000 ms before resuming, and seekTo
     * then adds cutStart.
     */
    fun resume(isFromTrack: Boolean) {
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
     * The effect flag is "1" only when a config exists and is not default. The config list is
     * written on the IO dispatcher, and the event log is filled in before that write runs.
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
                EqConfigManager.getConfigStore().saveConfigs(it)
            }
        }
    }

    /**
     * ms is relative to the cut window. Example: ms 3000 with cutStart 5000 sends 8000 to
     * PokePlayer, and 8000 - phraseOffset to exoPlayer. Earlier AI chorus selections are cleared
     * first.
     */
    fun seekTo(ms: Long) {
        aiChorusWrapperData?.clearSelections()
        val rec = ms + cutStart
        pokePlayer.seekTo(rec, AudioParameter.alignShift)
        if (song.isVideo) {
            exoPlayer.seekTo(rec - song.phraseOffset)
        }
        DebugLog.logDebug("start preview seekTo , alignShift is %d", AudioParameter.alignShift)
    }

    /**
     * Does nothing when the index is out of range or the config has no values. The NONE id turns
     * the equalizer off. Any other config is mapped band by band: values [3, -2] with band
     * frequencies [60, 230] give EqualizerParam(60, 1.0, 3) and EqualizerParam(230, 1.0, -2). A
     * value with no matching frequency gets 0.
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
                song.eventLogExtra["equalizing_effect"] = (if (!config.isDefault) 1 else 0).toString()
                if (config.id == EQEnum.NONE.id) {
                    pokePlayer.openEqualizer(false)
                } else {
                    pokePlayer.openEqualizer(true)
                    val equalizerParams = values
                            .mapIndexed { position, i ->
                                EqualizerParam(EqConfigManager.getBandFrequencies().getOrNull(position) ?: 0, 1.0, i)
                            }
                    pokePlayer.changeEqualizer(ArrayList<EqualizerParam>(equalizerParams))
                }
            }
        }
    }
}
