/*
 * Holds the observable state of a live room screen: LiveData and flow fields the UI observes or
 * posts to, a stream listener that turns stream events into repository updates, timer notices,
 * logs and room-finish events, and lazily built sessions that receive this view model and the room
 * repository. Kotlin runs property initializers and the init block in declaration order.
 * roomRepository is therefore chosen first, and the fields below it that read it use that choice.
 * init registers the view model with LiveRoomLog and stamps the entry time before liveController
 * and the later fields exist. State shared across the stream callbacks: roomRepository,
 * countDownTimerManager, isSavingSong and hasMeMicOn.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.BasicSession
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.match.MatchSession
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.utils.isLevelZero
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.social.structure.ListenerLyricSession
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.liveroom.social.game.topicboard.TopicSession
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.firework.ui.FireWorkKtvSession
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import event.EventSession
import socket.SocketListener
import logging.Logger
import app.family.FamilyRepository2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.pow
import kotlin.math.sqrt

class LiveRoomViewModel(
    private val liveRoomRepository: LiveRoomRepository,
    private val familyRepository: FamilyRepository2,
    private val loungeRepository: LoungeRepository,
    private val trafficBoxRepository: TrafficBoxRepository,
    val avatarRepository: AvatarRepository2,
    private val petRepository: KtvPetEntranceRepository
) : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener, LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener, SocketListener, MatchRoomActions {

    // Only a LiveRoomActivity on top shares the injected repository; any other screen gets a fresh one.
    var roomRepository: LiveRoomRepository = KaraBaseActivity.getTopActivity().let { activity ->
        Logger.tag("test_jump").log("LiveRoomViewModel: init $activity")
        // The choice is made once, from whichever activity is on top while the view model is
        // built. The field is a var, but betaTextLiveData, ownerIsWhiteUid and the monster
        // LiveData read it during construction and keep that first value. Each lazy session reads
        // it on its own first access.
        if (activity !is LiveRoomActivity) LiveRoomRepository() else liveRoomRepository
    }

    /**
     * liveController tells this timer holder when the stream connects and when the local mic is
     * published, so those events drive its countdowns.
     */
    var countDownTimerManager = LiveRoomTimers()

    /**
     * While this is true, onDisconnected in liveController skips closePlayer, so the player stays
     * open through a disconnect.
     */
    var isSavingSong = false

    /**
     * Empty until a caller assigns the room id; nothing here fills it.
     */
    var roomId: String = ""

    private val ownerCurrentSongLiveData: MutableLiveData<Song> = MutableLiveData()
    val familyLiveData = MutableLiveData<Family?>()
    val familyUnreadApplyCountLiveData = MutableLiveData<Int>()

    var roomStatusLiveData: MutableLiveData<LiveRoomStatus> = MutableLiveData()
    val isRoomFreeLiveData = MutableLiveData<Boolean>()
    val chatMicRemainCountLiveData = MutableLiveData<Int>()

    var roomNoticeLiveData: MutableLiveData<String> = MutableLiveData()
    private val isEchoOnLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val isEchoEnableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val singPitchLiveData: MutableLiveData<Int> = MutableLiveData()

    private val showTopMenuLiveData: MutableLiveData<Triple<Boolean, Boolean, Boolean>> = MutableLiveData()

    private val _singerTopMenuUiState = MutableStateFlow<SingerTopMenuUiState?>(null)
    /**
     * Exposes the MutableStateFlow itself, not a read-only view, so observers can also write to
     * it; it starts at null until a state is set.
     */
    val singerTopMenuUiState = _singerTopMenuUiState

    private val menuBtnClickLiveData: MutableLiveData<Int> = MutableLiveData()

    private val singCloseLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val meChatMicStatusLiveData = MutableLiveData<Int>()
    private val multiMicInviteLiveData = MutableLiveData<User>()
    /**
     * Starts at null. It is a separate object from currentMicUser below, so posting to one does
     * not update the other.
     */
    var currentMicUserLiveData: MutableLiveData<Current?> = MutableLiveData(null)
    var presenterLiveData = MutableLiveData<User?>()
    private val singCompleteLiveData = MutableLiveData<Boolean>()
    private val startLiveLiveData = UnPeekLiveData<Boolean>()
    private val newChatMicRequestCount = MutableLiveData<Int>()
    private val gameData = MutableLiveData<GameEntryData>()
    private val showGameEntryView = MutableLiveData<GameEntryData>()
    var backGroundUrlLiveData = MutableLiveData<String>()
    var micUserMultiLiveData = MutableLiveData<Current>()
    var currentMicUser: MutableLiveData<Current?> = MutableLiveData(null)

    var updateFujiMountainView = MutableLiveData<String>()

    val showChatMicApply = MutableLiveData<Boolean>()

    var ownerLiveData = MutableLiveData<User?>()

    val isOwnerOffline = MutableLiveData<Boolean>()

    var roomLevelLiveData = MutableLiveData<RoomLevel?>()

    var showLuckyBag = MutableLiveData<LuckyBagMessage?>()

    var roomUsersLiveData = MutableLiveData<List<RoomUser>>()

    val chatMicListLiveData = MutableLiveData<List<RoomChatMic>>()

    val commandForUserStatusLiveData = MutableLiveData<Pair<Int, String>>()

    // 歌厅邀请弹框
    var loungeInvite = MutableLiveData<LoungeInviteData?>()

    val roomLevelUp = MutableLiveData<Pair<Int, String>>()

    @Suppress("PropertyName")
    var remainTimeLiveData = MutableLiveData<Long>()

    var upTimeLiveData = MutableLiveData<Long>()

    var roomIdLiveData = MutableLiveData<String>()

    /**
     * Starts with an empty list rather than null, so observers can read it before any top users
     * arrive.
     */
    val topUserLiveData = MutableLiveData<List<User>>(mutableListOf())

    private var roleMicStateLiveData: MutableLiveData<Int> = MutableLiveData()
    var isMuteLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var hasSoundLiveData: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val ownerGuideMsgLiveData = MutableLiveData<Int>()
    val liveModeLiveData = MutableLiveData<Int>()
    /**
     * Starts at 0, so a new observer gets a value right away.
     */
    val userMicReqTypeLiveData = MutableLiveData<Int>(0)

    val liveMoodEffectLiveData = QueuedMutableLiveData<Int>()
    val liveEffectTypeExtras = MutableLiveData<JsonObject>()
    val moodLeftTime = MutableLiveData<Long>()

    var midiLatency = MutableLiveData<Int>()

    var relayGiftId = MutableLiveData<String>()
    /**
     * Both the list and its entries may be null, so observers must handle a missing list and
     * missing items.
     */
    var relayItems = MutableLiveData<List<Gift?>?>()
    var relayLeftTime = MutableLiveData<Long>()

    var roomTypeLiveData = MutableLiveData<Int?>()

    private var roomActivityBanner = MutableLiveData<List<OperationBanner>>()

    var chatViewInflate = MutableLiveData<Boolean>()

    val showPushGuideLiveData = UnPeekLiveData<Triple<Boolean, Int, Int>>()

    // 宝箱
    var boxRewardNoQuit: MutableLiveData<Boolean> = MutableLiveData()
    var boxRewardTimerStr: MutableLiveData<String> = MutableLiveData()
    var rewardTipsDialogTick = MutableLiveData<String>()

    val rewardTipsDialogTickFinish = UnPeekLiveData<Pair<String, String>>()

    val giftBadgeLiveData = MutableLiveData<Pair<String, String>>()

    val needShowChatMultiBg = MutableLiveData<Boolean>()

    val trafficIsShowLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built from the repository chosen at construction. asLiveData collects the flow only while
     * the LiveData has an active observer.
     */
    val betaTextLiveData = roomRepository.getBetaTextFlow().asLiveData()

    /**
     * Starts as the pair (0, 0), so observers always get a pair and never null.
     */
    val playWayTypeLiveData = MutableLiveData(Pair(0, 0))

    /**
     * Fields of type UnPeekLiveData serve as one-shot UI commands here: an observer that attaches
     * later does not get a value posted before it subscribed. That differs from MutableLiveData,
     * which replays its last value.
     */
    val showOkeFragment = UnPeekLiveData<Boolean>()
    val showMatchReserveDialog = UnPeekLiveData<String>()
    val showSingErrorDialog = UnPeekLiveData<Pair<String, String>>()
    val showWheelOfFortuneDialog = UnPeekLiveData<Pair<String, String>>()

    /**
     * Limit special gift dialog
     */
    val showLimitSpecialGiftDialog = UnPeekLiveData<Pair<Long, String>>()

    /**
     * 转运结果弹窗
     */
    val showWheelOfFortuneResultDialog = UnPeekLiveData<String>()

    val showMatchAudienceExitDialog = UnPeekLiveData<String?>()

    /**
     * 未关注主播悬浮窗
     */
    val showNoFollowExitDialog = UnPeekLiveData<Pair<Boolean, String>>()

    /**
     * 赠送礼物悬浮窗
     */
    val showRewardTipsExitDialog = UnPeekLiveData<Pair<Boolean, String>>()

    val showFollowExitDialog = UnPeekLiveData<Boolean>()

    val showInviteNextUserDialog = UnPeekLiveData<String>()

    val showRoomConfirmDialog = UnPeekLiveData<Pair<String, String>>()

    val showMCInviteDialog = UnPeekLiveData<RoomChatMic>()

    val showHelloKittyActivityDialog = UnPeekLiveData<HelloKittyConfig?>()

    val showKtvRewardDialog = UnPeekLiveData<Pair<String, String>?>()

    val showRankDialog = UnPeekLiveData<String>()

    val showFamilyApplySuccessDialog = UnPeekLiveData<Pair<String, String>>()

    val showSingMcReturnDialog = UnPeekLiveData<Pair<String, String>>()

    val startChooseSongActivity = UnPeekLiveData<Int>()

    val startLiveRoomFinishActivity = UnPeekLiveData<Pair<RoomFinish, SongRecord?>>()

    val finishLiveRoomActivity = UnPeekLiveData<Boolean>()

    val startLiveRoomGiftFragment = UnPeekLiveData<Bundle?>()

    val showUserFragment = UnPeekLiveData<String?>()

    val showRoomNoticeDialog = UnPeekLiveData<String?>()

    val showLiveWsCommonDialog = UnPeekLiveData<Pair<WsCommonDialog, String?>>()

    val showFamilyRoomOwnerExitConfirmDialog = UnPeekLiveData<DialogInfo>()

    /**
     * Unlike most dialog triggers here, this one is a plain MutableLiveData. An observer that
     * attaches again, for example after a configuration change, receives the last pair again, so
     * it must tolerate a repeat.
     */
    val showFamilyRoomPresenterExitConfirmDialog = MutableLiveData<Pair<Boolean, Int>>()

    val showMatchMicOffDialog = UnPeekLiveData<ExitMatch>()

    val showLiveRoomSaveDialog = UnPeekLiveData<LiveRoomSaveDialogInfo>()

    val showFriendPushDialog = UnPeekLiveData<Map<String, FeedRoomSaveInfo.FriendUserItem>>()

    /**
     * 显示申请上麦弹窗
     */
    val showApplyDialog = UnPeekLiveData<Boolean>()

    /**
     * 显示开宝箱
     */
    val showRoomBoxDialog = MutableLiveData<Int>()

    val showSingInvitingDialogCallback: (String) -> Unit = {}

    val showSingInviteSingingDialog = UnPeekLiveData<MicInvite>()

    val showReqMicDialog = UnPeekLiveData<ReqMicDialogState>()

    val showDiamondFragment = UnPeekLiveData<String?>()

    val openUrlLiveData = UnPeekLiveData<String?>()

    val trafficBoxRemainTime = MutableLiveData<Long>()
    val trafficBoxPreOpen = MutableLiveData<Pair<Int, TrafficBoxOpenResult>>()
    val needShowTrafficBoxOpenResult = MutableLiveData<TrafficBoxOpenResult>()
    /**
     * Nullable, so posting null can clear the countdown state.
     */
    val showTrafficBoxCountDown = MutableLiveData<Pair<Int, Boolean>?>()

    val consumeDiamondUsers = MutableLiveData<List<User>?>()

    val enterAnimateState = MutableLiveData<EnterStatus>()

    val canShowLuckyBagLiveData = MutableLiveData<Boolean>()

    private val liveBottomHeight = MutableLiveData<Int>()
    val bottomHeightChange = MutableLiveData<Pair<Int, String>>()

    /**
     * Starts at 0 as its initial value.
     */
    val showCloseSingGuideLiveData = UnPeekLiveData<Int>(0)
    /**
     * Starts at false until a save completes.
     */
    val saveSingCompleted = MutableLiveData<Boolean>(false)

    val shouldShowSendDiamondTip = MutableLiveData<Boolean>(false)

    val showEditRoomGuide = UnPeekLiveData(0)

    val showReceiveThanks = MutableLiveData(false)

    val ktvTopStyleNum = MutableLiveData<Int>(0) //当前KTV房顶部栏的风格

    val newJoin = MutableLiveData<RoomUser>()

    val showEffectGift = QueuedMutableLiveData<List<RoomGift?>>()
    /**
     * Slot machine animation
     */
    val showSlotGift = QueuedMutableLiveData<List<RoomGift?>>()

    /**
     * The default MutableSharedFlow has no replay, so a value emitted while no one collects is
     * lost.
     */
    private val roomFinishedFlow = MutableSharedFlow<Boolean>()

    val showHeartGiftQuickSend = MutableLiveData<Pair<String, Int>?>()

    val isMeCharged = MutableLiveData<Boolean>()

    val roomPageTypeLiveData = MutableLiveData<Int>()

    val feedRoomExited = MutableLiveData<Boolean>()

    val roomTagsLiveData = MutableLiveData<HashMap<String, String>>()

    val roomReasonLiveData = MutableLiveData<RoomFinish>()

    val hasEnterRoomLiveData = MutableLiveData<Boolean>()

    val showTimeManagerEffect = MutableLiveData<String?>()

    val gachaResultNotify = MutableLiveData<LiveGachaResultNotifyLiveData?>()

    val billingRequestLiveData = MutableLiveData<GooglePlayBillingResponseWrapper?>()

    val matchGameHowToPlayPopupLiveData = MutableLiveData<Int>()

    //开歌厅弹窗
    val loungeUpgradePopLiveData = MutableLiveData<LoungeUpgradePopInfo?>()

    // pk进度条数据
    val pkInfoLiveData = MutableLiveData<PkInfoData?>()

    // pk动画时间
    val pkCountDownLiveData = MutableLiveData<Long?>()

    val pkResultAnimatorLiveData = MutableLiveData<PkResultType?>()

    // 漢堡圖標
    val hamburgerLiveData = MutableLiveData<Hamburger?>()

    val receiveMicEmojiLiveData = MutableLiveData<EmojiInfo?>()

    // 當前歌曲Id
    val streamSongIdLiveData = MutableLiveData<String?>()

    // 當前歌曲播放進度
    val streamSongProgressMsLiveData = MutableLiveData<Long>()

    // 是否正在唱歌
    val streamIsSingLiveData = MutableLiveData<Boolean?>()

    val hideTrafficBoxIconLiveData = MutableLiveData<Boolean?>()

    val hideBoxIconLiveData = MutableLiveData<Boolean?>()

    val hideBannerIconLiveData = MutableLiveData<Boolean?>()

    val hideHamburgerIconLiveData = MutableLiveData<Boolean?>()

    val hideLuckyBagIconLiveData = MutableLiveData<Boolean?>()

    val hideFireworkAreaLiveData = MutableLiveData<Boolean?>()

    val hideSeriesAreaLiveData = MutableLiveData<Boolean?>()

    val hideQuickGiftIconLiveData = MutableLiveData<Boolean?>()

    private val _heightChangeFlow = MutableStateFlow(-1)
    /**
     * Starts at -1 until a real height is set, and exposes the mutable flow itself.
     */
    val heightChangeFlow = _heightChangeFlow

    /**
     * The native player is created only on first use, not when the view model is built.
     */
    private val pokePlayer by lazy { PokePlayerJni() }

    /**
     * Built eagerly with this while the properties declared below are still uninitialized. The
     * helper's constructor must not read those properties.
     */
    private val chatMsgHelper: LiveRoomChatMsgHelper = LiveRoomChatMsgHelper(this)

    private val _showAvatarMallPanel = MutableSharedFlow<String>()
    /**
     * Exposed as read-only through asSharedFlow. There is no replay, so emit suspends until each
     * current collector takes the value, and a value emitted with no collector is dropped.
     */
    val showAvatarMallPanel = _showAvatarMallPanel.asSharedFlow()

    private val toolbarChangedFlow = MutableSharedFlow<Pair<Int, Int>>()

    var roomPageType = RoomMode.NORMAL

    /**
     * Each session is built on first access with the roomRepository held at that moment. By
     * default, a by lazy delegate synchronizes, so concurrent first access builds the session only
     * once.
     */
    val matchSession by lazy { MatchSession(this, roomRepository) }
    /**
     * Unlike the other sessions, this one gets neither this nor a repository; it comes from
     * RoomRepositoryFactory.provide().
     */
    val singSession by lazy { RoomRepositoryFactory.provide() }
    /**
     * Also receives avatarRepository, the one repository exposed as a public constructor property.
     */
    val avatarSession by lazy { AvatarSession(this, roomRepository, avatarRepository) }
    val eventSession by lazy { EventSession(this, roomRepository) }
    val fireWorkSession by lazy {  FireWorkKtvSession(this) }
    val basicSession by lazy { BasicSession(this, roomRepository) }
    val socialSession by lazy { SocialSession(this, roomRepository) }
    val listenerLyricSession by lazy { ListenerLyricSession(this, roomRepository) }
    val topicSession by lazy { TopicSession(this, roomRepository) }
    val velriLorSession by lazy { VelriLorSession(this, roomRepository) }
    val escapeSession by lazy { EscapeSharkSession(this, roomRepository) }

    /**
     * The screen width in pixels, read once from the display metrics and cached.
     */
    val screenWidth: Lazy<Int> = lazy { App.getContext().resources.displayMetrics.widthPixels }
    /**
     * AppResourceCache.getMinSdkVersion() divided by the pixel width. For example, 360 over 1080
     * gives about 0.333. Reading it forces screenWidth as well.
     */
    val ratio: Lazy<Float> = lazy { AppResourceCache.getMinSdkVersion() / screenWidth.value.toFloat() }
    /**
     * The square root of (getMinSdkVersion() / ydpi)² plus (width / xdpi)². For example, 2340/400
     * = 5.85 and 1080/400 = 2.7, and √(34.2225 + 7.29) ≈ 6.443. The value is computed once.
     */
    val screenSize: Lazy<Double> = lazy {
        sqrt(
            (AppResourceCache.getMinSdkVersion() / App.getContext().resources.displayMetrics.ydpi).toDouble().pow(2.0) + (
                    screenWidth.value.toFloat() / App.getContext().resources.displayMetrics.xdpi).toDouble().pow(
                2.0
            )
        )
    }

    /**
     * Map<ID,LiveRoomRelation>
     */
    val relationMap = HashMap<String, LiveRoomRelation>()

    /**
     * The config is read once at construction. If house or its field is null, the value falls back
     * to 7200 and does not change later.
     */
    val familyRoomRecordStayDuration = ClientConfigManager.xConfig.house?.familyRoomStayDuration ?: 7200

    /**
     * Read once like the stay duration above, falling back to 5 when the config field or house is
     * missing.
     */
    val familyRoomRecordSingCount = ClientConfigManager.xConfig.house?.familyRoomSingCount ?: 5

    /**
     * Stays -1 until init overwrites it with the wall-clock milliseconds at construction.
     */
    var enterTs = -1L

    /**
     * Set to true in liveController.onPublished when the local mic stream is published.
     */
    private var hasMeMicOn: Boolean = false

    // 进房来源
    var refer = "other"

    // 是否是离开房间状态
    var isExit = true

    /**
     * Evaluated once at construction, so it will not reflect later changes in the repository.
     */
    var ownerIsWhiteUid = roomRepository.isOwnerWhiteUid()

    private val _refreshNewTipView = MutableStateFlow(false)
    val refreshNewTipView = _refreshNewTipView

    private val _showQiHuaApplyDialog = MutableSharedFlow<String>()
    /**
     * Exposes the MutableSharedFlow directly, so any holder can emit as well as collect. bottomBg,
     * bannerAutoScroll and diamondViewShow do the same with state flows.
     */
    val showQiHuaApplyDialog = _showQiHuaApplyDialog

    private val _showQiHuaRemindDialog = MutableSharedFlow<String>()
    val showQiHuaRemindDialog = _showQiHuaRemindDialog

    private val _bottomBg = MutableStateFlow(false)
    val bottomBg = _bottomBg

    /**
     * Collected from the repository's monster state only while observed, through asLiveData.
     */
    val monsterDestroyLevelLiveData = roomRepository.getMonsterState().monsterDestroyLevelFLow.asLiveData()

    val monsterStatusLiveData = roomRepository.getMonsterStatusFlow().asLiveData()

    val trafficListDismissShowBox = trafficBoxRepository.getListDismissShowBoxFlow().asLiveData()

    val trafficRewardResult = trafficBoxRepository.getRewardResultFlow().asLiveData()

    /**
     * Reads the series gift flow from the GiftManager singleton, not from a room repository.
     */
    val seriesGiftInfoLiveData = GiftManager.getInstance().getSeriesGiftInfoFlow().asLiveData()

    private val _showAvatarAwardGiftReceive = MutableSharedFlow<String>()
    val showAvatarAwardGiftReceive = _showAvatarAwardGiftReceive.asSharedFlow()

    val quickGiftViewUpdateLiveData = MutableLiveData(false)

    val sendGiftResultLiveData = MutableLiveData<Boolean>()

    /**
     * Reads the injected liveRoomRepository directly, not roomRepository. It therefore follows the
     * injected repository even when a fresh one was chosen at construction.
     */
    private val _jankReducerFloatWindowShowLiveData = liveRoomRepository.getJankReducerFloatWindowFlow().asLiveData()
    val jankReducerFloatWindowShowLiveData = _jankReducerFloatWindowShowLiveData

    private val _bannerAutoScroll = MutableStateFlow(false)
    val bannerAutoScroll = _bannerAutoScroll

    private val _diamondViewShow = MutableStateFlow(false)
    val diamondViewShow = _diamondViewShow

    /**
     * Runs after every property above and before those below, including liveController and
     * giftChangedListener. Anything LiveRoomLog does with the view model at registration cannot
     * rely on those later fields. The repository's enter time is reset to 0 here, while enterTs
     * records the real start.
     */
    init {
        LiveRoomLog.setLiveRoomViewModel(this)
        roomRepository.setEnterTime(0L)
        enterTs = System.currentTimeMillis()
        SongEffectPreviewAdapter.buildEffectList(2)
    }

    /**
     * Stream engine callbacks arrive here. Each one updates repository state, timers, logs or
     * network reports, and may open or close the player.
     */
    val liveController = object : LiveListener {
        override fun onReady() {
            // When the current mic user's stream status counts as level zero, the buffering toast,
            // log and report are all skipped.
            val mic = getCurrentMicUserInfo()?.mic_stream_status

            if (mic.isLevelZero()) {
                return
            }
            // Only a non-zero mic stream status reaches here. The user sees a toast, and the
            // buffer start is logged and reported as "BufferStart".
            showStreamErrorToast()
            LiveRoomLog.logBufferStart()
            NetworkDiagnose.instanceHolder.report("stream", "BufferStart")
        }

        // The connected flag is set first, then the timers are told, then enterCheck runs, so both
        // later steps follow the repository update.
        override fun onConnected() {
            LiveRoomLog.logReady()
            roomRepository.setStreamConnected(true)
            countDownTimerManager.onStreamConnected()
            enterCheck()
        }

        override fun onDisconnected() {
            LiveRoomLog.logDisconnected()
            // A disconnect during a song save keeps the player open; any other disconnect closes
            // it.
            if (!isSavingSong) {
                closePlayer()
            }
        }

        // Every SEI message goes to the repository. The avatar handler also sees it only when
        // AvatarSession.isEnabled() returns true.
        override fun onMessage(msg: String, userId: String?) {
            roomRepository.onSeiMessage(msg)
            if (AvatarSession.isEnabled()) {
                onReceiveAvatarSEIMessage(msg, userId)
            }
        }

        override fun onDataReceived(data: ByteArray) {
            // The first audio frame forces the lazy avatarSession to be built.
            avatarSession.feedAvatarAudio(data)
        }

        override fun onSilenceChanged(isSilence: Boolean) {
            // If the repository has no live core, the silence change is dropped.
            roomRepository.getLiveCore()?.setSilence(isSilence)
        }

        override fun onSpeakingDetected(detected: Boolean, uid: String?) {
            LiveRoomLog.logSpeakingDetected(detected)
            // A detection without a uid is only logged. With a uid, the pair (uid, detected) is
            // posted to hasSoundLiveData through postMainLiveValue.
            uid?.let {
                postMainLiveValue(
                    hasSoundLiveData,
                    Pair(it, detected)
                )
            }
        }

        override fun onStreamEnded() {
            LiveRoomLog.logStreamEnded()
            // When the stream ends, the player is reopened rather than closed.
            openPlayer()
        }

        override fun onStreamError(
            code: Int,
            msg: String?,
            error: Throwable?,
            errorSource: StreamError
        ) {
            // The listed codes end the room. For example, -3317 marks the stream failed, posts a
            // RoomFinish carrying RoomError.StreamFailed(-3317), and logs the error. -3308 does
            // the same and also reports "EnterRoomTimeout". Any other code, such as -1, is only
            // logged.
            when (code) {
                LIVE_ERROR_3308,
                LIVE_ERROR_3316,
                LIVE_ERROR_3317,
                LIVE_ERROR_3318,
                LIVE_ERROR_3319,
                LIVE_ERROR_3320,
                -100013,
                -3301 -> {
                    setStreamFailed(true)
                    // The finish event carries 11, a string resource, the repository's finish info
                    // and the failing code wrapped in RoomError.StreamFailed, so observers can
                    // tell stream failures from other finishes.
                    postRoomFinish(
                        RoomFinish(
                            11,
                            getString(2131889163),
                            roomRepository.getFinishRoomInfo(),
                            RoomError.StreamFailed(code)
                        )
                    )
                    if (code == LIVE_ERROR_3308) {
                        NetworkDiagnose.instanceHolder.report("stream", "EnterRoomTimeout")
                    }
                    LiveRoomLog.logStreamError(code, msg, error)
                }

                else -> {
                    LiveRoomLog.logStreamError(code, msg, error)
                }
            }
        }

        override fun onPushFailed(code: Int, subCode: Int?, msg: String?, error: Throwable?) {
            // Push state 2 is set on failure, paired with 1 in onPublished. The "PushFail" report
            // goes out only when code is 0.
            roomRepository.setPushState(2)
            LiveRoomLog.logPushFailed(code, subCode, msg, error)
            if (code == 0) {
                NetworkDiagnose.instanceHolder.report("stream", "PushFail")
            }
        }

        override fun onPublished() {
            // The timers are told and hasMeMicOn becomes true only after the push state is set to
            // 1.
            roomRepository.setPushState(1)
            countDownTimerManager.onMicPublished()
            hasMeMicOn = true
            LiveRoomLog.logPublished()
        }

        override fun onNetworkChanged(reason: Int, ip: String?) {
            // The same level-zero gate as onReady: a zero status skips the "BufferStop" report and
            // the log of ip and reason.
            val isZero = getCurrentMicUserInfo()?.mic_stream_status.isLevelZero()
            if (isZero) return
            NetworkDiagnose.instanceHolder.report("stream", "BufferStop")
            LiveRoomLog.logBufferStop(ip, reason)
        }

        override fun onMuteChanged(isMute: Boolean) {
            // The flag is inverted, so a mute of true turns the mic off through
            // switchMicPhone(false).
            switchMicPhone(!isMute)
        }

    }

    val activityBannerData = HashMap<String, List<OperationBanner>>()

    /**
     * Built with this after liveController, so it can already reach that listener when
     * constructed.
     */
    val giftChangedListener = GiftChangeListener(this)

    /**
     * Each constant holds the negative of the number in its name. Only LIVE_ERROR_3316 is public.
     * The when in onStreamError also matches -100013 and -3301 as bare literals.
     */
    companion object {
        private const val LIVE_ERROR_3308 = -3308
        const val LIVE_ERROR_3316 = -3316

        private const val LIVE_ERROR_3317 = -3317
        private const val LIVE_ERROR_3318 = -3318
        private const val LIVE_ERROR_3319 = -3319
        private const val LIVE_ERROR_3320 = -3320
    }

    private val _relationsOnMic = MutableSharedFlow<LiveRoomRelation>()
    val relationsOnMic = _relationsOnMic

    /**
     * A plain holder of a nullable user and an int status; enterAnimateState carries values of
     * this type.
     */
    class EnterStatus(val user: User?, val status: Int)

    /**
     * Starts true, so the invite-next dialog is allowed until a caller sets it to false.
     */
    var isShowInviteNextDialog = true

    private val _currentLoungePetEntrance = MutableStateFlow<LoungePetEntrance?>(null)

    /**
     * Starts at null and exposes the mutable flow itself, so holders can set the pet entrance
     * directly.
     */
    val currentLoungePetEntranceFlow = _currentLoungePetEntrance

    private val _newRoomTipShowFinish = MutableStateFlow(false)

    val newRoomTipShowFinish = _newRoomTipShowFinish

    private val _loungePetAdoptGuideDialog = MutableSharedFlow<String>()
    /**
     * No replay, so a guide request emitted before a collector subscribes is lost.
     */
    val loungePetAdoptGuideDialog = _loungePetAdoptGuideDialog
}
