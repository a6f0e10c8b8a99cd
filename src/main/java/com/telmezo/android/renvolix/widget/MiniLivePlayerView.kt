/*
 * Plays a live room's stream in a small rounded floating window and decides when that window must
 * shut. show() stores the room, pins the view bottom-left and binds LiveService. When the service
 * connects, showVideo registers a listener on the Liver, pulls the stream into the mini container,
 * and starts the socket collectors and a polling timer. The collectors record room-update and
 * disconnect times, and the timer closes the window when either goes silent past a configured
 * timeout. close() leaves the room (unless the user is going back into it), logs the exit, and
 * release() stops the jobs, timer and listener. Companion flows and LiveData publish the attached
 * room, broadcasting state and open state to the rest of the process.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.LiveRoomProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.live.core.liver
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logd
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.isSyncCommand
import com.telmezo.android.renvolix.common.network.websocket.responseStateFlowPublic
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.databinding.ViewMiniLivePlayerBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.LiveFinishActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxGuideMiniWindow
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.section.discover.pokerank.RankCallRecorder
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.setting.CommonSwitchActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchChild
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import dagger.hilt.android.EntryPointAccessors
import app.event.LivePlayerDismissEvent
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import logging.Logger2
import analytics.AnalyticsTracker
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * 房间隐藏时，迷你模式的直播播放器
 */
class MiniLivePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundCornerFrameLayout(context, attrs, defStyleAttr) {

    val TAG =  "mini-player"

    /**
     * Used as the refer value in the quit log, and with "_open" appended as the refer extra when a
     * tap reopens the room; it is a var, so both uses read whatever value is set at that moment.
     */
    var REFER = "mini_live"

    /**
     * The same instance is added to the Liver in showVideo and removed in release, so removal
     * matches the registration.
     */
    val liveControl: LiveListener = LiveControlListener()

    /**
     * Inflating with this view as the parent attaches the layout directly under this frame.
     */
    private val mViewBinding = ViewMiniLivePlayerBinding.inflate(LayoutInflater.from(context), this)

    private val liveServiceConnection = LiveServiceConnection()
    /**
     * Guards bindService/unbindService so each bind is paired with at most one unbind, even when
     * show or close runs repeatedly.
     */
    private var binded = false
    /**
     * Set in onServiceConnected and cleared by show, by onServiceDisconnected and by a detach from
     * MainActivity.
     */
    private var liveService: LiveService? = null

    var liveInfo: LiveInfo? = null
    private var liveInfoExtra: LiveInfoExtra? = null

    /**
     * A value of 0 means no room update has been seen yet, and the timer skips the room timeout
     * check until the first update arrives.
     */
    private var lastRoomUpdateTime: Long = 0
    /**
     * Starts at -1, becomes 0 on socket open or reset, and holds a timestamp after Closed/Failed;
     * the timer only acts while it is above 0.
     */
    private var socketDisconnectTime: Long = -1    // 连接断开的时间
    private var isSocketConnected = false       // socket state
    /**
     * Parent of both socket collectors, so a single cancel stops both of them.
     */
    var webSocketJob: Job? = null   // listen socket

    /**
     * TimerTask runs on the Timer's own thread, so it reads fields written by the coroutines and
     * closes via post().
     */
    private var countDownTimer: Timer? = null

    /**
     * Invoked on every detach, after any close that the detach triggers.
     */
    var windowDetachCallBack: () -> Unit = {}

    // 流量获取
    val trafficBoxRepository: TrafficBoxRepository =
        EntryPointAccessors.fromApplication(App.instance, LiveRoomProvider::class.java).liveRoom

    /**
     * Empty until a service connection replaces it with LiveData built from the repository's
     * reward flow; close reads its current value for the exit log.
     */
    private var trafficRewardResult: LiveData<KtvBoxItemReward2?> = MutableLiveData()

    companion object {
        // Written by show and cleared only by the close button, so other exits leave the last room
        // in place.
        var sLiveInfo:LiveInfo? = null
            private set
        // True once showVideo starts playback; false after a live-state command or
        // setAttachRoomId(null).
        val isBroadcasting = MutableStateFlow(false)

        private val attachRoomId = MutableStateFlow<String?>(null)
        val bindingRoomId = attachRoomId.asStateFlow()

        // Clearing the room (null) also clears isBroadcasting, so detaching never leaves a stale
        // broadcasting flag.
        fun setAttachRoomId(roomId: String?) {
            if (roomId == null) {
                isBroadcasting.value = false
            }
            if (attachRoomId.value != roomId) {
                attachRoomId.value = roomId
            }
        }

        val isMiniOpen = MutableLiveData<Boolean>(false)

        /** isMiniOpen, under the name the feed reads it. */
        val playingLiveData: MutableLiveData<Boolean>
            get() = isMiniOpen

        // MutableLiveData.value must be set on the main thread, so every caller has to run there;
        // the comparison skips notifying observers with an unchanged value.
        fun setMiniOpen(open: Boolean) {
            if (isMiniOpen.value != open) {
                isMiniOpen.value = open
            }
        }


        val livePlayerDismissEvent = MutableSharedFlow<LivePlayerDismissEvent>()
    }

    init {
        // Property initializers declared above run first, so mViewBinding already exists when
        // listeners are attached.
        initView()
    }

    private fun bindService() {
        if (binded) return
        // The flag is set before binding, so a second show before the connection arrives does not
        // bind twice.
        binded = true
        LiveService.bind(context, liveServiceConnection, "MiniLivePlayerView")
    }

    private fun unbindService() {
        if (!binded) {
            return
        }
        // The flag is cleared before unbinding, so an exception thrown by unbind, which is printed
        // and swallowed, cannot leave it set.
        binded = false
        try {
            LiveService.unbind(context, liveServiceConnection, "MiniLivePlayerView")
        } catch(e:Exception){
            e.printStackTrace()
        }
    }


    private fun initView() {
        setRadius(DpUtils.dpIntToPxWithContext(context, 8))
        // A tap closes with inLive=true: the room is not quit, no exit log is written and liveInfo
        // is kept; LiveActivity then reopens the room with liveMode 1 when none is given.
        mViewBinding.smallLivePlayer.setOnClickListener {
            liveInfo?.let {
                close(inLive = true, exitLogPost = false)
                LiveActivity.startLive(context, it.roomId,
                        liveMode = it.liveMode?.toInt() ?: 1,
                        liveInfo = it, extra = hashMapOf("refer" to REFER + "_open"), liveInfoExtra = liveInfoExtra)
            }
        }
        mViewBinding.smallLiveThumb.setOnClickListener {
            mViewBinding.smallLivePlayer.performClick()
        }


        // 关闭按钮
        mViewBinding.smallLiveWindowClose.setOnClickListener {
            // isClicClose=true lets close post the guide analytics event; sLiveInfo is cleared
            // only on this path.
            close(isClicClose = true)
            sLiveInfo = null
            // The pref defaults to true, so the settings confirm dialog appears on the first close
            // ever; the flag is then stored false whatever the user picks.
            if (StoragePrefs.defaultPrefs.getBoolean("is_mini_player_first_close", true)) {
                KaraConfirmDialog(
                        context!!,
                        context.getString(R.string.Tips_MiniLiveRoom_Seeting_Confirm),
                        context.getString(R.string.Tips_MiniLiveRoom_Seeting_Yes),
                        context.getString(R.string.Tips_MiniLiveRoom_No),
                        { CommonSwitchActivity.start(context, CommonSwitchActivity.miniLiveSetting) },
                        { })
                        .show()
                StoragePrefs.defaultPrefs.edit().putBoolean("is_mini_player_first_close", false).apply()
            }
        }

        // This text is shown only after a live-state command; a tap closes the window and opens
        // the finish screen for the stored room.
        mViewBinding.liveStateText.setOnClickListener {
            liveInfo?.let {
                close()
                LiveFinishActivity.start(context, it, "", false, "", false)
            }
        }
    }

    private fun launchWebSocket() {
        // 监听直播间数据，看通话是否结束，用来确定自已是否在直播间内
        webSocketJob?.cancel()
        // Any previous job is cancelled first, so repeated showVideo calls never stack duplicate
        // collectors.
        webSocketJob = launchCoroutine {
            launchChild {
                responseStateFlowPublic.collect {
                    if (it is WebSocketMessage.Broadcast) {
                        // Only sync broadcasts that carry a "data" object go on to the command
                        // checks; all other messages are dropped.
                        if (!it.command.isSyncCommand()) {
                            return@collect
                        }
                        val roomInfo = it.message.optJSONObject("data") ?: return@collect
                        when (it.command) {
                            NetworkConstants.instance.roomUpdateCommand() -> {
                                // Refreshes the room-update timestamp, which pushes back the
                                // timer's room timeout.
                                lastRoomUpdateTime = System.currentTimeMillis()
                            }
                            NetworkConstants.instance.liveStateCommand() -> {
                                // The window is not closed here; it swaps the player for the state
                                // text and stays until the user taps or closes it.
                                isBroadcasting.value = false
                                withContext(Dispatchers.Main) {
                                    mViewBinding.liveStateText.setVisible()
                                    mViewBinding.smallLivePlayer.setGone()
                                }
                            }
                            NetworkConstants.instance.kickCommand() -> {
                                val toUid = roomInfo.optString("to_uid")
                                // Only a kick aimed at the current user's uid closes the window;
                                // kicks for other users are ignored.
                                if (toUid == AccountManager.currentUser?.uid) {
                                    withContext(Dispatchers.Main) {
                                        close()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            launchChild {
                WebSocketManager.eventFlow.collect {
                    when (it) {
                        is WebSocketEvent.Open -> {
                            isSocketConnected = true
                            // Resetting to 0 turns off the timer's disconnect check until the next
                            // Closed or Failed event.
                            socketDisconnectTime = 0
                        }
                        is WebSocketEvent.Closed,
                        is WebSocketEvent.Failed -> {
                            isSocketConnected = false
                            socketDisconnectTime = System.currentTimeMillis()
                        }
                        else -> {}
                    }
                }
            }
        }
        startCountDown()
    }

    /**
     * 适配不同比例的视频
     */
    internal fun refreshLayoutParams(videoWidth:Int, videoHeight:Int){
        // Default portrait size is 111x148 dp; a zero or portrait video size keeps it.
        var width = DisplayUtils.dpIntToPx(111).toInt()
        var height = DisplayUtils.dpIntToPx(148).toInt()

        if (videoWidth > 0 && videoHeight > 0 && videoWidth >= videoHeight) {
            width = DisplayUtils.dpIntToPx(195).toInt()
            // Landscape or square video gets 195 dp width and proportional height with integer
            // division; e.g. 1280x720 at 585 px width gives 720*585/1280 = 329 px.
            height = videoHeight * (width) / videoWidth
        }

        // If the current params are not FrameLayout.LayoutParams, a fresh object is used; params
        // are reassigned only when the size changes, which avoids extra layout requests.
        val layoutParams2 = layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(width, height)
        if (layoutParams2.width != width || layoutParams2.height != height) {
            layoutParams2.width = width
            layoutParams2.height = height
            layoutParams = layoutParams2
        }
        return
    }

    /**
     * Does not unbind the service; close handles that. With inLive=true liveInfo survives for the
     * room being reopened.
     */
    internal fun release(inLive:Boolean=false){
        setMiniOpen(false)
        webSocketJob?.cancel()
        countDownTimer?.cancel()
        lastRoomUpdateTime = 0
        socketDisconnectTime = 0
        liveService?.liver?.removeBackupController(liveControl)
        // Removes the player views that startPull placed in the mini container.
        mViewBinding.smallLivePlayer.removeAllViews()
        visibility = View.GONE
        if(!inLive){
            liveInfo = null
        }
    }

    internal fun showVideo(liver: Liver?) {
        // A null Liver starts nothing: no flags change and the window keeps only its thumbnail.
        if (liver != null) {
            setAttachRoomId(liveInfo?.roomId)
            setMiniOpen(true)
            isBroadcasting.value = true
            // The listener is registered before the pull starts, so size and error callbacks from
            // this stream reach refreshLayoutParams and close.
            liver.addBackupController(liveControl)
            liveInfo?.realPullUrl?.let {
                liver.startPull(it, mViewBinding.smallLivePlayer,
                        if (liveInfo?.liveMode == 0 ) {
                            LiveType.LIVE_AUDIO
                        } else {
                            LiveType.LIVE_VIDEO
                        },
                        Liver.LiverTypes.WindowType.Mini,
                        liveInfo?.roomId, ownerId = liveInfo?.owner?.uid)
            }
            // The watchers start whenever a Liver exists, even when realPullUrl is null and no
            // stream was started.
            launchWebSocket()
        }
    }

    private fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = Timer()
        // Config values are in seconds and default to 60, so 60 becomes 60000 ms.
        val roomUpdateTimeOut = (ClientConfigManager.xConfig.house?.roomUpdateTimeout ?: 60) * 1000L
        val socketTimeOut = (ClientConfigManager.xConfig.house?.websocketTimeout ?: 60) * 1000L
        // Checks run immediately and then every 5000 ms, so a timeout fires up to 5 s after it is
        // reached; the room check only needs an update seen, the disconnect check also needs the
        // socket still down.
        countDownTimer?.schedule(object : TimerTask() {
            override fun run() {
                if ((lastRoomUpdateTime > 0 && (System.currentTimeMillis() - lastRoomUpdateTime >= roomUpdateTimeOut)) ||  // 比如长时间没有收到更新时间
                        (!isSocketConnected && socketDisconnectTime > 0 && System.currentTimeMillis() - socketDisconnectTime >= socketTimeOut)) {     // 比如长时间没连上socket，说明可能在前台的直播结束了
                    // The timer is cancelled before posting, so one timeout triggers exactly one
                    // close on the main thread.
                    countDownTimer?.cancel()
                    post {
                        close(false)
                    }
                }
            }
        }, 0, 5000)
    }

    @SuppressLint("CheckResult")
    fun checkIfNeedClose() {
        // 与主播存在拉黑关系时关闭小窗
        liveInfo?.let { payload ->
            payload.owner?.let { owner ->
                owner.uid?.let { userId ->
                    if (AccountManager.isLoggedIn) {
                        // Runs only when logged in and the owner uid is known; the window closes
                        // if either side has blocked the other, and request errors are ignored.
                        HttpManager.api.getUserProfile(userId, "minilive").unwrapOnMainThread().subscribe({ userProfile ->
                            userProfile.extra?.let {
                                if (it.blackMe || it.blackByMe) {
                                    close()
                                }
                            }
                        }, {
                        })
                    }
                }
            }
        }

    }

    fun show(live: LiveInfo?, extra: LiveInfoExtra? = null) {
        this.liveInfo = live
        sLiveInfo = live
        this.liveInfoExtra = extra
        visibility = View.VISIBLE
        // Zeroed timestamps disable both timer checks until fresh socket data arrives for the new
        // room.
        lastRoomUpdateTime = 0
        socketDisconnectTime = 0
        // Requires the view to already hold FrameLayout.LayoutParams; other or missing params make
        // these casts throw.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = DpUtils.dpIntToPxWithContext(context, 60)
        (params as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.BOTTOM
        layoutParams = params
        // Resets to the portrait default until the stream reports its real size.
        refreshLayoutParams(0,0)
        mViewBinding.smallLiveThumb.loadStaticImageWithDefaults(liveInfo?.cover)
        mViewBinding.smallLivePlayer.setVisible()
        mViewBinding.liveStateText.setGone()
        // After this step liveService is always null, so the branch below goes to bindService and
        // playback begins in onServiceConnected.
        if (this.liveService!=null) {
            unbindService()
            this.liveService = null
        }
        liveService?.let {
            showVideo(it.liver)
        }?:run{
            bindService()
        }
    }

    /**
     * Resumes the pull only while visible, with an owner uid and a connected service; the
     * audio/video choice matches showVideo.
     */
    fun startPlay() {
        if (visibility != View.VISIBLE) {
            return
        }
        if (liveInfo?.owner?.uid.isNullOrEmpty()) {
            return
        }
        val liver = liveService?.liver ?: return
        liveInfo?.realPullUrl?.let {
            liver.startPull(it, mViewBinding.smallLivePlayer,
                    if (liveInfo?.liveMode == 0 ) {
                        LiveType.LIVE_AUDIO
                    } else {
                        LiveType.LIVE_VIDEO
                    },
                    Liver.LiverTypes.WindowType.Mini,
                    liveInfo?.roomId, ownerId = liveInfo?.owner?.uid)
        }
    }

    fun stopPlay() {
        if (visibility!=View.VISIBLE) {
            return
        }
        if(liveInfo?.owner?.uid.isNullOrEmpty()){
            return
        }
        liveService?.liver?.stopPlay()
    }

    fun close(inLive: Boolean = false, isClicClose: Boolean = false, exitLogPost: Boolean = true) {
        // release sets visibility to GONE, so any close after the first does nothing.
        if (visibility != View.VISIBLE) {
            return
        }
        if (!inLive){
            // The guide analytics event is posted only for a user close while no other guide,
            // traffic entrance or pending rank call is active.
            if (isClicClose && LiveRoomGuideMiniWindow.shouldShowGuide() && !TrafficEntranceManager.started() && !MonsterBoxGuideMiniWindow.shouldShowGuide() && !RankCallRecorder.isPending()) {
                AnalyticsTracker.post("event_show_live_room_guide_view", true)
            }
            // Leaving the room: exit the Liver, clear service flags and send the quit action;
            // setAttachRoomId(null) below also clears isBroadcasting.
            liveService?.liver?.exitLive(from = "mini") { }
            liveService?.clearFlags()
            liveInfo?.let {
                LiveRoomApi.sendRoomAction(it.roomId,
                        NetworkConstants.instance.roomQuitAction(),
                        NetworkConstants.instance.roomQuitArg(),
                        RoomQuitCallback())
                LiveRoomApi.reset()
            }

            unbindService()
            setAttachRoomId(null)
        } else {
            unbindService()
        }
        // Logged before release, since release(false) nulls liveInfo; gift id is null if no reward
        // value has arrived.
        if(exitLogPost && liveInfo!=null){
            exitLiveLog(trafficRewardResult.value?.giftId)
        }
        release(inLive)
    }

    fun exitLiveLog(rewardGiftId: Long?){
        val map = HashMap<String, String>()
        liveInfo?.logExtra?.let { map["log_extra"] = it }
        // Entries from logExtras are added after log_extra and may overwrite it; the fixed keys
        // below overwrite both.
        liveInfo?.logExtras?.let { map.putAll(it) }

        // Null values are written as the string "null" rather than skipped.
        map["room_id"] = liveInfo?.roomId.toString()
        map["owner_id"] = liveInfo?.owner?.uid.toString()

        map["guest_quit_type"] = "active"

        map["fans_level"] = (LiveRoomApi.getFansClubInfo()?.level ?: 0).toString()
        map["fans_status"] = (LiveRoomApi.getFansClubInfo()?.state ?: -1).toString()

        liveInfo?.meEnterTime?.let { enterTime ->
            val enterStaySum = System.currentTimeMillis() - enterTime
            // Milliseconds are truncated to whole seconds, e.g. 95400 ms becomes "95".
            map["stay_duration"] = (enterStaySum / 1000).toString()
        }

        map["hot_score"] = liveInfo?.feedScore.toString()
        map["hot_score_rank"] = liveInfo?.feedRank.toString()
        map["position"] = liveInfo?.statPosition.toString()
        map["row"] = liveInfo?.extras.toString().toString()
        map["refer"] = REFER

        if (rewardGiftId!=null) {
            // A gift id of 1000 is labelled free_gift and any other id paid_gift.
            map["obtained_flow_giftpack_type"] = if (rewardGiftId==1000L) "free_gift" else "paid_gift"
        }

        AppLog.logEvent("live_room", "room_quit", map)
    }

    override fun onDetachedFromWindow() {
        // Only a MainActivity host closes playback on detach; other hosts leave the stream and
        // service as they are.
        if(context is MainActivity){
            close()
            liveService = null
        }
        windowDetachCallBack()
        super.onDetachedFromWindow()
    }

    inner class LiveControlListener : LiveListener {

        override fun onStreamError(code: Int, msg: String?, t: Throwable?, errorSource: StreamError) {
            // Only error code -8 closes the window; every other stream error is ignored here.
            if(code== -8){
                close()
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            super.onVideoSizeChanged(width, height)
            // Reported video dimensions reshape the window through refreshLayoutParams.
            refreshLayoutParams(width, height)
        }

    }

    inner class LiveServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Logger2.tag(TAG).logd("unbindService: onServiceConnected")
            // A binder that is not a LocalBinder is ignored, and nothing starts.
            val localBinder = service as? LiveService.LocalBinder
            localBinder?.service?.let { liveService->
                this@MiniLivePlayerView.liveService = liveService
                launchCoroutine {
                    val liver: Liver? = this@MiniLivePlayerView.liveService?.liver
                    // showVideo touches views and LiveData, so it is switched to the main thread
                    // after reading the Liver.
                    withContext(Dispatchers.Main){
                        showVideo(liver)
                    }
                }
            }

            trafficBoxRepository?.let {
                // Replaced on each connection, so the exit log reads the reward from the latest
                // service binding.
                this@MiniLivePlayerView.trafficRewardResult = it.rewardFlow.asLiveData()
            }

        }


        override fun onServiceDisconnected(name: ComponentName?) {
            Logger2.tag(TAG).logd("unbindService: onServiceDisconnected")
            // Hides the window and drops liveInfo; binded stays true, so a later close still calls
            // unbind.
            release(false)
            liveService = null
        }

    }

    /**
     * Passed to the room quit request in close; it declares no members of its own.
     */
    class RoomQuitCallback : RequestListener
}
