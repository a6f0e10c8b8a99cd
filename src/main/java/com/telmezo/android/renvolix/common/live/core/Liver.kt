package com.telmezo.android.renvolix.common.live.core

import android.graphics.Bitmap
import android.opengl.EGLContext
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveStream
import com.telmezo.android.renvolix.live.core.LiveStreamCallback
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.core.StreamAlignType
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.live.core.StreamFillType
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.launchCoroutineScoped
import com.telmezo.android.renvolix.utils.prepareWithParam
import com.telmezo.android.renvolix.utils.runOnHandler
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.utils.FileUtils
import com.zego.avatar.bean.ZegoExpression
import graphics.BitmapCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import sound.AudioCalc
import app.avatar.AvatarSeiCodec
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

/**
 * liveStream gets this object as its callback in init, so stream events arrive here from
 * construction on. roleId is the key under which the host's own voice activity is throttled and
 * reported. customAudio makes open, close and mute go to the controller's custom audio instead of
 * PokePlayer.
 */
class Liver(
    val liveStream: LiveStream,
    private val roleId: String,
    val customAudio: Boolean,
) : LiveStreamCallback, PokePlayerJni.NativeRecorderListener {

    /**
     * Holds the enums whose values end up in monitoring events and timeout errors.
     */
    companion object LiverTypes {
        enum class MediaEventType(val typeInt: Int) {
            Warning(0), Buffer(1)
        }

        /**
         * PushTimeout's code and msg go into the push_fail event and onStreamError when
         * countPushTimeout fires; PullTimeout's msg is what startPullTimeout passes to
         * notifyPullTimeout.
         */
        enum class TimeoutError(val code: Int, val msg: String) {
            PullTimeout(10000, "pull_timeout"), PushTimeout(20000, "push_timeout")
        }

        /**
         * logName is written as window_type in every monitor event; a null windowType is logged as
         * Other's name.
         */
        enum class WindowType(val logName: String) {
            Normal("normal"),
            Mini("mini"),
            Other("other")
        }
    }

    /**
     * Written as play_way_type in every monitor event; stays -1 until a caller sets it.
     */
    var playType = -1

    /**
     * Pull timeout in seconds, 15 when the config has none; startPull arms a per-uid timer with
     * it.
     */
    private val pullTimeout =
        ClientConfigManager.xConfig.live?.pullConfig?.pullTimeout ?: 15

    /**
     * Push timeout in seconds, 30 when the config has none; countPushTimeout waits this long
     * before declaring the push failed.
     */
    private val pushTimeout =
        ClientConfigManager.xConfig.live?.pushConfig?.pushTimeout ?: 30

    private val tag = "Liver"
    /**
     * Minimum gap between two speaking reports for the same uid, e.g. a report at 0 ms blocks the
     * next one until 1400 ms.
     */
    private val reportIntervalMs = 1400
    /**
     * Last speaking-report time per uid; the host's own audio uses roleId as its key.
     */
    private val lastReportTimes = HashMap<String?, Long>()

    // push status: 0 = stopped, 1 = pushing, 2 = push stream ready
    var liveStatus: Int = -1

    // pull status by uid: 3 = pulling, 4 = pull stream ready
    val pullStatuses = HashMap<String?, Int>()

    /**
     * Written as window_type in monitor events; set by startLive, createRoom, joinRoom, enterRoom
     * and startPull.
     */
    var windowType: WindowType? = null
    /**
     * Makes onLiveStarted fire once per cycle from onPushStreamReady and, in KTV rooms, from
     * onPullStreamReady; exitLive clears it.
     */
    var pushReady = false
    /**
     * exitLive returns at once while this is true; startLive, createRoom, joinRoom and startPull
     * clear it again.
     */
    var exited = false
    /**
     * While true, onBufferStart is ignored and the next onBufferEnd only clears the flag instead
     * of reporting.
     */
    private var ignoreBufferEnd = false
    /**
     * Action name encoded into each avatar SEI message; blank counts as idle in isLoopingOrIdle.
     */
    private var playAction: String? = null
    /**
     * Primary listener; addController replaces it, and removeController clears it only if the same
     * instance is passed.
     */
    var controller: LiveListener? = null
        private set
    /**
     * Fallback listener, used through activeController when controller is null for buffering,
     * pull-ready, video size, speaking and stream-error events.
     */
    var backupController: LiveListener? = null
    /**
     * Set by exitLive and run once by onExitLive, then cleared.
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * Set by reportPushStart; push success, fail and cancel durations are measured from it.
     */
    private var pushStartTime = 0L
    /**
     * Set by reportPullStart for whichever uid started last; all pull success, fail and cancel
     * durations use this one value.
     */
    var pullStartTime = 0L
    /**
     * Set by onBufferStart; onBufferEnd reports the time since it as a freeze.
     */
    var bufferStartTime = 0L
    /**
     * Start of the current push stay interval; reportPushStay resets it after each report so
     * consecutive reports cover separate spans.
     */
    private var pushStayStartTime = 0L
    /**
     * Start of the current pull stay interval; set when the first uid becomes ready and reset
     * after each pull_stay report.
     */
    var pullStayStartTime = 0L

    private var pushDurationJob: Job? = null
    private var pullDurationJob: Job? = null

    /**
     * Created on first use; only the non-custom audio path and the sing methods touch it.
     */
    private val pokePlayer by lazy { PokePlayer() }

    private var progressJob: Job? = null
    /**
     * Poll period of the progress job, giving about 50 position reads per second.
     */
    private val progressDelayMs = 20L
    /**
     * Last positive accompaniment position seen by the progress poll; a restart resumes the song
     * from here in onPrepared.
     */
    private var currentPosition = 0L

    // sing state
    private var song: Song? = null
    /**
     * 1 means a restart was requested: onStopped then reopens the player, and onPrepared restores
     * the cached settings and resumes at currentPosition before setting it back to 0.
     */
    private var restartFlag = 0
    /**
     * echoOn, pitchShift, denoise and muted cache the current settings so a restarted player gets
     * them back; closePlayer resets them to defaults.
     */
    private var echoOn = false
    private var pitchShift = 0.0f
    private var denoise = false
    private var muted = false

    /**
     * Posts work to the main thread; the status maps and timeout map are only changed through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 16x16 ARGB bitmap, passed as the cover when video is turned off and used for the size of
     * fake frames.
     */
    private val coverBitmap: Bitmap? by lazy {
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
    }

    /**
     * Bytes of the cover bitmap made by BitmapCallbacks, or a 384-byte fallback array when that
     * returns null; pushed as the fake video frame.
     */
    private val blankFrame: ByteArray by lazy {
        val bitmap = coverBitmap
        val bytes = if (bitmap != null) {
            BitmapCallbacks.toByteArray(bitmap.width, bitmap.width, bitmap)
        } else {
            null
        }
        bytes ?: ByteArray(384)
    }

    /**
     * IO dispatcher shared by the private scope and the fake-video loop.
     */
    private val dispatcher by lazy {
        Dispatchers.IO
    }

    /**
     * SupervisorJob keeps a failing child from cancelling the others; in this class the scope only
     * runs the fake-video loop.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + dispatcher)
    }

    // fake video state, only for audio rooms
    private var fakeVideoJob: Job? = null
    /**
     * Loop condition of the fake-video job; cleared by stopOfferFakeVideoData.
     */
    private var fakeVideoActive = false

    /**
     * Sent as the pause flag in song SEI (absent while true) and returned by isPlaying; set by
     * startSing and resumeSing, cleared by pause, stop and stopSendSeiMessage.
     */
    private var singing = false
    /**
     * One pull-timeout job per uid, replaced by startPullTimeout and removed on ready, fail,
     * finish or clear.
     */
    private val pullTimeoutJobs = HashMap<String?, Job>()
    /**
     * Armed by countPushTimeout and cancelled when the push becomes ready, errors or the live
     * exits.
     */
    private var pushTimeoutJob: Job? = null

    // sei state
    private var songProgressSeiJob: Job? = null
    /**
     * Loop condition of the song progress SEI job.
     */
    private var sendingSongProgress = false
    /**
     * Song progress SEI goes out every 500 ms.
     */
    private val songProgressIntervalMs = 500L
    /**
     * Time of the last song SEI that included the song id; the id is resent at most every 2000 ms.
     */
    private var lastSongProgressTime: Long = 0L

    /**
     * avatarSeiJob and avatarSeiEnabled form the avatar SEI loop, which sends every seiIntervalMs
     * (100 ms, about ten messages a second).
     */
    private var avatarSeiJob: Job? = null
    private var avatarSeiEnabled = false
    private val seiIntervalMs = 100L
    private var expressionJson: String? = null
    private var playAction2Tag: String? = null
    private var loopFlag = 0
    /**
     * sendingSei and avatarSeiActive decide whether the fake-video loop actually pushes frames;
     * either one being true is enough.
     */
    private var sendingSei = false
    private var avatarSeiActive = false

    // record state
    private var recordingAudio = false
    /**
     * Opened by startRecordAudioData and closed and nulled by stopRecordAudioData.
     */
    private var recordStream: FileOutputStream? = null

    /**
     * Registered at construction so no stream callback is missed.
     */
    init {
        liveStream.setCallback(this)
    }

    /**
     * Temporary raw PCM file for recorded host audio; encodeRecordFile deletes it after a
     * successful encode.
     */
    private val recordPath = StoragePaths.getMatchAudioPath() + File.separator + "match_temp.pcm"

    /**
     * Updated on each buffer start; callers outside can read it but only this class sets it.
     */
    var lastDataTime = System.currentTimeMillis()
        private set

    /**
     * Registered on the player inside openPlayer's init callback, so it sees every prepare,
     * completion, error and stop after that.
     */
    private val playerListener = object : PokePlayerStatusListener {
        // A finished song clears the song, tells the controller and stops the progress poll, so a
        // later startSing starts from a clean position.
        override fun onCompleted() {
            super.onCompleted()
            if (App.isDebug()) {
                Logger2.tag(tag).log("pokePlayer completed")
            } else {
                AppLog.logLabelEvent(tag, "sing_completed")
            }
            song = null
            controller?.onSingCompleted()
            resetPlaybackState()
        }

        // In debug the error is only logged; otherwise the code and any extra map entries go into
        // one sing_error event. The controller is told either way.
        override fun onError(errorCode: Int, jsonMapStr: HashMap<String, String>?) {
            super.onError(errorCode, jsonMapStr)
            if (App.isDebug()) {
                Logger2.tag(tag).log("pokePlayer error:$errorCode\n$jsonMapStr")
            } else {
                // The extra map is merged after code, so an extra entry named "code" would replace
                // it.
                val params = hashMapOf("code" to errorCode.toString()).also {
                    if (jsonMapStr != null) {
                        it.putAll(jsonMapStr)
                    }
                }
                AppLog.logEvent(tag, "sing_error", params)
            }
            controller?.onSingError(errorCode)
        }

        override fun onEvent(event: String, label: String, extra: HashMap<String, String>) {
            AppLog.logEvent(event, label, extra)
        }

        // On failure the prepare failure is flagged in SingRecordConfig and the player is stopped,
        // which also resets the cached settings. On success playback starts with the saved effect
        // and the volumes scaled from percent, e.g. recordMusic 80 gives 0.8, with the guide track
        // off and the accompaniment on.
        override fun onPrepared(isSuccess: Boolean, streams: String?) {
            if (!isSuccess) {
                SingRecordConfig.setPrepareFailed(true)
                closePlayer()
                AppLog.logValueEvent(tag, "sing_prepare", "fail")
                return
            }
            if (App.isDebug()) {
                Logger2.tag(tag).log("poke player prepare success")
            }
            AppLog.logValueEvent(tag, "sing_prepare", "success")
            pokePlayer.start()
            val effectItems = SongEffectPreviewAdapter.liveAndRoomEffects
            val id = effectItems[AudioParameter.effectPosition].id
            setEffect(id, AudioParameter.effectPosition)
            setSingVolumeAcc(AudioParameter.recordMusic / 100f)
            setVocalVolume(AudioParameter.recordVoice / 100f)
            pokePlayer.setPitchSilenceThreshold(200)
            pokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, false)
            pokePlayer.switchTrack(PokePlayer.SingTrack.ACC, true)
            // Restart path: the cached echo, pitch, denoise and mute settings are put back, and
            // the current song resumes at the last polled position, e.g. 63000 ms if the poll last
            // saw that.
            if (restartFlag == 1) {
                pokePlayer.setEcho(echoOn)
                pokePlayer.setPitch(pitchShift)
                pokePlayer.changeDenoise(denoise)
                pokePlayer.switchMicPhoneOn(!muted)
                pokePlayer.changSong(
                    song!!.localMusicPath ?: "",
                    StoragePaths.getMusicPcmPath(),
                    currentPosition
                )
                restartFlag = 0
            } else {
                pokePlayer.setEcho(false)
                pokePlayer.setPitch(0.0f)
                pokePlayer.changeDenoise(false)
            }
        }

        // Every stop releases the player. The reopen runs only when restartPlayer set restartFlag
        // to 1; closePlayer sets it to 0, so a plain close stays closed.
        override fun onStopped() {
            super.onStopped()
            pokePlayer.release {
                launchCoroutineDefault {
                    // reopen the player after a restart request
                    if (restartFlag == 1) {
                        openPlayer()
                    }
                }
            }
        }
    }

    /**
     * Replaces any running loop. Every stay interval, e.g. 600 s by default, it posts to the main
     * thread and writes pull_stay for each uid whose status is 4.
     */
    private fun startPullDurationReport() {
        pullDurationJob?.cancel()
        pullDurationJob = launchCoroutineScoped {
            while (isActive) {
                delay(readPullStayReportInterval() * 1000L)
                mainHandler.runOnHandler {
                    for ((uid, status) in pullStatuses) {
                        if (status == 4) {
                            reportPullStay(targetUid = uid)
                        }
                    }
                }
            }
        }
    }

    /**
     * A pull becoming the only ready one (count 1) starts the stay clock and the periodic
     * reporter; onPullStreamReady marks the uid as 4 before calling. Duration is seconds since
     * pullStartTime, e.g. 1500 ms later gives "1.5".
     */
    private fun reportPullSuccess(url: String?, targetUid: String?) {
        mainHandler.runOnHandler {
            val successCount = pullStatuses.count { it.value == 4 }
            if (successCount == 1) {
                pullStayStartTime = System.currentTimeMillis()
                startPullDurationReport()
            }
            val duration = ((System.currentTimeMillis() - pullStartTime) / 1000f).toFloat()
            val params = buildMonitorParams(url, targetUid)
            params["duration"] = duration.toString()
            AppLog.logEvent("monitor_stream_pull", "pull_success", params)
        }
    }

    /**
     * Prefers controller and falls back to backupController; returns null when neither is set.
     */
    private fun activeController(): LiveListener? {
        return controller ?: backupController
    }

    /**
     * Replaces any running loop and writes push_stay every interval, e.g. 600 s by default, from
     * the coroutine rather than the main handler.
     */
    private fun startPushDurationReport() {
        pushDurationJob?.cancel()
        pushDurationJob = launchCoroutineScoped {
            while (isActive) {
                delay(readPushStayReportInterval() * 1000L)
                reportPushStay()
            }
        }
    }

    /**
     * Stops the player and resets the cached settings, so a later open starts from defaults and
     * onStopped does not reopen.
     */
    private fun closePlayer() {
        AppLog.logLabelEvent(tag, "close_player")
        pokePlayer.stop()
        echoOn = false
        denoise = false
        muted = false
        pitchShift = 0f
        restartFlag = 0
    }

    /**
     * Logs the seconds since the last stay mark, then moves the mark to now, so every report
     * covers only its own span, e.g. about 600.0 with the default interval.
     */
    private fun reportPushStay() {
        val duration = ((System.currentTimeMillis() - pushStayStartTime) / 1000f).toFloat()
        Logger2.tag(tag).log("push duration:$duration")
        val params = buildMonitorParams(targetUid = AccountManager.getUidOrFallback())
        params["duration"] = duration.toString()
        AppLog.logEvent("monitor_stream_stay", "push_stay", params)
        pushStayStartTime = System.currentTimeMillis()
    }

    /**
     * Replaces the uid's previous timer. After timeout seconds it calls notifyPullTimeout, which
     * ends the push and all pulls, not only this uid. The job is put into the map on the main
     * thread, like every other change to that map.
     */
    private fun startPullTimeout(timeout: Int, targetUid: String?) {
        cancelPullTimeout(targetUid)
        val pullTimeoutJob = launchCoroutineDefault {
            delay(timeout * 1000L)
            notifyPullTimeout(TimeoutError.PullTimeout.msg)
        }
        mainHandler.runOnHandler { pullTimeoutJobs[targetUid] = pullTimeoutJob }
    }

    /**
     * If nothing cancels the timer within pushTimeout seconds, e.g. 30, the push is marked stopped
     * (status 0), push_fail is logged and the controller's onStreamError runs on Main.
     */
    private fun countPushTimeout() {
        cancelPushTimeout()
        pushTimeoutJob = launchCoroutineDefault {
            delay(pushTimeout * 1000L)
            liveStatus = 0
            val error = TimeoutError.PushTimeout
            reportPushFail(error.code, error.msg, StreamError.StreamErrorPoke)
            withContext(Dispatchers.Main) {
                controller?.onStreamError(error.code, error.msg, null, StreamError.StreamErrorPoke)
            }
        }
    }

    /**
     * Marks the push start time that later success, fail and cancel durations use.
     */
    private fun reportPushStart() {
        pushStartTime = System.currentTimeMillis()
        AppLog.logEvent(
            "monitor_stream_push",
            "push_start",
            buildMonitorParams(targetUid = AccountManager.getUidOrFallback())
        )
    }

    /**
     * customAudio decides whether the controller's audio or the PokePlayer is closed.
     */
    private fun closeAudio() {
        if (customAudio) {
            controller?.closeCustomAudio()
        } else {
            closePlayer()
        }
    }

    /**
     * The stay clock and its reporter start first; the success duration since push start is
     * clamped at 0 so a clock change cannot log a negative value.
     */
    private fun reportPushSuccess() {
        pushStayStartTime = System.currentTimeMillis()
        startPushDurationReport()
        val duration = ((System.currentTimeMillis() - pushStartTime) / 1000f).coerceAtLeast(0f)
        val params = buildMonitorParams(targetUid = AccountManager.getUidOrFallback())
        params["duration"] = duration.toString()
        AppLog.logEvent("monitor_stream_push", "push_success", params)
    }

    /**
     * Runs on the main thread. A push error is logged while pushing or ready (status 1 or 2), and
     * a pull error while any pull is in status 3 or 4, so one error can produce both events.
     * onStreamError calls this before resetting the statuses, so it sees the state at the moment
     * of the error.
     */
    private fun reportPushSdkError(
        errorCode: Int,
        errorMsg: String?,
        errorDomain: StreamError,
    ) {
        mainHandler.runOnHandler {
            if (liveStatus == 2 || liveStatus == 1) {
                val params = buildMonitorParams()
                params["error_code"] = errorCode.toString()
                params["error_domain"] = errorDomain.source
                params["error_msg"] = errorMsg ?: ""
                AppLog.logEvent("monitor_stream_push", "push_sdk_error", params)
            }
            if (hasActivePulls()) {
                val params = buildMonitorParams()
                params["error_code"] = errorCode.toString()
                params["error_domain"] = errorDomain.source
                params["error_msg"] = errorMsg ?: ""
                AppLog.logEvent("monitor_stream_pull", "pull_sdk_error", params)
            }
        }
    }

    /**
     * Only KTV and audio rooms run the fake-video loop, so for other types nothing is stopped.
     */
    private fun stopOfferFakeVideoData(liveType: LiveType) {
        if (isAudioLiveType(liveType)) {
            Logger2.tag(tag).logTagged("stopOfferFakeVideoData")
            fakeVideoActive = false
            fakeVideoJob?.cancel()
            fakeVideoJob = null
        }
    }

    /**
     * Host only. Checks are throttled per roleId to one every reportIntervalMs; an AudioCalc value
     * of 18.0 or more counts as speaking. For example, a check 1000 ms after the last report is
     * skipped, while one at 1400 ms is computed and reported.
     */
    private fun checkVoiceActivity(data: ByteArray) {
        if (!isHost) return
        val lastTime = lastReportTimes[roleId] ?: 0L
        if (System.currentTimeMillis() - lastTime < reportIntervalMs) return
        val db = AudioCalc.compute(data)
        controller?.onSpeaking(db >= 18.0, roleId)
        lastReportTimes[roleId] = System.currentTimeMillis()
    }

    /**
     * Encodes the raw PCM file into mono AAC at the configured sample rate and bit rate, replacing
     * any file already at destPath. The writer is released and the input closed even when encoding
     * throws. In that case the exception propagates and the raw file is kept, because the deletion
     * below is only reached on success.
     */
    @Throws(IOException::class)
    private fun encodeRecordFile(destPath: String) {
        val sampleRate = ClientConfigManager.xConfig.matchConfig.recordFileSampleRate
        val bitRate = ClientConfigManager.xConfig.matchConfig.recordFileBitrate
        val writer = AacWriter(bitRate, sampleRate, 1)
        val input = FileInputStream(recordPath)
        try {
            val file = File(destPath)
            if (file.exists()) {
                file.delete()
            }
            writer.setOutputPath(destPath)
            writer.prepare()
            writer.encode(input, sampleRate)
        } finally {
            writer.release()
            try {
                input.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val rawFile = File(recordPath)
        if (rawFile.exists()) {
            rawFile.delete()
        }
    }

    /**
     * Logs how many zero positions were seen before clearing the count, then stops the progress
     * poll and forgets the last position.
     */
    private fun resetPlaybackState() {
        if (zeroDurationCount != 0) {
            AppLog.logValueEvent(tag, "zero_duration", "durationZeroCount:$zeroDurationCount")
        }
        zeroDurationCount = 0
        currentPosition = 0L
        val job = progressJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        progressJob = null
    }

    /**
     * Counts zero-position polls since the last resetPlaybackState; recovery runs when the count
     * equals 10.
     */
    private var zeroDurationCount = 0

    internal fun buildMonitorParams(url: String? = null, targetUid: String? = null): HashMap<String, String> {
        val params = hashMapOf(
            "room_id" to (liveStream.getRoomId() ?: ""),
            "owner_id" to (liveStream.getOwnerId() ?: ""),
            "target_uid" to (targetUid ?: ""),
            "room_type" to liveStream.getLiveType().logName,
            "window_type" to (windowType?.logName ?: WindowType.Other.logName),
            "play_way_type" to playType.toString()
        )
        if (!url.isNullOrBlank()) {
            try {
                val protocol = url.subSequence(0, url.indexOf(":"))
                val suffix = url.subSequence(url.lastIndexOf(".") + 1, url.length)
                params["scheme"] = "$protocol:$suffix"
            } catch (e: Exception) {
            }
            params["url"] = url
        }
        return params
    }

    /**
     * Cancels the periodic pull stay reporter without writing a final report; callers write that
     * first where needed.
     */
    private fun stopPullDurationReport() {
        Logger2.tag(tag).log("stop pull duration report job")
        pullDurationJob?.cancel()
        pullDurationJob = null
    }

    /**
     * Cancels the periodic push stay reporter without a final report.
     */
    private fun stopPushDurationReport() {
        Logger2.tag(tag).log("stop push duration report job")
        pushDurationJob?.cancel()
        pushDurationJob = null
    }

    /**
     * Opening needs a live activity from the controller. It creates the record and temp folders,
     * loads effect parameters, then inits the player. In init's callback it registers the recorder
     * listener and status listener and prepares in record and score mode, so onPrepared continues
     * the setup. A missing or finishing activity gives a debug toast or a release event instead.
     */
    private fun openPlayer() {
        launchCoroutineScoped {
            val config = SingRecordConfig
            AppLog.logValueEvent(tag, "open_player", config.describe())
            val activity = controller?.getActivity()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                FileUtils.checkAndCreateFolder(StoragePaths.getRecordDir())
                FileUtils.checkAndCreateFolder(StoragePaths.getTempDir())
                AudioEffectParamController.getInstance().loadParamFromResource(controller?.getActivity())
                val initParam = InitParam.Builder()
                    .compatibleMode(config.compatibleMode())
                    .echoDataMode(2)
                    .audioApi(config.audioApi())
                    .isVocalReEdit(false)
                    .useEchoVolInScore(config.useEchoVolInScore())
                    .build()
                initParam.setReOpen(false)
                pokePlayer.init(activity, initParam) {
                    pokePlayer.setNativeRecorderListener(this@Liver)
                    pokePlayer.addPokePlayerListener(playerListener)
                    val prepareParam = PrepareParam().setIsRecordMode(true)
                        .setVocalPcm(StoragePaths.getVocalPcmPath()).setIsScore(true)
                        .setEnableAndroidAec(ClientConfigManager.xConfig.sing.isAecOn)
                    pokePlayer.prepareWithParam(prepareParam)
                }
                return@launchCoroutineScoped
            }
            if (App.isDebug()) {
                Logger2.tag(tag).log("open audio fail, activity invalid")
                Toast.makeText(App.getContext(), "open audio fail, activity invalid", Toast.LENGTH_LONG).show()
            } else {
                AppLog.logValueEvent(tag, "open_player_fail", "activity_invalid")
            }
        }
    }

    /**
     * Writes are skipped once recording is off, and silently dropped while recordStream is still
     * null because startRecordAudioData opens it in a coroutine.
     */
    private fun writeRecordedData(data: ByteArray) {
        if (recordingAudio) {
            recordStream?.write(data)
        }
    }

    /**
     * Each call sends the current action, expression, tag and loop flag, so changes made by the
     * setters show up on the next tick.
     */
    private fun sendSessionSei() {
        liveStream.sendMessage(
            AvatarSeiCodec.encode(
                playAction,
                expressionJson,
                playAction2Tag,
                loopFlag
            )
        )
    }

    /**
     * Seconds between pull stay reports; KTV rooms read the house stream config, other types the
     * live config, and both default to 600.
     */
    private fun readPullStayReportInterval(): Int {
        return if (liveStream.getLiveType() == LiveType.LIVE_KTV) {
            ClientConfigManager.xConfig.house?.stream_config?.pullStayReportInterval ?: 600
        } else {
            ClientConfigManager.xConfig.live?.pullConfig?.pullStayReportInterval ?: 600
        }
    }

    /**
     * Seconds between push stay reports, chosen the same way as the pull interval with the same
     * 600 default.
     */
    private fun readPushStayReportInterval(): Int {
        return if (liveStream.getLiveType() == LiveType.LIVE_KTV) {
            ClientConfigManager.xConfig.house?.stream_config?.pushStayReportInterval ?: 600
        } else {
            ClientConfigManager.xConfig.live?.pushConfig?.pushStayReportInterval ?: 600
        }
    }

    /**
     * Counts pulls that are starting (3) or ready (4).
     */
    private fun hasActivePulls(): Boolean {
        return pullStatuses.any { it.value == 4 || it.value == 3 }
    }

    /**
     * KTV and audio rooms count as audio types for the fake-video loop.
     */
    private fun isAudioLiveType(liveType: LiveType): Boolean {
        return liveType == LiveType.LIVE_KTV || liveType == LiveType.LIVE_AUDIO
    }

    /**
     * Restarts the poll from position 0. Every 20 ms it reads the accompaniment position: a
     * positive value updates currentPosition, while zero increments zeroDurationCount and may
     * trigger recovery. Every reading, including zero or negative ones, is passed to onProgress
     * with the duration. It repeats until cancelled.
     */
    private fun launchProgressUpdateJob() {
        progressJob?.cancel()
        currentPosition = 0L
        progressJob = launchCoroutineDefault {
            repeat(Int.MAX_VALUE) {
                val position = pokePlayer.accAudioCurPosition
                if (position > 0L) {
                    currentPosition = position
                } else if (position == 0L) {
                    // The count is checked before it is incremented, so recovery runs on the
                    // eleventh zero reading (count 10) and only once until resetPlaybackState
                    // clears the count.
                    if (zeroDurationCount == 10) {
                        // The config decides between a full player restart and a seek to 200.
                        if (ClientConfigManager.xConfig.sing.zeroDurationRestart) {
                            currentPosition = 0L
                            restartPlayer()
                            AppLog.logValueEvent(
                                tag,
                                "zero_duration",
                                "test liver duration zero consecutive 10 times restart player"
                            )
                        } else {
                            pokePlayer.seekTo(200L, 0L)
                            AppLog.logValueEvent(
                                tag,
                                "zero_duration",
                                "liver duration zero consecutive 10 times seek to 200"
                            )
                        }
                    }
                    // Incremented on zero readings only; positive readings leave it unchanged.
                    ++zeroDurationCount
                }
                controller?.onProgress(position, pokePlayer.accAudioDuration)
                delay(progressDelayMs)
            }
        }
    }

    /**
     * Writes only after the stay clock has started and while any pull status exists, then restarts
     * the clock. logExtra lets startPull pass fields built from the previous url before it
     * switches streams.
     */
    internal fun reportPullStay(logExtra: HashMap<String, String>? = null, targetUid: String?) {
        mainHandler.runOnHandler {
            if (pullStayStartTime != 0L && !pullStatuses.isEmpty()) {
                val duration = ((System.currentTimeMillis() - pullStayStartTime) / 1000f).toFloat()
                val params = logExtra ?: buildMonitorParams(liveStream.getPlayUrl(), targetUid)
                params["duration"] = duration.toString()
                AppLog.logEvent("monitor_stream_stay", "pull_stay", params)
                pullStayStartTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Mirrors closeAudio: the controller's custom audio or the PokePlayer.
     */
    private fun openAudio() {
        if (customAudio) {
            controller?.openCustomAudio()
        } else {
            openPlayer()
        }
    }

    /**
     * Only in KTV and audio rooms, the loop runs on the IO dispatcher. Every 200 ms it pushes the
     * blank frame, but only while song or avatar SEI is being sent; it runs until fakeVideoActive
     * is cleared.
     */
    private fun startOfferFakeVideoData(liveType: LiveType) {
        if (isAudioLiveType(liveType)) {
            Logger2.tag(tag).logTagged("startOfferFakeVideoData")
            fakeVideoActive = true
            fakeVideoJob?.cancel()
            fakeVideoJob = scope.launch(dispatcher) {
                while (fakeVideoActive) {
                    if (sendingSei || avatarSeiActive) {
                        liveStream.pushVideoFrame(
                            blankFrame,
                            coverBitmap?.width ?: 16,
                            coverBitmap?.height ?: 16
                        )
                    }
                    delay(200L)
                }
            }
        }
    }

    /**
     * Only cancels; the job reference stays until countPushTimeout replaces it.
     */
    private fun cancelPushTimeout() {
        pushTimeoutJob?.cancel()
    }

    /**
     * Cached so a restarted player gets the same denoise setting back.
     */
    fun setDenoise(denoise: Boolean) {
        this.denoise = denoise
        pokePlayer.changeDenoise(denoise)
    }

    /**
     * Remembers this call for restartStreamIfNeeded. A stopped or new push (status 0 or -1) starts
     * the stream as host, sets status 1, logs push_start and arms the push timeout. A ready push
     * (2) only notifies the controller again, and one still connecting (1) is left alone.
     */
    fun startLive(
        roomId: String,
        ownerId: String,
        liveType: LiveType,
        streamId: String,
        windowType: WindowType,
        pushConfig: String?,
    ) {
        this.windowType = windowType
        lastLive = { startLive(roomId, ownerId, liveType, streamId, windowType, pushConfig) }
        val status = liveStatus
        if (status != 1 && status != 2) {
            liveStream.startStream(0, liveType, roomId, ownerId, streamId, pushConfig)
            liveStatus = 1
            exited = false
            reportPushStart()
            countPushTimeout()
        } else if (status == 2) {
            controller?.onLiveStarted()
        }
    }

    /**
     * Duration runs from push start. msg is stored under error_domain and code under error_code,
     * and each is added only when given.
     */
    fun reportPushCancel(code: Int? = null, msg: String? = null) {
        val duration = ((System.currentTimeMillis() - pushStartTime) / 1000f).toFloat()
        val params = buildMonitorParams(targetUid = AccountManager.getUidOrFallback())
        params["duration"] = duration.toString()
        if (msg != null) {
            params["error_domain"] = msg
        }
        if (code != null) {
            params["error_code"] = code.toString()
        }
        AppLog.logEvent("monitor_stream_push", "push_cancel", params)
    }

    /**
     * The flag is set at once, but the old file is deleted and the stream opened in a coroutine,
     * so frames that arrive first are not written.
     */
    fun startRecordAudioData() {
        recordingAudio = true
        launchCoroutineScoped {
            val file = File(recordPath)
            if (file.exists()) {
                file.delete()
            }
            recordStream = FileOutputStream(file)
        }
    }

    /**
     * Only binds the room user on the stream; the declared JSONException comes from that call.
     */
    @Throws(JSONException::class)
    fun sendJoinRequest(roomId: String, userId: String) {
        liveStream.bindRoomUser(roomId, userId)
    }

    /**
     * Stops any running loop first, so only one loop ever sends; then it sends avatar SEI every
     * 100 ms until stopSendAvatarSeiMessage.
     */
    fun startSendAvatarSeiMessage() {
        stopSendAvatarSeiMessage()
        avatarSeiActive = true
        Logger2.tag(tag).logTagged("startSendAvatarSEIMessage")
        avatarSeiEnabled = true
        avatarSeiJob = launchCoroutineScoped {
            while (avatarSeiEnabled) {
                sendSessionSei()
                delay(seiIntervalMs)
            }
        }
    }

    /**
     * Duration runs from push start; a null message is logged as an empty string.
     */
    fun reportPushFail(errorCode: Int, errorMsg: String?, errorDomain: StreamError) {
        val duration = ((System.currentTimeMillis() - pushStartTime) / 1000f).toFloat()
        val params = buildMonitorParams(targetUid = AccountManager.getUidOrFallback())
        params["duration"] = duration.toString()
        params["error_msg"] = errorMsg ?: ""
        params["error_domain"] = errorDomain.source
        params["error_code"] = errorCode.toString()
        AppLog.logEvent("monitor_stream_push", "push_fail", params)
    }

    /**
     * Replaces any running loop and keeps the song for position reads. Every 500 ms it sends
     * progress, adding the song id when 2000 ms have passed since the last send with an id. Since
     * lastSongProgressTime starts at 0, the first tick includes the id; ticks at 500, 1000 and
     * 1500 ms send only tms, and the tick at 2000 ms includes it again. tms is 0 when no song is
     * set.
     */
    fun startSendSongProgressSei(song: Song) {
        Logger2.tag(tag).logTagged("startSendSEIMessage")
        stopSendSeiMessage()
        this.song = song
        sendingSei = true
        singing = true
        sendingSongProgress = true
        songProgressSeiJob = launchCoroutineScoped {
            while (sendingSongProgress) {
                if (System.currentTimeMillis() - lastSongProgressTime >= 2000L) {
                    val sid = this@Liver.song?.id ?: 0L
                    val tms = if (this@Liver.song != null) pokePlayer.accAudioCurPosition else 0L
                    sendSongProgressSei(sid, tms, singing)
                    lastSongProgressTime = System.currentTimeMillis()
                } else {
                    val tms = if (this@Liver.song != null) pokePlayer.accAudioCurPosition else 0L
                    sendSongProgressSei(null, tms, singing)
                }
                delay(songProgressIntervalMs)
            }
        }
    }

    /**
     * Starts a KTV push as host and marks it pushing, without arming the push timeout and without
     * setting lastLive.
     */
    fun createRoom(roomId: String, ownerId: String, windowType: WindowType) {
        this.windowType = windowType
        onLogEvent(tag, "create", "roomId:$roomId, ownerId:$ownerId")
        liveStream.startStream(0, LiveType.LIVE_KTV, roomId, ownerId)
        liveStatus = 1
        exited = false
        reportPushStart()
    }

    /**
     * Cached as off so a restarted player stays without echo.
     */
    fun stopEcho() {
        AppLog.logLabelEvent(tag, "stop_echo")
        echoOn = false
        pokePlayer.setEcho(false)
    }

    /**
     * Identity check, so a listener that leaves late cannot clear a controller added after it.
     */
    fun removeController(controller: LiveListener) {
        if (this.controller == controller) {
            this.controller = null
        }
    }

    /**
     * Turns off the accompaniment and echo and sends a last SEI with id 0, position 0 and the
     * pause flag. The SEI loop stops only after that message is sent, and the progress poll resets
     * last.
     */
    fun stopSing() {
        AppLog.logLabelEvent(tag, "stop_sing")
        song = null
        pokePlayer.switchTrack(PokePlayer.SingTrack.ACC, false)
        stopEcho()
        singing = false
        sendSongProgressSei(0L, 0L, singing)
        stopSendSeiMessage()
        resetPlaybackState()
    }

    fun removeBackupController(controller: LiveListener) {
        if (backupController == controller) {
            backupController = null
        }
    }

    /**
     * A ready push gets a last stay report and its reporter stops. A push still connecting is
     * logged as cancelled unless byFail, and byFail always logs push_fail with -1 and "Timeout".
     * The role then becomes 1, the status 0, and audio is closed.
     */
    fun onMicOff(byFail: Boolean) {
        onLogEvent(tag, "mic_off")
        if (liveStatus == 2) {
            reportPushStay()
            stopPushDurationReport()
        }
        if (liveStatus == 1 && !byFail) {
            reportPushCancel()
        }
        if (byFail) {
            reportPushFail(-1, "Timeout", StreamError.StreamErrorPoke)
        }
        liveStream.setRole(1)
        liveStatus = 0
        closeAudio()
    }

    /**
     * Switches to host role, marks pushing and opens audio; unlike startLive it arms no push
     * timeout.
     */
    fun onMicOn() {
        onLogEvent(tag, "mic_on")
        liveStream.setRole(0)
        liveStatus = 1
        openAudio()
        reportPushStart()
    }

    fun stopPlay() {
        liveStream.stopPlay()
    }

    /** Ends the stream this liver runs (MiniLivePlayerView's call). */
    fun closeStream() {
        liveStream.stopLive()
    }

    /**
     * Only the PokePlayer path mutes; with custom audio the call is only logged. The state is
     * cached for restarts.
     */
    fun setMute(isMute: Boolean) {
        if (!customAudio) {
            AppLog.logValueEvent(tag, "mute", isMute.toString())
            muted = isMute
            pokePlayer.switchMicPhoneOn(!isMute)
        } else {
            AppLog.logValueEvent(tag, "mute", "custom_audio")
        }
    }

    fun exitRoom() {
        liveStream.exitRoom()
    }

    fun subscribeRooms(roomIds: List<String>?) {
        liveStream.subscribeRooms(roomIds)
    }

    /**
     * Returns when already exited; otherwise everything runs on the main thread. A normal exit
     * closes out the push (cancel or stay) and each pull (stay if ready, cancel if starting) and
     * logs pull_finish per uid; a failed exit skips these reports. Timers and statuses are always
     * cleared and the callback stored. A host also closes audio and stops SEI, and the song loop
     * and progress only without custom audio.
     */
    fun exitLive(
        byFail: Boolean = false,
        from: String? = null,
        callback: (() -> Unit)? = null,
    ) {
        if (exited) return
        mainHandler.runOnHandler {
            // Built before anything is reset, so the exit event shows the push and pull statuses
            // as they were.
            val params = buildMonitorParams().also {
                it["by_fail"] = byFail.toString()
                if (from != null) {
                    it["from"] = from
                }
                it["push_status"] = liveStatus.toString()
                it["pull_status"] = pullStatuses.toString()
            }
            onLogEvent(tag, "exit", extra = params)
            if (!byFail) {
                if (liveStatus == 1) {
                    reportPushCancel()
                } else if (liveStatus == 2) {
                    reportPushStay()
                    stopPushDurationReport()
                }
                for ((uid, status) in pullStatuses) {
                    if (status == 4) {
                        reportPullStay(targetUid = uid)
                    } else if (status == 3) {
                        reportPullCancel(targetUid = uid)
                    }
                    AppLog.logEvent(
                        "monitor_stream_pull", "pull_finish",
                        buildMonitorParams(targetUid = uid)
                    )
                }
                stopPullDurationReport()
            }
            cancelPushTimeout()
            stopPushDurationReport()
            clearPullTimeouts()
            liveStatus = 0
            pullStatuses.clear()
            // Stored before liveStream.exitLive so onExitLive can run it; a null callback leaves
            // any earlier pending one in place.
            if (callback != null) {
                pendingCallback = callback
            }
            liveStream.exitLive()
            if (isHost) {
                closeAudio()
                liveStream.getLiveType()
                stopSendAvatarSeiMessage()
                if (!customAudio) {
                    stopSendSeiMessage()
                    resetPlaybackState()
                }
            }
            exited = true
            pushReady = false
        }
    }

    /**
     * Stops taking frames at once. A blank savePath means match_temp.m4a in the match audio
     * folder, which is created if needed. With an open stream it closes it, encodes and passes the
     * path to callback on the IO dispatcher; with none it passes null. If encoding throws,
     * callback is not reached.
     */
    fun stopRecordAudioData(savePath: String?, callback: ((String?) -> Unit)?) {
        recordingAudio = false
        val targetPath = if (savePath.isNullOrBlank()) {
            val dir = File(StoragePaths.getMatchAudioPath())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            dir.absolutePath + File.separator + "match_temp.m4a"
        } else {
            savePath
        }
        launchCoroutineScoped {
            if (recordStream != null) {
                withContext(Dispatchers.IO) {
                    recordStream?.close()
                    recordStream = null
                    encodeRecordFile(targetPath)
                    callback?.invoke(targetPath)
                }
            } else {
                callback?.invoke(null)
            }
        }
    }

    /**
     * Clearing singing makes the next song SEI carry the pause flag.
     */
    fun pauseSing() {
        AppLog.logLabelEvent(tag, "pause_sing")
        pokePlayer.pause()
        singing = false
    }

    /**
     * Clears both flags first so the loop and the fake-video loop stop sending, then cancels the
     * job if it is still running.
     */
    fun stopSendAvatarSeiMessage() {
        Logger2.tag(tag).logTagged("stopSendAvatarSEIMessage")
        avatarSeiActive = false
        avatarSeiEnabled = false
        val job = avatarSeiJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        avatarSeiJob = null
    }

    /**
     * With any push state other than stopped or never started, complete runs only after the exit
     * finishes, through pendingCallback and onExitLive; otherwise it runs at once.
     */
    fun prepareThen(complete: () -> Unit) {
        if (liveStatus != 0 && liveStatus != -1) {
            exitLive(from = "prepare", callback = { complete() })
        } else {
            complete()
        }
    }

    /**
     * Clears the flags read by the song SEI loop and the fake-video loop, then cancels the job if
     * it is still running.
     */
    fun stopSendSeiMessage() {
        Logger2.tag(tag).logTagged("stopSendSEIMessage")
        sendingSei = false
        singing = false
        sendingSongProgress = false
        val job = songProgressSeiJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        songProgressSeiJob = null
    }

    /**
     * Joins as audience (role 1) and marks the owner's pull as starting between prepareJoin and
     * finishJoin; no pull timeout is armed here.
     */
    fun enterRoom(
        roomId: String,
        ownerId: String,
        config: String,
        windowType: WindowType,
    ) {
        this.windowType = windowType
        liveStream.prepareJoin()
        liveStream.joinRoom(1, roomId, ownerId, config)
        reportPullStart(targetUid = ownerId)
        liveStream.finishJoin()
    }

    /**
     * Turning video off passes the 16x16 cover bitmap; turning it on passes null.
     */
    fun toggleVideo(on: Boolean) {
        if (App.isDebug()) {
            Logger2.tag(tag).log("toggle video: $on")
        }
        liveStream.enableVideo(on, if (!on) coverBitmap else null)
    }

    fun release() {
        liveStream.release()
    }

    /**
     * Takes effect on the next avatar SEI tick; loop is sent as 1 or 0.
     */
    fun setPlayAction(action: String?, loop: Boolean) {
        playAction = action
        loopFlag = if (loop) 1 else 0
    }

    /**
     * Sets vocal volume 0.5 before gain and applies the ORIGINAL style with the STANDARD EQ,
     * without changing the saved effect position or id.
     */
    fun resetToOriginalEffect() {
        setVocalVolume(0.5f)
        val effect = AudioEffectParamController.getInstance()
            .extractParam(
                AudioEffectStyleEnum.getEnum(AudioEffectStyleEnum.ORIGINAL.id),
                AudioEffectEQEnum.STANDARD
            )
        pokePlayer.setSoxEffect(effect)
    }

    /**
     * A null expression is stored as an empty string.
     */
    fun setExpression(expression: ZegoExpression?) {
        expressionJson = expression?.expressionToJson() ?: ""
    }

    /**
     * Restarts the current song from 0 ms; with no song only the log is written.
     */
    fun restartSing() {
        if (App.isDebug()) {
            Logger2.tag(tag).log("restart sing:" + song?.name)
        } else {
            AppLog.logEvent(
                tag, "restart_sing", hashMapOf(
                    "song_id" to (song?.id ?: 0L).toString(),
                    "song_name" to (song?.name ?: "")
                )
            )
        }
        song?.let {
            pokePlayer.changSong(it.localMusicPath ?: "", StoragePaths.getMusicPcmPath(), 0L)
        }
    }

    fun setSessionTag(action: String?) {
        playAction2Tag = action
    }

    /**
     * The flag must be set before stop: onStopped releases and reopens the player, and onPrepared
     * then resumes the song at currentPosition with the cached settings.
     */
    fun restartPlayer() {
        restartFlag = 1
        pokePlayer.stop()
    }

    /**
     * A pull timeout ends everything on the main thread. A push still connecting fails, a ready
     * one is cancelled and its reporter stopped, and every starting pull (3) fails with -1.
     * Statuses and timers are then cleared, a toast is shown and a network diagnose event is
     * reported.
     */
    fun notifyPullTimeout(msg: String) {
        mainHandler.runOnHandler {
            if (liveStatus == 1) {
                reportPushFail(-1, msg, StreamError.StreamErrorPoke)
            } else if (liveStatus == 2) {
                reportPushCancel(-1, msg)
                stopPushDurationReport()
            }
            liveStatus = 0
            for ((uid, status) in pullStatuses) {
                if (status == 3) {
                    reportPullFail(-1, msg, StreamError.StreamErrorPoke, targetUid = uid)
                }
            }
            pullStatuses.clear()
            clearPullTimeouts()
            toastMessageDefault(App.getContext(), getAppString(R.string.em_class_inquiry))
            NetworkDiagnose.getInstance().reportEvent("stream", "PullTimeout")
        }
    }

    /**
     * Setting singing again removes the pause flag from later song SEI.
     */
    fun resumeSing() {
        AppLog.logLabelEvent(tag, "resume_sing")
        pokePlayer.resume(0L)
        singing = true
    }

    /**
     * Every frame goes to the stream. Voice-activity checks and recording happen only for the
     * host, with each recorded frame written in its own coroutine.
     */
    fun sendAudioData(data: ByteArray) {
        liveStream.pushAudioFrame(data)
        if (!isHost) return
        checkVoiceActivity(data)
        if (recordingAudio) {
            launchCoroutineScoped {
                writeRecordedData(data)
            }
        }
    }

    override fun onError(errCode: Int, errMsg: String?) {
        controller?.onError(errCode, errMsg)
    }

    /**
     * Builds the JSON by hand, e.g. id 42, 12345 ms, not singing gives
     * {"tms":12345,"sid":42,"p":1}; a null id omits sid and singing omits p.
     */
    fun sendSongProgressSei(id: Long?, progressMs: Long, singing: Boolean) {
        liveStream.sendCustomMessage("{\"tms\":" + progressMs + (if (id != null) ",\"sid\":$id" else "") + (if (!singing) ",\"p\":1" else "") + "}")
    }

    override fun onUserEnter(userId: String?) {
        controller?.onUserEnter(userId)
    }

    fun sendVideoTexture(textureId: Int, eglContext: EGLContext?, width: Int, height: Int) {
        liveStream.sendVideoTexture(textureId, eglContext, width, height)
    }

    override fun onUserAvailable(userId: String?, available: Boolean) {
        controller?.onUserAvailable(userId, available)
    }

    fun forwardVocal(data: ByteArray?) {
        if (data != null) {
            controller?.onVocalData(data)
        }
    }

    /**
     * Reports the seconds since onBufferStart as a Buffer freeze, e.g. 2500 ms gives 2.5; nothing
     * is reported if no buffer start was seen or no time passed. The active controller then gets
     * the stream's volume and latency.
     */
    override fun onBufferEnd() {
        if (ignoreBufferEnd) {
            ignoreBufferEnd = false
            return
        }
        if (App.isDebug()) {
            Logger2.tag(tag).log("buffer end")
        }
        if (bufferStartTime > 0L) {
            val blockTime = (System.currentTimeMillis() - bufferStartTime) / 1000f
            if (blockTime > 0f) {
                reportPullFreeze(
                    blockTime,
                    MediaEventType.Buffer.typeInt,
                    liveStream.getPlayUrl()
                )
            }
        }
        activeController()?.onBufferEnd(liveStream.getVolume(), liveStream.getLatency())
    }

    /**
     * The 0..1 volume is multiplied by the accompaniment gain, e.g. 0.8 with gain g gives 0.8g.
     */
    fun setSingVolumeAcc(volume: Float) {
        pokePlayer.setSingVolume(PokePlayer.SingType.ACC, volume * AudioParameter.accGain)
    }

    override fun onMessage(msg: String, userId: String?) {
        controller?.onMessage(msg, userId)
    }

    fun setAlignType(type: StreamAlignType) {
        liveStream.setAlignType(type)
    }

    /**
     * Ignored after an exit; otherwise the audio path is opened only when this side is host (role
     * 0).
     */
    override fun onEnterLive(result: Any?) {
        Logger2.tag(tag).log("onEnterLive role: " + liveStream.getRole())
        if (exited) return
        if (liveStream.getRole() == 0) {
            openAudio()
        }
    }

    /**
     * Returns the raw push status: -1 never started, 0 stopped, 1 pushing, 2 ready.
     */
    fun getStatus(): Int {
        return liveStatus
    }

    /** The push last started here, to start again when it has stopped (restartStreamIfNeeded). */
    private var lastLive: (() -> Unit)? = null

    /**
     * After the camera/video set-up: a push that was started here and has stopped since (status
     * 0), without the live being exited, starts again with the same room and stream.
     */
    fun restartStreamIfNeeded() {
        // Only startLive sets lastLive, so before that, or for pushes begun by createRoom or
        // onMicOn, nothing is restarted.
        if (!exited && liveStatus == 0) {
            lastLive?.invoke()
        }
    }

    /**
     * The first Singing state of a song: the user's volumes and effect apply to the singing
     * (Complete and Stop go back with resetToOriginalEffect).
     */
    fun onSingStart() = applyAudioParams()

    /**
     * Unlike onPrepared, it reads effectList with getOrNull, so an out-of-range position still
     * sets both volumes but skips the effect.
     */
    fun applyAudioParams() {
        setSingVolumeAcc(AudioParameter.recordMusic / 100f)
        setVocalVolume(AudioParameter.recordVoice / 100f)
        val item = SongEffectPreviewAdapter.effectList.getOrNull(AudioParameter.effectPosition)
        val effectId = item?.id ?: return
        setEffect(effectId, AudioParameter.effectPosition)
    }

    /**
     * Throttled per uid like the host check. A volume below 300 is reported as silent, otherwise
     * as speaking. A null uid is never stored, so it is never throttled.
     */
    override fun onVolumeChanged(volume: Int, uid: String?) {
        val lastTime = lastReportTimes[uid] ?: 0L
        if (System.currentTimeMillis() - lastTime < reportIntervalMs) return
        if (volume < 300) {
            activeController()?.onSpeaking(false, uid)
        } else {
            activeController()?.onSpeaking(true, uid)
        }
        if (uid != null) {
            lastReportTimes[uid] = System.currentTimeMillis()
        }
    }

    /**
     * A position past the end of effectList is ignored without changes. Otherwise the position and
     * id are saved globally and the style is applied with the STANDARD EQ.
     */
    fun setEffect(effect: Int, position: Int) {
        if (position > SongEffectPreviewAdapter.effectList.size - 1) return
        AudioParameter.effectPosition = position
        val param = AudioEffectParamController.getInstance()
            .extractParam(AudioEffectStyleEnum.getEnum(effect), AudioEffectEQEnum.STANDARD)
        pokePlayer.setSoxEffect(param)
        AudioParameter.effectId = effect
    }

    /**
     * Every stream log event, and this class's own create, join, exit and mic events, go to
     * AppLog.recordEvent.
     */
    override fun onLogEvent(event: String, label: String?, value: String?, extra: HashMap<String, String>?) {
        AppLog.recordEvent(event, label, value, extra)
    }

    fun getVideoHeight(): Int {
        return liveStream.getVideoHeight()
    }

    /**
     * On the main thread it marks the uid ready (4), logs success and cancels its timeout. For an
     * audience role it notifies the controller once in KTV rooms (guarded by pushReady) and on
     * every ready in other room types.
     */
    override fun onPullStreamReady(userId: String?) {
        mainHandler.runOnHandler {
            Logger2.tag(tag).log("onPullStreamReady")
            pullStatuses[userId] = 4
            reportPullSuccess(liveStream.getPlayUrl(), userId)
            cancelPullTimeout(userId)
            if (liveStream.getRole() != 0 &&
                (!pushReady || liveStream.getLiveType() != LiveType.LIVE_KTV)
            ) {
                activeController()?.onLiveStarted()
                pushReady = true
            }
        }
    }

    fun getVideoWidth(): Int {
        return liveStream.getVideoWidth()
    }

    /**
     * Only audience roles in video rooms are handled; other cases are just logged.
     */
    override fun onStreamWarning(code: Int, msg: String?, e: Throwable?, extraInfo: Bundle?) {
        Logger2.tag(tag).log("steam warning, code:$code, msg:$msg")
        if (liveStream.getRole() == 1 && liveStream.getLiveType() == LiveType.LIVE_VIDEO) {
            if (code == 2105) {
                //Video blocking
                var bufferTime = 0f
                if (msg != null) {
                    try {
                        // All non-digits are removed and the rest is read as milliseconds, e.g.
                        // "block 1500ms" gives 1500, then 1.5 s; a message without digits leaves
                        // 0.
                        val time = Pattern.compile("\\D+").matcher(msg).replaceAll("")
                        bufferTime = time.trim().toFloat()
                        bufferTime /= 1000f
                    } catch (ignored: Exception) {
                    }
                }
                reportPullFreeze(
                    bufferTime,
                    MediaEventType.Warning.typeInt,
                    liveStream.getPlayUrl(),
                    msg
                )
            }
        } else if (liveStream.getLiveType() == LiveType.LIVE_KTV) {
        }
    }

    fun setStreamFillType(type: StreamFillType) {
        liveStream.setFillType(type)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        activeController()?.onVideoSizeChanged(width, height)
    }

    /**
     * Stops the fake-video loop, then runs the callback exitLive stored, once.
     */
    override fun onExitLive() {
        onLogEvent(tag, "on_exit_live")
        stopOfferFakeVideoData(liveStream.getLiveType())
        val callback = pendingCallback
        if (callback != null) {
            callback.invoke()
            pendingCallback = null
        }
    }

    /**
     * Role 0 is the host on the stream.
     */
    val isHost: Boolean
        get() = liveStream.getRole() == 0

    /**
     * Repeated ready callbacks are ignored once the status is 2. Otherwise the fake-video loop
     * starts, the push timeout is cancelled and the status set to 2. onLiveStarted fires only on
     * the first ready since the last exit, while onPushStreamReady and the success report run on
     * every transition.
     */
    override fun onPushStreamReady() {
        Logger2.tag(tag).log("onPushStreamReady")
        if (liveStatus == 2) return
        startOfferFakeVideoData(liveStream.getLiveType())
        cancelPushTimeout()
        liveStatus = 2
        if (!pushReady) {
            pushReady = true
            controller?.onLiveStarted()
        }
        controller?.onPushStreamReady()
        reportPushSuccess()
    }

    /**
     * Cached so a restarted player gets the same pitch back.
     */
    fun setPitchShift(shift: Float) {
        pitchShift = shift
        pokePlayer.setPitch(shift)
    }

    /**
     * On the main thread the SDK error is logged first, while the old statuses still hold. Then
     * the push timeout is cancelled, the push is failed if connecting or cancelled if ready, and
     * starting pulls are failed. Everything is reset to stopped before the active controller is
     * told.
     */
    override fun onStreamError(
        code: Int,
        msg: String?,
        errorSource: StreamError,
        e: Throwable?,
        extraInfo: Bundle?,
    ) {
        mainHandler.runOnHandler {
            Logger2.tag(tag).log("steam error, code:$code, msg:$msg")
            reportPushSdkError(code, msg, errorSource)
            cancelPushTimeout()
            if (liveStatus == 1) {
                reportPushFail(code, msg, errorSource)
            } else if (liveStatus == 2) {
                reportPushCancel(code, msg)
                stopPushDurationReport()
            }
            liveStatus = 0
            for ((uid, status) in pullStatuses) {
                if (status == 3) {
                    reportPullFail(code, msg, errorSource, liveStream.getPlayUrl(), uid)
                }
            }
            pullStatuses.clear()
            clearPullTimeouts()
            activeController()?.onStreamError(code, msg, e, errorSource)
        }
    }

    fun unsubscribeRooms(roomIds: List<String>) {
        liveStream.unsubscribeRooms(roomIds)
    }

    /**
     * Ignored while ignoreBufferEnd is set; otherwise it stamps lastDataTime and the freeze start
     * time around notifying the controller.
     */
    override fun onBufferStart() {
        if (ignoreBufferEnd) return
        lastDataTime = System.currentTimeMillis()
        activeController()?.onBufferStart()
        bufferStartTime = System.currentTimeMillis()
    }

    /**
     * Starts a KTV stream as audience and marks the owner's pull as starting, without a pull
     * timeout.
     */
    fun joinRoom(roomId: String, ownerId: String, windowType: WindowType) {
        this.windowType = windowType
        onLogEvent(tag, "join", "roomId:$roomId, ownerId:$ownerId")
        liveStream.startStream(1, LiveType.LIVE_KTV, roomId, ownerId)
        reportPullStart(targetUid = ownerId)
        exited = false
    }

    /**
     * Native recorder microphone data is pushed only when PokePlayer is the audio path.
     */
    override fun onReceiveAudioData(data: ByteArray?) {
        if (!customAudio && data != null) {
            sendAudioData(data)
        }
    }

    /**
     * Null vocal data is dropped before it reaches the controller.
     */
    override fun onVocalData(data: ByteArray?) {
        if (data != null) {
            forwardVocal(data)
        }
    }

    /**
     * Duration runs from the shared pullStartTime. logExtra replaces the built fields, msg goes
     * under error_domain and code under error_code, each only when given.
     */
    fun reportPullCancel(
        logExtra: HashMap<String, String>? = null,
        code: Int? = null,
        msg: String? = null,
        targetUid: String?,
    ) {
        val duration = ((System.currentTimeMillis() - pullStartTime) / 1000f).toFloat()
        val params = logExtra ?: buildMonitorParams(liveStream.getPlayUrl(), targetUid)
        params["duration"] = duration.toString()
        if (msg != null) {
            params["error_domain"] = msg
        }
        if (code != null) {
            params["error_code"] = code.toString()
        }
        AppLog.logEvent("monitor_stream_pull", "pull_cancel", params)
    }

    /**
     * The 0..1 volume is multiplied by the echo gain before it reaches the vocal track.
     */
    fun setVocalVolume(volume: Float) {
        val echoGain = AudioParameter.echoGain
        pokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, volume * echoGain)
    }

    fun setSilence(isSilence: Boolean) {
        liveStream.setSilence(isSilence)
    }

    /** setSilence under the name the guide's mini window calls. */
    fun setIsSilence(isSilence: Boolean) = setSilence(isSilence)

    /** The mini window's playback ends as a live exit, tagged with who ends it (from). */
    fun stopPlayback(shutdownUUID: String? = null, callback: (() -> Unit)? = null) =
        exitLive(from = shutdownUUID, callback = callback)

    /**
     * Replaces any current controller; the backup controller is not touched.
     */
    fun addController(controller: LiveListener) {
        this.controller = controller
    }

    /**
     * Cancels the uid's pull timer first so it cannot fire after the failure is logged; target_uid
     * is written again as an empty string when null.
     */
    fun reportPullFail(
        errorCode: Int,
        errorMsg: String?,
        errorDomain: StreamError,
        url: String? = null,
        targetUid: String?,
    ) {
        cancelPullTimeout(targetUid)
        val duration = ((System.currentTimeMillis() - pullStartTime) / 1000f).toFloat()
        val params = buildMonitorParams(url, targetUid)
        params["duration"] = duration.toString()
        params["error_msg"] = errorMsg ?: ""
        params["target_uid"] = targetUid ?: ""
        params["error_domain"] = errorDomain.source
        params["error_code"] = errorCode.toString()
        AppLog.logEvent("monitor_stream_pull", "pull_fail", params)
    }

    /**
     * Echo is turned on only when headset echo is supported, enabled and a headset is plugged in.
     * It then sets the vocal volume with gain and applies either the custom view's effect (for
     * CUSTOM) or the saved style, with a toast for Bluetooth headsets. In every other case the
     * cache is set to off and the vocal volume to 1.0, without calling setEcho.
     */
    fun startEcho() {
        AppLog.logLabelEvent(tag, "start_echo")
        if (AudioParameter.isHeadsetEchoSupported && AudioParameter.isHeadsetEchoOn) {
            if (HeadsetPlugReceiver.isHeadsetOn(App.getContext())) {
                echoOn = true
                pokePlayer.setEcho(true)
                val echoGain = AudioParameter.echoGain
                pokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, AudioParameter.recordVoice / 100f * echoGain)
                val id = SongEffectPreviewAdapter.liveAndRoomEffects[AudioParameter.effectPosition].id
                if (id == AudioEffectStyleEnum.CUSTOM.id) {
                    pokePlayer.setSoxEffect(CustomEffectView.customAudioEffect)
                    return
                }
                val param = AudioEffectParamController.getInstance()
                    .extractParam(AudioEffectStyleEnum.getEnum(id), AudioEffectEQEnum.STANDARD)
                pokePlayer.setSoxEffect(param)
                if (HeadsetPlugReceiver.isBluetoothHeadset()) {
                    toastResourceDefault(
                        App.getContext(),
                        R.string.bluetooth_headset_detected
                    )
                }
                return
            }
        }
        echoOn = false
        pokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, 1.0f)
    }

    fun addBackupController(controller: LiveListener) {
        backupController = controller
    }

    /**
     * Loads the song from 0 ms, turns on the accompaniment and echo, sends an initial SEI with the
     * id, then starts the periodic SEI loop and a fresh progress poll.
     */
    fun startSing(song: Song) {
        AppLog.logEvent(
            tag,
            "start_sing",
            hashMapOf(
                "song_name" to song.name,
                "song_id" to song.id.toString(),
                "local_music_path" to (song.localMusicPath ?: "")
            )
        )
        this.song = song
        pokePlayer.changSong(this.song!!.localMusicPath ?: "", StoragePaths.getMusicPcmPath(), 0L)
        pokePlayer.switchTrack(PokePlayer.SingTrack.ACC, true)
        startEcho()
        singing = true
        sendSongProgressSei(song.id, 0L, singing)
        startSendSongProgressSei(song)
        launchProgressUpdateJob()
    }

    /**
     * True when the avatar action loops or no action is set.
     */
    fun isLoopingOrIdle(): Boolean {
        return loopFlag == 1 || playAction.isNullOrBlank()
    }

    /** True while a song is sung through this core (startSing/resumeSing until pause/stop). */
    fun isPlaying(): Boolean = singing

    /**
     * Logs the finish on the main thread, then forgets the uid's status and timer, so later exit
     * and error handling no longer report it.
     */
    fun reportPullFinish(targetUid: String?) {
        mainHandler.runOnHandler {
            AppLog.logEvent(
                "monitor_stream_pull", "pull_finish",
                buildMonitorParams(targetUid = targetUid)
            )
            pullStatuses.remove(targetUid)
            cancelPullTimeout(targetUid)
        }
    }

    /**
     * Cancels every pull timer on the main thread and empties the map.
     */
    fun clearPullTimeouts() {
        mainHandler.runOnHandler {
            for ((_, job) in pullTimeoutJobs) {
                job.cancel()
            }
            pullTimeoutJobs.clear()
        }
    }

    /**
     * Unlike the other pull events, no target uid is passed, so target_uid is logged empty.
     */
    fun reportPullFreeze(duration: Float, type: Int, url: String? = null, originMsg: String? = null) {
        val params = buildMonitorParams(url)
        params["duration"] = duration.toString()
        params["block_type"] = type.toString()
        if (originMsg != null) {
            params["block_err_msg"] = originMsg
        }
        AppLog.logEvent("monitor_stream_freeze", "pull_freeze", params)
    }

    fun startPreview() {
        liveStream.startPreview()
    }

    /**
     * A uid without a timer is a no-op; null is a valid key here.
     */
    fun cancelPullTimeout(targetUid: String?) {
        mainHandler.runOnHandler {
            pullTimeoutJobs[targetUid]?.cancel()
            pullTimeoutJobs.remove(targetUid)
        }
    }

    /**
     * Sets the host role only when it differs from the current one.
     */
    fun ensureAnchorRole() {
        if (liveStream.getRole() != 0) {
            liveStream.setRole(0)
        }
    }

    /**
     * Resets the shared pullStartTime and marks the uid as starting (3) on the main thread.
     */
    fun reportPullStart(url: String? = null, targetUid: String?) {
        mainHandler.runOnHandler {
            pullStartTime = System.currentTimeMillis()
            pullStatuses[targetUid] = 3
            AppLog.logEvent(
                "monitor_stream_pull",
                "pull_start", buildMonitorParams(url, targetUid)
            )
        }
    }

    /**
     * On the main thread it captures the previous window type, url and fields, then plays with
     * fill and default alignment. When playStream reports a start and a previous url existed,
     * older pulls are closed with the old fields (stay if ready, cancel if starting); statuses are
     * then cleared and the new pull started with its timeout. Otherwise only a window-type change
     * on a ready owner is reported as stay, and the controller is told the live has started and
     * its video size.
     */
    fun startPull(
        pullUrl: String,
        container: ViewGroup?,
        liveType: LiveType,
        windowType: WindowType,
        roomId: String?,
        ownerId: String?,
    ) {
        mainHandler.runOnHandler {
            val lastWindowType = this.windowType
            val lastUrl = liveStream.getPlayUrl()
            val logExtra = buildMonitorParams(lastUrl, ownerId)
            liveStream.setFillType(StreamFillType.StreamFillTypeFill)
            liveStream.setAlignType(StreamAlignType.Default)
            val started = liveStream.playStream(liveType, pullUrl, null, container, roomId, ownerId)
            if (started) {
                if (!lastUrl.isNullOrBlank()) {
                    for ((uid, status) in pullStatuses) {
                        if (status == 4) {
                            reportPullStay(logExtra, uid)
                            continue
                        }
                        if (status == 3) {
                            reportPullCancel(logExtra, targetUid = uid)
                        }
                    }
                }
                this.windowType = windowType
                pullStatuses.clear()
                reportPullStart(liveStream.getPlayUrl(), ownerId)
                exited = false
                startPullTimeout(pullTimeout, ownerId)
            } else {
                if (!lastUrl.isNullOrBlank()) {
                    val status = pullStatuses[ownerId]
                    if (status != null && status == 4 && windowType != lastWindowType) {
                        reportPullStay(targetUid = ownerId)
                    }
                }
                this.windowType = windowType
                activeController()?.onLiveStarted()
                activeController()?.onVideoSizeChanged(liveStream.getVideoWidth(), liveStream.getVideoHeight())
            }
        }
    }
}
