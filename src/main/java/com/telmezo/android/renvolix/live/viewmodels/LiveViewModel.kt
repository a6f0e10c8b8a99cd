/*
 * Runs one live room for the activity and its pages: it joins the room over the websocket, turns
 * the room's broadcasts into LiveData and flow updates, and sends gifts, follows and fans-club
 * purchases through the repository and the HTTP API. joinLive needs roomIdData to be set; it
 * starts the socket job if none is running, sends the join request and starts a timeout that the
 * next join or stopTimer cancels. Broadcasts go through handleWebSocketCommand, which drops other
 * rooms' messages, merges room fields into a throttled update, hands chat to chatMsgHelper and
 * then runs the command's own handler. The join success step runs only once, guarded by handled,
 * until resetRoom clears it along with liveInfo, owner and the state. The exit paths stop the
 * timers before they post exitLive or the finish state.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import app.event.LiveRoomChatMessageEvent
import app.eventbus.EventBusHelper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.FansClubTipDialogBean
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.GiftRanking
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LiveRankTipBean
import com.telmezo.android.renvolix.data.bean.LiveRecommendEventSubBean
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.firework.ui.FireWorkLiveSession
import com.telmezo.android.renvolix.live.LiveRoomLogger
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean
import com.telmezo.android.renvolix.live.data.FansClubDetail
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.live.data.IDLE
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LeaveLiveBehavior
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.LiveCreateResponse
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LivePageType
import com.telmezo.android.renvolix.live.data.LivePageWrapper
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.data.LiveState
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.live.data.ResponseToast
import com.telmezo.android.renvolix.live.data.WsFansClubInfo
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.live.fragment.AudioBasicUiSession
import com.telmezo.android.renvolix.live.fragment.LiveAvatarSession
import com.telmezo.android.renvolix.live.fragment.LiveOptionSession
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager
import com.telmezo.android.renvolix.live.util.ChoiceType
import com.telmezo.android.renvolix.live.util.LiveChatMsgHelper
import com.telmezo.android.renvolix.live.util.LiveSingSession
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.AppExecutors
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.widget.SongControlViewNew
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.random.Random

/**
 * The live room's view model, shared by the activity and every page and dialog of the room
 * (activityViewModels). It joins the room over the websocket, keeps the room's state in LiveData
 * and flows that the pages observe, and loads through LiveRepository and the app's HTTP API.
 */
class LiveViewModel : ViewModelWithExceptionHandler() {

    /**
     * Several properties below (avatarDS, songPlayDuration, playWayType, toastFlow) read straight
     * through this instance. startLiveBoxManager hands this same instance to LiveBoxManager and
     * compares it by identity.
     */
    val repository = LiveRepository()
    val avatarRepository = AvatarRepository2()

    /** The avatar data source of the repository: capture mode and auto action state. */
    val avatarDS: AvatarHttpDataSource
        get() = repository.avatarDataSource

    /**
     * Each of these helpers is built on first use, with this view model, so it can read the room
     * state below; none exists until something touches it.
     */
    val liveLog: LiveRoomLogger by lazy { LiveRoomLogger(this) }
    val animManager: LiveAnimManager by lazy { LiveAnimManager(this) }
    val chatMsgHelper: LiveChatMsgHelper by lazy { LiveChatMsgHelper(this) }
    val optionSession: LiveOptionSession by lazy { LiveOptionSession(this) }
    val audioBasicSession: AudioBasicUiSession by lazy { AudioBasicUiSession(this) }
    val avatarSession: LiveAvatarSession by lazy { LiveAvatarSession(this) }
    /**
     * lazy is given an initializer object here instead of a lambda; it still runs once, on the
     * first read.
     */
    val fireWorkSession: FireWorkLiveSession by lazy(FireworkInitializer(this))
    val songEffectListener: SongControlViewNew.SongEffectListener by lazy(EffectControlListenerFactory(this))
    /**
     * Stays null until initLiveSingSession creates it; later calls keep the existing session.
     */
    var liveSingSession: LiveSingSession? = null
    var scpc: SingCompleteCallback? = null
    /**
     * Set by initLiveSingSession and cleared by liverDied; the avatar SEI updates do nothing while
     * it is null.
     */
    var liver: Liver? = null
    val characterHelper: CharacterHelper by lazy { CharacterHelper() }
    /**
     * Holds the Rx subscriptions of getUserList, requestCommonDialog and fansClubJoin; onCleared
     * clears it, which disposes them.
     */
    private val disposables = CompositeDisposable()
    var audioManager: AudioManager? = null

    // ---- room identity and entry ----
    val roomIdData = MutableLiveData<String>()
    /**
     * Starts at 1, which equals LIVE_TYPE_VIDEO, so a new view model counts as a video room until
     * the join reply posts the room's liveMode.
     */
    val liveType = MutableLiveData(1)
    var originLiveType = -1
    /**
     * Set only by the one-time join success step and cleared by resetRoom; isAvatarMode,
     * isOBSManager and the gift requests read it and treat null as no data.
     */
    var liveInfo: LiveInfo? = null
    /**
     * Its "refer" key wins over refer in referForData, its "room_log_refer" key goes into
     * roomLogBaseExtra, and joinLive copies the whole map into the join request's extra.
     */
    var referMap: HashMap<String, String>? = null
    var refer: String? = null
    var source: String? = null
    var visitSource = 0
    /**
     * isImmersiveRoom compares this with SHOW_TYPE_IMMERSIVE; every other value counts as a normal
     * room.
     */
    var showType: Int = RoomShowType.liveRoomType
    /**
     * createLive switches this to ROLE_ANCHOR. isAnchor is also true for a viewer who owns the
     * room, whatever this holds.
     */
    var liveRole: Int = ROLE_AUDIENCE
    var swipeMode = false
    var fromAvatarLiveEntrance = false
    var enterLiveFormFloatWindow = false
    /**
     * Guard of joinLiveSuccessDoSomethingWithOneTime; only resetRoom sets it back to false.
     */
    var handled = false
    /**
     * When true, the join success step offers the hello and follow dialog to an audience member.
     */
    var displayHelloDialog = false
    var time = System.currentTimeMillis()
    var startTimeStamp = System.currentTimeMillis()
    var isAnchorEnd = false
    var pushGuideNotice = false
    var shareChannel = 0
    /**
     * Filled by loadSwipeLives; its size is the offset of the next page that is asked for.
     */
    val swipeLiveList = ArrayList<LivePageWrapper>()
    val currentLivePage = MutableLiveData<LivePageWrapper?>()
    val livePageType = MutableLiveData<LivePageType>()
    /**
     * SwitchSession turns this off while a room switch runs and on again once the new room is
     * joined.
     */
    val enableSwipe = MutableLiveData(true)
    val joinOtherRoomId = MutableLiveData<String?>()

    /** The room kind that logs and popups are keyed by. */
    val roomType: String
        get() = if (isVideo) "live_room" else "radio_room"

    /** The refer that analytics events of this room carry. */
    val referForData: String
        get() = referMap?.get("refer") ?: refer ?: if (isVideo) "live_room" else "radio_room"

    /**
     * Worked out again on every read, not cached.
     */
    val enterFromFeed: Boolean
        get() = IsFromFeed(this).invoke()

    // ---- websocket and timers ----
    var attachSuccess = false
    /**
     * A joinLive that is not a rejoin resets this to 0, so the count only carries over between
     * rejoins.
     */
    var changeToLoginRetryCount = 0
    /**
     * Read once at construction; after that only onSocketConnected and onSocketDisconnected change
     * it.
     */
    var isSocketConnected = WebSocketManager.isSocketConnected()
    /**
     * 0 means no outage is recorded. onSocketDisconnected only writes it while it is 0, so
     * repeated disconnect calls keep the outage's start time, and onSocketConnected sets it back
     * to 0.
     */
    var socketDisconnectTime = 0L
    /**
     * Written by handleLiveStatus each time a room status is handled.
     */
    var lastRoomUpdateTime = 0L
    var lastUpdateRoomInfoTime = 0L
    /**
     * The pending merged room fields of updateLiveInfoControl; updateLiveInfoDirect applies them
     * at once.
     */
    var roomInfoUpdate: JSONObject? = null
    /**
     * While this job is active, new room fields are merged into roomInfoUpdate instead of starting
     * a second job.
     */
    var updateRoomDelayJob: Job? = null
    /**
     * Milliseconds; this is the throttle window that updateLiveInfoControl's comment refers to.
     */
    val updateRoomInfoInterval = 1000L
    val roomUpdateTimeout = 60_000L
    val badNetworkTimeout = 30_000L
    /**
     * stopTimer cancels this Timer. A cancelled java.util.Timer refuses any later schedule, so a
     * timer that must run after stopTimer needs a new Timer assigned here.
     */
    var countDownTimer = Timer()
    /**
     * startLiveRoomBoxCountDown cancels the old timer before it replaces it, so only one box
     * countdown runs.
     */
    private var roomBoxTimer: RoomBoxCountDownTimer? = null
    /**
     * Parent job of the socket launcher and its collector; launchWebSocketIfNeeded starts a new
     * one only when this job is not active.
     */
    private var webSocketJob: Job? = null
    /**
     * Each join replaces this job, and stopTimer cancels it, so only the latest join can time out.
     */
    private var joinTimeoutJob: Job? = null
    var wheelOfFortuneJob: Job? = null
    var pkEndingJob: Job? = null
    var isFirstEmitPlayWayType = true
    /**
     * joinLive posts 0 here at the start of every join.
     */
    val loadingWSState = MutableLiveData<Int>()
    val switchSession = SwitchSession()

    // ---- room info ----
    val owner = MutableLiveData<User>()
    val name = MutableLiveData<String>()
    val conver = MutableLiveData<String?>()
    val backGroundUrl = MutableLiveData<String?>()
    val liveNotice = MutableLiveData<String?>()
    val feedScore = MutableLiveData<String>()
    val feedRank = MutableLiveData<Long>()
    val anchorType = MutableLiveData<Int>()
    val roomAnchorType = MutableLiveData<Int>()
    val anchorIsActive = MutableLiveData<Int?>()
    val isObsLive = MutableLiveData<Boolean>()
    val inviteNum = MutableLiveData<Int?>()
    /**
     * A property named isMute gets the JVM getter isMute(), which would clash with the isMute()
     * function below, so the getter is renamed.
     */
    @get:JvmName("isMuteData")
    val isMute = MutableLiveData<Boolean>()
    val isDisabledChat = MutableLiveData<Boolean>()
    val topUser = MutableLiveData<List<User>>()
    val liveStatus = MutableLiveData<LiveRoomStatus?>()
    val usersLiveData = MutableLiveData<List<User>?>()
    val liveLatestInfo = MutableLiveData<LiveInfo?>()
    val pullNewActivity = MutableLiveData<Boolean?>()
    val iconRotate = MutableLiveData<Boolean?>()
    /**
     * Set only through setLiveOwnerIsMember; the join success step sets it from the owner's
     * membership.
     */
    var liveOwnerIsMember = false
        private set
    /**
     * showExitDialog leaves out the follow prompt when isOneOrThree() holds for this value.
     */
    val followOwnerState = MutableLiveData<Int>()
    /**
     * A state below 0 means not joined (see notJoinFansClub); updateViewModelFansClubInfo writes
     * -1 when the medal has no state.
     */
    val fansClubInfo = MutableLiveData<WsFansClubInfo>()
    val fansClubAddAff = UnPeekLiveData<Pair<Int, FansClubDetail>>()
    val hamburgerData = MutableLiveData<HamburgerInfo?>()
    var hamburgerCurrent: HamburgerInfo? = null
    val welfareTime = MutableLiveData<Long>()
    /**
     * Seconds since the room's up_time, as worked out by handleLiveStatus.
     */
    val liveRoomUpTime = MutableLiveData(0L)
    val monsterPromoteLottery = MutableLiveData<Int>()

    // ---- stream and sing state ----
    val liveState = MutableLiveData<LiveState>(IDLE)
    /**
     * Posted by newLiveSingState; isSinging counts the prepare, singing and pause states as
     * singing.
     */
    val singState = MutableLiveData<LiveSingState>(LiveSingState.LiveSingStateIdle)
    val pullUrl = MutableLiveData<String?>()
    val createRoomResult = MutableLiveData<LiveCreateResponse?>()
    val newJoin = MutableLiveData<RoomEnterEffectAndUserData?>()
    val exitLive = MutableLiveData<LeaveLiveBehavior?>()
    val landscape = MutableLiveData(false)
    val changeLandscape = MutableLiveData<Boolean>()
    val landscapeVideo = MutableLiveData<Boolean>()
    val streamResolution = MutableLiveData<Pair<Int, Int>>()
    val showChatInLandscape = MutableLiveData<Boolean>()
    val frontCamera = MutableLiveData(true)
    val mirrorOn = MutableLiveData(false)
    val hasSound = MutableLiveData<Boolean>()
    val liveEffectOn = MutableLiveData(true)
    val liveSoundEffect = MutableLiveData<Pair<Int, Int>>()
    val enableHighlight = MutableLiveData(false)
    /**
     * The repository owns this LiveData; the view model only passes it through.
     */
    val songPlayDuration: MutableLiveData<Pair<Long, Long>>
        get() = repository.songPlayDuration
    /**
     * lrcHideV2 clears this together with singingInStream.
     */
    val songIdInStream = MutableLiveData<Long?>()
    val songProgressMsInStream = MutableLiveData<Long>()
    val singingInStream = MutableLiveData<Boolean>()
    val updateFansOrder = MutableLiveData<Boolean>()
    val updateReservationCount = MutableLiveData<Int>()
    /**
     * A SharedFlow with no replay, so a SongStop emitted while nothing collects is lost.
     */
    private val _songEventFlow = MutableSharedFlow<SongEvent>()
    val songEventFlow: SharedFlow<SongEvent> = _songEventFlow.asSharedFlow()

    /**
     * Starts at 0. As a StateFlow it does not emit a value equal to the current one again, and
     * playWayTypeValue reads it.
     */
    internal val _playWayTypeFlow = MutableStateFlow(0)
    val playWayTypeFlow: StateFlow<Int> = _playWayTypeFlow.asStateFlow()
    /**
     * This is the repository's own StateFlow and a separate object from playWayTypeFlow;
     * playWayTypeValue does not read it.
     */
    val playWayType: StateFlow<Int>
        get() = repository.playWayTypeStateFlow
    val playWayTypeValue: Int
        get() = playWayTypeFlow.value

    // ---- panels, dialogs and guides ----
    val atUser = MutableLiveData<User?>()
    val showInput = MutableLiveData<Boolean>()
    val karaInputShow = MutableLiveData<Boolean>()
    val giftPanelShow = MutableLiveData<Boolean>()
    val showGiftPanel = MutableLiveData<Boolean>()
    val closedAllDialog = MutableLiveData<Boolean>()
    val showHelloDialog = MutableLiveData<Boolean>()
    /**
     * Once true, checkToShowHelloAndFollowDialog returns before it loads anything.
     */
    var hasShowHelloDialogThisTime = false
    var hasShowFansClubFollowTip = false
    /**
     * hasSentHello returns this and then sets it to true; nothing in this class sets it back to
     * false.
     */
    private var hasSentHelloThisTime = false
    val showFollowGuide = MutableLiveData<Boolean>()
    val showExitLiveWithFollow = MutableLiveData<Boolean>()
    val showSwipeHint = MutableLiveData<Boolean>()
    val showAnchorFunctionGuide = MutableLiveData<Boolean>()
    val showInteractiveGuide = MutableLiveData<Boolean>()
    val hasOtherEnter = MutableLiveData<Boolean>()
    val showPurchaseCountDownTip = MutableLiveData<Boolean>()
    val showPushGuideLiveData = MutableLiveData<Boolean>()
    val showQuickSendGiftButton = MutableLiveData<Boolean>()
    val showOrHideQuickCommentEmoji = MutableLiveData<EmojiHitAnimBean?>()
    val quickCommentEmojiInsertUser = MutableLiveData<User>()
    val emojiHitAnimLiveData = MutableLiveData<EmojiHitAnimBean>()
    val liveRankTipDialog = MutableLiveData<LiveRankTipBean?>()
    val liveWsCommonDialog = MutableLiveData<LiveWsCommonDialogBean?>()
    val showRoomNoticeDialog = UnPeekLiveData<RoomNoticeData>()
    val limitSpecialGiftLiveData = MutableLiveData<LivePopupConfig?>()
    val wheelOfFortuneLiveData = MutableLiveData<LivePopupConfig?>()
    val wheelOfFortuneResultLiveData = MutableLiveData<Boolean>()
    val billingRequestLiveData = MutableLiveData<Boolean>()
    val liveFansClubTipDialogLiveData = MutableLiveData<FansClubTipDialogBean?>()
    val liveFinishLiveData = MutableLiveData<Boolean>()
    /**
     * Changed through setCanShowLimitSpecialGiftDialog, the setter with the JVM name
     * updateCanShowLimitSpecialGiftDialog.
     */
    var canShowLimitSpecialGiftDialog = true
    val eventRecHint = MutableLiveData<Boolean>()
    var eventRecSubData: LiveRecommendEventSubBean? = null
    var eventTs = 0L

    // ---- gifts, boxes, pk and traffic ----
    val giftChangedLiveData = MutableLiveData<Boolean>()
    val giftPosition = MutableLiveData<Int>()
    val giftViewer = MutableLiveData<GiftRanking?>()
    val followChangedGiftRank = MutableLiveData<GiftRanking>()
    val followChangedUser = MutableLiveData<User>()
    /**
     * The count that the view model works with; quickGiftComboCount only mirrors it through
     * postValue.
     */
    internal var _quickGiftComboCount = 0
    val quickGiftComboCount = MutableLiveData<Int>()
    /**
     * Stays empty until an emoji combo broadcast posts likeCountLimit; until then handleSendGift
     * uses QUICK_GIFT_COMBO_LIMIT.
     */
    val quickGiftComboCountLimit = MutableLiveData<Int>()
    /**
     * Seconds: startLiveRoomBoxCountDown multiplies it by 1000 for the timer.
     */
    val roomBoxRemainTime = MutableLiveData<Int>()
    val roomBoxRemainSdf = SimpleDateFormat("mm:ss", Locale.getDefault())
    val bottleUpdateData = MutableLiveData<BottleData?>()
    /**
     * -1 until setBottleExpiration writes a value.
     */
    var bottleExpiration = -1L
    val pkInfoLiveData = MutableLiveData<PkInfo?>()
    val pkCountDownLiveData = MutableLiveData<Long?>()
    val pkResultAnimatorLiveData = MutableLiveData<PkInfo?>()
    var currentPkEndTimeByRoomTime = 0L
    var currentPkTargetRoomId: String? = null
    val trafficShow = MutableLiveData<Boolean>()
    val trafficBoxPreOpen = MutableLiveData<TrafficPreOpen?>()
    val showTrafficBoxCountDown = MutableLiveData<Boolean>()
    /**
     * checkTrafficCountDownRemainTime lowers it by one per call while the countdown shows and the
     * value is above 0.
     */
    val trafficBoxRemainTime = MutableLiveData<Long>()
    val trafficRewardResult = MutableLiveData<KtvBoxItemReward2?>()
    val needShowTrafficBoxOpenResult = MutableLiveData<Boolean>()
    val trafficListDismissShowBox = MutableLiveData<String?>()
    val renewFCSelected = MutableLiveData(0)

    // ---- flows ----
    /** Toasts that the repository asks for: a text, or a string resource. */
    val toastFlow: SharedFlow<Pair<String?, Int?>>
        get() = repository.toast
    /**
     * One instance for the view model's whole life; close() and clear() switch it off and on
     * between rooms.
     */
    val chatMsgFlow = ChatMsgFlow()
    val clearChatMsgFlow = MutableSharedFlow<Boolean>()
    val closedLive = MutableSharedFlow<String>()
    internal val _isDialogShowData = MutableSharedFlow<Boolean>()
    val isDialogShowData: SharedFlow<Boolean> = _isDialogShowData.asSharedFlow()
    internal val _avatarModeUpdate = MutableSharedFlow<Boolean>()
    val avatarModeUpdate: SharedFlow<Boolean> = _avatarModeUpdate.asSharedFlow()
    internal val _showAvatarAwardGiftReceive = MutableSharedFlow<Pair<AvatarClothesEggDetailBean, Int>>()
    val showAvatarAwardGiftReceive: SharedFlow<Pair<AvatarClothesEggDetailBean, Int>> = _showAvatarAwardGiftReceive.asSharedFlow()
    val stickerForceData = MutableSharedFlow<FaceUnityDurationBean>()
    internal val _stickerNeedShowData = MutableStateFlow<FaceUnityAttr?>(null)
    val stickerNeedShowData: StateFlow<FaceUnityAttr?> = _stickerNeedShowData.asStateFlow()
    /**
     * Public and mutable; updateFireworkData writes to it, and a value equal to the current one is
     * not emitted again.
     */
    val fireworkDataFlow = MutableStateFlow<FireworkTogetherBean?>(null)
    val onFCMemberDialogDismiss = MutableSharedFlow<Int>()
    val onOpenedFCDialogDismiss = MutableSharedFlow<Int>()
    val payFCSuccess = MutableSharedFlow<Boolean>()
    /**
     * handleEnterRoom emits with tryEmit from non-suspending code. The buffer of 8 holds users for
     * slow collectors; with no collector, the users are dropped.
     */
    private val _userWelcome = MutableSharedFlow<User>(extraBufferCapacity = 8)
    /**
     * userToWelcome, userWelcomeFlow and welcomeUser are three views of the same flow, so every
     * collector of any of them sees the same users.
     */
    val userToWelcome: SharedFlow<User> = _userWelcome.asSharedFlow()
    val userWelcomeFlow: SharedFlow<User> = _userWelcome.asSharedFlow()
    val welcomeUser: SharedFlow<User?> = _userWelcome.asSharedFlow()

    /** Events of the room's song that the choose-song page reacts to. */
    sealed class SongEvent {
        // The only event there is; newLiveSingState sends it for the stop and complete states.
        object SongStop : SongEvent()
    }

    /**
     * The room's chat messages on their way to the chat lists, which take them from the event bus.
     * close() stops sending when the room is left; clear() opens it again for the next room.
     */
    class ChatMsgFlow {
        /**
         * Starts open, so messages pass until close() is called.
         */
        private var closed = false

        /**
         * While closed, the event is dropped, not queued, so it never reaches the chat lists
         * later.
         */
        fun emit(event: LiveRoomChatMessageEvent) {
            if (!closed) EventBusHelper.post(event)
        }

        fun clear() {
            closed = false
        }

        fun close() {
            closed = true
        }
    }

    /** Told when the singer's song completes, with the song that was sung. */
    fun interface SingCompleteCallback {
        fun singComplete(song: Song?)
    }

    /**
     * A switch to another room (swipe or jump) is in progress from joinOtherRoom until the new
     * room's join reply; swiping stays off meanwhile.
     */
    inner class SwitchSession {
        /**
         * Only onSwitchStart and onRoomJoined change it.
         */
        var switching = false
            private set

        fun onSwitchStart() {
            switching = true
            enableSwipe.postValue(false)
        }

        fun onRoomJoined() {
            switching = false
            enableSwipe.postValue(true)
        }
    }

    // ---- roles and room kinds ----
    @get:JvmName("isAnchorValue")
    val isAnchor: Boolean
        get() = liveRole == ROLE_ANCHOR || (owner.value?.uid != null && owner.value?.uid == AccountManager.currentUser?.uid)

    /**
     * True with ROLE_ANCHOR, or when the owner's uid equals the signed-in user's uid. For example,
     * liveRole 1 with a matching owner uid gives true; a null owner uid gives false.
     */
    fun isAnchor(): Boolean = isAnchor

    fun isMute(): MutableLiveData<Boolean> = isMute

    /**
     * Each property and function pair has the same JVM name isX(), so the property getter is
     * renamed to isXValue; Kotlin callers see no difference.
     */
    @get:JvmName("isAudienceValue")
    val isAudience: Boolean
        get() = !isAnchor

    fun isAudience(): Boolean = isAudience

    @get:JvmName("isOwnerValue")
    val isOwner: Boolean
        get() = isAnchor

    /**
     * isOwner is simply isAnchor, with the same role-or-uid rule; the overload below checks a
     * given user instead.
     */
    fun isOwner(): Boolean = isOwner

    /**
     * False when the user or its uid is null, and false when no owner is set, since a non-null uid
     * never equals null.
     */
    fun isOwner(user: User?): Boolean = user?.uid != null && user.uid == owner.value?.uid

    /**
     * False when liveInfo or its obsManagerUid is null.
     */
    fun isOBSManager(): Boolean = liveInfo?.obsManagerUid != null && liveInfo?.obsManagerUid == AccountManager.currentUser?.uid

    /**
     * A null liveType gives false, so the room then counts as audio.
     */
    @get:JvmName("isVideoValue")
    val isVideo: Boolean
        get() = liveType.value == LIVE_TYPE_VIDEO

    fun isVideo(): Boolean = isVideo

    /**
     * Every type other than LIVE_TYPE_VIDEO counts as audio, and so does an unset type.
     */
    @get:JvmName("isAudioValue")
    val isAudio: Boolean
        get() = !isVideo

    fun isAudio(): Boolean = isAudio

    /**
     * Needs an audio room and a liveInfo that reports avatar mode; false while liveInfo is null.
     */
    @get:JvmName("isAvatarModeValue")
    val isAvatarMode: Boolean
        get() = isAudio && liveInfo?.isAvatarMode() == true

    fun isAvatarMode(): Boolean = isAvatarMode

    @get:JvmName("isSwipeModeValue")
    val isSwipeMode: Boolean
        get() = swipeMode

    fun isSwipeMode(): Boolean = isSwipeMode

    @get:JvmName("isImmersiveRoomValue")
    val isImmersiveRoom: Boolean
        get() = showType == SHOW_TYPE_IMMERSIVE

    fun isImmersiveRoom(): Boolean = isImmersiveRoom

    @get:JvmName("isNormalRoomValue")
    val isNormalRoom: Boolean
        get() = !isImmersiveRoom

    fun isNormalRoom(): Boolean = isNormalRoom

    /**
     * An unset landscape value counts as portrait.
     */
    @get:JvmName("isLandscapeValue")
    val isLandscape: Boolean
        get() = landscape.value == true

    fun isLandscape(): Boolean = isLandscape

    /**
     * This one has no function twin, so its getter keeps its JVM name.
     */
    val isLandScapeVideo: Boolean
        get() = isVideo && landscapeVideo.value == true

    /**
     * anchorType 1 means a new anchor here; any other value or null gives false.
     */
    @get:JvmName("isNewAnchorValue")
    val isNewAnchor: Boolean
        get() = anchorType.value == 1

    fun isNewAnchor(): Boolean = isNewAnchor

    @get:JvmName("isSingingValue")
    val isSinging: Boolean
        get() = singState.value.let {
            it is LiveSingState.LiveSingStateSinging || it is LiveSingState.LiveSingStatePrepare || it is LiveSingState.LiveSingStatePause
        }

    fun isSinging(): Boolean = isSinging

    /**
     * False when there is no download entry or its song is null; otherwise the repository decides
     * from that song.
     */
    fun isDownloading(): Boolean = repository.downloadSong.value?.let { it.first != null && repository.isDownloading(it.first!!) } ?: false

    fun isFromAvatarLiveEntrance(): Boolean = fromAvatarLiveEntrance

    /** Sends a signed-out viewer to log in, from the live room. */
    fun toLoginActivity(context: Context) {
        LoginActivity.start(context, referForData)
    }

    /**
     * A missing info or state becomes -1, so it counts as not joined; state 0 gives false.
     */
    fun notJoinFansClub(): Boolean = (fansClubInfo.value?.state ?: -1) < 0

    /**
     * The first call returns false and every later call returns true.
     */
    fun hasSentHello(): Boolean = hasSentHelloThisTime.also { hasSentHelloThisTime = true }

    fun getCurrentSong(): Song? = repository.currentSong.value?.song

    /** The room's rank page, on the app's own server. */
    fun getRankUrl(roomId: String?): String = Uri.parse(HttpManager.resolveUrl("/live/rank"))
        .buildUpon().appendQueryParameter("room_id", roomId ?: "").build().toString()

    // ---- flags set through functions ----
    @JvmName("updateAttachSuccess")
    fun setAttachSuccess(success: Boolean) {
        attachSuccess = success
    }

    /**
     * The var bottleExpiration already has the JVM setter setBottleExpiration(long), so this
     * function takes another JVM name to avoid the clash; the other set functions beside it do the
     * same.
     */
    @JvmName("updateBottleExpiration")
    fun setBottleExpiration(expiration: Long) {
        bottleExpiration = expiration
    }

    @JvmName("updateCanShowLimitSpecialGiftDialog")
    fun setCanShowLimitSpecialGiftDialog(canShow: Boolean) {
        canShowLimitSpecialGiftDialog = canShow
    }

    fun setTrafficListDismissShowBox(from: String?) {
        // Uses setValue, so unlike postValue it must be called on the main thread.
        trafficListDismissShowBox.value = from
    }

    fun setLiveOwnerIsMember(isMember: Boolean) {
        liveOwnerIsMember = isMember
    }

    fun updateViewModelFansClubInfo(medal: LiveFansClubMedal) {
        // A missing state becomes -1 (not joined) and a missing level becomes 0.
        fansClubInfo.postValue(WsFansClubInfo(medal.state ?: -1, medal.level ?: 0))
    }

    /** Shows the avatar award dialog for an egg (detailType 1) or a single gift (0). */
    fun showAvatarAwardGiftReceive(data: AvatarClothesEggDetailBean, detailType: Int) {
        // Runs in viewModelScope, so a pending emission is cancelled when the view model is
        // cleared.
        viewModelScope.launch { avatarAwardEmitCoroutine(this@LiveViewModel, data, detailType) }
    }

    fun emitPlayWayTypeFlow(playWayType: Int) {
        viewModelScope.launch { EmitPlayWayTypeFlow(this@LiveViewModel, playWayType).invoke() }
    }

    /** Base params of every room event. */
    fun roomLogBaseExtra(): HashMap<String, String> = hashMapOf(
        "room_id" to (roomIdData.value ?: ""),
        "owner_id" to (owner.value?.uid ?: ""),
        "room_type" to if (isVideo) "video" else "audio",
        "is_owner" to if (isAnchor) "1" else "0"
    ).apply {
        // refer is added only when referMap has "room_log_refer"; for example {"room_log_refer":
        // "feed"} adds refer=feed to the base params.
        referMap?.get("room_log_refer")?.let { put("refer", it) }
    }

    // ---- state machine ----
    fun newState(state: LiveState) {
        // The post is skipped when the state equals liveState's current value; that value only
        // includes posts that the main thread has already applied.
        if (liveState.value != state) liveState.postValue(state)
    }

    fun newLiveSingState(state: LiveSingState) {
        // Always posts, even when the state is unchanged.
        singState.postValue(state)
        // Only stop and complete send SongStop; idle, prepare, singing and pause do not.
        if (state is LiveSingState.LiveSingStateStop || state is LiveSingState.LiveSingStateComplete) {
            viewModelScope.launch { _songEventFlow.emit(SongEvent.SongStop) }
        }
    }

    /** The singer's session starts with the song that the liver starts singing. */
    fun initLiveSingSession(liver: Liver) {
        // The liver is replaced on every call, while the sing session is created only once.
        this.liver = liver
        if (liveSingSession == null) liveSingSession = LiveSingSession()
    }

    fun lrcHideV2() {
        singingInStream.postValue(false)
        songIdInStream.postValue(null)
    }

    fun startPickSong() {
        // Going back to idle sends no SongStop.
        newLiveSingState(LiveSingState.LiveSingStateIdle)
    }

    /** The song just sung is kept as the completed one, and the sing state moves to complete. */
    fun saveSingerRecording() {
        // Reads the song before the complete state is posted, so completedSong holds the song that
        // was just playing.
        repository.completedSong = repository.currentSong.value?.song
        newLiveSingState(LiveSingState.LiveSingStateComplete)
    }

    fun liverDied() {
        // The liver is cleared first, so the SEI updates do nothing once the error state is out.
        liver = null
        newState(LIVE_ERROR(-1, "liver died"))
    }

    fun clearRoom() {
        viewModelScope.launch(block = ClearRoomCoroutine(this))
    }

    fun resetGiftData() {
        // Clears the local count and the mirrored LiveData together, with setValue, so it must run
        // on the main thread.
        _quickGiftComboCount = 0
        quickGiftComboCount.value = 0
        giftChangedLiveData.value = false
    }

    // ---- create and join ----
    fun createLive(create: LiveCreate) {
        // The role is set before the launch, so isAnchor is true at once, before the create reply
        // arrives.
        liveRole = ROLE_ANCHOR
        viewModelScope.launch(Dispatchers.IO) { createLiveCoroutine(this, create) }
    }

    /**
     * Joins the room of roomIdData over the websocket; the reply goes to JoinLiveSocketCallback.
     * Without a result in 6 s the join is marked failed.
     */
    fun joinLive(isRejoin: Boolean = false, canRetry: Boolean = true, isToTakeMic: Boolean = false) {
        // Without a room id nothing is sent and no timeout starts.
        val roomId = roomIdData.value ?: return
        if (!isRejoin) changeToLoginRetryCount = 0
        loadingWSState.postValue(0)
        // Stamps the entry time on the liveInfo of the room being joined, if there is one.
        liveInfo?.meEnterTime = System.currentTimeMillis()
        // Started before the send, so the socket job is running when the request goes out.
        launchWebSocketIfNeeded()
        val data = hashMapOf<String, Any?>(
            "room_id" to roomId,
            "rejoin" to if (isRejoin) 1 else 0,
            "take_mic" to if (isToTakeMic) 1 else 0,
            "refer" to referForData
        )
        // The copy keeps later changes to referMap out of the queued request.
        referMap?.let { data["extra"] = HashMap(it) }
        // Every join carries a fresh request id, and its own callback gets the room id and the
        // retry flags.
        WebSocketManager.sendMessage(
            WebSocketRequest(
                NetworkConstants.instance.joinRoomCommand(), data, UUID.randomUUID().toString(),
                listener = JoinLiveSocketCallback(this, roomId, isRejoin, canRetry)
            )
        )
        // Cancelling the old timeout first means a slow earlier join cannot fail this one.
        joinTimeoutJob?.cancel()
        joinTimeoutJob = viewModelScope.launch { joinTimeout(this@LiveViewModel) }
        startCountDownCoroutine()
    }

    /**
     * Loads the next page of lives to swipe to and appends those not listed yet (nor firstRoom);
     * returns how many were appended.
     */
    suspend fun loadSwipeLives(firstRoom: String?): Int {
        // Rises only inside the success lambda; when that lambda does not run, 0 is returned.
        var added = 0
        // The current list size is the offset. Items whose data is not LiveInfo are skipped, as
        // are rooms already listed or equal to firstRoom. For example, with A and B listed and a
        // page of A, C and D with firstRoom D, only C is added and 1 is returned.
        repository.getMoreSwipeLives(swipeLiveList.size).unwrapHttpResponse({ resp ->
            resp.items?.mapNotNull { it.data as? LiveInfo }?.forEach { info ->
                if (info.roomId != firstRoom && swipeLiveList.none { it.roomId == info.roomId }) {
                    // Each page gets a random key, so a room that comes back after a reset is
                    // still a new page.
                    swipeLiveList.add(LivePageWrapper(info.roomId, info, Random.nextLong()))
                    added++
                }
            }
        }, null)
        return added
    }

    /** Marks today's quick gift as sent in this room. */
    fun saveHasQuickSendGiftInThisRoom() {
        // The same step that a successful quick gift runs in sendGift.
        saveQuickSendGiftRoomCoroutine()
    }

    /**
     * By default the room keeps the current type (or 1 when none is set) and takes the current
     * referMap (or an empty map).
     */
    fun joinOtherRoom(roomId: String, liveType: Int = this.liveType.value ?: 1, extra: HashMap<String, String> = referMap ?: HashMap()) {
        // Joining the room already shown does nothing and does not start a switch.
        if (roomId == roomIdData.value) return
        // Swiping stays off from here until SwitchSession.onRoomJoined runs.
        switchSession.onSwitchStart()
        rejoinOtherRoom(this, roomId, liveType, extra)
    }

    /** Asks the room's full info; the reply goes to RoomInfoSocketListener. */
    fun getRoomInfo(roomId: String) {
        // Each request has a fresh id; the reply is handled only by the listener passed here.
        WebSocketManager.sendMessage(
            WebSocketRequest(
                NetworkConstants.instance.getLiveRoomInfoCommand(), mapOf("room_id" to roomId),
                UUID.randomUUID().toString(), listener = RoomInfoSocketListener(this)
            )
        )
    }

    fun joinLiveSuccessDoSomethingWithOneTime(roomData: HttpLiveInfo) {
        // Runs once per room; only resetRoom clears handled.
        if (handled) return
        handled = true
        attachSuccess = true
        liveInfo = roomData.liveInfo
        liveLatestInfo.postValue(roomData.liveInfo)
        roomData.liveInfo?.let { info ->
            liveType.postValue(info.liveMode ?: liveType.value)
            anchorType.postValue(info.anchorType)
            // The pull URL is posted only when it differs from the current one, so the player is
            // not restarted for the same stream.
            AppExecutors.postValueIfChanged(pullUrl, info.realPullUrl)
            // A membership above 0 counts as a member; null counts as 0.
            setLiveOwnerIsMember((info.owner?.membership ?: 0) > 0)
            info.owner?.uid?.let { checkOwnerRelation(it) }
            // LiveRoomApi keeps the anchor uid and the room for later calls that read them from
            // there.
            LiveRoomApi.setAnchorUid(info.owner?.uid ?: "")
            LiveRoomApi.setLastActionTime(info.roomNid)
        }
        // Uses owner.value, which this method does not set, so the dialog depends on the owner
        // having been posted before.
        if (isAudience && displayHelloDialog) checkToShowHelloAndFollowDialog(owner.value)
    }

    fun handleLiveStatus(liveInfo: LiveInfo, roomJson: JSONObject) {
        // Each part is posted only when its key is in the broadcast, so a missing key keeps the
        // old value.
        if (roomJson.has("num_users")) {
            liveStatus.postValue(LiveRoomStatus(numUsers = liveInfo.numUsers, upTime = liveInfo.upTime, notice = liveInfo.notice, name = liveInfo.name, cover = liveInfo.cover))
        }
        // The server's time minus up_time, in seconds and never negative. For example, 1,060,000
        // ms minus 1,000,000 ms gives 60; an up_time of 0 or less posts nothing.
        if (roomJson.has("up_time")) liveInfo.upTime?.let { up ->
            if (up > 0) liveRoomUpTime.postValue(max(0L, (ServerConfig.getCurrentTime() - up) / 1000))
        }
        // Written even when neither key was present.
        lastRoomUpdateTime = System.currentTimeMillis()
    }

    fun updateLiveInfoDirect() {
        // Applies the pending fields at once, without waiting for the throttle job.
        val update = roomInfoUpdate ?: return
        viewModelScope.launch { notifyLivedata(update) }
    }

    fun updateMonster(monster: Monster?) {
        monster ?: return
        // The repository keeps the monster before the update runs, so the update code can read it
        // from there.
        repository.monster = monster
        viewModelScope.launch { updateMonsterAction(monster) }
    }

    fun updateFireworkData(data: FireworkTogetherBean?) {
        fireworkDataFlow.value = data
    }

    fun updateAvatarSwitch(isAvatar: Boolean) {
        // The flag is wrapped in a Ref.BooleanRef because EmitAvatarMode takes the wrapper, not a
        // plain Boolean.
        viewModelScope.launch { EmitAvatarMode(this@LiveViewModel, Ref.BooleanRef().apply { element = isAvatar }).invoke() }
    }

    /** A broadcast belongs to this room when it names no room or names the current one. */
    fun handleWsFirst(roomId: String?): Boolean = roomId.isNullOrEmpty() || roomId == roomIdData.value

    /** Room fields in a broadcast are merged and applied at most once per updateRoomInfoInterval. */
    fun updateLiveInfoControl(room: JSONObject) {
        // While the throttle job runs, new keys are written into the pending object, overwriting
        // equal keys, so the latest value of each field wins. For example, {name} and then {name,
        // notice} within one window leave one object with the second name and the notice.
        val pending = roomInfoUpdate
        if (pending != null && updateRoomDelayJob?.isActive == true) {
            // This changes the JSONObject that was first stored, which is the caller's own object.
            room.keys().forEach { pending.put(it, room.get(it)) }
        } else {
            // Once no job is active, the new object replaces any leftover pending fields instead
            // of being merged into them.
            roomInfoUpdate = room
        }
        // Only one throttle job is started at a time; the merge above feeds the job that is
        // already running.
        if (updateRoomDelayJob?.isActive != true) {
            updateRoomDelayJob = viewModelScope.launch { RoomInfoUpdateLoop(this@LiveViewModel).invoke() }
        }
    }

    fun dispatchForceSticker(sticker: String) {
        // Invalid JSON, or a parse that gives null, means no sticker is emitted.
        val bean = try {
            GsonUtils.getInstance().fromJson(sticker, FaceUnityDurationBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        viewModelScope.launch { stickerForceData.emit(bean) }
    }

    /**
     * Routes a room broadcast: room fields and its chat message first, then the command's own handling (joins,
     * gifts with the quick-gift combo count, emoji combo hits, the live's end).
     */
    suspend fun handleWebSocketCommand(command: Int, data: JSONObject, event: WebSocketMessage) {
        // optString gives an empty string when room_id is missing, and handleWsFirst accepts that,
        // so such a broadcast is treated as this room's.
        if (!handleWsFirst(data.optString("room_id"))) return
        data.optJSONObject("room")?.let {
            // room_id is overwritten with the current room, so the merged fields always carry this
            // room's id.
            it.put("room_id", roomIdData.value)
            updateLiveInfoControl(it)
        }
        // Chat is dispatched for any command that has a message, before the command's own
        // handling.
        if (data.has("message")) chatMsgHelper.dispatchChatMsg(data, command)
        val constants = NetworkConstants.instance
        // Commands not listed here stop after the room fields and chat above.
        when (command) {
            constants.chatCommand() -> handleChatRoom(data)
            constants.joinCommand() -> handleEnterRoom(data)
            constants.giftCommand() -> handleSendGift(data)
            constants.emojiComboCommand() -> handleEmojiComboHit(data)
            // online_status defaults to 1, so a state broadcast without that key does not finish
            // the live.
            constants.liveStateCommand() -> if (data.optInt("online_status", 1) == 0) liveFinish(1)
            constants.getCloseLiveCommand() -> liveFinish(1)
        }
    }

    private suspend fun handleChatRoom(data: JSONObject) {
        val newMsg = try {
            // The message object is parsed when present, and the whole broadcast otherwise; a
            // parse error drops the message.
            GsonUtils.getInstance().fromJson(data.optJSONObject("message")?.toString() ?: data.toString(), LiveRoomChatData::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val user = newMsg.user
        // An emoji-only quick comment (quick type 1, no text, a gif) puts its sender on the emoji row.
        if (user != null && newMsg.quickType == 1 && newMsg.content.isNullOrEmpty() && (newMsg.gifId ?: 0) > 0) {
            quickCommentEmojiInsertUser.postValue(user)
        }
        // Only the signed-in user's own messages of type 28 go to MonsterAwardEmitLambda.
        if (user?.uid != null && user.uid == AccountManager.currentUser?.uid && newMsg.type == 28) {
            MonsterAwardEmitLambda(this, newMsg).invoke()
        }
    }

    private fun handleEnterRoom(data: JSONObject) {
        val enter = try {
            GsonUtils.getInstance().fromJson(data.toString(), RoomEnterEffectAndUserData::class.java)
        } catch (e: Exception) {
            null
        }
        // A parse failure skips the banner and the welcome, but is_disabled_chat below is still
        // read.
        if (enter != null) {
            // Members and joins with a style get the join banner, except in landscape.
            val isMember = (enter.user?.membership ?: 0) != 0
            // For example, a member joining in portrait gets the banner; a non-member with no join
            // style, or any join in landscape, does not.
            if ((isMember || enter.joinStyle != null) && !isLandscape) newJoin.postValue(enter)
            enter.user?.let {
                hasOtherEnter.postValue(true)
                // tryEmit does not suspend; see _userWelcome for what happens when its buffer is
                // full.
                _userWelcome.tryEmit(it)
            }
        }
        if (data.has("is_disabled_chat")) {
            isDisabledChat.postValue(data.optBoolean("is_disabled_chat"))
        }
    }

    private suspend fun handleSendGift(data: JSONObject) {
        // The gift animation is skipped in landscape, but the sticker and the combo count below
        // still run.
        if (!isLandscape) animManager.handleGiftMessage(data)
        data.optJSONObject("sticker")?.let { dispatchForceSticker(it.toString()) }
        // Quick gift hits count 1..limit; a hit at the limit starts again at 1, and a full count
        // is reset after two seconds.
        if (data.optLong("gift_id", 0L) == QUICK_GIFT_ID && !data.optBoolean("is_summary", false)) {
            val limit = quickGiftComboCountLimit.value ?: QUICK_GIFT_COMBO_LIMIT
            // With limit 30, a count of 0 becomes 1 and 29 becomes 30. At 30 the next hit gives 1,
            // because 30 is outside 1 until 30. Summary messages do not count.
            _quickGiftComboCount = if (_quickGiftComboCount in 1 until limit) _quickGiftComboCount + 1 else 1
            // Reaching the limit starts the delayed reset; each hit at the limit launches its own
            // reset.
            if (_quickGiftComboCount >= limit) {
                viewModelScope.launch { QuickGiftComboResetLambda(this@LiveViewModel, limit).invoke() }
            }
            quickGiftComboCount.postValue(_quickGiftComboCount)
        }
    }

    private fun handleEmojiComboHit(data: JSONObject) {
        // Any combo_type other than 1 is ignored, and the emoji row is left as it is.
        if (data.optInt("combo_type", 0) != 1) return
        val bean = try {
            GsonUtils.getInstance().fromJson(data.toString(), EmojiHitAnimBean::class.java)
        } catch (e: Exception) {
            null
        }
        // An unreadable message, a comboAction other than 1 or a missing or non-positive giftId
        // hides the emoji row instead.
        if (bean == null || bean.comboAction != 1 || (bean.giftId ?: 0L) <= 0) {
            showOrHideQuickCommentEmoji.postValue(null)
            return
        }
        // The emoji is looked up by the gift id as text; when it is not found, emoji is null and
        // the users are not attached.
        bean.emoji = EmojiManager.getEmojiById(bean.giftId.toString())?.also { it.users = bean.users }
        bean.likeCount?.let {
            // The server's likeCount overrides the local combo count, so the next quick gift
            // counts on from it.
            _quickGiftComboCount = it
            quickGiftComboCount.postValue(it)
        }
        bean.likeCountLimit?.let { quickGiftComboCountLimit.postValue(it) }
        emojiHitAnimLiveData.postValue(bean)
        showOrHideQuickCommentEmoji.postValue(bean)
    }

    private fun launchWebSocketIfNeeded() {
        if (webSocketJob?.isActive == true) return
        // The collector runs as a child of this job, so the job stays active while either the
        // launcher or the collector runs.
        webSocketJob = viewModelScope.launch {
            launch { launchWebSocketCollector(this) }
            launchWebSocket(this@LiveViewModel)
        }
    }

    fun onSocketConnected() {
        isSocketConnected = true
        socketDisconnectTime = 0L
        // Rejoins only when a room is set and an earlier join had succeeded, so a join still in
        // progress is not sent twice.
        if (roomIdData.value != null && attachSuccess) joinLive(isRejoin = true)
    }

    fun onSocketDisconnected() {
        isSocketConnected = false
        // Only the first disconnect of an outage is stamped.
        if (socketDisconnectTime == 0L) socketDisconnectTime = System.currentTimeMillis()
    }

    fun controlInputToggleEvent(sceneContext: VisibilityFlag) {
        viewModelScope.launch(block = ControlInputToggleCoroutine(sceneContext, this))
    }

    // ---- exit ----
    fun exitLiveLog() {
        liveLog.logEvent("exit_live")
    }

    /**
     * No listener is attached, so the reply to the leave request is not handled here.
     */
    fun exitRoomOnlyWs(roomId: String) {
        WebSocketManager.sendMessage(
            WebSocketRequest(NetworkConstants.instance.leaveRoomCommand(), mapOf("room_id" to roomId), UUID.randomUUID().toString())
        )
    }

    /** Leaves the room's socket and waits for the send, so a following join goes after it. */
    suspend fun exitRoomOnlyWsSync(roomId: String) = withContext(Dispatchers.IO) {
        exitRoomOnlyWs(roomId)
    }

    fun exitRoomViaWebSocket() {
        // The leave request is sent only when a room is set, but the exit is always posted.
        roomIdData.value?.let { exitRoomOnlyWs(it) }
        exitLive()
    }

    fun exitLive(behavior: LeaveLiveBehavior = LeaveLiveBehavior.TO_FINISH()) {
        // Timers are stopped before the exit is posted, so no countdown fires during the exit.
        stopTimer()
        exitLive.postValue(behavior)
    }

    fun exitLiveWithFollowForAudience() {
        // Leaves and exits only from the follow's success callback; when the follow fails, the
        // viewer stays in the room.
        roomIdData.value?.let { roomId -> followUser(owner.value) { exitRoomOnlyWs(roomId); exitLive() } }
    }

    suspend fun exitLiveInSwipe() {
        // No exitLive is posted, so the activity stays and the next swiped room can be joined.
        roomIdData.value?.let { exitRoomOnlyWsSync(it) }
        stopTimer()
    }

    fun showExitDialog(context: Context?) {
        // The context is only checked for null; nothing else uses it.
        context ?: return
        // An audience member who does not yet follow the owner, by that isOneOrThree check, gets
        // the follow-and-exit prompt; the anchor exits directly.
        if (isAudience && followOwnerState.value?.isOneOrThree() != true) {
            showExitLiveWithFollow.postValue(true)
        } else {
            exitRoomViaWebSocket()
        }
    }

    fun liveFinish(reason: Int, tip: String? = null, errorCode: Int? = null) {
        // The log comes first, then the timers stop, then the finish state, the finish flag and
        // the closed-room event follow in that order.
        liveLog.logLiveFinish(reason, tip, errorCode)
        stopTimer()
        newState(FINISH(reason = tip))
        liveFinishLiveData.postValue(true)
        // The closed event carries the current room id and is skipped when no room is set.
        roomIdData.value?.let { viewModelScope.launch { sendClosedLiveCoroutine(it) } }
    }

    fun resetRoom() {
        stopTimer()
        // Clearing attachSuccess stops onSocketConnected from rejoining this room, and clearing
        // handled lets the next join's success step run.
        attachSuccess = false
        handled = false
        liveInfo = null
        // These use setValue, so resetRoom must be called on the main thread; roomIdData is left
        // as it is.
        owner.value = null
        liveState.value = IDLE
        chatMsgHelper.reset()
    }

    fun stopTimer() {
        // Does not cancel webSocketJob or updateRoomDelayJob; the socket keeps running for the
        // next join.
        countDownTimer.cancel()
        roomBoxTimer?.cancel()
        joinTimeoutJob?.cancel()
    }

    fun doLogOut(onLoggedOut: () -> Unit) {
        // The leave is sent before the callback runs, so it goes out while the session is still
        // signed in.
        roomIdData.value?.let { exitRoomOnlyWs(it) }
        onLoggedOut()
    }

    // ---- users, follow and hello ----
    fun checkOwnerRelation(uid: String?) {
        // Does nothing for a null uid.
        uid ?: return
        viewModelScope.launch(Dispatchers.IO) { checkOwnerRelationCoroutine(uid) }
    }

    /**
     * The error callback comes before the success callback, so a trailing lambda at a call site is
     * the success callback.
     */
    fun followUser(user: User?, errorCallBack: (Throwable) -> Unit = {}, successCallBack: (FollowResult) -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            with(FollowUserLambda(this@LiveViewModel, user, successCallBack, errorCallBack)) { invoke() }
        }
    }

    fun checkToShowHelloAndFollowDialog(user: User?) {
        // Only for the audience, for a known user, and at most once per
        // hasShowHelloDialogThisTime.
        if (!isAudience || user == null || hasShowHelloDialogThisTime) return
        viewModelScope.launch {
            getUserFollowProfile(user, HideHelloDialogAction(this@LiveViewModel), UserProfileHelloHandler(this@LiveViewModel))
        }
    }

    fun showFollowGuide(scenes: ChoiceType) {
        // Does nothing until the owner is known.
        val user = owner.value ?: return
        viewModelScope.launch { getUserFollowProfile(user, null, FollowGuideCheck(this@LiveViewModel, scenes)) }
    }

    /** Opens the clicked user's card over the room. */
    fun onClickUser(activity: Activity, user: LiveUser, extras: HashMap<String, String>?) {
        val roomId = roomIdData.value ?: return
        // The selected user is set even when the activity is not a FragmentActivity and no card is
        // shown.
        LiveRoomApi.setSelectedUser(user.user)
        (activity as? FragmentActivity)?.supportFragmentManager?.let {
            LiveUserProfileFragment.newInstance(user, roomId, source, refer = referForData, extras = extras)
                .show(it, "user_live_profile")
        }
    }

    fun getUserList() {
        // Without a room id there is no request; a failure is only logged.
        val roomId = roomIdData.value ?: return
        disposables.add(HttpManager.instance.api.getLiveUserList(roomId).unwrapOnMainThread()
            .subscribe(userListHandler(), { liveLog.logError("user list: ${it.message}") }))
    }

    fun sendTextMessage(text: String, isQuick: Boolean = false) {
        // Forwards referMap, so a comment carries the same refer extras as the join.
        LiveRoomApi.sendTextComment(text, referMap = referMap, isQuick = isQuick)
    }

    // ---- gifts ----
    /**
     * Sends one paid gift to the anchor; on success the room is told and onComplete runs, on
     * failure onError.
     */
    fun sendGift(
        giftId: Long,
        extras: HashMap<String, String>? = null,
        onComplete: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Without an owner uid nothing is sent, and neither callback runs.
        val tUid = owner.value?.uid ?: return
        // A fresh group id per gift; the response handler gets the same id to match the reply.
        val groupId = UUID.randomUUID().toString()
        val request = SendPaidGiftRequest(
            groupId = groupId, giftId = giftId, amount = 1, tUid = tUid, refer = referForData,
            targetId = roomIdData.value, targetNid = liveInfo?.roomNid
        )
        viewModelScope.launch {
            repository.sendPaidGift(request).unwrapWithCallbacks(
                SendGiftResponseHandler(this@LiveViewModel, giftId, tUid, extras ?: HashMap(), groupId, {
                    // Only the quick gift marks the room; this runs before the caller's
                    // onComplete.
                    if (giftId == QUICK_GIFT_ID) saveQuickSendGiftRoomCoroutine()
                    onComplete?.invoke()
                }),
                onError
            )
        }
    }

    /** Sends count gifts of giftId one by one. */
    fun sendGift(giftId: Long, resourcesItem: GiftResourcesItem?, count: Int) {
        // Each gift is its own request with its own group id; a count of 0 or below sends nothing.
        repeat(count) { sendGift(giftId) }
    }

    fun checkToShowQuickSendGiftButton() {
        viewModelScope.launch(Dispatchers.IO) { quickSendGiftCheck(this@LiveViewModel) }
    }

    /**
     * True while a sale gift popup config is held.
     */
    fun checkLimitSpecialGiftDialogNeedShow(): Boolean = limitSpecialGiftLiveData.value != null

    fun checkAndShowLimitSpecialGiftDialog(isConflict: Boolean) {
        // Does nothing when no sale popup is found for this room kind.
        val config = RoomPopupManager.instance.findSaleGiftPopup(if (isVideo) "live_room" else "radio_room") ?: return
        viewModelScope.launch { limitGiftDialogCoroutine(isConflict, config) }
    }

    fun requestCommonDialog() {
        // The same value as the roomType property, worked out locally.
        val roomType = if (isVideo) "live_room" else "radio_room"
        // The subscription is kept only when loadPopupList returns one.
        RoomPopupManager.instance.loadPopupList(roomType, audienceBillingHandler(roomType))?.let { disposables.add(it) }
    }

    fun showWebSocketNoticeDialog(data: RoomNoticeData) {
        showRoomNoticeDialog.postValue(data)
    }

    /**
     * Joins (type 1), lights up (2) or renews (3) the anchor's fans club for num months at cost
     * coins. A wallet below cost gets failHandler (the recharge prompt) and sends nothing.
     */
    fun fansClubJoin(
        type: Int,
        num: Int,
        cost: Int,
        failHandler: () -> Unit = {},
        errorHandler: (Throwable) -> Unit = {},
        successHandler: (ResponseToast) -> Unit = {}
    ) {
        // A missing wallet counts as 0 coins. For example, a cost of 300 against a wallet of 200
        // calls failHandler and sends nothing.
        if ((AccountManager.walletLiveData.value?.coinAmount ?: 0L) < cost) {
            failHandler()
            return
        }
        // The type goes in groupId as text and the months in amount; cost is sent as coinAmount.
        val request = SendPaidGiftRequest(
            groupId = type.toString(), amount = num, tUid = owner.value?.uid ?: "", refer = referForData,
            targetId = roomIdData.value, targetNid = liveInfo?.roomNid, coinAmount = cost.toLong()
        )
        // The handlers run on the main thread through unwrapOnMainThread.
        disposables.add(HttpManager.instance.api.fansClubJoin(request).unwrapOnMainThread().subscribe({ toast ->
            successHandler(toast)
        }, errorHandler))
    }

    // ---- boxes, traffic and timers ----
    /** Points the room box manager at this room and asks its current box once. */
    fun startLiveBoxManager() {
        val roomId = roomIdData.value ?: return
        // Returns when the manager already points at this room and at this very repository, so
        // repeated calls do not send another tick.
        if (LiveBoxManager.boxKey == roomId && LiveBoxManager.repository === repository) return
        LiveBoxManager.boxKey = roomId
        LiveBoxManager.repository = repository
        // The owner's uid is stored as the manager's session token.
        LiveBoxManager.sessionToken = owner.value?.uid
        liveLog.logStartBoxManager()
        // The single tick that asks for the box once the manager points at this room.
        LiveBoxManager.sendTick(1)
    }

    fun startLiveRoomBoxCountDown() {
        // Does nothing until a remaining time is known; any running box timer is cancelled first.
        val remain = roomBoxRemainTime.value ?: return
        roomBoxTimer?.cancel()
        roomBoxTimer = RoomBoxCountDownTimer(this, remain * 1000L).also { it.start() }
    }

    fun updateCountDown() {
        // The same countdown that joinLive starts.
        startCountDownCoroutine()
    }

    fun checkToTrafficPreData() {
        // Only for the audience, while traffic shows and before any pre-open data has been loaded.
        if (isAudience && trafficShow.value == true && trafficBoxPreOpen.value == null) {
            viewModelScope.launch(Dispatchers.IO, block = CheckToTrafficPreDataCoroutine(this))
        }
    }

    fun checkTrafficCountDownRemainTime() {
        val remain = trafficBoxRemainTime.value ?: return
        // For example, 5 posts 4. The read comes from value, so two calls before the post is
        // applied both post the same number.
        if (showTrafficBoxCountDown.value == true && remain > 0) trafficBoxRemainTime.postValue(remain - 1)
    }

    /** Loads the first page of the room's online audience into topUser. */
    suspend fun fetchGuestBallList() {
        // Offset 0 means the first page; audiences without a user are left out, and a missing list
        // posts an empty one.
        val roomId = roomIdData.value ?: return
        withContext(Dispatchers.IO) {
            repository.getOnlineAudiences(roomId, 0L).unwrapHttpResponse({ resp ->
                topUser.postValue(resp.audiences?.mapNotNull { it.user } ?: emptyList())
            }, null)
        }
    }

    // ---- avatar ----
    fun initAvatarSdk() {
        // Loads the avatar resources through the shared AvatarManager.
        AvatarManager.getInstance().loadAvatarResources()
    }

    fun initController() {
        // Animations are turned on for the character helper before an avatar view is set up.
        characterHelper.setAnimationEnabled(true)
    }

    /** Puts the room's avatar viewer into container; onReady runs once it holds the character. */
    fun onSetupContainer(avatarId: Long?, container: FrameLayout, onReady: () -> Unit) {
        val viewer = ZegoAvatarViewer(container.context)
        // Clears the container first, so only one viewer fills it.
        container.removeAllViews()
        container.addView(viewer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        characterHelper.setAvatarView(viewer, null)
        // Called right away, on the same thread, once the viewer is attached.
        onReady()
    }

    /**
     * Sets up the viewer with no avatar id and nothing to run afterwards.
     */
    fun onSetupContainer(container: FrameLayout) = onSetupContainer(null, container) {}

    fun avatarDesignUpdate() {
        avatarSession.updateAvatarViewUiState()
    }

    /** The anchor's avatar action and motion travel to the audience in the stream's SEI. */
    fun updateAvatarSEIAction(actionId: String?, loop: Boolean) {
        // Both avatar updates do nothing while no liver is set.
        liver?.setPlayAction(actionId, loop)
    }

    fun updateAvatarSEIMotion(motion: String?) {
        liver?.setSessionTag(motion)
    }

    override fun onCleared() {
        // Stops the timers, disposes the Rx subscriptions and cancels the socket job before the
        // view model scope goes away.
        stopTimer()
        disposables.clear()
        webSocketJob?.cancel()
        super.onCleared()
    }

    companion object {
        const val ROLE_ANCHOR = 0
        const val ROLE_AUDIENCE = 1
        const val SHOW_TYPE_IMMERSIVE = 1
        /**
         * The gift id that sendGift and handleSendGift treat as the quick gift.
         */
        const val QUICK_GIFT_ID = 7005L
        const val LIVE_TYPE_VIDEO = 1
        /**
         * The fallback combo limit used until the server sends likeCountLimit.
         */
        const val QUICK_GIFT_COMBO_LIMIT = 30
    }
}
