package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.Reason
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.data.ContentAndUrlBean
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankItemData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import socket.SocketListener
import app.family.FamilyRepository2
import effect.EffectGift
import java.util.ArrayList

/**
 * This view model registers itself as recorder listener, player status listener, lifecycle
 * observer, audio focus listener, socket listener and match room actions. Any of these callbacks
 * can therefore reach its state.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {
    /**
     * The HEIGHT_TYPE values 1 to 5 must stay distinct so that each height state can be told
     * apart.
     */
    companion object {
        const val TAG = "live_room_viewmodel"

        /**
         * 普通高度
         */
        const val HEIGHT_TYPE_NORMAL = 1

        /**
         * 头像弹窗高度
         */
        const val HEIGHT_TYPE_AVATAR = 2

        /**
         * 未领取行为，未更换游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_NO_GAME = 3

        /**
         * 已领取行为，未更换游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_NO_GAME_HAS_BEHAVE = 4

        /**
         * 游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_GAME = 5
    }

    /**
     * Is a separate instance from roomRepository. Only roomRepository is a var and can be
     * replaced, and this field keeps its first instance.
     */
    private val liveRoomRepository = LiveRoomRepository()
    private val familyRepository = FamilyRepository2()
    private val loungeRepository = LoungeRepository()
    private val trafficBoxRepository = TrafficBoxRepository()
    private val avatarRepository = AvatarRepository2()
    private val petRepository = KtvPetEntranceRepository()
    private var roomRepository = LiveRoomRepository()
    private var roomId: String = ""

    private var commonDialogDisposable: Disposable? = null
    private var hasCheckTrafficData = false
    private var isSavingSong = false

    /**
     * Volatile makes each write visible to reads on other threads, but a read-then-write on this
     * field is not atomic, so two threads updating it at once can lose one update.
     */
    @Volatile
    private var stopToWhat = 0

    private var relayGiftEndTime: Long? = null
    private var presenterUserUid: String? = null
    private var ownerUserUid: String? = null
    /**
     * As a val initialised to 0, this always reads 0.
     */
    private val familyRoomRecordStayDuration = 0 // 上次家族房间留存时长
    /**
     * Is likewise a val initialised to 0, so it always reads 0.
     */
    private val familyRoomRecordSingCount = 0 // 上次家族房间演唱首数
    private var autoCreate: Boolean = false

    private var lastUpdateActivityBannerTime = 0L


    private var refer: String = ""
    private var isExit = false
    private var pushBackToList = 0
    private var updateActivityBannerDelayJob : Job? = null

    /**
     * These are lateinit, so reading any of them before assignment throws
     * UninitializedPropertyAccessException. Each holds a Lazy, so its value is computed once, on
     * the first call to value.
     */
    private lateinit var screenSize: Lazy<Double>
    private lateinit var screenWidth: Lazy<Float>
    private lateinit var ratio : Lazy<Float>

    /**
     * Each session is given this view model and is built lazily, on first access after
     * construction, so it sees fully initialised fields. The default lazy is synchronized, so
     * concurrent first access still creates a single instance.
     */
    val singSession by lazy { TRTCMusicSession(this) }
    val matchSession by lazy { MatchRoomSession(this) }
    private val avatarSession by lazy { AvatarSession(this) }
    private val eventSession by lazy { EventSession(this) }
    private val fireWorkSession by lazy { FireworkSession(this) }
    val basicSession by lazy { BasicSession(this) }
    val socialSession by lazy { SocialSession(this) }
    val listenerLyricSession by lazy { ListenerLyricSession(this) }
    val topicSession by lazy { GameTopicSession(this) }
    val velriLorSession by lazy { VelriLorSession(this) }
    val escapeSession by lazy { EscapeSession(this) }

    private var enterTs = 0L
    private var visit_source = 0

    private var giftChanged = false
    private var timeLimitGift: Boolean = false
    private var preferentialChanged = false

    private var lastStreamErrorToastTime = 0L
    /**
     * Is exposed as a read-only StateFlow starting at false, so outside code cannot emit without a
     * cast.
     */
    val ownerIsWhiteUid: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Is a StateFlow, so setting true while it already holds true emits nothing. Collectors only
     * see a change when the value differs from the current one.
     */
    private val _refreshNewTipView = MutableStateFlow(false)
    val refreshNewTipView: StateFlow<Boolean> = _refreshNewTipView.asStateFlow()

    //起话申请
    private val _showQiHuaApplyDialog = MutableSharedFlow<ContentAndUrlBean>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes late, for example after the view is recreated,
     * immediately receives the last request. The same dialog can therefore reappear unless the
     * replay cache is reset.
     */
    val showQiHuaApplyDialog: SharedFlow<ContentAndUrlBean> = _showQiHuaApplyDialog.asSharedFlow()

    //起话提醒
    private val _showQiHuaRemindDialog = MutableSharedFlow<QiHuaInviteBean>(replay = 1)
    /**
     * Has the same replay = 1 behaviour as the apply dialog flow: the last reminder is redelivered
     * to every new collector.
     */
    val showQiHuaRemindDialog: SharedFlow<QiHuaInviteBean> = _showQiHuaRemindDialog.asSharedFlow()

    /**
     * 底部tab是否展示背景框
     */
    private val _bottomBg = MutableStateFlow(false)
    /**
     * 底部tab是否展示背景框
     */
    val bottomBg: StateFlow<Boolean> = _bottomBg.asStateFlow()

    private val _showAvatarMallPanel = MutableSharedFlow<Pair<List<User>, String>>(replay = 1)
    /**
     * With replay = 1, the last user list and string pair is handed to any collector that
     * subscribes later.
     */
    val showAvatarMallPanel: SharedFlow<Pair<List<User>, String>> = _showAvatarMallPanel.asSharedFlow()

    /**
     * Has no replay and no buffer. Values emitted while nothing collects are dropped, and emit
     * suspends until every active collector has taken the value.
     */
    private val toolbarChangedFlow = MutableSharedFlow<Boolean>()

    /**
     * A HashMap is not synchronized, so concurrent writes from several threads can corrupt it. All
     * access needs to stay on one thread or be guarded.
     */
    private val relationMap = HashMap<String, Int>()

    /**
     * 全屏礼物
     */
    val showEffectGift = QueuedMutableLiveData<EffectGift>()

    val showSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    private var screenId: String? = null
    private var stayDuration = 0L//本次停留直播间时长
    private var singCount = 0

    private val ownerCurrentSongLiveData = MutableLiveData<Song>()

    /**
     * Is public and mutable with replay = 1, so a collector that starts after the room has
     * finished still receives the last finish event.
     */
    val roomFinishedFlow = MutableSharedFlow<RoomFinish>(replay = 1)

    val familyLiveData = MutableLiveData<Family>()

    val familyUnreadApplyCountLiveData = MutableLiveData<Int>()

    private var roomStatusLiveData = MutableLiveData<LiveRoomStatus>()

    private val isRoomFreeLiveData = MutableLiveData<Boolean>()

    private val chatMicRemainCountLiveData = MutableLiveData<Int>()

    private var roomNoticeLiveData = MutableLiveData<String>()

    private val isEchoOnLiveData = MutableLiveData<Boolean>()

    private val isEchoEnableLiveData = MutableLiveData<Boolean>()

    private val singPitchLiveData = MutableLiveData<Int>()

    private val showTopMenuLiveData = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()

    private val menuBtnClickLiveData = MutableLiveData<Int>()

    private val singCloseLiveData = MutableLiveData<Boolean>()

    private val meChatMicStatusLiveData = MutableLiveData<Int>()

    private val multiMicInviteLiveData = MutableLiveData<User>()

    private var currentMicUserLiveData = MutableLiveData<Current>()

    private var presenterLiveData = MutableLiveData<User>()

    private val singCompleteLiveData = MutableLiveData<Boolean>()

    private val startLiveLiveData = UnPeekLiveData<Boolean>()

    private val newChatMicRequestCount = MutableLiveData<Int>()
    private val gameData = MutableLiveData<GameEntryData>()

    private val showGameEntryView = MutableLiveData<GameEntryData>()

    private var backGroundUrlLiveData = MutableLiveData<String>()

    private var micUserMultiLiveData = MutableLiveData<Current>()

    private var isPause = false
    private var currentMicUser = MutableLiveData<Current>()

    private var updateFujiMountainView = MutableLiveData<String>()
    private val showChatMicApply = MutableLiveData<Boolean>()
    private var ownerLiveData = MutableLiveData<User>()
    private val isOwnerOffline = MutableLiveData<Boolean>()

    private var roomLevelLiveData = MutableLiveData<RoomLevel>()

    private var showLuckyBag = MutableLiveData<LuckyBagMessage>()

    private var roomUsersLiveData = MutableLiveData<List<RoomUser>>()
    val chatMicListLiveData = MutableLiveData<List<RoomChatMic>>()
    private val commandForUserStatusLiveData = MutableLiveData<Pair<Int, String>>()
    var loungeInvite = MutableLiveData<LoungeInviteData>()
    val roomLevelUp = MutableLiveData<Pair<Int, String>>()

    // 剩余时间
    var remainTimeLiveData = MutableLiveData<Long>()

    var upTimeLiveData = MutableLiveData<Long>()

    var roomIdLiveData = MutableLiveData<String>()

    val topUserLiveData = MutableLiveData<List<User>>()

    var roleMicStateLiveData = MutableLiveData<Int>()

    private var isMuteLiveData = MutableLiveData<Boolean>()

    private var hasSoundLiveData = MutableLiveData<Pair<String, Boolean>>()

    private val ownerGuideMsgLiveData = MutableLiveData<Int>()

    private val liveModeLiveData = MutableLiveData<Int>()

    private val userMicReqTypeLiveData = MutableLiveData<Int>()

    // 舞台氛围光效
    private val liveMoodEffectLiveData = QueuedMutableLiveData<Int>()

    private val liveEffectTypeExtras = MutableLiveData<JsonObject>()

    val moodLeftTime = MutableLiveData<Long>()
    /**
     * Is a var, so the timer holder can be replaced. Timers held by a replaced instance are not
     * reached through this field.
     */
    private var countDownTimerManager = LiveRoomTimers()

    val midiLatency = MutableLiveData<Int>()

    /**
     * 唱歌游戏相关数据
     */
    private val relayGiftId = MutableLiveData<Long>()
    val relayItems = MutableLiveData<List<RelayItem>>()
    val relayLeftTime = MutableLiveData<Long>()

    private val roomTypeLiveData = MutableLiveData<Int>()

    /**
     * 活动房间横幅
     */
    val roomActivityBanner = MutableLiveData<XConfig.RoomActivityBanner?>()

    /**
     * 聊天区域是否初始化
     */
    private val chatViewInflate = MutableLiveData<Boolean>()

    val showPushGuideLiveData = UnPeekLiveData<Boolean>()

    /**
     * Constructed with an initial value, so observers receive false straight away. A no-argument
     * MutableLiveData holds no value until one is set.
     */
    val boxRewardNoQuit = MutableLiveData(false)
    val boxRewardTimerStr = MutableLiveData<String>()
    private val rewardTipsDialogTick = MutableLiveData<Long>()
    private val rewardTipsDialogTickFinish = UnPeekLiveData<Boolean>()

    private var rewardTipsClickNoQuitTime = 0L
    val giftBadgeLiveData = MutableLiveData<Int>()

    val needShowChatMultiBg = MutableLiveData<Boolean>()

    val trafficIsShowLiveData = MutableLiveData<Boolean>()

    // 测试版本文案
    val betaTextLiveData: LiveData<String> = MutableLiveData<String>()
    private val playWayTypeLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * UnPeekLiveData does not hand its last value to observers registered later. One-shot actions
     * such as opening a dialog are therefore not repeated when the view re-observes.
     */
    private val showOkeFragment = UnPeekLiveData<Boolean>()

    private val showMatchReserveDialog = UnPeekLiveData<Boolean>()

    private val showSingErrorDialog = UnPeekLiveData<Int>()

    private val showWheelOfFortuneDialog = UnPeekLiveData<LivePopupConfig>()

    private val showLimitSpecialGiftDialog = UnPeekLiveData<LivePopupConfig>()
    private val showWheelOfFortuneResultDialog = UnPeekLiveData<Any>()
    private val showMatchAudienceExitDialog = UnPeekLiveData<Boolean>()
    val showNoFollowExitDialog = UnPeekLiveData<Boolean>()
    val showRewardTipsExitDialog = UnPeekLiveData<Boolean>()
    val showFollowExitDialog = UnPeekLiveData<Boolean>()
    private val showInviteNextUserDialog = UnPeekLiveData<Boolean>()
    private val showRoomConfirmDialog = UnPeekLiveData<Boolean>()
    private val showMCInviteDialog = UnPeekLiveData<User>()
    private val showHelloKittyActivityDialog = UnPeekLiveData<String>()
    private val showKtvRewardDialog = UnPeekLiveData<Triple<String, String, User>>()
    private val showRankDialog = UnPeekLiveData<Pair<Int, RoomRankItemData>>()
    private val showFamilyApplySuccessDialog = UnPeekLiveData<FamilyAddResponse>()
    private val showSingMcReturnDialog = UnPeekLiveData<Boolean>()

    private val startChooseSongActivity = UnPeekLiveData<Boolean>()

    private val startLiveRoomFinishActivity = UnPeekLiveData<Boolean>()

    private val finishLiveRoomActivity = UnPeekLiveData<Boolean>()

    private val startLiveRoomGiftFragment = UnPeekLiveData<ArrayList<User>>()
    private val showUserFragment = UnPeekLiveData<User>()
    private val showRoomNoticeDialog = UnPeekLiveData<RoomNoticeData>()
    private val showLiveWsCommonDialog = UnPeekLiveData<LiveWsCommonDialogBean>()
    /**
     * Is an UnPeekLiveData, so its value is not replayed to later observers.
     */
    private val showFamilyRoomOwnerExitConfirmDialog = UnPeekLiveData<User?>()
    /**
     * Is a plain MutableLiveData, unlike the owner variant above. Its last value, including null,
     * is delivered again to any observer that registers later.
     */
    private val showFamilyRoomPresenterExitConfirmDialog = MutableLiveData<User?>()
    private val showMatchMicOffDialog = UnPeekLiveData<Boolean>()

    private val showLiveRoomSaveDialog = UnPeekLiveData<Triple<Song, Boolean, Long>>()
    private val showFriendPushDialog = UnPeekLiveData<Boolean>()
    private val showApplyDialog = UnPeekLiveData<Boolean>()
    /**
     * Is a plain MutableLiveData, so the last show flag is redelivered when an observer registers
     * again.
     */
    private var showRoomBoxDialog: MutableLiveData<Boolean> = MutableLiveData()

    private var showSingInvitingDialogCallback: ((String) -> Unit)? = null
    private val showSingInviteSingingDialog = UnPeekLiveData<String>()
    private val showReqMicDialog = UnPeekLiveData<Song>()
    private val showDiamondFragment = UnPeekLiveData<Boolean>()

    private val openUrlLiveData = UnPeekLiveData<String>()

    private val trafficBoxRemainTime = MutableLiveData<Long>()
    private val trafficBoxPreOpen = MutableLiveData<TrafficPreOpen>()
    private var needShowTrafficBoxOpenResult = MutableLiveData<Boolean>()
    private val showTrafficBoxCountDown = MutableLiveData<Boolean>()

    private val consumeDiamondUsers = MutableLiveData<List<User>>()
    private val enterAnimateState = MutableLiveData<Int>()

    val canShowLuckyBagLiveData = MutableLiveData<Int>()


    private val liveBottomHeight = MutableLiveData<Int>()
    private val bottomHeightChange = MutableLiveData<Boolean>()

    private val showCloseSingGuideLiveData = UnPeekLiveData<Int>()

    private val saveSingCompleted = MutableLiveData<Boolean>()
    private val shouldShowSendDiamondTip = MutableLiveData<Boolean>() //是否显示赠送钻石的文本提示
    private val showEditRoomGuide = UnPeekLiveData<Int>() //引导编辑房间
    private val showReceiveThanks = MutableLiveData<Boolean>() //收到感谢
    private val ktvTopStyleNum = MutableLiveData<Int>()
    private val newJoin = MutableLiveData<RoomEnterEffectAndUserData>()

    private var roomWhenDismissRoom: LiveRoom? = null
    private var tipWhenDismissRoom: String? = null

    private var isKickOff = false

    private var roomRootInterceptor = false

    /**
     * Volatile for the same reason as stopToWhat: a write from the player callback thread becomes
     * visible to readers elsewhere, but check-then-set sequences still need their own ordering.
     */
    @Volatile
    private var sPlayerRealStart = false

    /**
     * Starts at false, so observers get a value on first observe even before any update.
     */
    val isMeCharged = MutableLiveData(false)

    var hasSendQuickComment = false

    var hasClickQuickGiftBtn = false // 是否点击快速送礼

    private val roomPageTypeLiveData = MutableLiveData<RoomMode>()
    private val feedRoomExited = MutableLiveData<Boolean>()
    /**
     * Is lateinit, so it must be assigned before the first read or the read throws.
     */
    private lateinit var roomPageType: RoomMode

    val roomTagsLiveData = MutableLiveData<List<String>>()
    private val roomReasonLiveData = MutableLiveData<Reason>()
    private var onLive = false
    private val hasEnterRoomLiveData = MutableLiveData<Boolean>()

    var lastFamilyRoomStayCheckTime = 0L
    private val showTimeManagerEffect = MutableLiveData<RoomUser>()
    private val gachaResultNotify = MutableLiveData<JSONObject?>()

    val billingRequestLiveData = MutableLiveData<Boolean>()

    private var forceCloseAvatarDialogShowing: Boolean = false
    private val matchGameHowToPlayPopupLiveData = MutableLiveData<Boolean>()

    var matchGameHowToPlayPopupJob: Job? = null
    val loungeUpgradePopLiveData = MutableLiveData<LoungeUpgradePopData>()

    val pkInfoLiveData = MutableLiveData<PkInfo?>()

    val pkCountDownLiveData = MutableLiveData<Long>()

    val pkResultAnimatorLiveData = MutableLiveData<PkInfo?>()

    val hamburgerLiveData: MutableLiveData<HamburgerInfo> = MutableLiveData()

    val receiveMicEmojiLiveData = MutableLiveData<LiveRoomChatData>()

    private var hamburgerCurrent: HamburgerInfo? = null

    val streamSongIdLiveData = MutableLiveData<Long>()
    val streamSongProgressMsLiveData = MutableLiveData<Long>()
    val streamIsSingLiveData = MutableLiveData<Boolean>()

    private val hideTrafficBoxIconLiveData = MutableLiveData<Boolean>()
    private val hideBoxIconLiveData = MutableLiveData<Boolean>()
    private val hideBannerIconLiveData = MutableLiveData<Boolean>()
    private val hideHamburgerIconLiveData = MutableLiveData<Boolean>()
    private val hideLuckyBagIconLiveData = MutableLiveData<Boolean>()
    private val hideFireworkAreaLiveData = MutableLiveData<Boolean>()
    private val hideSeriesAreaLiveData = MutableLiveData<Boolean>()
    private val hideQuickGiftIconLiveData = MutableLiveData<Boolean>()

    /**
     * The initial state has the mic off and muted (isMeMute starts true).
     */
    private var hasMeMicOn = false
    private var isMeMute = true

    var hasSendFamilyInvite = false

    /**
     * Starts at 0, which is none of the HEIGHT_TYPE values 1 to 5. A StateFlow skips values equal
     * to the current one, so setting 3 twice in a row notifies collectors once.
     */
    private val _heightChangeFlow = MutableStateFlow(0)
    val heightChangeFlow: StateFlow<Int> = _heightChangeFlow.asStateFlow()

    private var isPresenterInviteOrMicOff = false

    private var pkEndingJob: Job? = null

    var wheelOfFortuneJob: Job? = null

    var limitSpecialGiftJob: Job? = null

    // 同一直播间串流推送错误
    private var streamFailed = false

    private var currentPkEndTimeByRoomTime = 0L
    private var currentPkTargetRoomId: String? = null

    /**
     * Also starts at false and is delivered on first observe.
     */
    val showHeartGiftQuickSend = MutableLiveData(false)

    /**
     * Is created on first access, so no player delegate exists until something uses it.
     */
    private val pokePlayer by lazy { PokePlayerDelegate() }

    private val chatMsgHelper = LiveRoomChatMsgHelper()

    private var hasEnterRoom = false
}
