/*
 * Runs the live room's timeouts and countdowns on Android CountDownTimers, with durations read
 * from ClientConfigManager once, when the object is built. Seven timers are created with the
 * object and driven through start and cancel pairs. Four more (tick, callback, invite, lounge pet)
 * are rebuilt on each start after the previous one is cancelled. Timeout handlers reach the room
 * only through the attached view model, so attachViewModel must come before a timer finishes for
 * it to act. After clearViewModel, the handlers skip their room actions, and cancelAll stops every
 * timer but keeps the view model.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.CountDownTimer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.CountDownTimerBase
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.toastMessageDefault
import logging.Logger2

class LiveRoomTimers: LiveRoomBase(){

    /**
     * Changed only by attachViewModel and clearViewModel, and read by each callback when it fires,
     * not when it starts.
     */
    var viewModel: LiveRoomViewModel? = null
        private set

    /**
     * Replaced on each startTickTimer call, and callbackTimer on each startCallbackTimer call; the
     * old instance is cancelled first, so at most one of each runs.
     */
    private var tickTimer: CountDownTimer? = null
    private var callbackTimer: CountDownTimer? = null

    private var inviteTimer: CountDownTimer? = null

    private var loungePetTimer: CountDownTimerBase? = null

    // 进入房间超时(/s)（广播）
    private val broadcastTimeoutMs = (ClientConfigManager.xConfig.house?.broadcastTimeout?:60) * 1000
    // 进入房间超时的定时器
    private val enterTimeoutTimer: CountDownTimer =
        object : CountDownTimerBase(broadcastTimeoutMs.toLong(), broadcastTimeoutMs.toLong()) {
            // Fires once broadcastTimeoutMs passes without cancelEnterTimeout; config seconds
            // times 1000, so an unset value gives 60000 ms. It logs a NetworkError enter failure,
            // tells the liver the pull timed out, flags the stream failed and closes the room with
            // reason 4; the log calls run even with no view model.
            override fun onFinish() {
                LiveRoomLog.logRoomEnterBegin(RoomError.NetworkError)
                LiveRoomLog.logRoomEnterFailed(RoomError.NetworkError)
                viewModel?.roomRepository?.getLiver()?.notifyPullTimeout("EnterTimeout")
                viewModel?.streamFailed = true
                viewModel?.postRoomFinish(RoomFinish(
                        4,
                        ToastUtils.getAppString(R.string.room_enter_failed),
                        viewModel?.roomRepository?.currentRoom))
            }
        }

    /**
     * Config seconds scaled to milliseconds; unset gives 60000 ms.
     */
    private val pullStreamTimeoutMs =
        (ClientConfigManager.xConfig.house?.pullStreamTimeout ?: 60) * 1000

    // 拉流超时的定时器
    private val pullTimeoutTimer: CountDownTimer =
        object : CountDownTimerBase(pullStreamTimeoutMs.toLong(), 1000L) {
            // Unlike the enter timeout, this only flags the stream as failed and posts no
            // RoomFinish.
            override fun onFinish() {
                viewModel?.roomRepository?.getLiver()?.notifyPullTimeout("PullTimeout")
                viewModel?.streamFailed = true
            }
        }

    // 后台超时
    private val backgroundTimeoutMs = ClientConfigManager.xConfig.house?.stream_config?.background_timeout ?: 2 * 60 * 1000L
    // 超时关闭房间定时器
    private val audioFocusTimer: CountDownTimer =
        object : CountDownTimerBase(backgroundTimeoutMs, backgroundTimeoutMs) {
            // backgroundTimeoutMs is used unscaled, so the config value counts as milliseconds;
            // the elvis binds after the multiplication, so an unset value gives 120000 ms. Owners
            // get the room closed with reason 7, while others see a toast and, if on any mic, the
            // controller is sent state 2.
            override fun onFinish() {
                val vm = viewModel ?: return
                LiveRoomLog.logAftTimeout()
                if (vm.isOwner) {
                    DebugLog.log(Logger2.tag("AudioFocus"), "audio focus----关闭房间")
                    vm.postRoomFinish(
                        RoomFinish(
                            7,
                            App.context.getString(R.string.operation_timeout),
                            vm.roomRepository.currentRoom
                        )
                    )
                } else {
                    with(ToastUtils) {
                        App.context.toastMessageDefault(App.context.getString(R.string.operation_timeout))
                    }
                    if (vm.isMeOnAnyMic()) {
                        vm.liveController.onStateChanged(2)
                    }
                }
            }
        }

    // 开麦超时
    private val streamTimeoutThresholdMs = ClientConfigManager.xConfig.house?.stream_config?.stream_timeout_threadhold ?: 30 * 1000L

    /**
     * The threshold is used unscaled; unset gives 30000 ms. On finish it logs an event and shows a
     * toast, then sends state 0 to the controller only if the user is on any mic.
     */
    private val micOnTimeoutTimer: CountDownTimer =
        object : CountDownTimerBase(streamTimeoutThresholdMs, streamTimeoutThresholdMs) {
            override fun onFinish() {
                viewModel?.also { o ->
                    AppLog.logLabelEvent("ktv_room","mic_on_timeout")
                    with(ToastUtils) {
                        App.context.toastMessageDefault(App.context.getString(2131889901))
                    }
                    if (o.isMeOnAnyMic()) {
                        o.liveController.onStateChanged(0)
                    }
                }
            }
        }



    // 弱网超时
    private val websocketTimeoutMs = ((ClientConfigManager.xConfig.house?.websocketTimeout ?: 60) * 1000).toLong()
    private val badNetworkTimer: CountDownTimer =
        object : CountDownTimerBase(websocketTimeoutMs, websocketTimeoutMs) {
            override fun onFinish() {

                // Logged even when no view model is attached; the liver notice, failed flag and
                // reason 9 finish that follow are skipped then. websocketTimeout is in seconds, so
                // unset gives 60000 ms.
                AppLog.logLabelEvent("ktv_room","bad_network_timeout")
                viewModel?.roomRepository?.getLiver()?.notifyPullTimeout("BadNetwork")
                viewModel?.streamFailed = true
                viewModel?.postRoomFinish(
                    RoomFinish(9, App.context.getString(R.string.room_stopped_bad_network), viewModel?.roomRepository?.currentRoom))
            }
        }


    // 房间更新超时
    private val roomUpdateTimeoutMs = ((ClientConfigManager.xConfig.house?.roomUpdateTimeout ?: 60) * 1000).toLong()
    /**
     * Its length is Long.MAX_VALUE, so in practice it only ticks, every roomUpdateCheckInterval
     * seconds (unset gives 20000 ms).
     */
    private val roomUpdateCheckTimer: CountDownTimer = run {
        val interval = ClientConfigManager.xConfig.house?.roomUpdateCheckInterval ?:20
        object : CountDownTimerBase(Long.MAX_VALUE, (interval * 1000).toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Reads the last update time from this object's own roomRepository and skips when
                // it is not positive. With defaults, an update at time T is caught on the first
                // tick at or after T+60000 ms, so detection can lag by up to one 20000 ms
                // interval.
                viewModel?.also { vm ->
                    if (roomRepository.getLastUpdateTime() > 0 && System.currentTimeMillis() - roomRepository.getLastUpdateTime() >= roomUpdateTimeoutMs) {
                        vm.postRoomFinish(
                            RoomFinish(
                                8,
                                App.context.getString(R.string.room_stopped_bad_network),
                                vm.roomRepository.currentRoom
                            )
                        )
                        AppLog.logValueEvent("ktv_room", "room_update_timeout", "timeout:$roomUpdateTimeoutMs,lastUpdateTime:${roomRepository.getLastUpdateTime()}")
                        // Cancels itself after posting reason 8 so later ticks don't finish the
                        // room again; startRoomUpdateCheck is needed to resume checking.
                        cancelRoomUpdateCheck()
                    }
                }
            }

            // It runs until cancelled (Long.MAX_VALUE), so there is no finish to handle.
            override fun onFinish() {
            }
        }
    }


    // 展示邀请下一位用户弹窗定时器
    private val inviteNextDelayMs = ClientConfigManager.xConfig.house?.invite_next_delay?:5 * 1000L
    /**
     * The config value is used as milliseconds; unset gives 5000 ms. On finish it posts true to
     * showInviteNextUserDialog, which is itself nullable.
     */
    private val inviteNextUserTimer =
        object : CountDownTimerBase(inviteNextDelayMs, inviteNextDelayMs) {
            override fun onFinish() {
                viewModel?.also { vm ->
                    vm.showInviteNextUserDialog?.postValue(true)
                }
            }
        }



    /**
     * Unless cancelEnterTimeout follows once entry succeeds, the room closes with reason 4 when
     * this fires.
     */
    fun startEnterTimeout() {
        enterTimeoutTimer.start()
    }

    fun cancelEnterTimeout() {
        enterTimeoutTimer.cancel()
    }

    /**
     * 启动一个倒计时定时器 - 剩余多久弹邀请下一位麦上用户Dialog
     */
    fun startInviteNextUser() {
        inviteNextUserTimer.start()
    }

    /**
     * 取消邀请下一位用户弹窗的定时器
     */
    fun cancelInviteNextUser() {
        inviteNextUserTimer.cancel()
    }

    /**
     * 启动一个倒计时定时器 - 拉流超时
     */
    fun startPullTimeout() {
        pullTimeoutTimer.start()
    }

    /**
     * 取消拉流超时的定时器
     */
    fun cancelPullTimeout() {
        pullTimeoutTimer.cancel()
    }

    fun startAudioFocusTimer() {
        audioFocusTimer.start()
    }

    fun cancelAudioFocusTimer() {
        audioFocusTimer.cancel()
    }

    fun cancelBadNetworkTimer() {
        badNetworkTimer.cancel()
    }

    fun startBadNetworkTimer() {
        badNetworkTimer.start()
    }

    fun cancelMicOnTimeout() {
        micOnTimeoutTimer.cancel()
    }

    /**
     * 启动一个倒计时定时器 - 开开麦超时检查
     */
    fun startMicOnTimeout() {
        micOnTimeoutTimer.start()
    }

    fun startRoomUpdateCheck() {
        roomUpdateCheckTimer.start()
    }

    fun cancelRoomUpdateCheck() {
        roomUpdateCheckTimer.cancel()
    }

    /**
     * 启动一个倒计时定时器 - by time（OnTicks）
     */
    fun startTickTimer(duration: Long, onTick: (tick: Long) -> Unit) {
        // duration is in seconds, so 10 gives a 10000 ms countdown that reports the remaining
        // milliseconds about once a second.
        tickTimer?.cancel()
        tickTimer = TickCallbackTimer(onTick, duration * 1000)
        tickTimer?.start()
    }

    /**
     * 取消tick定时器
     */
    fun cancelTickTimer() {
        tickTimer?.cancel()
    }

    /**
     * 取消带执行体的定时器
     */
    fun cancelCallbackTimer() {
        callbackTimer?.cancel()
    }


    fun startLoungePetTimer(finishTimestamp: Long){
        // The old timer is cancelled first; finishTimestamp goes in unscaled as both length and
        // interval in milliseconds, so the timer works as a one-shot delay.
        loungePetTimer?.cancel()
        loungePetTimer =  LoungePetEntranceTimer(finishTimestamp, this)

        loungePetTimer?.start()
    }

    class LoungePetEntranceTimer(
        endTime: Long,
        private val timers: LiveRoomTimers
    ):CountDownTimerBase(endTime,endTime){
        override fun onFinish() {
            // Goes through the outer instance, so a view model cleared before the finish makes
            // this do nothing.
            timers.viewModel?.finishLoungePetEntrance()
        }

    }
    /**
     * 定时器 - by Millisecond（有倒计时，有执行体）
     */
    class CallbackCountDownTimer(private val finishCallback: () -> Unit, private val tickCallback: (tick: Long) -> Unit, timeOut: Long) : CountDownTimer(timeOut, 1000L) {

        override fun onFinish() {
            finishCallback()
        }

        /**
         * Extends Android's CountDownTimer directly, unlike the other timers here, and passes the
         * remaining milliseconds on each one-second tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            tickCallback(millisUntilFinished)
        }
    }

    class TickCallbackTimer(private val tickCallback: (tick: Long) -> Unit, timeOut: Long) : CountDownTimerBase(timeOut, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            tickCallback(millisUntilFinished)
        }

        // Only the ticks are reported.
        override fun onFinish() {
        }
    }

    /**
     * Fixed 180000 ms length (three minutes); only the finish is reported.
     */
    class InviteTimer(private val finishCallback: () -> Unit) : CountDownTimerBase(180000L, 1000L) {
        override fun onFinish() {
            finishCallback()
        }
    }

    fun startCallbackTimer(duration: Long, onTick: (tick: Long) -> Unit, onFinish: () -> Unit) {
        callbackTimer?.cancel()
        // onFinish is passed first here, to match the constructor's order; duration is scaled from
        // seconds, so 5 gives 5000 ms.
        callbackTimer = CallbackCountDownTimer(onFinish, onTick, duration * 1000)
        callbackTimer?.start()
    }


    fun startInviteTimer(onFinish: () -> Unit) {
        // Replacing the running timer means only the latest onFinish can fire.
        inviteTimer?.cancel()
        inviteTimer = InviteTimer(onFinish)
        inviteTimer?.start()
    }

    fun cancelInviteTimer() {
        inviteTimer?.cancel()
    }

    /**
     * Stops all eleven timers: the seven created with the object directly, and the four built on
     * demand through safe calls. The view model stays attached.
     */
    fun cancelAll() {
        enterTimeoutTimer.cancel()
        pullTimeoutTimer.cancel()
        audioFocusTimer.cancel()
        badNetworkTimer.cancel()
        micOnTimeoutTimer.cancel()
        roomUpdateCheckTimer.cancel()
        inviteNextUserTimer.cancel()

        tickTimer?.cancel()
        callbackTimer?.cancel()
        loungePetTimer?.cancel()
        inviteTimer?.cancel()
    }


    fun clearViewModel() {
        viewModel = null
    }

    /**
     * Must be called for any timeout to act on the room, since every handler goes through
     * viewModel.
     */
    fun attachViewModel(viewModel: LiveRoomViewModel) {
        this.viewModel = viewModel
    }
}
