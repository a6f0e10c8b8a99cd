/*
 * Singleton that drives one ExoAudioPlayer for MV playback and keeps playback reporting, UI events
 * and a timed view reward in step with it. A switch normally flows setMvChanged → prepare (URL
 * picked by getUrl) → start, and the player reports back through the AudioPlayer.Listener
 * callbacks (onPrepared, onReady, onStart, onPlaybackStart, onComplete, onError). Each of those
 * steps logs to VisitTracker and emits a GlobalPlayerEvent on a shared flow. The mv setter, the
 * view-task CountDownTimer, countDownStart and mLastMillis form shared state: changing mv cancels
 * the countdown, which onStart restarts through updateViewTask. On completion the player either
 * pauses or moves through MvQueue, fetching details from the network when the queued MV has no
 * usable URL.
 */
package com.telmezo.android.renvolix.media

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Looper
import android.text.TextUtils
import app.event.ViewTaskEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import app.stats.VisitTracker
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvRewardBody
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.ViewTask
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.notification.PokeNotificationScheduler
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger
import message.MessageEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 全局播放器
 *
 */
class GlobalPlayer private constructor(val context: Context) : AudioPlayer.Listener {

    /**
     * Replaced by createPlayer in onError after an ExoPlaybackException, so a reference to the old
     * object held elsewhere can point at a released player; read this field each time.
     */
    lateinit var exoPlayer: ExoAudioPlayer

    /**
     * Registered in start and abandoned in stop. On gain it restores full volume and restarts; on
     * full loss it pauses through stop, which also abandons focus. On a duckable loss it lowers
     * the volume to 0.2 without pausing. Any other focus code, such as AUDIOFOCUS_LOSS_TRANSIENT,
     * gets no action.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // 重新获取焦点
                exoPlayer.setVolume(1f, 1f)
                start()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // 失去焦点，暂停播放
                stop()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 短暂失去焦点，降低音量
                exoPlayer.setVolume(0.2f, 0.2f)
            }
        }
    }

    /**
     * When true, the next onStop calls release and then clears the flag, so it applies to one stop
     * only.
     */
    var isRelease: Boolean = false
    /**
     * Filled from the binder once the media service connects; onStart binds first while this is
     * null.
     */
    private var mediaService: MediaCtrlService? = null

    val isStart: Boolean
        get() = exoPlayer.isPlaying

    /**
     * The JvmName keeps this function from clashing on the JVM with the getter generated for the
     * property of the same name; the same holds for getMv and getCurrentPosition below.
     */
    @JvmName("isStartFn")
    fun isStart(): Boolean = isStart

    @JvmName("mvFn")
    fun getMv(): MV? = mv

    @JvmName("currentPositionFn")
    fun getCurrentPosition(): Long = currentPosition

    /**
     * Set by onTransferInit and onTransferStart; their difference divided by 1000 is reported in
     * seconds. For example, init at 1000 and start at 2500 give 1.5.
     */
    var transferStart = 0L
    var transferInit = 0L
    var transferRetryCount = 0
    // 观看任务剩余的倒计时
    var mLastMillis = 0L
    var playerData: PlayerData? = null

    // 播放弹窗重启的特殊情况标记
    private var isResume: Boolean = false

    // 需要切换为口播标志
    var isPlaySoundUrl = false

    // 这首歌播放开始了
    private var isSongStart = false

    /**
     * When false, onComplete rewinds and pauses. When true, it repeats cycleMv or moves to the
     * next queued MV.
     */
    var autoPlay: Boolean = false

    // 复读播放
    var cycleMv: MV? = null

    // 独立播放器
    private var customerPlayer: ExoAudioPlayer? = null


    /**
     * 当前播放的MV信息
     */
    @Volatile
    var mv: MV? = null
        set(value) {

            // Only start() sets isResume, when it fills mv from the queue. This path just assigns:
            // it reports no end or start, leaves the view-task timer running and clears the flag,
            // so the next assignment takes the full path.
            if (isResume) {
                field = value;
                isResume = false
                return
            }
            // 确保上首歌有了结束上报
            if (field != null) {
                // Only runs when a previous MV was set, so the first assignment reports no end.
                VisitTracker.instance.reportLastPlayEnd()
            }
            // 通知播放开始
            if (value != null) {
                VisitTracker.instance.logPlayStart(value)
                AppEvaluateManager.instance.onEvent("evaluate_playback")
            }

            //更换歌曲后取消积分任务
            timer?.cancel()
            timer = null
            countDownStart.set(false)
            field = value
        }


    /**
     * 观看任务倒计时
     */
    var timer: CountDownTimer? = null

    /**
     * 观看任务
     */
    var viewTask: ViewTask? = null

    /**
     * Millisecond timestamps: prepare sets playerSetTime, onReady sets playerReadyTime and
     * onPlaybackStart sets playerStartTime. For example, set at 1000 and start at 3000 report 2.0
     * s to start.
     */
    var playerSetTime = 0L
    var playerReadyTime = 0L
    var playerStartTime = 0L


    // 事件发送统一使用 error handler，保证异常不会透传
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Only logs. The SupervisorJob keeps one failed launch from cancelling the scope or other
        // sends.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.tag("poke_websocket").d("eventChannel CoroutineExceptionHandler got $exception with suppressed ${exception.suppressed.contentToString()}")
        }
    }

    private val globalPlayerJob = SupervisorJob()
    private val globalPlayerScope = CoroutineScope(globalPlayerJob)
    /**
     * There is no replay, so a late collector misses earlier events, and an event sent with no
     * collectors is dropped. tryEmit never suspends; if 64 events are already waiting for a slow
     * collector it returns false and that event is lost.
     */
    private val eventChannel = MutableSharedFlow<GlobalPlayerEvent>(extraBufferCapacity = 64)
    private fun sendEvent(event: GlobalPlayerEvent) {
        // The scope has no dispatcher, so each emission runs on Dispatchers.Default rather than on
        // the caller's thread.
        globalPlayerScope.launch(exceptionHandler) { eventChannel.tryEmit(event) }
    }

    /**
     * Exposes the same flow as playerState, typed read-only so callers can't emit.
     */
    fun getPlayerState(): Flow<GlobalPlayerEvent> {
        return eventChannel
    }

    val playerState: Flow<GlobalPlayerEvent>
        @JvmName("playerStateFlow") get() = eventChannel


    /**
     * True once a countdown has started for the current MV. The mv setter resets it. It stops
     * updateViewTask from starting a second countdown and stops realCallOnStart from seeking to
     * the song start again.
     */
    var countDownStart = AtomicBoolean(false)

    /**
     * 添加 data 回调
     * @param playerDataCallback playerDataCallback 回调接口
     * @param isDesireSize80 是否是80宽度
     */
    fun addDataListener(playerDataCallback: PlayerDataCallback, isDesireSize80: Boolean) {
        exoPlayer.setDataCallback(playerDataCallback, isDesireSize80)
    }

    /**
     * Start position in ms; -1 means none. setMvChanged stores it, start passes it on, and
     * onPrepared seeks to it when it is above 0 and then resets it to -1.
     */
    var startDuration = -1L
    /**
     * Holds the URL of the last rebuilt-after-error MV; onReady clears it.
     */
    var errorUrl = ""
    /**
     * Only the value "mini_player" is checked, in onComplete, where it lets the next MV play as
     * sound only.
     */
    var refer: String = ""


    init {
        // createPlayer also registers this object as the audio listener, so callbacks start
        // flowing from construction on.
        exoPlayer = createPlayer()
    }

    /**
     * 发起正当播放请求
     */
    @SuppressLint("CheckResult")
    private fun loadMvFromNet(mv: MV?, start: Boolean = true, source: String? = null) {

        // On success it stores the response's viewTask, even when null, and switches via
        // setMvChanged only when the response carries an MV. Errors are ignored, so a failed fetch
        // leaves the current MV in place. The source gets the prefix "load_", e.g. "load_next".
        unwrapOnMainThread(MvQueue.instance.fetchMvDetail(mv, source = "load_$source"))
            .subscribe(
                { rsp ->
                    this.viewTask = rsp.viewTask
                    if (rsp.mv != null) {
                        setMvChanged(rsp.mv!!, start)
                    }
                },
                {
                }
            )

    }

    /**
     * Builds the connection once and reuses it. Its callback stores the service (null when the
     * binder is not a MediaBinder) and then passes the binder on to the optional callback. bind is
     * called on every invocation.
     */
    private fun  bindMediaService(callback: ((MediaCtrlService.MediaBinder?) -> Unit)? = null) {
        if (mediaServiceConnection == null) {
            mediaServiceConnection = MediaCtrlService.MediaServiceConnection { binder ->
                (binder as? MediaCtrlService.MediaBinder).also { b ->
                    mediaService = b?.service
                }.let {
                    callback?.invoke(it)
                }
            }
        }
        mediaServiceConnection?.let {
            MediaCtrlService.bind(App.context, it)
        }
    }

    private fun stopMediaService() {
        // Stops the service, then unbinds through the stored connection; the connection object is
        // kept for a later bind.
        MediaCtrlService.stop(App.context)
        unbindMediaService()
    }

    private var mediaServiceConnection: MediaCtrlService.MediaServiceConnection? = null
    private fun unbindMediaService() {
        mediaServiceConnection?.let {
            MediaCtrlService.unBind(App.context, it)
        }
    }

    /**
     * 准备播放
     * @param path 文件路径
     * @param isSongStart 是否视为已开始播放（为 false 时上报开始加载）
     */
    fun prepare(path: String?, isSongStart: Boolean = false) {

        // A failed user-status check returns before anything else, so playerSetTime and
        // isSongStart keep their old values.
        if (!checkMvUserStatus(this.mv)) return
        // When the MV has no play permission, playback pauses and the mini player closes; nothing
        // is loaded.
        if (mv?.notHasBookPlayPermission() == true) {
            exoPlayer.pause()
            MiniPlayer.getInstance().close()
            return
        }
        playerSetTime = System.currentTimeMillis()
        // False means the play result is still unreported; onPlaybackStart, stop and onError check
        // this flag so the result is logged only once.
        this.isSongStart = isSongStart
        if (!isSongStart) VisitTracker.instance.logUrlTrackStart(this.mv)

        // An empty path still counts as a logged track start, but nothing is prepared.
        if (path == null || path.isEmpty()) {
            return
        }
        if (ClientConfigManager.xConfig.exoUseCache == true) {
            VisitTracker.instance.clearPlayStart()
        }
        exoPlayer.prepare(path)

    }



    /**
     * 开始播放
     */
    fun start(ms: Long = -1) {

        // 记录看歌暂停的时间
        VisitTracker.instance.updatePausedSeconds()
        // 申请音频焦点
        AudioUtils.requestAudioFocus(App.context, focusChangeListener)
        // mv 为空时取队列当前的 mv
        if (mv == null) {
            // Makes the setter take its plain-assign path, so resuming the queue's MV logs no new
            // play start.
            isResume = true
            mv = MvQueue.instance.currentMv
        }
        exoPlayer.start(ms)
        // Clears the "reported" mark so the resumed play can be reported again.
        VisitTracker.instance.clearPlayReported()
        PokeNotificationScheduler.recordPlayMv()
        // Restarts the view countdown from mLastMillis only if one was running when stop paused
        // it.
        resumeViewTask()
    }

    /**
     * 改变当前播放
     *
     * @param mv        需要改变至的mv
     * @param start     是否立即播放
     */
    fun setMvChanged(mv: MV, start: Boolean = true, onlyPlaySound: Boolean = false, duration: Long = -1L,
                     // position names duration (the start position in ms). The url is always the
                     // one getUrl picks for the screen and bit-rate config, so enableQualityCheck
                     // needs nothing more here.
                     position: Long = -1L, @Suppress("UNUSED_PARAMETER") enableQualityCheck: Boolean = true) {
        // For example, setMvChanged(mv, position = 5000) recurses with duration 5000 and position
        // -1, so the second pass goes on normally.
        if (position != -1L && duration == -1L) return setMvChanged(mv, start, onlyPlaySound, position, enableQualityCheck = enableQualityCheck)
        // Pausing first stops the old media before the setter reports its end.
        exoPlayer.pause()
        // This is true only when no mv was set before this call; OnMvChanged carries it as firstTimePlay.
        val isDifferentMv = this.mv == null
        // The setter reports the old MV's end, logs the new start and cancels any view-task
        // countdown.
        this.mv = mv
        MvPlayStatisticsManager.instance.putMv(mv)
        // If the user check fails, nothing is prepared or started, but firstTimePlay is still set
        // and OnMvChanged is still sent.
        if (checkMvUserStatus(mv)) {
            // The sound-only path needs both playType 3 and a non-empty videoSoundUrl; otherwise
            // getUrl picks the video URL.
            if (onlyPlaySound && !TextUtils.isEmpty(mv.videoSoundUrl) && mv.playType == 3) {
                prepare(mv.videoSoundUrl, false)
                isPlaySoundUrl = true
            } else {
                prepare(getUrl(mv), false)
            }
            if (start) {
                // Without a given duration, startDuration keeps whatever it held before.
                if (duration != -1L) {
                    startDuration = duration
                }
                // 有播放权限时才开始播放
                if (mv.notHasBookPlayPermission().not()) {
                    start(startDuration)
                }
            }
        }
        mv.firstTimePlay = isDifferentMv
        sendEvent(GlobalPlayerEvent.OnMvChanged(mv))
    }

    /**
     * 判断当前视频是否可播放
     */
    fun ableToPlay(): Boolean {
        // True only when an MV is set and it has play permission.
        return this.mv != null && this.mv?.notHasBookPlayPermission() == false
    }

    /**
     * 中断播放
     */
    fun stop(isClose: Boolean = false) {
        // When no result was reported yet, this logs a result with zero times and flag 0 and the
        // time since prepare; e.g. prepared at 10_000 and stopped at 12_500 gives 2.5. Setting the
        // flag keeps onPlaybackStart from reporting again.
        if (!isSongStart) {
            VisitTracker.instance.logPlayResult(this.mv, 0.0, 0.0, 0, transferRetryCount, (transferStart - transferInit).toDouble() / 1000, (System.currentTimeMillis() - playerSetTime).toDouble() / 1000)
            isSongStart = true //打点 , 未开始就点其他了
        }
        // Closing sends OnClose with the MV id, or 0 with no MV. A plain stop records the pause
        // start in epoch seconds and only pauses.
        if (isClose) {
            sendEvent(GlobalPlayerEvent.OnClose(this.mv?.mvId ?: 0L))
            exoPlayer.close()
        } else {
            VisitTracker.instance.setPauseStartSec(System.currentTimeMillis() / 1000)
            exoPlayer.pause()
        }
        // 释放音频焦点
        AudioUtils.abandonAudioFocus(App.context, focusChangeListener)
        // Cancels the countdown but keeps mLastMillis so start can resume it.
        pauseViewTask()
    }

    /**
     * 释放播放器
     */
    fun release(isClose: Boolean = true) {
        // stop runs only while playing; a paused player goes straight to the cleanup below.
        if (isPlaying) {
            stop(isClose)
        }
        // Does nothing without an MV. OnRelease goes out before clear, then mv is set to null
        // through the setter, which reports the play end.
        if (this.mv != null) {
            sendEvent(GlobalPlayerEvent.OnRelease(this.mv))
            clear()
            clearCurrentMv()
        }
    }

    fun releaseCustomerPlayer() {
        // Only calls close and keeps the reference, so getPlayer hands back the same object;
        // clear(isExitApp = true) releases it and drops the reference.
        customerPlayer?.close()
    }

    val currentPosition: Long
        get() = exoPlayer.currentPosition

    val duration: Long
        get() = exoPlayer.duration

    val isPlaying: Boolean
        get() = exoPlayer.isPlaying


    /**
     * 清除与当前播放相关的所有属性和状态
     */
    fun clear(isExitApp: Boolean = false) {
        // 完成并上报观看打点
        VisitTracker.instance.let {

            // Logs a play result every time clear runs, whatever was reported before, and then
            // uploads the current visit.
            it.logPlayResult(mv, 0.0, 0.0, 0, transferRetryCount, (transferStart - transferInit).toDouble() / 1000, (System.currentTimeMillis() - playerSetTime).toDouble() / 1000)
            it.uploadVisit(it.currentVisit())
        }

        // Drops the task and timer, but countDownStart and mLastMillis keep their values.
        viewTask = null
        timer?.cancel()
        timer = null

        if (isExitApp) {
            customerPlayer?.let {
                it.release()
                customerPlayer = null
            }
        }
    }

    fun recordMaxProgress(): Long {
        VisitTracker.instance.updateMaxProgress(exoPlayer.currentPosition, exoPlayer.duration)
        // Integer percent of duration; e.g. position 45_000 of 180_000 gives 25. A zero duration
        // gives 0 instead of dividing by zero.
        val progress = if (exoPlayer.duration != 0L) (100 * exoPlayer.currentPosition / exoPlayer.duration) else 0L
        this.mv?.progress = progress.toFloat()
        return progress
    }

    fun gotoPrevious(isUserClick: Boolean) {
        val instance = MvQueue.instance
        // Does nothing when the queue can't go back. A queued MV with a URL plays at once;
        // otherwise its details are fetched first. gotoNext follows the same pattern.
        if (instance.canGoPrevious()) {
            cycleMv = null
            instance.previous(isUserClick)?.let {
                // 正常播放状态
                if (instance.isLoadingFlag && !TextUtils.isEmpty(getUrl(it))) {
                    setMvChanged(it)
                } else {
                    loadMvFromNet(it, source = "previous")
                }
            }
        }
    }

    fun gotoNext(isUserClick: Boolean) {
        val instance = MvQueue.instance
        if (instance.canGoNext()) {
            cycleMv = null
            instance.next(isUserClick)?.let {
                // 正常播放状态
                if (instance.isLoadingFlag && !TextUtils.isEmpty(getUrl(it))) {
                    setMvChanged(it)
                } else {
                    loadMvFromNet(it, source = "next")
                }
            }
        }
    }

    // 播放选中的点歌 mv
    fun selectNextBookMv(bookMv: MV) {
        cycleMv = null
        // Unlike gotoNext, there is no canGoNext check; the selected MV is played or fetched
        // directly.
        val mv = MvQueue.instance.selectMv(bookMv)

        // 正常播放状态
        if (MvQueue.instance.isLoadingFlag && !TextUtils.isEmpty(getUrl(mv))) {
            setMvChanged(mv, true)
        } else {
            loadMvFromNet(mv, true, "next_book")
        }
    }

    private fun findBestVideoUrl(mv: MV): String? {

        // Returns null for missing or empty lists, which makes getUrl fall back to videoUrl.
        if (mv.videoUrls.isNullOrEmpty()) {
            return null
        }

        val bitRateConfig = ClientConfigManager.xConfig.bitRateConfig
        // A configured bitRateType above 0 wins when an entry's definition matches it. The return
        // inside the inline forEach leaves the whole function; with no match, the screen bucket
        // decides.
        if (bitRateConfig != null && bitRateConfig.bitRateType > 0) {
            val videoClarityList = mv.videoUrls
            var videoUrl: String? = null
            videoClarityList!!.forEach { clarity ->
                if (clarity.definition == bitRateConfig.bitRateType) {
                    videoUrl = clarity.videoUrl
                    return videoUrl
                }
            }
        }


        // Width bucket 1080 looks for definition 9 and 720 for definition 6, each falling back to
        // immersionUrl. Bucket 360 takes the first entry, and any other bucket gives null.
        return when (DisplayUtils.screenWidthBucket()) {
            1080 -> {
                mv.videoUrls!!.forEach { clarity ->
                    if (clarity.definition == 9) {
                        return clarity.videoUrl
                    }
                }
                return mv.immersionUrl
            }

            720 -> {
                mv.videoUrls!!.forEach { clarity ->
                    if (clarity.definition == 6) {
                        return clarity.videoUrl
                    }
                }
                return mv.immersionUrl
            }

            360 -> {
                return mv.videoUrls!![0].videoUrl
            }

            else -> null
        }
    }

    fun getUrl(mv: MV): String? {
        when {
            // MVs whose playType isn't 3 always use videoUrl. For playType 3, a null or empty best
            // URL also falls back to videoUrl.
            mv.playType != 3 -> return mv.videoUrl
            TextUtils.isEmpty(findBestVideoUrl(mv)) -> return mv.videoUrl
            else -> return findBestVideoUrl(mv)
        }
    }

    fun clearCurrentMv() {
        this.mv = null
    }

    fun removeDataListener() {
        exoPlayer.removeDataCallback()
    }

    fun setLandscapeTemplate(isLandscapeTemplate: Boolean) {
        exoPlayer.setLandscapeTemplate(isLandscapeTemplate)
    }

    fun updateMvInfo(mv: MV) {
        // Goes through the setter, so even the same MV is reported as ended and started again and
        // its countdown is cancelled; the player is not re-prepared.
        this.mv = mv
        MvPlayStatisticsManager.instance.putMv(mv)
        sendEvent(GlobalPlayerEvent.OnMvUpdate(mv))
    }

    fun seekTo(ms: Long) {
        exoPlayer.seekTo(ms)
        // Recomputes progress so the tracker's maximum and mv.progress follow the seek.
        recordMaxProgress()
    }

    /**
     * 播放相关监听
     */
    override fun onStart() {
        // The first start binds the media service and defers realCallOnStart until the connection
        // callback fires.
        if (mediaService == null) {
            bindMediaService {
                realCallOnStart()
            }
        } else {
            realCallOnStart()
        }
    }

    private fun realCallOnStart() {
        VisitTracker.instance.markPlayStart()
        sendEvent(GlobalPlayerEvent.OnStart(this.mv))
        // 观看任务未完成时跳到歌曲的开始时间
        CoroutineScope(Dispatchers.Main).launch {
            // While a view task is unviewed and no countdown has started, playback jumps to the
            // song's start. startDuration is in seconds, so 30 becomes 30_000 ms.
            if (mv?.song?.startDuration != null && viewTask != null && !viewTask!!.viewed && !countDownStart.get()) {
                val duration = (mv?.song?.startDuration ?: 0).toLong()
                seekTo(duration * 1000L)
            }
            updateViewTask()
        }
    }

    override fun onStop() {
        sendEvent(GlobalPlayerEvent.OnStop(this.mv))
        // Only when isRelease was set; the flag is cleared after one release.
        if (isRelease) {
            release()
            isRelease = false
        }
    }

    override fun onReady() {
        // A successful ready ends the error state left by onError.
        errorUrl = ""
        playerReadyTime = System.currentTimeMillis()
        VisitTracker.instance.setPlayStartNow()
        sendEvent(GlobalPlayerEvent.OnReady(this.mv))
    }

    override fun onPrepared() {
        sendEvent(GlobalPlayerEvent.OnPrepared(this.mv))
        // Seeks to the stored start position once, then clears it so a later prepare doesn't seek
        // again.
        if (startDuration > 0) {
            seekTo(startDuration)
            startDuration = -1L
        }
    }

    override fun onError(e: Exception) {
        // Reports the URL failure only before playback has started.
        if (!isSongStart) {
            DebugLog.log(Logger.tag("GlobalPlayer"), "PLAY_ERROR:$e")
            VisitTracker.instance.logUrlFailed(this.mv, e, ((System.currentTimeMillis() - playerSetTime).toDouble() / 1000), transferRetryCount, (transferStart - transferInit).toDouble() / 1000)
        }
        // 播放异常时重新创建播放器
        if (this.mv?.videoUrl != null) {
            // Only an ExoPlaybackException on an MV with a videoUrl rebuilds the player. It
            // re-prepares that URL with isSongStart true, so no new track start is logged, and
            // then stop pauses it and gives up focus.
            if (e is ExoPlaybackException) {
                DebugLog.log(Logger.tag("GlobalPlayer"), "play_error=====mvID:${mv?.mvId}")
                exoPlayer.release()
                exoPlayer = createPlayer()
                prepare(this.mv?.videoUrl!!, true)
                stop()
                errorUrl = this.mv?.videoUrl ?: ""
            }
        }

        // Sent for every error, whether or not the player was rebuilt.
        sendEvent(GlobalPlayerEvent.OnError(this.mv, e))
    }

    override fun onPlaybackStart() {
        // Reported once per song, with flag 1. For example, set 1000, ready 1800 and start 2300
        // give 1.3 s and 0.8 s.
        if (!isSongStart) {
            playerStartTime = System.currentTimeMillis()
            VisitTracker.instance.logPlayResult(this.mv, (playerStartTime - playerSetTime).toDouble() / 1000, (playerReadyTime - playerSetTime).toDouble() / 1000, 1, transferRetryCount, (transferStart - transferInit).toDouble() / 1000)
            isSongStart = true
        }
    }

    override fun onTimelineChanged() {
        sendEvent(GlobalPlayerEvent.OnTimeLineReady(this.mv))
    }

    override fun onComplete() {
        AppEvaluateManager.instance.checkAndShow()
        sendEvent(GlobalPlayerEvent.OnCompleted(this.mv))
        // Without auto-play, the end is logged, the player rewinds when a duration is known, and
        // it pauses.
        if (!autoPlay) {
            VisitTracker.instance.logPlayEnd()
            if (duration > 0) seekTo(0)
            stop()
        } else {
            // Repeat mode: the same MV is re-set and started while it matches cycleMv.
            if (cycleMv != null && (this.mv?.mvId == cycleMv?.mvId)) {
                resetPlayMv(this.mv, true, false, "c1")
                return
            }
            val instance = MvQueue.instance
            if (instance.canGoNext()) {
                val mv = instance.next(false)
                if (mv != null) {
                    // Sound-only playback of the next MV applies only when refer is "mini_player"
                    // and the config allows it.
                    val miniAudioOnly = if (refer == "mini_player") {
                        ClientConfigManager.xConfig.bitRateConfig?.miniAudioOnly ?: false
                    } else {
                        false
                    }
                    resetPlayMv(mv, true, miniAudioOnly, "c2")
                } else {
                    // With no next MV, the current one is re-set unstarted and then paused.
                    resetPlayMv(this.mv, false, false, "c3")
                    stop()
                }

            } else {
                resetPlayMv(this.mv, false, false, "c4")
                stop()
            }
        }
    }

    /**
     * A null MV counts as allowed. The MV's own user is checked only when
     * AccountManager.isDifferentUser says so; otherwise the current account user is checked, and
     * no user at all means not allowed.
     */
    private fun checkMvUserStatus(mv: MV?): Boolean {
        var isStatusNormal = true
        if (mv != null) {
            var user: User? = mv.user
            if (user == null || !AccountManager.isDifferentUser(user)) {
                user = AccountManager.currentUser
            }
            isStatusNormal = user != null && user.checkStatus(context)
        }
        return isStatusNormal
    }

    private fun resetPlayMv(
        mv: MV?,
        start: Boolean = true,
        onlyPlaySound: Boolean = false,
        source: String? = null
    ) {
        val instance = MvQueue.instance
        // A null MV does nothing. A failed check closes the player and sends OnMvChanged without
        // changing this.mv. The source becomes e.g. "reset_c2", which loadMvFromNet turns into
        // "load_reset_c2".
        if (mv != null) {
            if (checkMvUserStatus(mv)) {
                if (instance.isLoadingFlag && !TextUtils.isEmpty(getUrl(mv))) {
                    setMvChanged(mv, start, onlyPlaySound)
                } else {
                    loadMvFromNet(mv, start, "reset_$source")
                }
            } else {
                exoPlayer.close()
                sendEvent(GlobalPlayerEvent.OnMvChanged(mv))
            }
        }
    }

    override fun onTransferStart() {
        transferStart = System.currentTimeMillis()
    }

    override fun onTransferInit(retryCount: Int) {
        transferInit = System.currentTimeMillis()
        // The retry count is reported along with the transfer times.
        transferRetryCount = retryCount

    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: GlobalPlayer? = null

        fun getInstance(): GlobalPlayer {
            return getInstance(App.context)
        }

        val instance: GlobalPlayer
            @JvmName("instance") get() = getInstance()

        /**
         * Double-checked locking on a volatile field. Only the first context passed is kept; later
         * ones are ignored.
         */
        fun getInstance(context: Context): GlobalPlayer {
            if (INSTANCE == null) {
                synchronized(GlobalPlayer::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = GlobalPlayer(context)

                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Only drops the reference; it doesn't stop or release the player.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }


    fun onlyUpdateView() {
        // Sends the current MV and playing state so views can redraw without a state change.
        sendEvent(GlobalPlayerEvent.OnOnlyUpdateView(this.mv, isPlaying))
    }

    private fun pauseViewTask() {
        if (isViewTaskInProcess()) {
            timer?.cancel()
            timer = null
        }
    }

    private fun resumeViewTask() {
        if (isViewTaskInProcess()) {
            startViewTask(mLastMillis)
        }
    }

    private fun isViewTaskInProcess(): Boolean {
        // False after the timer finishes, since onFinish zeroes mLastMillis.
        return countDownStart.get() && mLastMillis > 0L
    }

    private fun updateViewTask() {
        if (viewTask == null) return
        val isViewed = viewTask!!.viewed
        // Starts once per MV, and only for an unviewed task on an MV with a song. countdown is in
        // seconds, so 15 becomes 15_000 ms, and the full value is posted before ticking starts.
        if (!isViewed && mv != null && mv?.song != null) {
            if (countDownStart.get()) return
            countDownStart.set(true)
            val millisInFuture = viewTask!!.countdown * 1000L
            EventBusHelper.instance.post(ViewTaskEvent(millisInFuture))

            startViewTask(millisInFuture)
        }
    }

    @SuppressLint("CheckResult")
    private fun startViewTask(millisInFuture: Long) {
        // Cancels any running timer so only one countdown posts events.
        timer?.let {
            it.cancel()
            timer = null
        }
        // Ticks every 16 ms, posting the remaining time each tick.
        timer = object : CountDownTimer(millisInFuture, 16) {
            override fun onTick(millisUntilFinished: Long) {
                mLastMillis = millisUntilFinished
                EventBusHelper.instance.post(ViewTaskEvent(mLastMillis))
            }

            override fun onFinish() {
                EventBusHelper.instance.post(ViewTaskEvent(0))
                mLastMillis = 0L
                // The reward request uses the MV set when the timer ends. Its success posts a
                // MessageEvent with empty text, and errors are ignored.
                val body = MvRewardBody(mv!!.mvId)
                unwrapOnMainThread(HttpManager.api.rewardViewMv(body))
                    .subscribe(
                        { EventBusHelper.instance.post(MessageEvent("")) },
                        { }
                    )
                timer = null
            }
        }
        timer?.start()
    }


    fun getPlayer(context: Context, volume: Float = 1f, mode: Int = Player.REPEAT_MODE_OFF, tag: String): ExoAudioPlayer {
        // Logs each request with whether an instance already exists, the volume and the caller's
        // tag.
        AppLog.logDevEventExtra("customerPlayer", "getPlayer", hashMapOf(
                "player_instance" to (customerPlayer != null).toString(),
                "player_volume" to volume.toString(),
                "player_refer" to tag
        ))
        // One shared extra player, created lazily on the application context, without cache and
        // not as video.
        if (customerPlayer == null) {
            customerPlayer = ExoAudioPlayer(context.applicationContext, packlistReport = false, enableCache = false, isVideo = false)
            customerPlayer?.initialize()
        }
        // Volume and repeat mode are overwritten on every call, so the last caller's values apply
        // to everyone sharing it.
        customerPlayer?.exoPlayer?.volume = volume
        customerPlayer?.exoPlayer?.repeatMode = mode
        return customerPlayer!!
    }

    /**
     * 创建播放器
     */
    private fun createPlayer(): ExoAudioPlayer {
        val newPlayer = ExoAudioPlayer(context)
        // initialize runs on the main looper. From other threads it is posted, so the returned
        // player may not be initialized yet, though the listener is set at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            newPlayer.initialize()
        } else {
            ServiceExecutors.mainHandler.post { newPlayer.initialize() }
        }
        newPlayer.setAudioListener(this)
        return newPlayer
    }
}
