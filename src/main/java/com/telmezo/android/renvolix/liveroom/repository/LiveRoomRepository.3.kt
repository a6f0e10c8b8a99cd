/*
 * Holds the state of one live room session as fields of one class, which declares no methods. Room
 * key, tag and source live in the companion and are shared by every instance. Everything else
 * belongs to each instance: nullable snapshots of room data (current room, owner, users, mic
 * seats, match and PK values), counters and timestamps that start at zero, coroutine Job handles,
 * the HTTP, websocket, game, topic and avatar sources, and many Kotlin flows. Several flows pair a
 * private mutable flow with a read-only SharedFlow or StateFlow of the same element type, so
 * holders of the read type can only collect.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketClient
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.KtvPetChange
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import game.GameApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.liveroom2.ForceCloseBean
import app.liveroom2.SocialGameBean
import org.json.JSONObject
import app.topic.repo.TopicEditRepository
import tuple.Tuple3

/**
 * Turns off the Android lint CheckResult check for every member of the class, so calls whose
 * return values are ignored anywhere in it are not flagged.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * These fields sit in the companion object, so there is one copy per process rather than one
     * per repository. A write made through any instance replaces the value that every other
     * instance reads, and the values outlive the instance that set them.
     */
    companion object {
        var roomKey: String = ""
        var roomTag: String = ""
        var roomSource: String = ""
    }

    /**
     * A second Current slot next to current. Both start null and are independent references, so
     * assigning one never changes the other.
     */
    private var lastCurrent: Current? = null
    /**
     * Holding the Job lets its coroutine be cancelled later through Job.cancel. Null means no job
     * is stored, and a finished Job stays referenced until the field is overwritten.
     */
    private var heartbeatJob: Job? = null
    private var roomLevel: RoomLevel? = null
    private var refreshJob: Job? = null
    private var matchState: MatchState? = null
    private var countdownJob: Job? = null
    private var mgMatchState: LiveMGMatchState? = null
    private var roomUsers: List<RoomUser>? = null
    /**
     * A nullable Boolean has three states, and null is distinct from false. A check written as
     * pendingMuteState == true treats null and false alike, while a null check does not.
     */
    private var pendingMuteState: Boolean? = null
    private var chatMics: List<RoomChatMic>? = null
    private var roomOwner: User? = null
    /**
     * Volatile makes each read see the latest write from any thread. A read followed by a write,
     * such as taking the value and then clearing it, is still two steps that another thread can
     * interleave.
     */
    @Volatile
    private var pendingSeatIndex: Int? = null
    /**
     * Starts at 0, which a reader cannot tell apart from a role actually set to 0. The nullable
     * Int fields such as seatMode can make that distinction.
     */
    private var ownerRole: Int = 0
    private var family: Family? = null
    private var familyId: Long = 0L
    private var familyRelation: FamilyRelation? = null
    private var memberCount: Int = 0
    private var onlineCount: Int = 0
    /**
     * Plain Long fields like this one start at 0L and carry no volatile marker. Without other
     * synchronization, a write on one thread is not guaranteed to be seen by another.
     */
    private var enterTime: Long = 0L
    private var seatCount: Int = 0
    private var joinTime: Long = 0L
    private var isOwner: Boolean = false
    private var micUpTime: Long = 0L
    private var isAdmin: Boolean = false
    private var micDownTime: Long = 0L
    private var roomMode: Int = 0
    private var lastHeartbeatTime: Long = 0L
    private var isLocked: Boolean = false
    private var lastMessageTime: Long = 0L
    private var roomStatus: LiveRoomStatus? = null
    private var lastSyncTime: Long = 0L
    private var matchPlayers: List<LiveMGMatchPlayer>? = null
    private var giftValue: Long = 0L
    private var pkScore: Long = 0L
    /**
     * A nullable Int, so null stands for no value, separate from any number including 0. The same
     * holds for micMode, roomType and effectType below.
     */
    private var seatMode: Int? = null
    private var pkOpponentScore: Long = 0L
    private var micMode: Int? = null
    private var pkStartTime: Long = 0L
    private var roomType: Int? = null
    private var pkEndTime: Long = 0L
    private var effectType: Int? = null
    private var isInRoom: Boolean = false
    private var pkDuration: Long = 0L
    private var isPkActive: Boolean = false
    private var userRole: Int = 0
    private var isMuted: Boolean = false
    private var roomId: Long = 0L
    private var isFollowing: Boolean = false
    private var isSpeakerOn: Boolean = false
    private var liveType: Int = 0
    private var chatMsgHelper: LiveRoomChatMsgHelper? = null
    private var isGameMode: Boolean = false
    private var sourceType: Int = 0
    private var isAvatarMode: Boolean = false
    private var ownerId: Long = 0L
    private var hostId: Long = 0L
    private var roomState: Int = 0
    private var liver: Liver? = null
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var isReconnecting: Boolean = false
    private var isFirstEnter: Boolean = false
    private var liveRoom: LiveRoom? = null
    private var isLiving: Boolean = false
    private var christmasCarriage: ChristmasCarriage? = null
    private var isHost: Boolean = false
    private var carriageHolder: CarriageHolder2? = null
    private var hasShownGuide: Boolean = false
    private var micIndex: Int = 0
    private var pendingMessage: String? = null
    private var current: Current? = null
    private var isMicOn: Boolean = false
    private var pendingGiftCount: Int? = null
    private var host: User? = null
    private var isCameraOn: Boolean = false
    private var themeId: Int? = null
    private var extraJson: JSONObject? = null
    private var roomName: String? = null
    /**
     * Starts null, so a reader has to handle the map being absent as well as empty. HashMap keeps
     * one value per key, and a second put for a key replaces the first.
     */
    private var reportParams: HashMap<String, String>? = null
    private var lastEnterEffectTime: Long = 0L
    private var trackParams: HashMap<String, String>? = null
    private var preferInfo: PreferInfo? = null
    private var nextSong: Song? = null
    private var jankReducer: JankReducer? = null
    /**
     * A plain Int counter starting at 0; nothing in its declaration bounds it.
     */
    private var retryCount: Int = 0
    private var songIndex: Int = 0
    private var isClosing: Boolean = false

    /**
     * Evaluated once when the instance is built. A later change in what NetworkConstants.getEnv
     * returns is not reflected here unless the field is written again.
     */
    private var env: Int = NetworkConstants.getEnv()
    /**
     * Declared val, so it is assigned exactly once per instance and cannot be changed afterwards.
     */
    private val createTime: Long
    private var sessionId: String
    private var traceId: String
    private var maxSeatCount: Int
    private var pkTime: Int
    private var currentSong: Song
    private var isFamilyRoom: Boolean
    /**
     * Has the same Tuple3 element type as pkResultFlow, so a stored result can be emitted without
     * conversion.
     */
    private var pkResult: Tuple3<Boolean, Boolean, Boolean>
    /**
     * A HashSet holds each uid once: adding a uid that is already present returns false and leaves
     * the set unchanged. The set itself is not synchronized.
     */
    private var followedUids: HashSet<String>
    /**
     * The data sources are vals, fixed for the life of the instance, so replacing one means
     * building a new repository.
     */
    private val httpDataSource: LiveRoomHttpDataSource
    private val gameApi: GameApi
    private val topicRepository: TopicEditRepository
    private val avatarDataSource: AvatarHttpDataSource
    private val wsDataSource: LiveRoomWsDataSource
    /**
     * Maps a String key to a suspending handler for a websocket message, and a handler can only be
     * invoked from a coroutine. Putting a second handler under an existing key replaces the first
     * rather than adding another.
     */
    private val wsHandlers: HashMap<String, suspend (WebSocketClient.WebSocketMessage) -> Unit>
    private var isReleased: Boolean
    private var enterSource: Int
    private var enterFrom: String?
    private val roomIdFlow: MutableSharedFlow<Long>
    private val followStateFlow: MutableSharedFlow<Boolean>
    private val onlineCountFlow: MutableSharedFlow<Long>
    private val matchPlayersFlow: MutableSharedFlow<List<LiveMGMatchPlayer>>
    private val roomNameFlow: MutableSharedFlow<String>
    private val memberCountFlow: MutableSharedFlow<Int>
    private val roomLevelFlow: MutableSharedFlow<RoomLevel>
    private val familyFlow: MutableSharedFlow<Family>
    /**
     * Unlike its SharedFlow neighbours, a StateFlow always holds a value and skips a new value
     * equal to the current one. Setting a list equal to the present list therefore notifies no
     * collector.
     */
    private val roomUsersFlow: MutableStateFlow<List<RoomUser>>
    private val currentFlow: MutableSharedFlow<Current>
    private val ownerFlow: MutableSharedFlow<User>
    private val roomStatusFlow: MutableSharedFlow<LiveRoomStatus>
    private val chatMicsFlow: MutableSharedFlow<List<RoomChatMic>>
    private val micStateFlow: MutableSharedFlow<Boolean>
    private val userJoinFlow: MutableSharedFlow<Pair<String, Long>>
    private val userLeaveFlow: MutableSharedFlow<Pair<String, Long>>
    private val userKickFlow: MutableSharedFlow<Pair<String, Long>>
    private val roomLockFlow: MutableSharedFlow<Boolean>
    private val roomCloseFlow: MutableSharedFlow<Boolean>
    private val hostFlow: MutableSharedFlow<User>
    /**
     * The JSONObject in each pair is one mutable object handed to every collector, so a change one
     * collector makes to it is seen by the others.
     */
    private val wsEventFlow: MutableSharedFlow<Pair<Int, JSONObject>>
    private val seatCountFlow: MutableSharedFlow<Int>
    private val errorFlow: MutableSharedFlow<Pair<Int, String>>
    private val roomModeFlow: MutableSharedFlow<Int>
    private val muteFlow: MutableSharedFlow<Boolean>
    private val giftReceiveFlow: MutableSharedFlow<LiveGiftReceive>
    private val speakerFlow: MutableSharedFlow<Boolean>
    private val toastFlow: MutableSharedFlow<String>
    private val challengerUserFlow: MutableSharedFlow<User>
    private val roomNoticeFlow: MutableSharedFlow<RoomNoticeData>
    private val pkTimeFlow: MutableSharedFlow<Int>
    private val pkActiveFlow: MutableSharedFlow<Boolean>
    private val pkViewFlow: MutableSharedFlow<Boolean>
    private val pkMatchingFlow: MutableSharedFlow<Boolean>
    private val pkStateFlow: MutableSharedFlow<Int>
    private val pkResultFlow: MutableSharedFlow<Tuple3<Boolean, Boolean, Boolean>>
    private val pkOpponentFlow: MutableSharedFlow<User>
    private val pkScoreFlow: MutableSharedFlow<Int>
    private val pkInfoFlow: MutableSharedFlow<PkInfo>
    private val pkEndFlow: MutableSharedFlow<Boolean>
    private val pkTitleFlow: MutableSharedFlow<String>
    private val hamburgerFlow: MutableSharedFlow<HamburgerInfo>
    private val commonDialogFlow: MutableSharedFlow<LiveWsCommonDialogBean>
    private val dialogUrlFlow: MutableSharedFlow<String>
    private val announcementFlow: MutableSharedFlow<String>
    private val confirmFlow: MutableSharedFlow<Boolean>
    private val loungeInviteFlow: MutableSharedFlow<LoungeInviteData>
    private val giftComboFlow: MutableSharedFlow<Pair<LiveGiftReceive, Int>>
    private val rankDataFlow: MutableSharedFlow<Pair<JSONObject, RoomRankData>>
    private val emojiFlow: MutableSharedFlow<Pair<Int, String>>
    private val roomFinishFlow: MutableSharedFlow<RoomFinish>
    private val liveRoomFlow: MutableSharedFlow<LiveRoom>
    private val liveRoomDetailFlow: MutableSharedFlow<LiveRoom>
    private val currentUpdateFlow: MutableSharedFlow<Current>
    private val kickOutFlow: MutableSharedFlow<String>
    private val giftValueFlow: MutableSharedFlow<Long>
    private val heartbeatTimeFlow: MutableSharedFlow<Long>
    private val matchFlow: MutableSharedFlow<Pair<Match, JSONObject>>
    private val matchCountFlow: MutableSharedFlow<Int>
    /**
     * As a StateFlow of String, assigning the same text twice in a row reaches collectors only
     * once.
     */
    private val inputTextFlow: MutableStateFlow<String>
    private val originalUsersFlow: MutableSharedFlow<Tuple3<Int, Int, OriginalUsers>>
    /**
     * Typed as a read-only SharedFlow with the same element type as originalUsersFlow. Code
     * holding this type can collect but cannot emit.
     */
    private val originalUsersEvents: SharedFlow<Tuple3<Int, Int, OriginalUsers>>
    private val monsterFlows: MonsterFlows
    private val songFlow: MutableSharedFlow<Song>
    private val carriageFlow: MutableSharedFlow<ChristmasCarriage>
    private val roomUserFlow: MutableSharedFlow<RoomUser>
    private val rankPositionFlow: MutableSharedFlow<Int>
    private val followFlow: MutableSharedFlow<Boolean>
    private val userInfoFlow: MutableSharedFlow<User>
    private val bulletinFlow: MutableSharedFlow<String>
    private val roomEffectTypeFlow: MutableSharedFlow<Int>
    private val userListFlow: MutableSharedFlow<List<User>>
    private val playingFlow: MutableSharedFlow<Boolean>
    private val tagsFlow: MutableSharedFlow<List<String>>
    /**
     * The element type is non-null Int, so unlike the nullable effectType field this flow cannot
     * represent no value and always holds some number.
     */
    private val effectTypeFlow: MutableStateFlow<Int>
    private val jsonFlow: MutableSharedFlow<JsonObject>
    private val avatarModeFlow: MutableSharedFlow<Boolean>
    private val expFlow: MutableSharedFlow<Int>
    private val levelUpFlow: MutableSharedFlow<Int>
    private val roomInfoFlow: MutableSharedFlow<LiveRoom>
    private val httpRoomFlow: MutableSharedFlow<HttpLiveRoom>
    private val httpLiveRoomFlow: MutableSharedFlow<HttpLiveRoom>
    private val onlineNumFlow: MutableSharedFlow<Int>
    private val enterEffectFlow: MutableSharedFlow<RoomEnterEffectAndUserData>
    private val audienceCountFlow: MutableSharedFlow<Int>
    private val rankChangeFlow: MutableSharedFlow<Int>
    private val systemNoticeFlow: MutableSharedFlow<Tuple3<Int, String, String>>
    private val roomSwitchFlow: MutableSharedFlow<LiveRoom>
    private val roomVisibleFlow: MutableSharedFlow<Boolean>
    private val roomJumpFlow: MutableSharedFlow<Pair<String, LiveRoom>>
    private val codeDataFlow: MutableSharedFlow<Pair<Int, String>>
    private val micCountFlow: MutableSharedFlow<Int>
    private val roomStateFlow: MutableSharedFlow<RoomState>
    private val pairStringsFlow: MutableSharedFlow<Pair<String, String>>
    private val pairStringsEvents: SharedFlow<Pair<String, String>>
    private val loadingStateFlow: MutableStateFlow<Boolean>
    /**
     * A read-only StateFlow beside loadingStateFlow; it exposes value and collect but not
     * assignment.
     */
    private val loadingState: StateFlow<Boolean>
    private val petExpFlow: MutableSharedFlow<KtvPetExpChange>
    private val petExpEvents: SharedFlow<KtvPetExpChange>
    private val petChangeFlow: MutableSharedFlow<KtvPetChange>
    private val petChangeEvents: SharedFlow<KtvPetChange>
    private val heartbeatFlow: MutableSharedFlow<Long>
    private val heartbeatEvents: SharedFlow<Long>
    /**
     * StateFlow compares by equality. If the same FireworkTogetherBean is changed in place and
     * assigned again, the new value equals the old one, so no collector is told.
     */
    private val fireworkFlow: MutableStateFlow<FireworkTogetherBean>
    private val fireworkState: StateFlow<FireworkTogetherBean>
    private val messageFlow: MutableSharedFlow<String>
    private val messageEvents: SharedFlow<String>
    private val forceCloseFlow: MutableSharedFlow<ForceCloseBean>
    private val forceCloseEvents: SharedFlow<ForceCloseBean>
    private val giftCountFlow: MutableSharedFlow<Pair<String, Int>>
    private val giftCountEvents: SharedFlow<Pair<String, Int>>
    private val effectIdFlow: MutableStateFlow<Int>
    private val effectIdState: StateFlow<Int>
    private val seatPairFlow: MutableSharedFlow<Pair<Int, Int>>
    private val seatPairEvents: SharedFlow<Pair<Int, Int>>
    private val socialGameFlow: MutableStateFlow<SocialGameBean>
    private val socialGameState: StateFlow<SocialGameBean>
    /**
     * Setting true twice on this StateFlow gives collectors one update. Emitting true twice on the
     * SharedFlow brokeFlow below gives two events.
     */
    private val gamePlayingFlow: MutableStateFlow<Boolean>
    private val gamePlayingState: StateFlow<Boolean>
    private val gameCountFlow: MutableStateFlow<Int>
    private val gameCountState: StateFlow<Int>
    private val gameReadyFlow: MutableStateFlow<Boolean>
    private val gameReadyState: StateFlow<Boolean>
    private val multiMicFlow: MutableStateFlow<Boolean>
    private val multiMicState: StateFlow<Boolean>
    private val dayCountFlow: MutableStateFlow<Int>
    private val dayCountState: StateFlow<Int>
    private val panelHeightFlow: MutableStateFlow<Int>
    private val panelHeightState: StateFlow<Int>
    private val selectedIndexFlow: MutableStateFlow<Int>
    private val selectedIndexState: StateFlow<Int>
    private val resetFlow: MutableStateFlow<Boolean>
    private val resetState: StateFlow<Boolean>
    private val followingFlagFlow: MutableStateFlow<Boolean>
    private val followingFlagState: StateFlow<Boolean>
    private val brokeFlow: MutableSharedFlow<Boolean>
    private val brokeEvents: SharedFlow<Boolean>
    private val giftValueLevelFlow: MutableStateFlow<Int>
    private val giftValueLevelState: StateFlow<Int>
    private var chatEnabled: Boolean
    /**
     * Declared val, so the default background stays the one set at construction. backgroundList,
     * by contrast, is a var that can be replaced as a whole.
     */
    private val defaultBackground: XConfig.CreateRoomBackground
    private var backgroundList: List<XConfig.CreateRoomBackground>
    /**
     * Starts null, which stays distinct from an empty list, so a null check can tell a list that
     * was never filled apart from one filled with nothing.
     */
    private var cachedBackgrounds: List<XConfig.CreateRoomBackground>? = null
    private val jankItemFlow: MutableSharedFlow<JankItemBean>
    private val jankItemEvents: SharedFlow<JankItemBean>
    private val publishStateFlow: MutableSharedFlow<Boolean>
    private val publishStateEvents: SharedFlow<Boolean>
    /**
     * androidx ArrayMap stores entries in sorted arrays and finds keys by binary search on hash
     * codes. It uses less memory than HashMap for small maps, at the cost of slower insert and
     * remove as it grows. Each key holds one Int, and a put for an existing key replaces it.
     */
    private val speakerMap: ArrayMap<String, Int>
}
