/*
 * Keeps a foreground media notification in step with the shared GlobalPlayer and turns the
 * notification's buttons into player actions. Player states, button broadcasts and start intents
 * all become string codes passed to processCommand. Player states come from a coroutine that
 * collects GlobalPlayer's playerState flow. Button broadcasts are forwarded by
 * MusicBroadcastReceiver through the binder that peekService returns, and start intents come
 * through onStartCommand. Each code either redraws the notification through
 * MediaNotificationHelper and startForeground, or drives GlobalPlayer, MvQueue and the play
 * statistics. The companion helpers start, bind, stop and unbind the service only when
 * notifications are enabled.
 */
package com.telmezo.android.renvolix.media

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.section.chat.ChatSongPlayer
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.notification.MediaNotificationHelper
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 播放通知栏
 */
class MediaCtrlService : Service() {

    // 接收通知栏按钮的广播，转交给已运行的服务处理
    class MusicBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // peekService returns a binder only for a service that is already bound and never
            // starts one, so a button broadcast is silently dropped while nothing is bound.
            val action = intent?.action ?: return
            (peekService(context, Intent(context, MediaCtrlService::class.java)) as? MediaBinder?)?.apply {
                onCommand(action, "onReceive")
            }
        }
    }

    private var mReceiver: MusicBroadcastReceiver? = null
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is registered at most once
     * and unregistered only after a registration.
     */
    private var isRegister = false

    private val mediaNotificationHelper = MediaNotificationHelper()

    // 关闭通知栏后不再更新通知
    private var enableUpdateNotifyUI: Boolean = true

    // 当是OnOnlyUpdateView 时，区分mv当时的播放状态
    internal var isPlayingWhenUpdate = false

    /**
     * Handed to bound clients and to MusicBroadcastReceiver; service gives direct access to this
     * instance, and onCommand runs the same path as broadcasts and start intents.
     */
    inner class MediaBinder : Binder() {
        val service: MediaCtrlService
            get() = this@MediaCtrlService

        fun onCommand(actionCode: String, source: String?) {
            this@MediaCtrlService.processCommand(actionCode, source)
        }
    }

    private val binder = MediaBinder()
    /**
     * Maps each player event to a code, or to null for no change; playerScope is built during
     * construction, so it exists before onCreate calls this.
     */
    private fun initPlayerStateObsever() {
        playerScope.launch {
            GlobalPlayer.getInstance(applicationContext).playerState.collect { playState ->
                val source = playState::class.java.simpleName
                Logger2.tag(TAG).d("onCreate playerState $source")
                // 播放
                val code = if (playState is GlobalPlayerEvent.OnStart || playState is GlobalPlayerEvent.OnMvChanged || playState is GlobalPlayerEvent.OnMvUpdate) {
                    CODE_UPDATE_UI_PLAYING
                } else if (playState is GlobalPlayerEvent.OnStop) {
                    // Only a stop started from the notification's toggle carries this marker, so
                    // only that stop redraws the notification as paused; the marker is removed so
                    // a later stop of the same MV leaves the notification alone.
                    val needRemoveMvLogExtra = playState.mv?.logExtra?.get("enable_update_ui")
                    if (needRemoveMvLogExtra == "true") {
                        playState.mv?.logExtra?.remove("enable_update_ui")
                        CODE_UPDATE_UI_PAUSED
                    } else {
                        null
                    }
                } else if (playState is GlobalPlayerEvent.OnError) {
                    // 发生错误后，通知栏显示为暂停
                    CODE_UPDATE_UI_PAUSED
                } else if (playState is GlobalPlayerEvent.OnRelease) {
                    // 同步关闭通知栏
                    CODE_NOTIFICATION_CLOSE
                } else if (playState is GlobalPlayerEvent.OnOnlyUpdateView) {
                    // Saved in a field because processCommand receives only the string code, and
                    // CODE_UPDATE_UI_UPDATE reads it to choose the play or pause look.
                    isPlayingWhenUpdate = playState.isPlaying()
                    CODE_UPDATE_UI_UPDATE
                } else null

                if (code != null) {
                    processCommand(code, source)
                }
            }
        }
    }

    /**
     * SupervisorJob keeps a failing child from cancelling the scope; no dispatcher is given, so
     * launched work runs on Dispatchers.Default until onDestroy cancels the scope.
     */
    private val playerScope = CoroutineScope(SupervisorJob())
    private var lastClickTime = 0L


    /**
     * Debounces button presses within 500 ms of the last accepted one: last accepted at 1000,
     * press at 1400 gives diff 400, ignored and lastClickTime stays 1000; press at 1600 gives 600,
     * accepted and lastClickTime becomes 1600. The initial value 0 lets the first press through.
     */
    private fun isTooFast(): Boolean {
        val currentTime = System.currentTimeMillis()
        val diff = (currentTime - lastClickTime)
        if (diff <= 500) {
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }

    /**
     * Code is an action string or a CODE_UPDATE_UI_* value; source is used for logging and for the
     * track-change event.
     */
    internal fun processCommand(code: String?, source: String?) {
        Logger2.tag(TAG).d("processCommand $code source:$source ")
        val currentMv = GlobalPlayer.instance.mv
        // With no current MV, every code, including button presses, only removes the foreground
        // notification.
        if (currentMv == null) {
            Logger2.tag(TAG).d("currentMv is null")
            stopForeground()
            return
        }
        try {
            when (code) {
                CODE_UPDATE_UI_PAUSED -> {
                    // 暂停通知栏
                    updateNotification(false, currentMv)
                    // Re-enabled after the draw attempt, so after a close the first UI code draws
                    // nothing while the next one draws again.
                    enableUpdateNotifyUI = true
                }
                CODE_UPDATE_UI_PLAYING -> {
                    updateNotification(true, currentMv)
                    if ("OnMvChanged" == source) {
                        UmengLogger.logEvent("backstate_player", "num_mv")
                    }
                    enableUpdateNotifyUI = true
                }
                CODE_UPDATE_UI_UPDATE -> {
                    updateNotification(isPlayingWhenUpdate, currentMv)
                    enableUpdateNotifyUI = true
                }
                CODE_NOTIFICATION_TOGGLE_PLAY -> {
                    if (isTooFast()) {
                        return
                    }
                    if (GlobalPlayer.instance.isStart()) {
                        // Set before stop() so the OnStop event this causes is mapped to
                        // CODE_UPDATE_UI_PAUSED by the collector.
                        GlobalPlayer.instance.mv?.logExtra?.put("enable_update_ui", "true")
                        GlobalPlayer.instance.stop()

                        // The previous status family (immersive, detail, small window) picks the
                        // matching pause status; any other status posts nothing, and a missing MV
                        // id is sent as 0L.
                        when (MvPlayStatisticsManager.instance.prevStatus) {
                            PlayStatus.immersive_play, PlayStatus.immersive_pause -> {
                                MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.immersive_pause, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            PlayStatus.mv_detail_play, PlayStatus.mv_detail_pause -> {
                                MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.mv_detail_pause, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            PlayStatus.small_window_play, PlayStatus.small_window_pause -> {
                                MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.small_window_pause, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            else -> {
                            }
                        }
                        UmengLogger.logEvent("backstate_player", "click_pause")
                    } else {
                        // The chat song player is stopped before the MV resumes, as in the next
                        // and previous branches.
                        ChatSongPlayer.stop()
                        GlobalPlayer.instance.start()
                        // Resuming records status with updatePlayStatus, while pausing above posts
                        // it with mvPlayPostStatus, using the same family mapping.
                        when (MvPlayStatisticsManager.instance.prevStatus) {
                            PlayStatus.immersive_play, PlayStatus.immersive_pause -> {
                                MvPlayStatisticsManager.instance.updatePlayStatus(PlayStatus.immersive_play, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            PlayStatus.mv_detail_play, PlayStatus.mv_detail_pause -> {
                                MvPlayStatisticsManager.instance.updatePlayStatus(PlayStatus.mv_detail_play, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            PlayStatus.small_window_play, PlayStatus.small_window_pause -> {
                                MvPlayStatisticsManager.instance.updatePlayStatus(PlayStatus.small_window_play, GlobalPlayer.instance.mv?.mvId ?: 0L)
                            }
                            else -> {
                            }
                        }
                        UmengLogger.logEvent("backstate_player", "click_play")
                    }
                }
                CODE_NOTIFICATION_NEXT -> {
                    if (isTooFast()) {
                        return
                    }
                    // When no next item exists nothing happens, but the click is still logged.
                    if (MvQueue.instance.canGoNext()) {
                        ChatSongPlayer.stop()
                        GlobalPlayer.instance.gotoNext(false)
                    }
                    UmengLogger.logEvent("backstate_player", "click_next")
                }
                CODE_NOTIFICATION_PRE -> {
                    if (isTooFast()) {
                        return
                    }
                    // Unlike next, a blocked previous tells the user with a toast.
                    if (MvQueue.instance.canGoPrevious()) {
                        ChatSongPlayer.stop()
                        GlobalPlayer.instance.gotoPrevious(false)
                    } else {
                        App.context.toastResourceDefault(R.string.tip_disallow_previous)
                    }
                    UmengLogger.logEvent("backstate_player", "click_previous")
                }
                CODE_NOTIFICATION_CLICK -> {
                    // go to home & lyric
                    if (KaraBaseActivity.topActivity == null) {
                        // 没有存活的页面时先启动首页
                        MainActivity.start(this)
                    }
                    // PlaybackActivity is always opened; MainActivity is started first only when
                    // no activity of the app is alive.
                    PlaybackActivity.start(this)
                }
                CODE_NOTIFICATION_CLOSE -> {
                    // Cleared first so redraw codes that arrive while stopping do not bring the
                    // notification back.
                    enableUpdateNotifyUI = false
                    if (GlobalPlayer.instance.isStart()) {
                        GlobalPlayer.instance.stop()
                    }
                    stopForeground()
                    UmengLogger.logEvent("backstate_player", "click_close")
                }
                else -> {
                    // do nothing
                }
            }
        } catch (e: Exception) {
            // Any failure inside a command is only printed, so one bad command does not stop the
            // player-state collector.
            e.printStackTrace()
        }
    }

    /**
     * Registers on App.context rather than the service, so unregisterReceiver must use the same
     * context.
     */
    private fun registerReceiver() {
        if (isRegister) {
            return
        }
        isRegister = true
        if (mReceiver == null) {
            mReceiver = MusicBroadcastReceiver()
        }
        val filter = IntentFilter().apply {
            addAction(CODE_NOTIFICATION_CLOSE)
            addAction(CODE_NOTIFICATION_PRE)
            addAction(CODE_NOTIFICATION_TOGGLE_PLAY)
            addAction(CODE_NOTIFICATION_NEXT)
            addAction(CODE_NOTIFICATION_CLICK)
        }
        // From Android 13 a runtime receiver needs an export flag. RECEIVER_NOT_EXPORTED still
        // delivers this app's own broadcasts, including its notification button intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.context.registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            App.context.registerReceiver(mReceiver, filter)
        }
    }

    private fun unregisterReceiver() {
        if (isRegister && mReceiver != null) {
            isRegister = false
            App.context.unregisterReceiver(mReceiver)
            mReceiver = null
        }
    }

    /**
     * MediaNotificationHelper builds the notification and passes it to the callback; a null result
     * leaves the current notification as it is.
     */
    private fun updateNotification(playState: Boolean, mv: MV) {
        Logger2.tag(TAG).d("updateNotification play:$playState enableUpdate:$enableUpdateNotifyUI")
        if (!enableUpdateNotifyUI) {
            return
        }
        mediaNotificationHelper.showMediaNotification(this, playState, mv) {
            if (it == null) {
                return@showMediaNotification
            }
            try {
                // Both calls use the same id, so notify replaces the notification that
                // startForeground shows.
                startForeground(100001, it)
                Logger2.tag(TAG).d("startForeground")
                val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                manager?.notify(100001, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun stopForeground() {
        // Passing true removes the notification as well; the helper's key is cleared so the next
        // show starts fresh.
        stopForeground(true)
        mediaNotificationHelper.clearNotificationKey()
        Logger2.tag(TAG).d("stopForeground")
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // The intent action is used as a command code; a null intent is skipped.
            processCommand(action, "onStartCommand:$flags:$startId")
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver()

        initPlayerStateObsever()
    }

    override fun onDestroy() {
        // The scope is cancelled first so no further player events reach processCommand during
        // teardown.
        playerScope.cancel()

        super.onDestroy()

        stopForeground()
        unregisterReceiver()
    }

    /**
     * Passes the MediaBinder to callback on connect, or null if the binder is of another type, and
     * passes null on disconnect.
     */
    class MediaServiceConnection(var callback: ((mediaBinder: IBinder?) -> Unit)? = null) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // 这里我们用一个回调来将 MediaBinder 传给调用者
            callback?.invoke(service as? MediaBinder?)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // 当 Service 断开连接时，清除 Binder
            callback?.invoke(null)
        }
    }

    /**
     * The CODE_NOTIFICATION_* values double as broadcast actions in the receiver's filter and as
     * processCommand codes.
     */
    companion object {
        const val TAG = "player_service"
        const val CODE_NOTIFICATION_PRE = "notify_pre"
        const val CODE_NOTIFICATION_TOGGLE_PLAY = "notify_toggle"
        const val CODE_NOTIFICATION_NEXT = "notify_next"
        const val CODE_NOTIFICATION_CLICK = "notify_click"
        const val CODE_NOTIFICATION_CLOSE = "notify_close"


        const val CODE_UPDATE_UI_PLAYING = "ui_play"
        const val CODE_UPDATE_UI_PAUSED = "ui_pause"
        const val CODE_UPDATE_UI_UPDATE = "ui_update_only"

        fun stopServiceForeground() {
            if (!MediaNotificationHelper.isNotificationEnabled(App.context)) return
            try {
                // Reaches the service only through the registered MusicBroadcastReceiver and a
                // bound service, where it runs the close branch.
                App.context.sendBroadcast(Intent(CODE_NOTIFICATION_CLOSE))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun bind(context: Context, connection: MediaServiceConnection) {
            // The trailing lambda retries this bind and asks the player to re-emit its view state;
            // MediaNotificationHelper decides when it runs. When disabled, the caller gets null
            // right away.
            if (!MediaNotificationHelper.isNotificationEnabled(App.context) {
                    bind(context, connection)
                    GlobalPlayer.instance.onlyUpdateView()
                }) {
                // 无法启用时，将 MediaBinder 回调为 null
                connection.callback?.invoke(null)
                return
            }
            // BIND_AUTO_CREATE creates the service if needed, and its onCreate registers the
            // receiver and starts observing the player.
            context.bindService(Intent(context, MediaCtrlService::class.java), connection, Context.BIND_AUTO_CREATE)
        }

        fun start(context: Context) {
            if (!MediaNotificationHelper.isNotificationEnabled(App.context) {
                    start(context)
                    GlobalPlayer.instance.onlyUpdateView()
                }) {
                return
            }
            // Uses the same retry pattern as bind.
            context.startService(Intent(context, MediaCtrlService::class.java))
        }

        fun stop(context: Context) {
            if (!MediaNotificationHelper.isNotificationEnabled(App.context)) return
            context.stopService(Intent(context, MediaCtrlService::class.java))
        }

        fun unBind(context: Context, connection: MediaServiceConnection) {
            if (!MediaNotificationHelper.isNotificationEnabled(App.context)) return
            try {
                // unbindService does not trigger onServiceDisconnected, so callback is given null
                // here; the exception from unbinding a connection that is not bound is ignored.
                context.unbindService(connection)
                connection.callback?.invoke(null)
            } catch (_: Exception) {
            }
        }

    }
}
