/*
 * Backs the mv playback screen by exposing LiveData and flows that the playback fragments observe,
 * and by driving the shared GlobalPlayer and MvQueue singletons. A load starts in startLoadMvInfo
 * or onMvChanged, which call loadMvFromNet: it shows the queue item at once, and getMvInfo then
 * swaps in the full server copy, picks a PlaybackMode and, unless a trial gate holds it back,
 * calls startPlayer. Player callbacks (onPrepared, onStart, onStop, onComplete) start and stop two
 * main-thread Handler runnables that turn the player position into progress, time text and a
 * mapped millisecond value. Collectors started in init feed player, websocket and profile events
 * in for the ViewModel's lifetime. Navigation methods record the user's direction in
 * currentAction, then clear pending requests and stop the player before the queue moves.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AvatarProvider
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketEventBus
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Chorus
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.CommentsResponse
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.DanmakuList
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.GiftListData
import com.telmezo.android.renvolix.data.bean.GiftRankResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVShowGiftAnimationFromWS
import com.telmezo.android.renvolix.data.bean.MvExtra
import com.telmezo.android.renvolix.data.bean.MvGuidesTrialInfo
import com.telmezo.android.renvolix.data.bean.RankingGiftListData
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RequestDanmakuBlockBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuDeleteBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuLikeBody
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.ViewTask
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.MediaCtrlService
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.section.discover.immersive.mv.LikeRequestBody
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.launchCatching
import com.telmezo.android.renvolix.utils.launchSafe
import com.telmezo.android.renvolix.utils.toUiObservable
import com.telmezo.android.renvolix.utils.toastCenterMessageDefault
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.basic.utils.NetworkUtils
import app.eventbus.EventBusHelper
import app.event.MvUpdateEvent
import image.GlideImageOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.EntryPointAccessors
import logging.Logger2
import threads.MainThreadHandler
import org.json.JSONObject
import retrofit2.Response
import app.stats.VisitTracker

// mv 播放页面的 ViewModel
class PlaybackViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * lateinit, so it must be assigned from outside before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var singRepository: SingRepository

    /******   播放列表  */
    val type = MutableLiveData<PlaybackActivity.PlaybackMode>()
    val extra = HashMap<String, String>()
    /**
     * Captured once when the ViewModel is built; later writes to GlobalPlayer.instance.autoPlay,
     * including through the autoPlay property below, do not change it.
     */
    val autoPlayOriginal = GlobalPlayer.instance.autoPlay
    /**
     * Starts with the same snapshot as autoPlayOriginal, but callers can overwrite it through
     * setAutoPlayBeforeJump so it can be restored after leaving and returning to the screen.
     */
    var autoPlayBeforeJump = GlobalPlayer.instance.autoPlay

    /** The global player's autoplay, which the screen turns off while a panel covers the mv. */
    var autoPlay: Boolean
        /**
         * The JVM names are needed because the default accessor setAutoPlay(Boolean) would clash
         * with the public setAutoPlay function, which the setter simply calls.
         */
        @JvmName("autoPlayValue") get() = GlobalPlayer.instance.autoPlay
        @JvmName("autoPlayTo") set(value) {
            setAutoPlay(value)
        }

    /**
     * Holds first the partial item taken from MvQueue (loadMvFromNet) and then the full copy
     * returned by getMvInfo; most other methods read the current MV from here.
     */
    val mvData = MutableLiveData<MV>()
    val opsBuilder = MutableLiveData<GlideImageOptions.Builder>()
    val song = MutableLiveData<Song>()
    val gameEntryData = MutableLiveData<GameEntryData>()
    /**
     * Fetched through a Hilt entry point because an AndroidViewModel created this way gets no
     * constructor injection.
     */
    val avatarRepository: AvatarRepository2 =
        EntryPointAccessors.fromApplication(App.context, AvatarProvider::class.java).avatar
    /**
     * This and the other gift and comment counters are set to 0 in init, so observers never see
     * null.
     */
    val stickGiftCount = MutableLiveData<Int>()
    val micGiftCount = MutableLiveData<Int>()
    val coinGiftCount = MutableLiveData<Int>()
    val commentLoadState = MutableLiveData<EmptyView.ViewState>()
    val giftCount = MutableLiveData<Int>()
    val giftCountStr = MutableLiveData<String>()
    val commentCount = MutableLiveData<Int>()
    val mvCreateTime = MutableLiveData<String>()
    val exit = MutableLiveData<Boolean>()
    /**
     * Volatile because it is read from other threads; loadMvFromNet sets it false and getMvInfo
     * sets it true only after a response with a non-empty videoUrl.
     */
    @Volatile
    var mvfromNet = false  //是否是点开之后拉到完整数据
    private val _likeResp = MutableLiveData<Boolean>()
    /**
     * Same object as _likeResp, only under a public name; clickLike writes it after a successful
     * like or unlike.
     */
    val likeResp: MutableLiveData<Boolean> = _likeResp
    // 跳过播放失败的作品时，延迟切换期间为 true
    val skipPendingData = MutableLiveData<Boolean>()

    /****** 视频播放  */
    val playingData = MutableLiveData<Boolean>()
    /**
     * Set to true by onComplete each time playback reaches its end.
     */
    val playingFinished = MutableLiveData<Boolean>()
    /**
     * Current position as formatted whole seconds, written by updateDurationRunnable and by
     * onStopTrackingTouch after a seek.
     */
    val progressText = MutableLiveData<String>()
    /**
     * Seek bar position from 0 to 100; user drags write it directly and player progress writes it
     * only while no drag is in progress.
     */
    val progressPercent = MutableLiveData<Int>()
    /**
     * Player position mapped by the mv's accRate and phraseOffset, written by onProgress and
     * onStopTrackingTouch; see onStopTrackingTouch for a worked value.
     */
    val progressMs = MutableLiveData<Long>()
    /**
     * Same mapping as progressMs, but fed from exoPlayer.currentPosition every 40 ms by
     * progressRunnable.
     */
    val progressInMs = MutableLiveData<Long>()
    /**
     * Posted by onTimelineReady once the player knows the duration.
     */
    val mvDuration = MutableLiveData<Long>()
    val durationText = MutableLiveData<String>()
    /**
     * A Void signal: getMvInfo sets it to null when the server answers 404 or 403, and observers
     * react to the change rather than to the value.
     */
    val closeSelf = MutableLiveData<Void>()

    /******** 拖动视频进度条  */
    @Volatile
    var inTrackingTouch: Boolean = false
    /**
     * Holds the request subscriptions for the current mv. clear() in reset and onMvChanged cancels
     * them but keeps the container usable; dispose in onCleared makes it permanently closed.
     */
    val disposables = CompositeDisposable()
    val mvGiftsDisables = CompositeDisposable()
    /**
     * Runs progressRunnable, updateDurationRunnable, the player-timeout log and the delayed skip
     * on the main thread. onPrepared calls removeCallbacksAndMessages(null), which drops every one
     * of these, including a pending skip.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Void signal set to null after each move to another item, so observers can clear gift views.
     */
    val clearGift = MutableLiveData<Void>()
    val hasChorusList = MutableLiveData<Boolean>()
    val commentLoaded = MutableLiveData<Boolean>()
    val danmuCount = MutableLiveData<Long>()
    val quickSendGiftLayoutTopMargin = MutableLiveData<Int>()
    // 是否显示控制条
    var isControlerShown: Boolean = true
    /**
     * Renamed on the JVM because the property isControlerShown already generates a setter named
     * setControlerShown.
     */
    @JvmName("controlerShownTo")
    fun setControlerShown(shown: Boolean) {
        isControlerShown = shown
    }

    /**
     * Paging cursor for comments; getCommentList resets it to 0 on refresh and otherwise only
     * reads it, so callers advance it through setCommentCursor.
     */
    var commentCursor: Long = 0
    /**
     * Renamed on the JVM because it would clash with the setter Kotlin generates for
     * commentCursor.
     */
    @JvmName("commentCursorTo")
    fun setCommentCursor(cursor: Long) {
        commentCursor = cursor
    }

    // getMv() and getCurrentMvSimpleSong() for the callers that read them as properties.
    val mv: MV?
        @JvmName("mvValue") get() = getMv()

    /**
     * The getter gets its own JVM name because getCurrentMvSimpleSong is already a function of the
     * same signature.
     */
    val currentMvSimpleSong: Song?
        @JvmName("currentMvSimpleSongValue") get() = getCurrentMvSimpleSong()

    //viewTask
    var viewTask: ViewTask? = null
    /**
     * Copied from response.rec whenever getMvInfo receives an mv.
     */
    var rec = false
    var isStartProfile = false
        private set
    var shouldShowFollow = false

    /** The gift push that the follow flow shows once the gift resources are ready (none fetched: null). */
    var followMsg: com.telmezo.android.renvolix.data.bean.GiftPushResponse? = null

    // from page which want to jump to this page
    var prePageRefer: String? = null

    var giftPanelShowing: Boolean = false

    var needPushGuide: Boolean = false
    /**
     * Set true by onStopTrackingTouch; nothing in this class resets it.
     */
    var isTrackStop: Boolean = false

    /**
     * The three action codes are 0, 1 and 2; currentAction holds one of them to remember which way
     * the user last moved.
     */
    @JvmField
    var USER_ACTION_NONE = 0
    @JvmField
    val USER_ACTION_CLICK_PREVIOUS = 1
    @JvmField
    val USER_ACTION_CLICK_NEXT = 2
    /**
     * Set by goToNext, goToPrevious and selectNextBookMv and reset to NONE when getMvInfo starts
     * playback; autoPlayNextOnSkipError reads it to choose a direction and
     * checkShowTeachSingEnablePlay to tell a fresh open from a user move.
     */
    private var currentAction = USER_ACTION_NONE

    /**
     * Written by getMvTrialInfo; a null payload or a failed request both produce
     * MvGuidesTrialInfo(0, 0, false, 0), so observers always get a value.
     */
    val guidesTrialInfo = MutableLiveData<MvGuidesTrialInfo>()
    var viewPagerTop = MutableLiveData(0)

    // Danmaku
    val danmakuNeedRefresh = MutableLiveData<Boolean>()
    /** The span (ms) the danmaku view will show next, as refreshDanmakus last reported it. */
    val danmakuAskRange = MutableLiveData<LongRange>()

    // mv changed
    var mvChanged = MutableLiveData<Boolean>()

    /**
     * Set in onPrepared; together with playerReadyTime it gives the ready delay in the timeout
     * log.
     */
    var playerSetTime: Long = 0
    var playerReadyTime: Long = 0
    var playerRetryCount: Int = 0
    /**
     * onTransferInit and onTransferStart set these two; the log reports (start - init) / 1000.0
     * seconds, so 1000 and 3500 give 2.5.
     */
    var transferInitTime: Long = 0
    var transferStartTime: Long = 0

    /**
     * Reset to 0.0 at construction and at the start of every loadMvFromNet.
     */
    val currentScoreRate = MutableLiveData<Double>()

    /**
     * Fired by updateGiftCount on the main thread and by giftChangedListener from any thread.
     */
    val giftChangedLiveData = MutableLiveData<Boolean>()

    /** The series gift last emitted by GiftManager.giftFlow for this page. */
    val giftInfo = MutableLiveData<com.telmezo.android.renvolix.data.bean.SeriesGiftInfo?>()

    /** Runs the gift-changed observer again, so the shown gift counts follow the new giftInfo. */
    fun updateGiftCount() {
        // Uses setValue, so it must be called on the main thread.
        giftChangedLiveData.value = true
    }

    /******** 打赏功能 */
    internal val _showGiftAnimationFromWS = MutableSharedFlow<MVShowGiftAnimationFromWS>() //触发视频赠送礼物动画（来自websocket推送）
    /**
     * Read-only view of _showGiftAnimationFromWS; the collectors started in init are the code
     * placed to emit into it.
     */
    val showGiftAnimationFromWS: SharedFlow<MVShowGiftAnimationFromWS> = _showGiftAnimationFromWS

    /**
     * Starts at null so collectors can skip showing the dialog until a real response arrives.
     */
    internal val _showSingLevelGuideDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelGuideDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelGuideDialog
    private var personalRepository: PersonalRepository

    /**
     * A MutableSharedFlow with no replay or buffer, like the other event flows here: a value
     * emitted while nothing collects is dropped, and a late collector never sees it.
     */
    private val _showAvatarMallPanel = MutableSharedFlow<Boolean>()
    val showAvatarMallPanel: SharedFlow<Boolean> = _showAvatarMallPanel.asSharedFlow()

    private val _showBillingPromotionMemberGuide = MutableSharedFlow<Boolean>()
    val showBillingPromotionMemberGuide = _showBillingPromotionMemberGuide.asSharedFlow()
    private var billingPromotionMemberGuideJob: Job? = null

    /** 运营活动-转轮 **/
    val wheelOfFortuneLiveData = MutableLiveData<LivePopupConfig>()
    val wheelOfFortuneResultLiveData = MutableLiveData<Any?>()
    /**
     * Cancelled at the start of each requestCommonDialog call before a new one is launched.
     */
    private var wheelOfFortuneJob: Job? = null

    /** 运营活动-弹窗 **/
    private var commonDialogDisposable: Disposable? = null

    /** 御书房 **/
    private val _bookBuySucceed = MutableSharedFlow<Boolean>()
    val bookBuySucceed = _bookBuySucceed.asSharedFlow()

    /** 付费功能弹窗 **/
    val billingRequestLiveData = MutableLiveData<Boolean>()

    /** 横竖屏切换 **/
    private val _rotationScreenLandscape = MutableSharedFlow<Boolean>()
    val rotationScreenLandscape = _rotationScreenLandscape.asSharedFlow()

    /** 跳转金币商城 **/
    private val _gotoGoldenCoin = MutableSharedFlow<HashMap<String, String>?>()
    val gotoGoldenCoin = _gotoGoldenCoin.asSharedFlow()

    /** 接管登录回调 **/
    var loginJumpAction: Int = 0
    /**
     * Holds the uid for loginJumpAction; it starts empty until setLoginJumpUid sets it.
     */
    var loginJumpUid: String = ""

    internal val _deleteMvData = MutableLiveData<Boolean>()
    val deleteMvData: MutableLiveData<Boolean> = _deleteMvData

    companion object {
        /**
         * Tag string for this class's log lines.
         */
        const val TAG = "PlaybackViewModel"
    }

    // The fields above under the accessor names that the playback fragments call.
    @JvmName("mvDataFn") fun getMvData(): MutableLiveData<MV> = mvData
    @JvmName("typeFn") fun getType(): MutableLiveData<PlaybackActivity.PlaybackMode> = type
    @JvmName("autoPlayOriginalFn") fun getAutoPlayOriginal(): Boolean = autoPlayOriginal
    @JvmName("autoPlayBeforeJumpFn") fun setAutoPlayBeforeJump(autoPlay: Boolean) {
        autoPlayBeforeJump = autoPlay
    }
    @JvmName("loginJumpActionFn") fun setLoginJumpAction(action: Int) {
        loginJumpAction = action
    }
    @JvmName("loginJumpUidFn") fun setLoginJumpUid(uid: String) {
        loginJumpUid = uid
    }
    @JvmName("shouldShowFollowFn") fun setShouldShowFollow(show: Boolean) {
        shouldShowFollow = show
    }

    /**
     * Counters start at 0 here, and the collectors below run in viewModelScope, so all of them
     * stop when the ViewModel is cleared.
     */
    init {
        giftCount.value = 0
        stickGiftCount.value = 0
        micGiftCount.value = 0
        coinGiftCount.value = 0
        commentCount.value = 0
        opsBuilder.value = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CIRCLE)

        // viewModelScope uses the main dispatcher by default, so the player state collector runs
        // on the main thread.
        viewModelScope.launch {
            GlobalPlayer.instance.playerState.collect(PlayerEventCollector(this@PlaybackViewModel))
        }

        // The websocket events are collected on Dispatchers.IO rather than the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            WebSocketEventBus.eventStateFlowPublic.collect(
                GiftWebSocketCollector(
                    vm = this@PlaybackViewModel
                )
            )
        }
        currentScoreRate.value = 0.0

        // Fetched in init rather than at declaration; the SingLevelGuideCollector below reads its
        // singerFirstUpStateFlow.
        personalRepository =
            EntryPointAccessors.fromApplication(App.context, PersonalProvider::class.java).personal
        viewModelScope.launch {
            personalRepository.singerFirstUpStateFlow.collect(SingLevelGuideCollector(this@PlaybackViewModel))
        }
        BillingFeatureFlags.initScene("mv")
        viewModelScope.launch {
            WebSocketEventBus.pushStateFlow.collect(AiGiftCollector(this@PlaybackViewModel))
        }
    }

    /**
     * Uses postValue because GiftManager may call it off the main thread; getUserGifts registers
     * it.
     */
    internal val giftChangedListener = object : GiftManager.GiftChangedListener {
        override fun onGiftChanged() {
            giftChangedLiveData.postValue(true)
        }
    }

    /**
     * Sets skipPendingData so the screen can show a waiting state, then after 2500 ms moves the
     * way the user last moved: previous after a previous click, next in every other case. If the
     * queue has no item that way, exit is set; after a move, a toast says when no further next
     * item exists.
     */
    private fun autoPlayNextOnSkipError() {
        skipPendingData.value = true
        // Runs on mainHandler, so onPrepared or onCleared removes it if it is still pending.
        mainHandler.postDelayed({
            var finish = false
            if (currentAction == USER_ACTION_CLICK_PREVIOUS) {
                if (MvQueue.instance.hasPrevious()) {
                    goToPrevious()
                } else {
                    finish = true
                }
            } else {
                if (MvQueue.instance.hasNext()) {
                    goToNext()
                } else {
                    finish = true
                }
            }

            skipPendingData.value = false
            if (finish) {
                // 播放列表没数据，退出播放页
                exit.value = true
            } else if (!MvQueue.instance.canGoNext()) {
                // 已经播放了最后一首，告诉用户已经是最后一首了
                toastResourceDefault(App.context, R.string.mv_toast_can_not_go_next)
            }
        }, 2500)
    }

    //检查是否有teach FreeTrail情况。
    private fun checkShowTeachSingEnablePlay(mv: MV): Boolean {
        // Only mvType 1 or 2 without isTrialLimitFree can be gated, and members never are.
        // Returning true tells getMvInfo not to start the player.
        if (!(mv.mvType == 1 || mv.mvType == 2) || mv.isTrialLimitFree) return false
        if (AccountManager.instance.isMember()) {
            return false
        }
        val player = GlobalPlayer.instance
        // Equality with the player's current mv, with no user move pending, means the page
        // reopened the item that is already loaded, so it is not gated again.
        if (player.mv == mv && currentAction == USER_ACTION_NONE) {
            return false
        }
        // previousMV is the same GlobalPlayer singleton as player; it is stopped and cleared so no
        // audio plays while the trial info loads.
        val previousMV = GlobalPlayer.instance
        if (previousMV.isStart()) {
            previousMV.stop()
        }
        previousMV.clearCurrentMv()
        previousMV.clear()
        getMvTrialInfo(mv)

        return true
    }

    private fun getMvTrialInfo(mv: MV) {
        disposables.add(
            HttpManager.api
                .getMvGuidesTrialInfo()
                .toUiObservable()
                .subscribe(
                    {
                        // A missing guideTrialInfo falls back to the same empty value as a failed
                        // request.
                        guidesTrialInfo.value = it.guideTrialInfo ?: MvGuidesTrialInfo(0, 0, false, 0)
                    },
                    {
                        guidesTrialInfo.value = MvGuidesTrialInfo(0, 0, false, 0)
                        toastErrorDefault(app, it)
                    })
        )
    }

    /**
     * Checks run in a fixed order: visibleType 5 wins over a video book, which wins over
     * vocalType. For example, vocalType 2 by another user gives CHORUS, and an unknown vocalType
     * with playType 3 by another user gives OTHER_VIDEO.
     */
    private fun getMvType(mv: MV) {
        if (mv.visibleType == 5) {
            if (AccountManager.instance.isDifferentUser(mv.user)) {
                type.value = PlaybackActivity.PlaybackMode.LIMIT_SHARE
            } else {
                type.value = PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME
            }
            return
        }
        if (mv.isVideoBook) {
            type.value = PlaybackActivity.PlaybackMode.VIDEO_BOOK
            return
        }
        when (mv.vocalType) {
            1 -> {
                // Ownership needs both a logged-in account and mv.user.isSelf; a null user counts
                // as not self.
                if (AccountManager.instance.isLoggedIn() && mv.user?.isSelf == true) {
                    type.value = PlaybackActivity.PlaybackMode.ME
                } else {
                    type.value = PlaybackActivity.PlaybackMode.CHORUS
                }
            }
            2, 3, 4 -> if (AccountManager.instance.isLoggedIn() && mv.user?.isSelf == true) {
                type.value = PlaybackActivity.PlaybackMode.CHORUS_ME
            } else {
                type.value = PlaybackActivity.PlaybackMode.CHORUS
            }
            else -> if (AccountManager.instance.isLoggedIn() && mv.user?.isSelf == true) {
                type.value = PlaybackActivity.PlaybackMode.ME
            } else {
                if (mv.playType == 3) { //mv为视频
                    type.value = PlaybackActivity.PlaybackMode.OTHER_VIDEO
                } else {
                    type.value = PlaybackActivity.PlaybackMode.OTHER
                }
            }
        }
    }

    /**
     * Called when the queue's current item changes; the new item is loaded only when the queue
     * still has one.
     */
    fun onMvChanged(mv: MV) {
        // Items are compared by mvIdString. TextUtils.equals treats two nulls as equal, so a null id
        // with nothing loaded is ignored.
        if (TextUtils.equals(mv.mvIdString, mvData.value?.mvIdString)) {
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            // 取当前播放列表的视频，例如 remove 操作之后，当前播放列表中的 mv 即为 null
            if (MvQueue.instance.currentMv != null) {
                // Clearing first cancels requests still running for the previous item, so their
                // results cannot overwrite the new one.
                disposables.clear()
                mvChanged.value = true
                loadMvFromNet()
            }
        }
    }

    /**
     * When GlobalPlayer has a cycleMv, playingData is not set false, so the screen keeps its
     * playing state for the repeat. Progress text and percent go back to zero either way.
     */
    fun onComplete() {
        if (GlobalPlayer.instance.cycleMv == null) {
            playingData.postValue(false)
        }
        MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.close, mvData.value?.mvId ?: 0L)
        progressText.postValue(formatDurationSeconds(0))
        progressPercent.postValue(0)
        playingFinished.postValue(true)
    }

    fun onError(exception: Exception?) {
        playingData.postValue(false)
    }

    /**
     * Removes every pending task on mainHandler, then restarts both refresh runnables after 100 ms
     * and schedules the timeout log.
     */
    fun onPrepared() {
        playerSetTime = System.currentTimeMillis()

        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(progressRunnable, 100)
        mainHandler.postDelayed(updateDurationRunnable, 100)
        // Fires mvPlayerTimeut seconds later (10 becomes 10000 ms), unless another onPrepared or
        // onCleared removes it first. A ready time of 3200 with a set time of 2000 is logged as
        // 1.2 seconds.
        mainHandler.postDelayed({
            VisitTracker.instance.logUrlTimeout(
                mvData.value,
                playerRetryCount,
                (transferStartTime - transferInitTime) / 1000.0,
                (playerReadyTime - playerSetTime) / 1000.0,
                this.javaClass.simpleName
            )
        }, ClientConfigManager.instance.mvConfig.mvPlayerTimeut * 1000L)
    }

    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Player-driven progress arrives through onProgressMs instead; this only mirrors the
        // user's drag into progressPercent.
        if (fromUser) {
            progressPercent.value = progress
        }
    }

    // data from player about current progress
    private val progressRunnable = object : Runnable {
        // Reposts itself every 40 ms, so it runs until mainHandler's callbacks are removed.
        override fun run() {
            onProgressMs(GlobalPlayer.instance.exoPlayer.currentPosition)
            mainHandler.postDelayed(this, 40)
        }
    }

    fun onReady() {
        playerReadyTime = System.currentTimeMillis()
    }

    /**
     * Statistics are sent only while the app is in the foreground; the UI update goes through
     * MainThreadHandler so the duration runnable is restarted on the main thread without being
     * posted twice.
     */
    fun onStart() {
        if (App.isForeground) {
            MvPlayStatisticsManager.instance.mvPlayPostStatus(
                PlayStatus.mv_detail_play,
                GlobalPlayer.instance.mv?.mvId ?: 0L
            )
            MvPlayStatisticsManager.instance.updatePlayStatus(
                PlayStatus.mv_detail_play,
                GlobalPlayer.instance.mv?.mvId ?: 0L
            )
        }
        MainThreadHandler.handler.post {
            playingData.postValue(true)
            mainHandler.removeCallbacks(updateDurationRunnable)
            mainHandler.postDelayed(updateDurationRunnable, 100)
        }
    }

    /**
     * Sends the pause status and stops the per-second time text; progressRunnable keeps running,
     * but onProgressMs does nothing while playingData is false.
     */
    fun onStop() {
        MvPlayStatisticsManager.instance.mvPlayPostStatus(
            PlayStatus.mv_detail_pause,
            GlobalPlayer.instance.mv?.mvId ?: 0L
        )
        mainHandler.removeCallbacks(updateDurationRunnable)
        playingData.postValue(false)
    }

    /**
     * Turns the dragged percent into a seek position with long arithmetic, multiplying before
     * dividing: a duration of 200000 ms at 30% gives 60000 ms. With accRate 80 and phraseOffset
     * 500, progressMs becomes 60000 * 0.8 + 500 = 48500.
     */
    fun onStopTrackingTouch() {
        isTrackStop = true
        val percent = progressPercent.value ?: 0
        val seekDiff = GlobalPlayer.instance.duration * percent / 100
        GlobalPlayer.instance.seekTo(seekDiff)
        progressMs.value =
            (seekDiff * (mvData.value?.accRate?.let {
                it / 100f
            } ?: 1.0f) + (mvData.value?.phraseOffset ?: 0)).toLong()
        progressText.value = formatDurationSeconds(seekDiff / 1000)
        inTrackingTouch = false
        // Lets the danmaku view reload for the new position; onStartTrackingTouch set this false
        // when the drag began.
        danmakuNeedRefresh.value = true
        AppLog.logEvent("mv", "seek", hashMapOf("progress" to percent.toString()))
    }

    /**
     * Called every 40 ms from progressRunnable. It always updates the mapped millisecond value,
     * but changes the seek bar only while playing and not dragging, and then only when the whole
     * percent changes.
     */
    private fun onProgressMs(progress: Long) {
        val currentValue = progressInMs.value ?: 0L
        if (currentValue != progress) {
            // With no accRate the factor is 1.0 and with no phraseOffset the added value is 0, so
            // the position passes through unchanged.
            progressInMs.postValue(
                (progress * (mvData.value?.accRate?.let {
                    it / 100f
                } ?: 1.0f) + (mvData.value?.phraseOffset ?: 0)).toLong()
            )
        }
        // A null playingData counts as not yet known and also stops here.
        val playing = playingData.value ?: return
        if (!playing) {
            return
        }
        val progressInPercent = GlobalPlayer.instance.recordMaxProgress()
        if (inTrackingTouch) {
            return
        }
        if (progressPercent.value == null || progressInPercent.toInt() != progressPercent.value) {
            progressPercent.postValue(progressInPercent.toInt())
            onProgress(progressInPercent)
        }
    }

    /**
     * Runs on the main dispatcher; posts the mapped position and the percent, and refreshes
     * durationText only when its text actually changes.
     */
    private fun onProgress(progress: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            val instance = GlobalPlayer.instance
            progressMs.postValue(
                (instance.currentPosition * (mvData.value?.accRate?.let {
                    it / 100f
                } ?: 1.0f) + (mvData.value?.phraseOffset ?: 0)).toLong()
            )
            if (!inTrackingTouch) {
                val currentValue = progressPercent.value
                if (currentValue == null || currentValue != progress.toInt()) {
                    progressPercent.postValue(progress.toInt())
                }
            }
            // Adding 100 ms before integer division rounds near-whole durations up: 179950 ms
            // gives 180 seconds, not 179.
            val duration = (instance.duration + 100) / 1000
            if (instance.currentPosition / 1000 <= duration) {
                val rc = instance.currentPosition / 1000
            }
            val durationStr = formatDurationSeconds(duration)
            if (!TextUtils.equals(durationText.value, durationStr)) {
                durationText.postValue(durationStr)
            }
        }
    }

    fun onTimelineReady() {
        mvDuration.postValue(GlobalPlayer.instance.duration)
    }

    /**
     * Updates progressText once per second of playback and reschedules itself to the next whole
     * second of the position: at 12340 ms the offset is 660, and at an exact 12000 it is a full
     * 1000.
     */
    private val updateDurationRunnable = object : Runnable {
        override fun run() {
            val currentDuration = GlobalPlayer.instance.exoPlayer.currentPosition
            Logger2.tag("UPDATE_DURATION").logMessage("current_duration=======" + currentDuration / 1000)
            viewModelScope.launch(Dispatchers.Main) {
                progressText.value = formatDurationSeconds(GlobalPlayer.instance.currentPosition / 1000)
            }
            // 对齐到下一个整秒再刷新
            val timeOffset: Long = 1000 - currentDuration % 1000
            mainHandler.postDelayed(this, timeOffset)
        }
    }

    /**
     * Stops player progress from moving the seek bar and pauses danmaku refresh until
     * onStopTrackingTouch.
     */
    fun onStartTrackingTouch() {
        inTrackingTouch = true
        danmakuNeedRefresh.value = false
    }

    /**
     * The retry count and time recorded here go into the timeout log scheduled by onPrepared.
     */
    fun onTransferInit(retryCount: Int) {
        playerRetryCount = retryCount
        transferInitTime = System.currentTimeMillis()
    }

    fun onTransferStart() {
        transferStartTime = System.currentTimeMillis()
    }

    /**
     * Coroutine collectors end with viewModelScope; the Handler tasks and Rx subscriptions are not
     * tied to that scope, so they are removed here.
     */
    override fun onCleared() {
        super.onCleared()
        mainHandler.removeCallbacksAndMessages(null)
        disposables.disposeIfActive()
    }

    /**
     * Used before every move to another item: stops the player first, then cancels the old item's
     * requests.
     */
    private fun reset() {
        stopPlay()
        disposables.clear()
    }

    private fun sendMvTrialInfoPlay() {
        disposables.add(
            HttpManager.api
                .getMvGuidesTrialPlay()
                .toUiObservable()
                .subscribe({}, {
                    toastErrorDefault(app, it)
                })
        )
    }

    /*
     * show No Wifi Pop tips
     */
    private fun showNoWifiTips(mv: MV) {
        // Shown only outside debug builds, on a non-Wi-Fi network, for playType 3 (video) with a
        // known size. The size is in whole MB by integer division, so 52428800 bytes gives 50, and
        // anything under 1 MB shows 0.
        if (App.isDebug) return
        val networkManager = NetworkManager.instance
        if (!networkManager.isNetworkAvailable
            || networkManager.netTypeName2 == NetworkUtils.NetWorkType.Wifi.netName
            || mv.playType != 3
            || mv.fileSize == 0L
        ) {
            return
        }
        App.firstNoWifiToastMv = true
        App.firstNoWifiToastImmersive = true
        val videoSize = mv.fileSize / (1024 * 1024)
        toastCenterMessageDefault(
            App.context,
            App.context.getString(R.string.no_wifi_tips, videoSize.toString())
        )
    }

    /**
     * A null forceLoad is treated like false. The non-forced path has three cases: the same MV (by
     * equals) with a video URL only resumes the UI, or switches from sound to video at the current
     * position; the same mvIdString only refreshes the player's info; anything else loads the
     * stream anew.
     */
    fun startPlayer(mv: MV, forceLoad: Boolean? = false) {
        MvPlayStatisticsManager.instance.putMv(mv)
        if (forceLoad == true) {
            GlobalPlayer.instance.setMvChanged(mv, true)
        } else {
            val globalPlayer = GlobalPlayer.instance
            if (mv == globalPlayer.mv
                && !TextUtils.isEmpty((globalPlayer).mv?.videoUrl)
            ) {
                // The player is on the sound-only stream, so it changes to the video stream and
                // keeps the current position.
                if (globalPlayer.isPlaySoundUrl) {
                    globalPlayer.setMvChanged(
                        mv = mv,
                        enableQualityCheck = true,
                        position = globalPlayer.currentPosition
                    )
                    globalPlayer.isPlaySoundUrl = false
                    playingData.postValue(true)
                    return
                }
                // Nothing is reloaded here; only the duration text and the playing flag are
                // refreshed, using the same +100 ms rounding as onProgress.
                val duration =
                    (globalPlayer.duration + 100) / 1000
                durationText.postValue(formatDurationSeconds(duration))
                playingData.postValue(true)
                return
            }
            // This is the same mvIdString but a different object: the player's info is updated without
            // restarting the stream.
            if (mv.mvIdString == globalPlayer.mv?.mvIdString) {
                globalPlayer.updateMvInfo(mv)
            } else {
                globalPlayer.setMvChanged(mv, true)
            }
        }
        playingData.postValue(true)
    }

    /**
     * Returns the state at call time; when not ready it starts a download and still returns false,
     * so callers must check again later.
     */
    fun checkAvatarResourceReady(): Boolean {
        val ready = avatarRepository.isAvatarReady(false)
        if (!ready) {
            avatarRepository.downloadAndDesign(104, false)
        }
        return ready
    }

    fun clickLike(like: Boolean) {
        val mv = mvData.value ?: return
        val mvIdStr = mv.mvId.toString()
        val anchorId = mv.user?.uid ?: ""
        val requestBody = LikeRequestBody(
            mvIdStr, anchorId, if (like) {
                1
            } else {
                0
            }, 1
        )
        HttpManager.api
            .mvLike(requestBody).toUiObservable().subscribe({
                _likeResp.value = like
                mv.hasLiked = if (like) 1 else 0
                val event = if (like) "like" else "unlike"
                val params = HashMap<String, String>()
                params["anchor_id"] = mv.user?.uid ?: ""
                params["mv_id"] = mv.mvId.toString()
                params["relationship"] = mv.user?.relation?.toString() ?: ""
                AppLog.logEvent("user", event, params)
            }) {
                it.printStackTrace()
            }
    }

    /**
     * Stops playback, removes mv from MvQueue and clears the player's current item; no call here
     * moves to another item.
     */
    fun deleteAndGoToNext(mv: MV) {
        stopPlay()
        MvQueue.instance.removeMv(mv)
        val player = GlobalPlayer.instance
        // 清除播放队列的视频，该操作不重置播放器状态
        player.clearCurrentMv()
    }

    /**
     * action runs only after the server accepts; a failure shows an error toast instead.
     */
    fun blockDanmaku(danmaku: Danmaku, action: () -> Unit) {
        val requestBody = RequestDanmakuBlockBody(danmaku.danmakuId.toString())
        disposables.add(
            HttpManager.api
                .blockDanmaku(requestBody).toUiObservable().subscribe({
                    action.invoke()
                }) {
                    toastErrorDefault(app, it)
                }
        )
    }

    fun deleteDanmaku(danmaku: Danmaku, action: () -> Unit) {
        // Sends a one-element id list; action runs only on success, as in blockDanmaku.
        val requestBody = RequestDanmakuDeleteBody(listOf(danmaku.danmakuId.toString()))
        disposables.add(
            HttpManager.api
                .deleteDanmaku(requestBody).toUiObservable().subscribe({
                    action.invoke()
                }) {
                    toastErrorDefault(app, it)
                }
        )
    }

    /**
     * Returns the observer so the caller can dispose it. The loading dialog is dismissed when the
     * request ends in either outcome, and _deleteMvData is set only on a value.
     */
    fun deleteMv(id: String): DisposableObserver<Any> {
        val map = HashMap<String, String>()
        map["mv_id"] = id
        return HttpManager.api.deleteMV(map).toUiObservable()
            .doOnSubscribe { }
            .doFinally { LoadingDialog.dismissDialog() }
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    _deleteMvData.value = true
                }

                override fun onError(e: Throwable) {
                    toastErrorDefault(app, e)
                }

                override fun onComplete() {
                }
            })
    }

    fun emitBookBuySucceed() {
        viewModelScope.launchSafe {
            _bookBuySucceed.emit(true)
        }
    }

    /**
     * isHot picks the hot list or the newest list; the subscription joins disposables when a
     * caller subscribes, so reset and onMvChanged cancel it.
     */
    fun getChorusMvList(cursor: Long, isHot: Boolean): Observable<Chorus> {
        return if (isHot) {
            MvQueue.instance.fetchChorusMvList(cursor)
                .toUiObservable().doOnSubscribe { disposables.add(it) }
        } else {
            MvQueue.instance.fetchChorusMvListNew(cursor)
                .toUiObservable().doOnSubscribe { disposables.add(it) }
        }
    }

    fun getCommentList(refresh: Boolean, localCount: Int): Observable<CommentsResponse> {
        var commentsCount = localCount
        // A refresh restarts from cursor 0 with a count of 0; otherwise the stored cursor and the
        // caller's localCount are sent.
        if (refresh) {
            commentCursor = 0
            commentsCount = 0
        }
        return MvQueue.instance.fetchComments(commentCursor, commentsCount)
            .toUiObservable().doOnSubscribe {
                disposables.add(it)
            }
    }

    /**
     * Prefers the song LiveData; otherwise builds a Song from the mv's songId and title, and
     * returns null if either is missing.
     */
    fun getCurrentMvSimpleSong(): Song? {
        if (song.value != null) {
            return song.value
        }
        val songId = mvData.value?.songId
        val title = mvData.value?.title
        return if (songId != null && title != null) Song(songId, title) else null
    }

    @SuppressLint("CheckResult")
    fun getGameEntry() {
        // Runs on the IO scheduler, so results are posted. A failure posts null, which clears any
        // old entry; 0 is sent as the id when the queue has no current mv.
        HttpManager.api
            .getGameEntry("mv", "${MvQueue.instance.currentMv?.mvId ?: 0L}")
            .subscribeOn(Schedulers.io())
            .unwrapData().subscribe({
                gameEntryData.postValue(it)
            }) {
                gameEntryData.postValue(null)
            }
    }

    fun getGiftList(): Observable<GiftRankResponse> {
        return MvQueue.instance.fetchMvGiftList(0).toUiObservable().doOnSubscribe { disposables.add(it) }
    }

    fun getGiftListNew(): Observable<GiftListData> {
        return MvQueue.instance.fetchGiftList(0).toUiObservable().doOnSubscribe { disposables.add(it) }
    }

    /**
     * The queue item is read once at the start. On success it is merged with the response on the
     * main thread and shown; on failure the mode falls back to ME or OTHER and playback stops.
     */
    fun getMvInfo(needPushUpdate: Boolean = false, forceLoad: Boolean? = false) {
        val currentMv = MvQueue.instance.currentMv
        disposables.add(
            // requestMvInfoFor takes only the MV (with its request type, refer and source); the
            // comment count and page name the call once gave have no parameter there.
            MvQueue.instance.requestMvInfoFor(currentMv)
                .unwrapData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    viewTask = response.viewTask
                    // The response mv does not carry the locally built logExtra, so it is copied
                    // from the item already shown.
                    mvData.value?.let { data ->
                        response.mv?.logExtra = data.logExtra
                    }
                    GlobalPlayer.instance.viewTask = viewTask
                    // z, recReason and serverLogExtra come from the queue item, since the response
                    // does not carry them.
                    response.mv?.let {
                        rec = response.rec
                        it.z = currentMv?.z
                        it.recReason = currentMv?.recReason
                        it.serverLogExtra = currentMv?.serverLogExtra
                        val mvId = it.mvIdStr ?: ""
                        SingLogger.logMvId(mvId)
                        // An empty videoUrl is treated as private content: the screen exits and
                        // the player is released. The code after this if still runs for that mv.
                        if (TextUtils.isEmpty(it.videoUrl)) {
                            toastResourceDefault(app, R.string.mv_get_failed_for_private)
                            exit.value = true
                            GlobalPlayer.instance.release()
                        } else {
                            if (it.user == null) {
                                it.user = User()
                            }
                            if (it.extra == null) {
                                it.extra = MvExtra()
                            }

                            it.user?.relation = it.extra?.relation
                            // Trims and collapses runs of newlines into one, so "a\n\n\nb" becomes
                            // "a\nb"; a null desc becomes "".
                            it.desc = it.desc?.trim()?.replace("[\n]+".toRegex(), "\n") ?: ""
                            it.recItem = response.recItem
                            it.pokeRecommend = response.pokeRecommend
                            it.hqRewardList = response.hqRewardItem
                            it.sendGiftRec = response.sendGiftRec
                            mvfromNet = true
                            it.isCompleteMv = true//从网络获取的都是完整数据
                            // A video book also replaces the queue's playing item with this copy
                            // and its episode list.
                            if (it.isVideoBook) {
                                it.videoBookList = response.videoList
                                MvQueue.instance.startPlayingMv(it, null, true, prePageRefer)
                                VisitTracker.instance.logBookShow(it)
                            }
                            getMvType(it)
                            mvData.value = it
                            commentCount.value = it.commentCount
                            danmuCount.value = it.danmakuCount
                            mvCreateTime.value = formatTimeAgo(app, it.ctime)
                            // forceLoad true skips the trial gate; otherwise a gated mv waits for
                            // startPlayFromTeachHint.
                            if (!checkShowTeachSingEnablePlay(it) || forceLoad == true) {
                                currentAction = USER_ACTION_NONE
                                // Launched as a coroutine, so startPlayer runs after this callback
                                // returns.
                                viewModelScope.launch {
                                    startPlayer(it, forceLoad)
                                }
                            }
                            getGameEntry()
                        }
                        // 以上，只是 mv 基础信息展示，以下为继续加载其他资源或播歌操作
                        if (needPushUpdate) {
                            // Sent whenever the caller asked, whether or not the mv had a video
                            // URL.
                            EventBusHelper.instance.post(MvUpdateEvent(it))
                        }
                        showNoWifiTips(it)
                        // Both runnables are removed before being posted again, so each has only
                        // one copy scheduled.
                        mainHandler.removeCallbacks(progressRunnable)
                        mainHandler.postDelayed(progressRunnable, 100)
                        mainHandler.removeCallbacks(updateDurationRunnable)
                        mainHandler.postDelayed(updateDurationRunnable, 100)
                        response.seriesGiftInfo?.let { seriesGiftInfo ->
                            GiftManager.instance.apply {
                                // mvId here is the local string from mvIdStr, empty when that is
                                // null.
                                seriesGiftInfo.targetId = mvId
                                this.addSeriesGiftInfo(seriesGiftInfo)
                            }
                        }
                    }
                }, {
                    toastErrorDefault(app, it)
                    // 404 and 403 close the page and take the media service out of the foreground.
                    if (it is KaraHttpException) {
                        if (it.code == 404 || it.code == 403) {
                            closeSelf.value = null
                            MediaCtrlService.stopServiceForeground()
                        }
                    }
                    if (AccountManager.instance.isLoggedIn()) {
                        if (currentMv?.user!!.isSelf) {
                            type.value = PlaybackActivity.PlaybackMode.ME
                        } else {
                            type.value = PlaybackActivity.PlaybackMode.OTHER
                        }
                    } else {
                        type.value = PlaybackActivity.PlaybackMode.OTHER
                    }
                    stopPlay()
                    LoadingDialog.dismissDialog()
                    // Only code 999 makes the page move on to another item after the 2500 ms
                    // delay.
                    if (it is KaraHttpException && it.code == 999) {
                        // 尝试自动播放下一首
                        autoPlayNextOnSkipError()
                    }
                })
        )
    }

    /**
     * The subscription joins disposables on subscribe, so it is cancelled with the other requests
     * for this item.
     */
    fun getMvRec(cursor: Long, localCount: Int): Observable<RecommendData> {
        return HttpManager.api
            .getFeedRec(
                cursor,
                localCount, "mv_info"
            )
            .toUiObservable()
            .doOnSubscribe { disposables.add(it) }
    }

    /**
     * Whole seconds by integer division: 65400 ms gives 65.
     */
    fun getPlaybackSecond(): Long {
        return GlobalPlayer.instance.currentPosition / 1000
    }

    fun getRankingGiftList(): Observable<RankingGiftListData> {
        return MvQueue.instance.fetchRankingGiftList(0).toUiObservable().doOnSubscribe { disposables.add(it) }
    }

    /**
     * Registers giftChangedListener before loading, so the load's result also reaches
     * giftChangedLiveData.
     */
    fun getUserGifts(failedCallback: (Throwable) -> Unit) {
        GiftManager.instance.addGiftChangeListener(giftChangedListener)
        GiftManager.instance.loadGifts(
            "music_video",
            failedCallback = failedCallback
        )
    }

    /**
     * The close status is sent for the item still in mvData before reset stops it; then the queue
     * moves and the gift views are cleared.
     */
    fun goToNext() {
        currentAction = USER_ACTION_CLICK_NEXT
        MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.close, mvData.value?.mvId ?: 0L)
        reset()
        GlobalPlayer.instance.gotoNext(true)
        clearGift.value = null
    }

    /**
     * Same as goToNext in the other direction; reset does not touch mvData, so the close status
     * still names the old item.
     */
    fun goToPrevious() {
        currentAction = USER_ACTION_CLICK_PREVIOUS
        reset()
        MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.close, mvData.value?.mvId ?: 0L)
        GlobalPlayer.instance.gotoPrevious(true)
        clearGift.value = null
    }

    fun gotoGoldenCoin(ex: HashMap<String, String>?) {
        viewModelScope.launchSafe {
            _gotoGoldenCoin.emit(ex)
        }
    }

    fun hasSingLevelNeedShow(): Boolean {
        return personalRepository.canShowSingerFirstUp()
    }

    /**
     * Returns true whenever the user is not logged in, even if activity is null and no login
     * screen opens.
     */
    fun isNotLoginAndJump(activity: FragmentActivity?): Boolean {
        if (!AccountManager.instance.isLoggedIn()) {
            val extra = HashMap<String, String>()
            activity?.let {
                LoginActivity.start(it, "play_back", extra, isDialog = false)
            }
            return true
        }
        return false
    }

    fun isMineMv(): Boolean {
        return !AccountManager.instance.isDifferentUser(mvData.value?.user)
    }

    /**
     * successCallback gets 1 after a like and 0 after an unlike, and is called only when the
     * request succeeds.
     */
    @SuppressLint("CheckResult")
    fun likeDanamaku(
        danmuIdStr: String, toLike: Boolean,
        successCallback: (value: Int) -> Unit
    ) {
        HttpManager.api.likeDanamaku(
            RequestDanmakuLikeBody(
                danmuIdStr,
                if (toLike)
                    1
                else
                    0
            )
        ).toUiObservable().subscribe({
            successCallback.invoke(if (toLike) 1 else 0)
        }) {
            it.printStackTrace()
        }
    }

    /**
     * Called by the danmaku view as playback moves: askRange is the span it shows next, sinceRange
     * the span played since the last call. The span is passed on to the fragment, which loads the
     * next page (loadMvDanmaku) once the span reaches its cursor. An empty ask (no MV) is dropped.
     */
    fun refreshDanmakus(askRange: LongRange, sinceRange: LongRange) {
        // A range such as 5000..4000 has first greater than last and counts as empty.
        if (MvQueue.instance.currentMv == null || askRange.isEmpty()) return
        danmakuAskRange.postValue(askRange)
    }

    //加载视频弹幕
    fun loadMvDanmaku(cursor: Long = 0L): Observable<DanmakuList> {
        val mv = MvQueue.instance.currentMv
        return if (mv != null) {
            HttpManager.api.getDanmakuList(
                mv.mvIdStr ?: mv.mvId.toString(),
                cursor
            ).toUiObservable()
        } else {
            Observable.empty()
        }
    }

    /**
     * Shows the queue item at once so the screen can draw, then fills the full data through
     * getMvInfo.
     */
    fun loadMvFromNet(forceLoad: Boolean? = false) {
        currentScoreRate.value = 0.0
        val mv = MvQueue.instance.currentMv ?: return
        val ext = mv
        mvfromNet = false
        ext.desc = ext.desc?.trim()?.replace("[\n]+".toRegex(), "\n") ?: ""
        // setValue is allowed only on the main thread, so other threads post instead.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mvData.value = ext
        } else {
            mvData.postValue(ext)
        }
        // The same object was just published, so these defaults reach observers that read it
        // later.
        if (ext.user == null) {
            ext.user = User()
        }
        if (ext.extra == null) {
            ext.extra = MvExtra()
        }
        getMvInfo(forceLoad = forceLoad)
        AnalyticsTracker.instance.trackPlayedMv()
        FirebaseLogger.reportBrowse10Mv()
    }

    /**
     * The response body is not used; only failures are printed.
     */
    fun postFollowPopup() {
        //获取last follow接口
        disposables.add(
            HttpManager.api
                .postRelationshipFollowPopup()
                .toUiObservable()
                .subscribe({
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Unread counts are zeroed in place before the server is told; no new value is set on
     * gameEntryData, so observers are not notified.
     */
    fun postGameEntryAck() {
        gameEntryData.value?.unreadCnt = 0
        gameEntryData.value?.items?.let { e ->
            e.forEach { item ->
                if ((item?.unreadCnt ?: 0) > 0) {
                    item?.unreadCnt = 0
                }
            }
        }
        disposables.add(
            HttpManager.api
                .postGameEntryAck()
                .subscribeOn(Schedulers.io())
                .unwrapData()
                .subscribe({

                }) {
                    it.printStackTrace()
                }
        )
    }

    /**
     * The local named gift holds the current MV. sourceId is mvIdStr parsed as a Long, so "123"
     * gives 123, while a missing or non-numeric string falls back to mvId. targetId prefers the
     * string id.
     */
    fun quickSendGift(
        giftId: Long, groupId: String, success: ((SendPaidGiftsResponse) -> Unit)? = null,
        fail: ((Throwable) -> Unit)? = null
    ) {
        val gift = mvData.value
        val to = gift?.user?.uid ?: ""
        val targetId = gift?.mvIdStr ?: (gift?.mvId).toString()
        var sourceId: Long? = gift?.mvIdStr?.toLongOrNull()
        if (gift == null || gift.mvIdStr == null || sourceId == null) {
            sourceId = gift?.mvId
        }
        val request = SendPaidGiftRequest(
            groupId, giftId, 1, to, "music_video", targetId, sourceId,
            0L, 0, 0, 0L, 0,
            isQuickSend = true
        )
        // success and fail are optional, so a null callback is simply not called.
        GiftManager.instance.sendPaidGift(
            true, request, "playback", null, { fail?.invoke(it) }
        ) { response ->
            success?.invoke(response)
        }
    }

    /**
     * A report only; the result is ignored and a failure is printed.
     */
    @SuppressLint("CheckResult")
    fun reportGameEntryFlip(gameId: String) {
        HttpManager.api
            .gameEntryFlipReport(
                FlipItem(
                    gameId,
                    ""
                )
            )
            .subscribeOn(Schedulers.io())
            .unwrapData()
            .subscribe({

            }) {
                it.printStackTrace()
            }
    }

    /**
     * Cancels any earlier popup load and wheel job, so only the latest request can publish.
     */
    fun requestCommonDialog() {
        // 加载弹窗列表
        commonDialogDisposable?.dispose()
        // 取消之前的转盘任务
        wheelOfFortuneJob?.cancel()
        commonDialogDisposable = RoomPopupManager.instance.loadPopupList("mv") { show ->
            if (show) {
                // 是否需要显示
                val isPending = !StoragePrefs.tipRecordPrefs.getBoolean("tip_record_wheel_of_fortune_is_pending_need_show", false)
                // 是否有数据返回
                val config = RoomPopupManager.instance.findLuckyTurnPopup("mv")
                if (isPending && config != null) {
                    wheelOfFortuneJob = viewModelScope.launchCatching {
                        wheelOfFortuneLiveData.value = config
                    }
                }
                // When the flag is set, wheelOfFortuneResultLiveData gets the show value, which is
                // true here.
                if (!isPending) {
                    wheelOfFortuneJob = viewModelScope.launch(Dispatchers.Main) {
                        wheelOfFortuneResultLiveData.value = show
                    }
                }
            }
        }
    }

    /**
     * Returns a cold request that does nothing until the caller subscribes; 0 stands in for a
     * missing mv or a missing replied comment.
     */
    fun requestDeleteComment(comment: Comment): Observable<Response<HttpResponse<Any>>> {
        return HttpManager.api.deleteComment(
            comment.id, mvData.value?.mvId ?: 0,
            comment.repliedComment?.id ?: 0
        )
    }

    /**
     * callback runs only when canPop is 1; runCatching also swallows any exception the callback
     * throws.
     */
    fun requestFollowPopup(callback: () -> Unit) {
        //获取last follow接口
        disposables.add(
            HttpManager.api
                .getRelationshipFollowPopup()
                .toUiObservable()
                .subscribe({ responseBody ->
                    runCatching {
                        val isFollow: Boolean = responseBody.canPop == 1
                        if (isFollow) {
                            callback()
                        }
                    }
                }) {
                    it.printStackTrace()
                }
        )
    }

    fun rotationScreen(toLandscape: Boolean) {
        viewModelScope.launchSafe {
            _rotationScreenLandscape.emit(toLandscape)
        }
    }

    /**
     * Picking the episode already shown does nothing; otherwise it follows goToNext's order, but
     * the player jumps to the given item.
     */
    fun selectNextBookMv(bookMv: MV) {
        if (mvData.value?.mvId == bookMv.mvId) {
            return
        }
        currentAction = USER_ACTION_CLICK_NEXT
        MvPlayStatisticsManager.instance.mvPlayPostStatus(PlayStatus.close, mvData.value?.mvId ?: 0L)
        reset()
        GlobalPlayer.instance.selectNextBookMv(bookMv)
        clearGift.value = null
    }

    fun setAutoPlay(autoPlayFlag: Boolean) {
        GlobalPlayer.instance.autoPlay = autoPlayFlag
    }

    fun showAvatarMallPanel() {
        viewModelScope.launchSafe {
            _showAvatarMallPanel.emit(true)
        }
    }

    /**
     * The login check comes first; the sheet opens only from a PlaybackActivity and gets a
     * one-user list, or null when the mv has no user.
     */
    fun showOkeFragment(activity: FragmentActivity?) {
        if (isNotLoginAndJump(activity)) {
            return
        }
        (activity as? PlaybackActivity)?.let { context ->
            val userList = if (null != mvData.value?.user) listOf(mvData.value?.user!!) else null
            OkeFragment.newInstance("play_back", userList, mvData.value).show(
                context.supportFragmentManager, "OkeFragment"
            )
        }
    }

    /**
     * With no current item the page stops and exits. Otherwise it reloads when the item differs
     * from mvData or when forceLoad is anything but false, so a null forceLoad also reloads.
     */
    fun startLoadMvInfo(forceLoad: Boolean? = false) {
        val currentMv = MvQueue.instance.currentMv
        if (currentMv == null) {
            stopPlay()
            exit.value = true
            logDebug("exit playback as current mv is null")
            return
        }
        if (mvData.value != currentMv || forceLoad != false) {
            loadMvFromNet(forceLoad)
        }
    }

    /**
     * Logs the tracking event only when an mv is shown, then starts the player in every case.
     */
    fun startPlay() {
        getMv()?.run {
            EventTracker.track(
                "Play_MV_5th_only",
                5, 7, 0, "$mvId"
            )
        }
        GlobalPlayer.instance.start()
    }

    /**
     * Starts without forceLoad, so startPlayer's same-MV shortcut can apply; sendPlay also tells
     * the server the trial was used.
     */
    fun startPlayFromTeachHint(sendPlay: Boolean) {
        mvData.value?.let {
            startPlayer(it)
        }
        if (sendPlay) {
            sendMvTrialInfoPlay()
        }
    }

    fun stopPlay() {
        GlobalPlayer.instance.stop()
    }

    /**
     * view is not read. Before pausing, the mv's logExtra is marked with enable_update_ui.
     */
    fun togglePlay(view: View? = null) {
        val globalPlayer = GlobalPlayer.instance
        if (globalPlayer.isStart()) {
            globalPlayer.mv?.apply {
                logExtra?.put("enable_update_ui", "true")
            }
            stopPlay()
        } else {
            startPlay()
        }
    }

    fun getMv(): MV? {
        return mvData.value
    }
}
