/*
 * Shows a floating preview card inside a screen that recommends a KTV room, a live (voice or
 * video) room, or a game room, and opens that room when tapped. doShow checks a once-a-day gate
 * and remote config, fetches two view models from the view tree, starts their websocket scopes and
 * registers observers, then asks to show the card after a delay. The feed in liveRoomGuidData
 * picks which ViewStub layout is inflated and filled; websocket updates redraw it, and
 * tickRunnable is removed and re-posted on mainHandler after each update so only one is pending.
 * The view drives its own LifecycleRegistry from window attach and visibility, which controls when
 * LiveData observers deliver. close() hides the card and release() stamps the current time into
 * prefs, which checkShow reads on the next doShow.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.live.core.liver
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ViewLiveRoomGuideMiniWindowBinding
import com.telmezo.android.renvolix.databinding.ViewStubGuideLiveRoomBinding
import com.telmezo.android.renvolix.databinding.ViewStubGuideLiveVideoBinding
import com.telmezo.android.renvolix.databinding.ViewstubSudgamePlayerWidgetBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.core.MvScene
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomGuideViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomGuideWSViewModel
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataGame
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoom
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomMeta
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.ProgressBarWithoutRestoreInstanceState
import com.telmezo.karaevent.core.EventObserver

import binding.Endpoint
import analytics.AnalyticsTracker
import logging.Logger2
import image.loadStaticImageWithDefaults

class LiveRoomGuideMiniWindow @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr),
    LifecycleOwner, MiniPlayerWindowControl {

    companion object {
        /**
         * Used as both the preference file name and the key: release() writes the close time here
         * and checkShow() reads it back.
         */
        const val TODAY_FIRST_LAUNCH = "today_first_launch"
        /**
         * The three showType values; containerClick maps the same 0/1/2 to "lounge", "live" and
         * "gamex", and the analytics helpers map them to event names.
         */
        const val TYPE_LIVE_ROOM = 0
        const val TYPE_LIVE = 1
        const val SUD_GAME = 2

        /**
         * Passed as the "refer" extra when a live room is opened from the video card.
         */
        var REFER = "guide_mini_live"
        var miniPlayerShow = false
        /**
         * Set by doShow once checkShow passes and cleared by release; while false, the show event
         * always hides the card.
         */
        var showLiveRoomGuide = false

        /**
         * 为false则不显示小窗
         */
        var canShowLiveGuideWidow: Boolean = true

        /** Allows or stops the guide window (the lounge square turns it off while it shows). */
        fun setGuideEnabled(enabled: Boolean) {
            // Only updates the flag; a card that is already visible stays until the next show
            // event, delayed show or window-visibility change reads it.
            canShowLiveGuideWidow = enabled
        }

        /** Whether the guide window would show now: allowed, and no game guide pop-up over it. */
        fun shouldShowGuide(): Boolean = canShowLiveGuideWidow && !gameGuidePopViewIsShow

        /**
         * 是否有游戏引导浮窗，为true则不显示房间小窗
         */
        var gameGuidePopViewIsShow: Boolean = false
        /**
         * True while the mini live player is open; written only through setMiniOpenIfChanged, by
         * showVideo (true) and closeVideo (false).
         */
        val playingLiveData = MutableLiveData<Boolean>(false)
        /**
         * Posted true by show() and false by hide(); postValue delivers on the main thread later,
         * so readers can briefly see the old value.
         */
        val miniPlayerVisableChange = MutableLiveData<Boolean>()

        /**
         * Writes only when the value differs, so observers are not notified twice for the same
         * state; setValue must run on the main thread.
         */
        fun setMiniOpenIfChanged(openState: Boolean) {
            if (playingLiveData.value != openState) {
                playingLiveData.value = openState
            }
        }
    }

    /**
     * Created in initView (run from init) and inserted at index 5 of flLoungeAndLive; shown while
     * a video stream or room data is loading.
     */
    private lateinit var preloadProgressBar: ProgressBarWithoutRestoreInstanceState
    /**
     * The three stubs lose their parent once inflated; the init*View methods test parent != null
     * to inflate each one at most once.
     */
    private var stubVideo: ViewStub? = null
    private var stubRoom: ViewStub? = null
    internal val mViewBinding: ViewLiveRoomGuideMiniWindowBinding =
        ViewLiveRoomGuideMiniWindowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The stub bindings stay null until their stub is inflated, which is why every access goes
     * through ?.
     */
    private var mGameViewStubBinding: ViewstubSudgamePlayerWidgetBinding? = null
    internal var mViewStubBinding: ViewStubGuideLiveVideoBinding? = null
    private var mViewStubRoomBinding: ViewStubGuideLiveRoomBinding? = null
    private var stubSudGame: ViewStub? = null
    /**
     * Cleared by unbindService; showVideoGuide binds LiveService when this is null and otherwise
     * plays through its liver at once.
     */
    internal var liveService: LiveService? = null
    private val liveServiceConnection: LiveServiceConnection = LiveServiceConnection(this)
    /**
     * Built lazily by getRotateAnimation and reused for every spinning song icon.
     */
    private var rotate: RotateAnimation? = null
    private var viewModel: LiveRoomGuideViewModel? = null
    private var wsViewModel: LiveRoomGuideWSViewModel? = null
    private var roomId: String? = null
    private var ownerId: String? = null
    /**
     * Which card is drawn (TYPE_LIVE_ROOM, TYPE_LIVE or SUD_GAME); starts as 0, so before any data
     * it counts as the KTV room card.
     */
    private var showType: Int = 0
    /**
     * Whether the card is meant to be visible; the fill methods only make the view visible and log
     * exposure when this is true.
     */
    private var show: Boolean = false
    /**
     * The view is its own LifecycleOwner; observers registered with this only get values once the
     * window becomes visible and ON_START is handled.
     */
    private val mRegistry = LifecycleRegistry(this)
    /**
     * True until the first non-null feed arrives; decides the failure type logged and whether a
     * null feed also calls release().
     */
    private var firstLoad: Boolean = true
    /**
     * Extra analytics fields (room id, owner id, wifi flag, source, game fields) added to every
     * preview, click and button event.
     */
    private var commonExtra = HashMap<String, String>()

    private val liveControl = LiveCallback(this)
    /**
     * Computed once on first use; the delay in milliseconds before tickRunnable runs after a room
     * update.
     */
    private val roomUpdateTimeout by lazy { getLiveRoomStateRefreshDuration() }
    internal val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Always removed before being re-posted, so at most one tick is pending on mainHandler.
     */
    private val tickRunnable = RetryRunnable(this)


    init {
        // Starts gone; it only becomes visible once show is true and a fill method has drawn
        // content.
        setGone()
        initView()
    }

    /**
     * Returns the same instance each call: a linear 0 to 360 degree turn around the view centre
     * every 2500 ms, repeating forever.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            rotate = RotateAnimation(
                0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            val interpolator = LinearInterpolator()
            rotate?.let {
                it.interpolator = interpolator
                it.duration = 2500
                it.repeatCount = Animation.INFINITE
                it.fillAfter = true
            }
        }

        return rotate
    }

    /**
     * Logs the click with the current showType and extras, tells the view model which kind of room
     * is being joined, then closes the card and stamps the close time.
     */
    override fun containerClick(type: Int) {
        val liveTypePer = when (type) {
            0 -> "lounge"
            1 -> "live"
            2 -> "gamex"
            else -> ""
        }
        roomClickEvent()
        viewModel?.attachJoinRoom(liveTypePer)
        close()
    }

    /**
     * Called once from doShow after the view models are fetched; if either view model is null, its
     * observers are simply not registered.
     */
    private fun initObserver() {
        AnalyticsTracker.tracker.registerObserver(this,
            object : EventObserver() {
                @Endpoint(
                    "event_show_live_room_guide_view",
                    "event_close_live_room_guide_view",
                    "event_hide_live_video_guide_view",
                    "event_refresh_live_room_guide"
                )
                override fun onReceive(event: String?, data: Any?) {
                    when (event) {
                        "event_show_live_room_guide_view" -> {
                            // The payload must be a Boolean; any other type throws
                            // ClassCastException.
                            val notify = data as Boolean
                            when {
                                // Checked in order: a false payload or a guide not started by
                                // doShow hides the card, then the disable flag, then a game
                                // pop-up; only if all pass is it shown.
                                !notify || !showLiveRoomGuide -> hide()
                                !canShowLiveGuideWidow -> hide()
                                gameGuidePopViewIsShow -> hide()
                                else -> show()
                            }
                        }
                        "event_close_live_room_guide_view" -> {
                            // Closes only when the requested type matches the card on screen;
                            // SUD_GAME and other values are ignored.
                            when (data as Int) {
                                TYPE_LIVE_ROOM -> {
                                    if (showType == TYPE_LIVE_ROOM) {
                                        close()
                                    }
                                }
                                TYPE_LIVE -> {
                                    if (showType == TYPE_LIVE) {
                                        close()
                                    }
                                }
                            }
                        }
                        "event_hide_live_video_guide_view" -> {
                            if (showType == TYPE_LIVE) {
                                hide()
                            }
                        }
                        "event_refresh_live_room_guide" -> {
                            // Puts the card back into its loading state before asking for a new
                            // feed.
                            resetUI()
                            loadRoom()
                        }
                    }
                }
            })
        // Kept for analytics; a null value leaves the previous user_room_type in place.
        viewModel?.userRoomTypeData?.observe(this) {
            if (it != null) {
                commonExtra["user_room_type"] = it
            }
        }
        viewModel?.liveRoomGuidData?.observe(this) {
            // A null feed means loading failed; the card is hidden and the failure logged as
            // first_view or close_room.
            if (it == null) {
                AppLog.logEvent(
                    "ktv_room",
                    "small_window_resource_load_failed", hashMapOf(
                        "fail_type" to if (firstLoad) "first_view" else "close_room"
                    )
                )
                hide()
                // 第一次加载不需要释放资源，只需要隐藏即可
                if (!firstLoad) {
                    // Release also stamps the close time, so after a failed reload checkShow
                    // blocks the card for the configured interval.
                    release()
                }
            } else {
                firstLoad = false
                // Cancels the pending tick and detaches all websocket channels of the previous
                // room before the new feed attaches one.
                mainHandler.removeCallbacks(tickRunnable)
                detachRoom()
                if (it.type == "room" && it.data is RoomFeedDataRoom) {
                    // 是ktv房间数据
                    mainHandler.postDelayed(tickRunnable, roomUpdateTimeout)
                    showLiveRoomGuide(it.data)
                    // A room feed is expected to carry a room id; the !! throws if room or roomId
                    // is null.
                    roomId = it.data.room?.roomId!!
                    ownerId = it.data.room?.owner?.uid
                    commonExtra["room_id"] = roomId ?: ""
                    commonExtra["owner_id"] = ownerId ?: ""
                    viewModel?.curRoomId = it.data.room?.roomId!!
                    wsViewModel?.attachRoom(viewModel?.curRoomId!!, NetworkConstants.TYPE_ROOM)
                }
                // Besides the ids, the live branch records the wifi flag ("1" or "0") and the
                // recommend source, asks for live room info, and stores the LiveInfo that
                // showVideo reads.
                if (it.type == "live" && it.data is RoomFeedDataLive) {
                    // 是语音房数据
                    mainHandler.postDelayed(tickRunnable, roomUpdateTimeout)
                    showVideoGuide(it.data.room)
                    roomId = it.data.room?.roomId!!
                    ownerId = it.data.room?.owner?.uid
                    commonExtra["room_id"] = roomId ?: ""
                    commonExtra["owner_id"] = ownerId ?: ""
                    commonExtra["if_wifi"] =
                        if (NetworkManager.instance.isWifi()) {
                            "1"
                        } else {
                            "0"
                        }
                    commonExtra["recommend_type"] = it.source ?: ""
                    viewModel?.curRoomId = it.data.room?.roomId!!
                    wsViewModel?.attachRoom(viewModel?.curRoomId!!, NetworkConstants.TYPE_LIVE)
                    wsViewModel?.getLiveRoomInfo(viewModel?.curRoomId!!)
                    viewModel?.liveInfo = it.data.room
                }
                // A game feed is drawn only when its room is non-null; showGameGuide attaches the
                // game websocket itself.
                if (it.type == "game" && it.data is RoomFeedDataGame) {
                    //是游戏数据
                    it.data.room?.let { gameData ->
                        showGameGuide(gameData, viewModel?.userRoomTypeData?.value ?: "")
                        commonExtra["room_id"] = gameData.roomMeta?.roomId ?: ""
                        commonExtra["recommend_type"] = it.source ?: ""
                        commonExtra["game_type"] = gameData.roomMeta?.name ?: ""
                        commonExtra["game_mode"] = gameData.roomMeta?.gameMode ?: ""
                    }
                }
            }
        }
        // A websocket room snapshot redraws the card as a KTV room and re-arms the tick; a null
        // snapshot resets and reloads the feed.
        wsViewModel?.liveRoomResp?.observe(this) {
            if (it != null) {
                mainHandler.removeCallbacks(tickRunnable)
                refreshUIByWs(it)
                mainHandler.postDelayed(tickRunnable, roomUpdateTimeout)
            } else {
                mainHandler.removeCallbacks(tickRunnable)
                resetUI()
                loadRoom()
            }
        }
        // true only pushes the tick deadline back; false or null resets the card and reloads the
        // feed.
        wsViewModel?.liveStateRefresh?.observe(this) {
            if (it == true) {
                mainHandler.removeCallbacks(tickRunnable)
                mainHandler.postDelayed(tickRunnable, roomUpdateTimeout)
            } else {
                mainHandler.removeCallbacks(tickRunnable)
                resetUI()
                loadRoom()
            }
        }
        // Only the video stub shows the current song; null hides the song row and stops the
        // spinning icon.
        wsViewModel?.liveCurrentSong?.observe(this) {
            if (it == null) {
                mViewStubBinding?.rlSingingSong?.setGone()
                mViewStubBinding?.itemLiveFeedLivePlayAnimate?.setAnimation(null)
            } else {
                mViewStubBinding?.rlSingingSong?.setVisible()
                mViewStubBinding?.itemLiveFeedLivePlayName?.text = it.name
                mViewStubBinding?.itemLiveFeedLivePlayAnimate?.setAnimation(
                    getRotateAnimation()
                )
            }
        }

        // The tick is cancelled and not re-armed for games; non-null info updates the online
        // count, null reloads the feed.
        wsViewModel?.currentGameInfoData?.observe(this) {
            mainHandler.removeCallbacks(tickRunnable)
            if (it != null) {
                mGameViewStubBinding?.gameMiniPlayerWidget?.refreshOnline(it)
            } else {
                resetUI()
                loadRoom()
            }
        }
    }

    /**
     * Entry point; the order matters: lifecycle to CREATED, gate check, flag set, delayed show,
     * view models, websocket scopes, then observers.
     */
    fun doShow() {
        // Layout previews in the IDE stop here, so no view models or network calls are made.
        if (isInEditMode) {
            return
        }

        mRegistry.currentState = Lifecycle.State.CREATED
        // When the gate fails nothing else is set up, so no events or observers ever reach this
        // instance.
        if (!checkShow()) return

        showLiveRoomGuide = true

        // The block re-checks both flags when it runs, so a card disabled during the 3000 delay
        // stays hidden.
        AnalyticsTracker.tracker.runDelayed(this, {
            if (canShowLiveGuideWidow && !gameGuidePopViewIsShow) {
                show()
            }
        }, 3000)

        // ViewTreeViewModelStoreOwner.get returns null when no owner is set on the view tree; the
        // view models then stay null and every call on them is skipped.
        viewModel = ViewTreeViewModelStoreOwner.get(this)
            ?.let { owner -> ViewModelProvider(owner).get(LiveRoomGuideViewModel::class.java) }

        wsViewModel =
            ViewTreeViewModelStoreOwner.get(this)
                ?.let { owner -> ViewModelProvider(owner).get(LiveRoomGuideWSViewModel::class.java) }
        // The websocket scopes are started before any observer runs, because the feed observer
        // attaches rooms right away.
        wsViewModel?.launchLiveRoomWebSocketCoroutineScope()
        wsViewModel?.launchGameRoomWebSocketCoroutineScope()
        initObserver()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only reaches CREATED; STARTED and RESUMED come from onWindowVisibilityChanged.
        mRegistry.currentState = Lifecycle.State.CREATED
        DebugLog.log(Logger2.tag("LiveRoomGuideMiniWindow"), "创建-------")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData drop every observer registered with this owner and cancels
        // lifecycleScope, which stops AnimViewManager's work.
        mRegistry.currentState = Lifecycle.State.DESTROYED
        DebugLog.log(Logger2.tag("LiveRoomGuideMiniWindow"), "销毁-------")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Visible moves the lifecycle to RESUMED so observers deliver and an exposure is logged;
        // invisible or gone moves it back to CREATED.
        when (visibility) {
            VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                exposureEventPush()
                // Only the live card is re-shown, because its stream is closed whenever the window
                // is hidden; room and game cards keep their drawn content.
                if (showType == TYPE_LIVE && show && canShowLiveGuideWidow) {
                    show()
                }
                DebugLog.log(Logger2.tag("LiveRoomGuideMiniWindow"), "显示-------")
            }
            INVISIBLE, GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                DebugLog.log(Logger2.tag("LiveRoomGuideMiniWindow"), "隐藏-------")
                // Stops the mini stream while the window is hidden so it does not keep playing off
                // screen.
                if (showType == TYPE_LIVE) {
                    closeVideo()
                }
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    /**
     * Sets the intent flag, then draws from cached data: with no feed it requests one and returns;
     * otherwise the drawing method makes the view visible.
     */
    private fun show() {
        show = true
        miniPlayerVisableChange.postValue(true)
        val feed = viewModel?.liveRoomGuidData?.value
        if (feed == null) {
            loadRoom()
            return
        }
        val roomData = wsViewModel?.liveRoomResp?.value
        if (roomData != null) {
            // A cached websocket room snapshot takes priority and draws the KTV card whatever the
            // feed type is.
            refreshUIByWs(wsViewModel?.liveRoomResp?.value!!)
        } else {
            if (viewModel?.liveRoomGuidData?.value!!.type == "room" && viewModel?.liveRoomGuidData?.value!!.data is RoomFeedDataRoom) {
                showLiveRoomGuide(viewModel?.liveRoomGuidData?.value!!.data as RoomFeedDataRoom)
            }
            if (viewModel?.liveRoomGuidData?.value!!.type == "live") {
                val liveData = viewModel?.liveRoomGuidData?.value!!.data
                if (liveData is RoomFeedDataLive) {
                    showVideoGuide(liveData.room)
                }
            }
            if (viewModel?.liveRoomGuidData?.value!!.type == "game") {
                // The game card is drawn from currentGameInfo, which showGameGuide stores; if it
                // is null nothing is drawn.
                wsViewModel?.currentGameInfo?.let {
                    showGameGuide(
                        it,
                        viewModel?.userRoomTypeData?.value ?: ""
                    )
                }
            }
        }
    }

    internal fun loadRoom() {
        // The result arrives through the liveRoomGuidData observer in initObserver.
        viewModel?.getRoomInfo()
    }

    private fun showLiveUI() {
        // Switches between the live and room stubs only when needed; a stub that was never
        // inflated has a null binding and is skipped.
        if (mViewStubBinding?.clLiveContent?.isVisible() != true) {
            mViewStubBinding?.clLiveContent?.setVisible()
            mViewStubRoomBinding?.clRoomContent?.setGone()
        }
    }

    private fun showRoomUI() {
        if (mViewStubRoomBinding?.clRoomContent?.isVisible() != true) {
            mViewStubBinding?.clLiveContent?.setGone()
            mViewStubRoomBinding?.clRoomContent?.setVisible()
        }
    }

    /**
     *@function 展示房间/语音房的引导
     * @param liveInfo 语音房详情
     */
    private fun showVideoGuide(liveInfo: LiveInfo?) {
        // A null LiveInfo leaves the card and showType unchanged.
        liveInfo ?: return
        mViewBinding.flLoungeAndLive.setVisible()
        mGameViewStubBinding?.gameMiniPlayerWidget?.setGone()
        showType = TYPE_LIVE
        // Video mode shows the joining text and spinner until the stream starts; audio-only rooms
        // get a static cover card instead.
        if (liveInfo.isVideoMode()) {
            mViewStubBinding?.llEnterRoom?.setGone()
            mViewBinding.tvWait.setVisible()
            mViewBinding.tvWait.text =
                context.getString(R.string.avchat_room_joining)
            showProgressBar()

            if (liveService == null) {
                LiveService.bind(context, liveServiceConnection, "LiveRoomGuideMiniWindow")
            } else {
                showVideo(liveService?.liver)
            }
        } else {
            // 纯音频
            showAudio(liveInfo)
        }
    }

    private fun showProgressBar() {
        preloadProgressBar.visibility = View.VISIBLE
    }

    internal fun hideProgressBar() {
        preloadProgressBar.visibility = View.GONE
    }

    /**
     * 连接到LiveService后显示视频
     */
    internal fun showVideo(liver: Liver?) {
        // Inflates the video stub if needed, fills song and friend rows, then either starts a
        // muted mini stream (wifi) or shows the cover with an enter button (no wifi).
        initVideoView()

        // Marked open even on the non-wifi path, where no stream is started.
        setMiniOpenIfChanged(true)
        mViewStubBinding?.apply {
            // 展示伴唱信息
            if (this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.current?.song != null) {
                this.rlSingingSong?.setVisible()
                this.itemLiveFeedLivePlayName?.text =
                    this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.current?.song?.name
            }
            // 展示好友信息
            if (this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.friends.isNullOrEmpty()) {
                this.llFriend?.setGone()
            } else {
                // The row is hidden first; each friend who is not the owner then shows it and
                // overwrites ivAvatar, so friends [owner, B, C] end with C's avatar.
                this.llFriend?.setGone()
                this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.friends?.forEach { user ->
                    if (user.uid != this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.owner?.uid) {
                        mViewBinding.tvWait.setGone()
                        this.llFriend?.setVisible()
                        this.ivAvatar?.loadStaticImageWithDefaults(user.avatarUrl)
                    }
                }
            }

            if (NetworkManager.instance.isWifi()) {
                this.ivCover.setGone()
                // 连接到service后开始拉流
                if (liver != null) {
                    // liveControl is registered so closeVideo can later remove it; liveMode 0
                    // picks LIVE_AUDIO and any other value, null included, picks LIVE_VIDEO.
                    liver.backupController = liveControl
                    this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.realPullUrl?.let {
                        liver.startPull(
                            pullUrl = it,
                            container = this.smallLivePlayer,
                            liveType = if (this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.liveMode == 0) {
                                LiveType.LIVE_AUDIO
                            } else {
                                LiveType.LIVE_VIDEO
                            },
                            windowType = Liver.LiverTypes.WindowType.Mini,
                            roomId = this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.roomId,
                            ownerId = this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.owner?.uid
                        )
                    }
                    // Runs even when realPullUrl is null and no pull was started.
                    liver.setIsSilence(true)
                }
            } else {
                this.ivCover.setVisible()
                this.llEnterRoom?.setVisible()
                this.ivCover.loadStaticImageWithDefaults(this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.cover)
                mViewBinding.tvWait.setGone()
                hideProgressBar()
            }
        }

        showLiveUI()
        // The card appears only if it is meant to be shown and is not already visible; the
        // exposure is logged before setVisible.
        if (show && !this@LiveRoomGuideMiniWindow.isVisible()) {
            exposureEventPush()
            setVisible()
            miniPlayerShow = true
        }
    }

    /**
     * Clears the intent flag and hides the view; the animManager call is guarded by the room
     * binding because both are set together in initLiveRoomWidget.
     */
    private fun hide() {
        show = false
        miniPlayerVisableChange.postValue(false)
        if (mViewStubRoomBinding != null) {
            animManager.stopAnim()
        }
        setGone()
        // Only the live card holds a stream and a service binding; room and game cards keep their
        // websocket until release.
        if (showType == TYPE_LIVE) {
            closeVideo()
        }
    }

    /**
     *@function 语音房纯音频模式的引导ui
     */
    private fun showAudio(liveInfo: LiveInfo) {
        // Audio-only live room: no stream is pulled, just the cover, the enter button, the song
        // name and the same last-non-owner friend rule as showVideo.
        initVideoView()
        mViewStubBinding?.llEnterRoom?.setVisible()
        hideProgressBar()
        mViewBinding.tvWait.setGone()
        mViewStubBinding?.apply {
            this.ivCover.loadStaticImageWithDefaults(liveInfo.cover)
            this.ivCover.setVisible()
            if (liveInfo.current?.song != null) {
                this.rlSingingSong.setVisible()
                this.itemLiveFeedLivePlayName?.text = liveInfo.current?.song?.name
            }
            //展示好友
            if (liveInfo.friends.isNullOrEmpty()) {
                this.llFriend.setGone()
            } else {
                this.llFriend.setGone()
                liveInfo.friends?.forEach { user ->
                    if (user.uid != liveInfo.owner?.uid) {
                        mViewBinding.tvWait.setGone()
                        this.llFriend.setVisible()
                        this.ivAvatar.loadStaticImageWithDefaults(user.avatarUrl)
                    }
                }
            }
        }
        if (show && !this@LiveRoomGuideMiniWindow.isVisible()) {
            exposureEventPush()
            setVisible()
            miniPlayerShow = true
        }
        showLiveUI()
    }

    /**
     * Set only in initLiveRoomWidget when the room stub is first inflated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var animManager: AnimViewManager

    /**
     * Stops websockets and the tick and destroys the lifecycle; it does not hide the view, so
     * close() pairs it with hide().
     */
    internal fun release() {
        showLiveRoomGuide = false
        wsViewModel?.cancelWebSocketConnect()
        mainHandler.removeCallbacks(tickRunnable)
        mRegistry.currentState = Lifecycle.State.DESTROYED
        // The stored time is what checkShow compares against on the next doShow.
        StoragePrefs.getPrefs(TODAY_FIRST_LAUNCH).edit()
            .putLong(TODAY_FIRST_LAUNCH, System.currentTimeMillis())
            .apply()
    }

    /**
     * Returns the card to its loading state: room fields hidden, live stream closed, spinner and
     * joining text shown.
     */
    internal fun resetUI() {
        mViewStubRoomBinding?.apply {
            this.tvNickname?.setGone()
            this.ivAvatar1?.setGone()
            this.ivAvatar2?.setGone()
            this.ivAvatar3?.setGone()
            this.ivOwnerAvatar?.setInvisible()
            this.tagOwner?.setGone()
            this.avatarWaveAnimate?.setGone()
            this.tvOnlineNum?.setGone()
            this.ivSongIcon?.setGone()
            this.tvSongName?.setGone()
        }
        // A null parent means the video stub was inflated, so its song row exists.
        if (stubVideo?.parent == null) {
            mViewStubBinding?.rlSingingSong?.setGone()
        }
        if (showType == TYPE_LIVE) {
            closeVideo()
        }
        showProgressBar()
        mViewBinding.tvWait?.setVisible()
        mViewStubBinding?.llEnterRoom?.setGone()
        mViewStubBinding?.llFriend?.setGone()
        mViewBinding.tvWait?.text =
            context.getString(R.string.avchat_room_joining)
    }

    /**
     * Removes the backup controller, stops playback only when the liver is in Mini mode (a stream
     * in another window type is left running), unbinds the service and marks the player closed.
     */
    private fun closeVideo() {
        liveService?.liver?.let {
            it.removeBackupController(liveControl)
        }
        val liver: Liver? = liveService?.liver
        if (liver?.windowType == Liver.LiverTypes.WindowType.Mini) {
            liveService?.liver?.stopPlayback(
                shutdownUUID = "guide_mini",
                callback = {}
            )
        }
        unbindService()

        setMiniOpenIfChanged(false)
    }

    override fun close() {
        hide()
        release()
    }

    private fun unbindService() {
        try {
            // Unbind errors are printed and ignored; liveService is cleared either way, so the
            // next video card binds again.
            LiveService.unbind(context, liveServiceConnection, "LiveRoomGuideMiniWindow")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        liveService = null
    }

    /**
     * Draws the KTV room card from a websocket snapshot and releases the game widget; counts and
     * avatars come from users, the song from current.
     */
    private fun refreshUIByWs(liveRoomData: LiveRoom) {
        mViewBinding.flLoungeAndLive.setVisible()
        mGameViewStubBinding?.gameMiniPlayerWidget?.setGone()
        mGameViewStubBinding?.gameMiniPlayerWidget?.release()
        showType = TYPE_LIVE_ROOM
        mViewBinding.tvWait.setGone()
        hideProgressBar()
        mViewStubRoomBinding?.apply {
            this.tagOwner?.setVisible()
            this.ivOwnerAvatar?.setVisible()
            //房主头像
            this.ivOwnerAvatar?.loadStaticImageWithDefaults(liveRoomData.owner?.avatarUrl)
            // 房主名称
            this.tvNickname.setVisible()
            this.tvNickname.text = liveRoomData.owner?.screenName
            //在线数量
            if (!liveRoomData.users.isNullOrEmpty()) {
                this.tvOnlineNum.setVisible()
                this.tvOnlineNum.text = String.format(
                    this@LiveRoomGuideMiniWindow.context.getString(R.string.Recommend_KTV_Member),
                    liveRoomData.users!!.size
                )
                // Avatars fill from the right: 1 user uses slot 3, 2 users use slots 2 and 3, 3 or
                // more use all three with the first three users; for 5 users the count shows 5 and
                // users 0 to 2 are drawn.
                when (liveRoomData.users?.size) {
                    1 -> {
                        this.ivAvatar1.setGone()
                        this.ivAvatar2.setGone()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar3.loadStaticImageWithDefaults(liveRoomData.users?.get(0)?.user?.avatarUrl, 0)
                    }
                    2 -> {
                        this.ivAvatar1.setGone()
                        this.ivAvatar2.setVisible()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar2.loadStaticImageWithDefaults(liveRoomData.users?.get(0)?.user?.avatarUrl, 0)
                        this.ivAvatar3.loadStaticImageWithDefaults(liveRoomData.users?.get(1)?.user?.avatarUrl, 0)
                    }
                    else -> {
                        this.ivAvatar1.setVisible()
                        this.ivAvatar2.setVisible()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar1.loadStaticImageWithDefaults(liveRoomData.users?.get(0)?.user?.avatarUrl, 0)
                        this.ivAvatar2.loadStaticImageWithDefaults(liveRoomData.users?.get(1)?.user?.avatarUrl, 0)
                        this.ivAvatar3.loadStaticImageWithDefaults(liveRoomData.users?.get(2)?.user?.avatarUrl, 0)
                    }
                }
            } else {
                this.ivAvatar1.setGone()
                this.ivAvatar2.setGone()
                this.ivAvatar3.setGone()
                this.tvOnlineNum.setGone()
            }
            // Without a current song, the join-live prompt takes the song's place in tvWait.
            if (liveRoomData.current != null && liveRoomData.current?.song != null) {
                this.tvSongName.setVisible()
                this.ivSongIcon.setVisible()
                this.tvSongName.text = liveRoomData.current?.song?.name
            } else {
                this.ivSongIcon.setGone()
                this.tvSongName.setGone()
                mViewBinding.tvWait.setVisible()
                mViewBinding.tvWait.text =
                    this@LiveRoomGuideMiniWindow.context.getString(R.string.avchat_room_join_live)
            }
            animManager.showAvatarAnimate(0)
            showRoomUI()
        }
        if (show && !this@LiveRoomGuideMiniWindow.isVisible()) {
            setVisible()
            miniPlayerShow = true
            exposureEventPush()
        }
    }

    /**
     *@function 房间引导框
     * @param roomData 接口用来展示的数据
     */
    private fun showLiveRoomGuide(roomData: RoomFeedDataRoom) {
        // Inflates the room stub if needed and draws the KTV card from the feed; the same
        // right-to-left avatar rule as refreshUIByWs, but using the room's friends list.
        initLiveRoomWidget()
        mViewBinding.flLoungeAndLive.setVisible()
        mGameViewStubBinding?.gameMiniPlayerWidget?.setGone()
        mGameViewStubBinding?.gameMiniPlayerWidget?.release()
        showType = TYPE_LIVE_ROOM
        mViewBinding.tvWait.setGone()
        hideProgressBar()
        mViewStubRoomBinding?.apply {
            this.tagOwner?.setVisible()
            this.ivOwnerAvatar?.setVisible()
            //房主头像
            this.ivOwnerAvatar?.loadStaticImageWithDefaults(roomData.room?.owner?.avatarUrl)
            // 房主名称
            this.tvNickname.setVisible()
            this.tvNickname.text = roomData.room?.owner?.screenName
            //在线数量
            if (!roomData.room?.friends.isNullOrEmpty()) {
                this.tvOnlineNum.setVisible()
                this.tvOnlineNum.text = String.format(
                    this@LiveRoomGuideMiniWindow.context.getString(R.string.Recommend_KTV_Member),
                    roomData.room?.friends?.size
                )
                when (roomData.room?.friends?.size) {
                    1 -> {
                        this.ivAvatar1.setGone()
                        this.ivAvatar2.setGone()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar3.loadStaticImageWithDefaults(roomData.room?.friends?.get(0)?.avatarUrl, 0)
                    }
                    2 -> {
                        this.ivAvatar1.setGone()
                        this.ivAvatar2.setVisible()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar2.loadStaticImageWithDefaults(roomData.room?.friends?.get(0)?.avatarUrl, 0)
                        this.ivAvatar3.loadStaticImageWithDefaults(roomData.room?.friends?.get(1)?.avatarUrl, 0)
                    }
                    else -> {
                        this.ivAvatar1.setVisible()
                        this.ivAvatar2.setVisible()
                        this.ivAvatar3.setVisible()
                        this.ivAvatar1.loadStaticImageWithDefaults(roomData.room?.friends?.get(0)?.avatarUrl, 0)
                        this.ivAvatar2.loadStaticImageWithDefaults(roomData.room?.friends?.get(1)?.avatarUrl, 0)
                        this.ivAvatar3.loadStaticImageWithDefaults(roomData.room?.friends?.get(2)?.avatarUrl, 0)
                    }
                }
            } else {
                this.ivAvatar1.setGone()
                this.ivAvatar2.setGone()
                this.ivAvatar3.setGone()
                this.tvOnlineNum.setGone()
            }
            // The feed carries the song as currentSong, unlike the websocket snapshot's
            // current.song.
            if (roomData.room?.currentSong != null) {
                this.tvSongName.setVisible()
                this.ivSongIcon.setVisible()
                this.tvSongName.text = roomData.room?.currentSong?.name
            } else {
                this.tvSongName.setGone()
                mViewBinding.tvWait.text =
                    this@LiveRoomGuideMiniWindow.context.getString(R.string.avchat_room_join_live)
                mViewBinding.tvWait.setVisible()
                this.ivSongIcon.setGone()
            }
            animManager.showAvatarAnimate(0)
            showRoomUI()
        }
        if (show && !this@LiveRoomGuideMiniWindow.isVisible()) {
            setVisible()
            miniPlayerShow = true
            exposureEventPush()
        }
    }


    /**
     * Logged only while show is true; showType 0 maps to ktv_room, 1 to live_room, anything else
     * to interactive_game.
     */
    private fun exposureEventPush() {
        if (!show) {
            return
        }

        val eventName = when (showType) {
            0 -> "ktv_room"
            1 -> "live_room"
            else -> "interactive_game"
        }
        AppLog.logEvent(eventName, "room_preview", HashMap<String, String>().also {
            it["refer"] = "small_window"
            // Extras are added after refer, so an extra with the same key would replace it.
            it.putAll(commonExtra)
        })
    }

    /**
     * Uses the same event name mapping as exposureEventPush but logs even when the card is not
     * meant to be shown.
     */
    private fun roomClickEvent() {
        val eventName = when (showType) {
            0 -> "ktv_room"
            1 -> "live_room"
            else -> "interactive_game"
        }
        AppLog.logEvent(eventName, "room_click", HashMap<String, String>().also {
            it["refer"] = "small_window"
            it.putAll(commonExtra)
        })
    }

    private fun initView() {
        // White indeterminate spinner, hidden until showProgressBar is called.
        preloadProgressBar = ProgressBarWithoutRestoreInstanceState(context)
        preloadProgressBar.apply {
            isIndeterminate = true
            indeterminateDrawable.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_IN
            )
            visibility = View.GONE
        }
        stubVideo = findViewById(R.id.stub_video)
        stubRoom = findViewById(R.id.stub_room)
        stubSudGame = findViewById(R.id.stub_sud_game)
        // addView with index 5 needs flLoungeAndLive to already hold at least five children, or it
        // throws.
        mViewBinding.flLoungeAndLive.addView(preloadProgressBar, 5)
        // addView has already given the spinner default layout params, so they can be resized here
        // to 20 dp square.
        preloadProgressBar.layoutParams = preloadProgressBar.layoutParams.also { ll ->
            ll.width = DisplayUtils.dpFloatToPx(20F).toInt()
            ll.height = DisplayUtils.dpFloatToPx(20F).toInt()
        }

        // The close button closes the card before logging; the button events map every non-zero
        // showType, games included, to live_room.
        mViewBinding.closeArea.setOnClickListener {
            close()
            val eventName = when (showType) {
                0 -> "ktv_room"
                else -> "live_room"
            }
            AppLog.logEvent(eventName, "small_window_btn_click", HashMap<String, String>().also {
                it["btn_name"] = "close"
                it.putAll(commonExtra)
            })
        }
        mViewBinding.llMore.setOnClickListener {
            // Asks another screen to open the room feed tab for the current showType.
            AnalyticsTracker.tracker.postEvent("event_jump_live_room_feed", showType)
            val eventName = when (showType) {
                0 -> "ktv_room"
                else -> "live_room"
            }
            AppLog.logEvent(eventName, "small_window_btn_click", HashMap<String, String>().also {
                it["btn_name"] = "more"
                it.putAll(commonExtra)
            })
        }
    }

    /**
     * Blocks a second showing on the same day unless enough seconds have passed and the canary
     * flag is 1, then requires miniLoungeUse to be 1.
     */
    private fun checkShow(): Boolean {
        val prefs = StoragePrefs.getPrefs(TODAY_FIRST_LAUNCH)
        val lastLaunch = prefs.getLong(TODAY_FIRST_LAUNCH, 0)

        // Seconds since the last close; a stored 0, meaning never closed, is not today's time, so
        // the same-day branch is skipped.
        val lastInterval = if (lastLaunch == 0L) 0L else (System.currentTimeMillis() - lastLaunch) / 1000

        if (DateUtils.isToday(lastLaunch)) {
            // Closed 600 s ago with an interval of 1800 gives false; closed 4000 s ago it passes
            // only if displaySmallWindowAgain is 1.
            if (lastInterval > ConfigManager.xConfig.smallWindowAgainInterval) {
                val diff = ConfigManager.clientConfig.canary?.displaySmallWindowAgain == 1
                if (!diff) {
                    return false
                }
            } else {
                return false
            }
        }

        // A null miniLoungeUse gives null, which is not 1, so the card is blocked.
        return ConfigManager.xConfig.miniLoungeUse?.toInt() == 1
    }

    /**
     * Hides the KTV/live frame, stores the game data and attaches the game websocket, then passes
     * this window to the game widget as its MiniPlayerWindowControl.
     */
    private fun showGameGuide(data: SudGameRoomMeta, userRoomType: String) {
        initSudGameUI()
        mViewBinding.flLoungeAndLive.setGone()
        showType = SUD_GAME
        wsViewModel?.currentGameInfo = data
        viewModel?.curRoomId = data.roomMeta?.roomId ?: ""
        wsViewModel?.attachRoom(data.roomMeta?.roomId ?: "", NetworkConstants.TYPE_GAME)
        mGameViewStubBinding?.gameMiniPlayerWidget?.setVisible()
        mGameViewStubBinding?.gameMiniPlayerWidget?.attach(this@LiveRoomGuideMiniWindow)
        mGameViewStubBinding?.gameMiniPlayerWidget?.setGameData(data, userRoomType)
        if (show && !this@LiveRoomGuideMiniWindow.isVisible()) {
            setVisible()
            miniPlayerShow = true
            exposureEventPush()
        }

    }

    /**
     * The previous channel type is not tracked, so all three are detached for curRoomId ("" when
     * none).
     */
    private fun detachRoom() {
        wsViewModel?.detachRoom(viewModel?.curRoomId ?: "", NetworkConstants.TYPE_ROOM)
        wsViewModel?.detachRoom(viewModel?.curRoomId ?: "", NetworkConstants.TYPE_LIVE)
        wsViewModel?.detachRoom(viewModel?.curRoomId ?: "", NetworkConstants.TYPE_GAME)
    }

    /**
     * Inflates the video stub once, starts the song icon spinning and wires the tap to close the
     * card and open LiveActivity.
     */
    private fun initVideoView() {
        // ViewStub 仍有父布局说明尚未 inflate
        if (stubVideo?.parent != null) {
            stubVideo?.let { mViewStubBinding = ViewStubGuideLiveVideoBinding.bind(it.inflate()) }
            mViewStubBinding?.apply {
                this.itemLiveFeedLivePlayAnimate.setAnimation(getRotateAnimation())
                this.clLiveContent.setOnClickListener {
                    // The feed-jump event is posted 200 ms after the tap; containerClick and
                    // startLive run only when liveInfo is set.
                    this.clLiveContent.postDelayed({
                        AnalyticsTracker.tracker.postEvent("event_jump_live_room_feed", showType)
                    }, 200)
                    this@LiveRoomGuideMiniWindow.viewModel?.liveInfo?.let { info ->
                        containerClick(TYPE_LIVE)
                        LiveActivity.startLive(
                            context = context,
                            roomId = info.roomId,
                            liveMode = info.liveMode ?: 1,
                            extra = mapOf(
                                "refer" to REFER,
                                "room_log_refer" to "small_window",
                                "user_room_type" to (this@LiveRoomGuideMiniWindow.viewModel?.userRoomTypeData?.value ?: "")
                            ),
                            liveInfo = info
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflates the room stub once, wires the tap and creates animManager tied to this view's
     * lifecycleScope.
     */
    private fun initLiveRoomWidget() {
        if (stubRoom?.parent != null) {
            stubRoom?.let { mViewStubRoomBinding = ViewStubGuideLiveRoomBinding.bind(it.inflate()) }
            mViewStubRoomBinding?.apply {
                this.clRoomContent.setOnClickListener {
                    containerClick(TYPE_LIVE_ROOM)
                    var liveData = this@LiveRoomGuideMiniWindow.viewModel?.liveRoomGuidData?.value
                    // The room is entered only if the cached feed is still a room feed and the
                    // card still shows a KTV room.
                    if (liveData != null && showType == TYPE_LIVE_ROOM && liveData.type == "room" && liveData.data is RoomFeedDataRoom) {
                        LiveRoomActivity.enterRoom(
                            context,
                            1,
                            liveData.data.room?.roomId,
                            liveData.data.room?.owner?.uid,
                            31,
                            referMap = hashMapOf<String, String>().apply {
                                put("user_room_type", viewModel?.userRoomTypeData?.value ?: "")
                            }
                        )
                    }
                    postDelayed(
                        {
                            AnalyticsTracker.tracker.postEvent(
                                "event_jump_live_room_feed",
                                showType
                            )
                        },
                        200
                    )
                }
                // Int.MAX_VALUE is used as a loop count that does not run out in practice.
                this.avatarWaveAnimate.setLoop(Int.MAX_VALUE)
                animManager = AnimViewManager(this.avatarWaveAnimate, lifecycleScope)
            }
        }
    }

    private fun initSudGameUI() {
        // Inflates the game widget stub once; later calls reuse mGameViewStubBinding.
        if (stubSudGame?.parent != null) {
            stubSudGame?.let {
                mGameViewStubBinding =
                    ViewstubSudgamePlayerWidgetBinding.bind(it.inflate())
            }
        }
    }
}
