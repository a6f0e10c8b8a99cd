/*
 * Wraps the shared PokePlayer instance for a singing screen and publishes its state through
 * LiveData and a progress Flow. init or initWithCallback posts INITIALIZING, and only the player's
 * init callback registers this session as listener and sets initialized. Most controls then run
 * only while initialized is set and the player reports isWorking. start and resume launch a 20 ms
 * loop that emits the accompaniment position into progressFlow, and pause and release stop it.
 * Player callbacks drive playStatus and the error fields, while onReceiveAudioData turns native
 * recorder bytes into two float arrays through the DSP engine for AudioDataCallback until
 * releaseAudioDrop sets released.
 */
package com.telmezo.android.renvolix.section.singsing.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.formatPlaybackProgress
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.basic.media.dsp.KaraDspEngine
import java.nio.ByteBuffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger2

/**
 * Acts as both a status listener, added once init succeeds, and a native recorder listener, set in
 * initWithCallback and startDataDrop.
 */
class SingPlayerSession(
    private val activity: KaraBaseActivity
) : PokePlayerStatusListener, PokePlayerJni.NativeRecorderListener {

    /**
     * Local lifecycle state written with postValue, so readers such as isPlaying see a new value
     * only after the main thread applies the post.
     */
    private val state = MutableLiveData(State.IDLE)
    private var player: PokePlayer? = null
    private var initialized = false

    private var isHq: Boolean? = null
    /**
     * Vocal data from the native recorder is ignored; only onReceiveAudioData feeds the drop
     * pipeline.
     */
    override fun onVocalData(data: ByteArray?) {}
    private var supportSmartEff: Boolean? = null
    private var audioCallback: AudioDataCallback? = null

    /**
     * Holds one of the POKEPLAYER_* codes, starting at -1, and is written both by control methods
     * and by player callbacks.
     */
    private val playStatus = MutableLiveData(POKEPLAYER_UNINITIALIZED)
    val playStatusLiveData: MutableLiveData<Int> get() = playStatus

    /** 错误码 */
    private var errorCode: Int? = null

    /** 错误json */
    private var errorMap: HashMap<String, String>? = null

    /**
     * Both error fields stay null until onError or a failed onPrepared sets them, and later
     * successful callbacks do not clear them.
     */
    fun getErrorCode() = errorCode

    fun getErrorMap() = errorMap

    /**
     * Resolved on first use, which is the first startDataDrop, releaseAudioDrop or received audio
     * frame.
     */
    private val dspEngine by lazy { KaraDspEngine.getInstance() }

    /**
     * Direct buffer reused across audio frames and replaced only when a frame is larger than its
     * capacity.
     */
    private var dropBuffer: ByteBuffer? = null
    /** 停止后不再分发音频数据 */
    @Volatile
    private var released = false
    /**
     * The same two arrays are handed to the callback on every frame, so a receiver that keeps a
     * reference sees them overwritten by the next frame.
     */
    private var dropData0: FloatArray? = null
    private var dropData1: FloatArray? = null

    /** 获取播放器输出采样率，若播放器未初始化则返回48000 */
    fun getOutputSampleRate(): Int = player?.getOutputDefaultSample() ?: 48000

    /** 播放器进度 Flow */
    val progressFlow = MutableSharedFlow<Long>(extraBufferCapacity = Int.MAX_VALUE)

    /** 进度 LiveData（ms） */
    val positionLiveData = MutableLiveData<Long>()
    /** 进度文案 LiveData */
    val timeTextLiveData = MutableLiveData<String>()
    /** 进度百分比 LiveData（0-100） */
    val progressPercentLiveData = MutableLiveData<Int>()

    /** 进度定时器状态 */
    private var progressTimerActive = false
    private var progressJob: Job? = null

    // ---- 播放控制：检查初始化状态 + 检查播放器工作状态 ----

    /** 启动播放进度定时器，每 20ms 发送一次当前进度 */
    private fun startProgressUpdate() {
        // The job is kept so stopProgressUpdate can cancel it; with delay(20), the loop emits
        // about 50 positions per second until the flag is cleared or the job is cancelled.
        progressJob = launchInScope(activity.lifecycleScope) {
            DebugLog.logDebugTagged(Logger2.tag(TAG_PROGRESS_TIMER), "startProgressTimer")
            progressTimerActive = true
            while (progressTimerActive) {
                delay(20)
                progressFlow.emit(getCurrentPosition())
            }
        }
    }

    /** 停止播放进度定时器 */
    private fun stopProgressUpdate() {
        // The flag is cleared and the job cancelled from a launched block on the lifecycle scope
        // rather than directly in this call.
        launchInScope(activity.lifecycleScope) {
            DebugLog.logDebugTagged(Logger2.tag(TAG_PROGRESS_TIMER), "stopProgressTimer")
            progressTimerActive = false
            progressJob?.cancel()
            progressJob = null
        }
    }

    /**
     * Gate for most controls: with no completed init or a player that is not working, the block is
     * skipped silently, so pause() before the init callback does nothing.
     */
    private inline fun checkPlayerState(block: () -> Unit) {
        if (initialized && isPlayerWorking()) block()
    }

    /** 暂停播放，同时停止进度定时器 */
    fun pause() = checkPlayerState {
        // The player is paused first, then both state values are posted, then the progress loop is
        // stopped.
        player?.pause(); state.postValue(State.PAUSED); playStatus.postValue(POKEPLAYER_PAUSED)
        stopProgressUpdate()
    }

    /** 准备音频播放 */
    fun prepare(audioPrepareParam: PrepareParam) {
        // Checks only initialized, not isWorking, so it also reaches an idle player. PREPARED is
        // posted to state here, while playStatus PREPARED comes only from onPrepared.
        if (!initialized) return
        player?.let { AudioUtils.prepareWithAec(it, audioPrepareParam) }
        state.postValue(State.PREPARED)
    }

    /** 获取伴奏当前播放时间 */
    fun getCurrentPosition(): Long = player?.accAudioCurPosition ?: 0L

    /** 释放播放器资源并停止进度定时器 */
    fun release() = checkPlayerState {
        // Posts RELEASING now. playStatus becomes DESTROYED only when the player invokes the
        // release callback, which runs onReleased.
        state.postValue(State.RELEASING)
        player?.release { onReleased() }
        stopProgressUpdate()
    }

    /** 释放音频丢帧资源（停止 native recorder 分发） */
    fun releaseAudioDrop() {
        // The callback is dropped before the buffer and DSP drop state are freed, and released is
        // set last. This is not gated by checkPlayerState.
        audioCallback = null
        dropBuffer?.clear()
        dropBuffer = null
        dspEngine.releaseDrop()
        released = true
    }

    /** 初始化播放器 */
    fun init(audioInitParam: InitParam?) {
        // Unlike initWithCallback, this does not call setDebug or set the native recorder
        // listener.
        state.postValue(State.INITIALIZING)
        player = PokePlayer.getInstance()
        player?.init(activity, audioInitParam) { onInitialized() }
    }

    /** 恢复播放 */
    fun resume(recordDelayMs: Long) = checkPlayerState {
        // Posts PLAYING locally and RESUMED to playStatus, then restarts the progress loop.
        player?.resume(recordDelayMs); state.postValue(State.PLAYING); playStatus.postValue(POKEPLAYER_RESUMED)
        startProgressUpdate()
    }

    /** 跳转到指定进度（ms） */
    fun seekTo(position: Long, vocalDelayMs: Long) = checkPlayerState {
        player?.seekTo(position, vocalDelayMs)
    }

    /** 是否降噪录音 */
    fun setDenoise(denoise: Boolean) = checkPlayerState {
        player?.changeDenoise(denoise)
    }

    /** 设置混响效果 */
    fun setSoxEffect(effect: AudioEffect?) {
        // Only initialized is required here and in switchGuideTracks, so effects and tracks can be
        // set before playback starts.
        if (!initialized) return
        player?.setSoxEffect(effect)
    }

    /** 设置人声音量 */
    fun setVocalVolume(volume: Float) = checkPlayerState {
        player?.setSingVolume(PokePlayer.SingType.VOCAL, volume)
    }

    /** 切换钢琴/人声音轨 */
    fun switchGuideTracks(pianoGuideOn: Boolean, vocalGuideOn: Boolean) {
        if (!initialized) return
        player?.switchTrack(PokePlayer.SingTrack.GUIDE, pianoGuideOn)
        player?.switchTrack(PokePlayer.SingTrack.VOCAL_GUIDE, vocalGuideOn)
    }

    /** 设置钢琴音量 */
    fun setGuideVolume(volume: Float) = checkPlayerState {
        player?.setSingVolume(PokePlayer.SingType.GUIDE, volume)
    }

    /** 设置伴奏音量 */
    fun setAccVolume(volume: Float) = checkPlayerState {
        player?.setSingVolume(PokePlayer.SingType.ACC, volume)
    }

    /** 设置指定变调标准值 */
    fun setPitch(pitch: Float) = checkPlayerState {
        player?.setPitch(pitch)
    }

    /** 设置变调模块的静音阈值 */
    fun setPitchSilenceThreshold(threshold: Int) = checkPlayerState {
        player?.setPitchSilenceThreshold(threshold)
    }

    fun start() = checkPlayerState {
        player?.start(); state.postValue(State.STARTED); playStatus.postValue(POKEPLAYER_STARTED)
        startProgressUpdate()
    }

    fun enableEcho() = checkPlayerState {
        player?.setEcho(true)
    }

    /**
     * Posts STOPPED locally only; playStatus STOPPED arrives through onStopped. The progress loop
     * is not touched here.
     */
    fun stop(forRestart: Boolean, skipEnd: Boolean) = checkPlayerState {
        player?.stop(forRestart, skipEnd); state.postValue(State.STOPPED)
    }

    fun disableEcho() = checkPlayerState {
        player?.setEcho(false)
    }

    /**
     * Uses setValue, so it must run on the main thread. For example, time 90000 with duration
     * 180000 gives text from 90 and 180 seconds and 50 percent. With a zero duration, the Double
     * division yields Infinity for time greater than 0, which becomes Int.MAX_VALUE, or NaN for
     * time 0, which becomes 0.
     */
    fun updateProgress(time: Long) {
        val text = formatPlaybackProgress(time / 1000, getDuration() / 1000)
        val p = (time * 1.0 * 100 / getDuration()).toInt()
        positionLiveData.value = time
        timeTextLiveData.value = text
        progressPercentLiveData.value = p
    }

    // ---- 状态查询接口 ----

    /** 判断播放器是否既未停止也未在释放中 */
    fun isNotStartedOrReleasing(): Boolean =
        state.value != State.STOPPED && state.value != State.RELEASING

    /**
     * Reads through PokePlayer.getInstance() rather than the player field, so it does not depend
     * on init having run on this session.
     */
    fun getXRunCount() = PokePlayer.getInstance().getXRunCnt()

    /** 切歌，startMs 为开始播放的位置 */
    fun changeSong(musicPath: String, musicPcm: String, startMs: Long) = checkPlayerState {
        player?.changSong(musicPath, musicPcm, startMs)
    }

    /** 切换 UGC 引导音 */
    fun changeUgcGuide(guidePath: String, offset: Int) {
        // Not gated, and neither is forceStop: both are forwarded whenever the player field is
        // non-null.
        player?.changeUgcGuide(guidePath, offset)
    }

    /** 切换 Echo 开关 */
    fun setEchoEnabled(on: Boolean) = checkPlayerState {
        // enableEcho and disableEcho apply the same gate again, and the echo change is logged
        // after it is requested.
        if (on) enableEcho() else disableEcho()
        SingLogger.logEcho(on)
    }

    /** 强制停止播放器 */
    fun forceStop() {
        player?.forceStop()
    }

    /** 播放器事件回调原始接口。播放完成 */
    override fun onCompleted() {
        super.onCompleted(); playStatus.postValue(POKEPLAYER_COMPLETED)
    }

    /** 播放器事件回调原始接口。播放错误码/错误信息 */
    override fun onError(errorCode: Int, jsonMapStr: HashMap<String, String>?) {
        super.onError(errorCode, jsonMapStr)
        this.errorCode = errorCode
        this.errorMap = jsonMapStr
        playStatus.postValue(POKEPLAYER_ERROR)
        Logger2.log("-----> errorCode:$errorCode jsonMapStr:$jsonMapStr")
    }

    /** 播放器事件回调原始接口。耳机状态变化 */
    override fun onHeadSetChangeError() {
    }

    /** 播放器事件回调原始接口。音频数据准备完成 */
    override fun onPrepared(isSuccess: Boolean, streams: String?) {
        // On failure, a local error code and message are synthesized so getErrorCode and
        // getErrorMap report the failure like onError does.
        super.onPrepared(isSuccess, streams)
        if (isSuccess) {
            playStatus.postValue(POKEPLAYER_PREPARED)
        } else {
            errorCode = PokePlayer.NativeError.Error_Prepare_Fail.value
            errorMap = hashMapOf("errorMsg" to "pokeplayer prepare failure")
            playStatus.postValue(POKEPLAYER_PREPARE_FAILED)
        }
    }

    /** 播放器事件回调原始接口。接收音频数据 */
    override fun onReceiveAudioData(data: ByteArray?) {
        // Frames are dropped once playStatus reaches DESTROYED or STOPPED, state reaches RELEASED,
        // or releaseAudioDrop has run.
        if (playStatus.value == POKEPLAYER_DESTROYED || playStatus.value == POKEPLAYER_STOPPED || state.value == State.RELEASED) return
        if (released) return
        data?.let { audioData ->
            // 复用直接缓冲区，容量不足时重新分配
            val currentDropBuffer = dropBuffer
            // Example: a first 3840-byte frame allocates 3840 bytes; a later 1920-byte frame
            // clears and reuses that buffer, and a 4096-byte frame allocates a new one.
            if (currentDropBuffer == null || currentDropBuffer.capacity() < audioData.size) {
                dropBuffer = ByteBuffer.allocateDirect(audioData.size)
            } else {
                currentDropBuffer.clear()
            }
            dropBuffer?.put(audioData)
            // Both arrays are allocated once at DROP_DATA_SIZE (120 floats) and reused while their
            // size still matches.
            val localDropData0 =
                dropData0?.takeIf { it.size == DROP_DATA_SIZE } ?: FloatArray(
                    DROP_DATA_SIZE
                ).also {
                    dropData0 = it
                }
            val localDropData1 =
                dropData1?.takeIf { it.size == DROP_DATA_SIZE } ?: FloatArray(
                    DROP_DATA_SIZE
                ).also {
                    dropData1 = it
                }
            // Receives both arrays, the filled buffer, the real byte count of this frame and the
            // array length of 120.
            dspEngine.processAudioDropDatas(
                localDropData0,
                localDropData1,
                dropBuffer,
                audioData.size,
                DROP_DATA_SIZE
            )
            // The callback is read once into a local, so a concurrent releaseAudioDrop cannot null
            // it between the check and the call.
            val callback = audioCallback
            callback?.onAudioData(localDropData0, localDropData1)
        }
    }

    /** 播放器事件回调原始接口。播放开始 */
    override fun onStarted() {
        super.onStarted()
        playStatus.postValue(POKEPLAYER_STARTED)
    }

    /** 播放器事件回调原始接口。播放停止 */
    override fun onStopped() {
        super.onStopped()
        playStatus.postValue(POKEPLAYER_STOPPED)
    }

    /** 获取播放时长 */
    fun getDuration(): Long = player?.accAudioDuration ?: 0L

    /**
     * This accessor and those below are aliases: totalDuration and duration return getDuration,
     * and the LiveData getters return the same three instances as the public properties.
     */
    fun totalDuration(): Long = getDuration()

    fun progressLiveData(): MutableLiveData<Long> = positionLiveData

    fun progressTextLiveData(): MutableLiveData<String> = timeTextLiveData

    fun progressPercentLiveData(): MutableLiveData<Int> = progressPercentLiveData

    fun playProgress(): MutableLiveData<Long> = positionLiveData

    fun duration(): Long = getDuration()

    fun progressText(): MutableLiveData<String> = timeTextLiveData

    fun progressPercent(): MutableLiveData<Int> = progressPercentLiveData

    /**
     * True only while playStatus is exactly PREPARED, so it turns false once STARTED or any later
     * code is posted.
     */
    fun isPrepared(): Boolean = playStatus.value == POKEPLAYER_PREPARED

    /** 初始化播放器，初始化成功后回调 initListener */
    fun initWithCallback(
        audioInitParam: InitParam?,
        initListener: PokePlayer.InitSuccessListener
    ) {
        state.postValue(State.INITIALIZING)
        player = PokePlayer.getInstance()
        player?.setDebug(false)
        // The recorder listener is set right after init is requested, not inside the success
        // callback.
        player?.init(activity, audioInitParam) { onInitSuccess(initListener) }
        player?.setNativeRecorderListener(this)
    }

    /**
     * The caller's onSuccess runs before initialized becomes true, so gated controls called from
     * inside it are skipped.
     */
    private fun onInitSuccess(initListener: PokePlayer.InitSuccessListener) {
        player?.addPokePlayerListener(this)
        initListener.onSuccess()
        playStatus.postValue(POKEPLAYER_IDLE)
        initialized = true
    }

    /** 启动音频丢帧管线 PokePlayer → drop */
    fun startDataDrop(
        isHq: Boolean,
        supportSmartEff: Boolean,
        callback: AudioDataCallback,
        audioDataPath: String
    ) {
        player?.setNativeRecorderListener(this)
        // The DSP drop stage is initialized with fixed values 44100 and 2, whatever the player's
        // output rate.
        dspEngine.initDrop(44100, 2)
        audioCallback = callback
        this.isHq = isHq
        this.supportSmartEff = supportSmartEff
    }

    /**
     * Runs from the player's release callback and marks the session DESTROYED, which also stops
     * audio frame handling.
     */
    private fun onReleased() {
        playStatus.postValue(POKEPLAYER_DESTROYED)
    }

    private fun onInitialized() {
        player?.addPokePlayerListener(this)
        playStatus.postValue(POKEPLAYER_IDLE)
        initialized = true
    }

    /**
     * Local lifecycle posted by the control methods; RELEASED is checked in onReceiveAudioData.
     */
    private enum class State {
        IDLE,
        INITIALIZING,
        PREPARED,
        STARTED,
        PAUSED,
        PLAYING,
        STOPPED,
        RELEASING,
        RELEASED,
    }

    /**
     * Receives the two reused 120-float arrays for each audio frame that passes the release
     * guards.
     */
    interface AudioDataCallback {
        fun onAudioData(data0: FloatArray?, data1: FloatArray?)
    }

    /** 播放器处于初始状态且已创建但未在工作时返回 true */
    fun isReadyToStart(): Boolean {
        // A null player gives false, because null == false is false.
        return (state.value == State.IDLE || state.value == State.INITIALIZING) && player?.isWorking == false
    }

    /** 判断播放器是否处于开始或恢复播放状态 */
    fun isPlaying(): Boolean =
        state.value == State.STARTED || state.value == State.PLAYING

    /** 检查播放器是否处于工作状态 */
    fun isPlayerWorking(): Boolean = player?.isWorking == true

    companion object {
        private const val TAG_PROGRESS_TIMER = "progress_timer"

        /** 音频丢帧数据长度 */
        private const val DROP_DATA_SIZE = 120

        // 播放状态值
        private const val POKEPLAYER_UNINITIALIZED = -1
        private const val POKEPLAYER_IDLE = 0
        private const val POKEPLAYER_PREPARE_FAILED = 1
        private const val POKEPLAYER_PREPARED = 2
        private const val POKEPLAYER_ERROR = 3
        private const val POKEPLAYER_DESTROYED = 4
        private const val POKEPLAYER_STARTED = 5
        private const val POKEPLAYER_STOPPED = 6
        private const val POKEPLAYER_COMPLETED = 7
        private const val POKEPLAYER_PAUSED = 8
        private const val POKEPLAYER_RESUMED = 9

        /** 创建播放器初始化参数 */
        fun createInitParam(echoMode: Int = 1): InitParam {
            return InitParam.Builder()
                .compatibleMode(SingRecordConfig.isRecordEnabled)
                .echoDataMode(echoMode)
                .audioApi(SingRecordConfig.audioApi2)
                .isVocalReEdit(false)
                .useEchoVolInScore(SingRecordConfig.useEchoVolInScore)
                .build().apply {
                    setReOpen(false)
                }
        }
    }
}
