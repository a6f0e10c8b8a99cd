/*
 * Routes live-room websocket traffic into repository state and UI streams. handleWebSocketMessage
 * takes three kinds of message. Broadcasts are filtered by room, applied to the room snapshot
 * through updateRoomInfo, then dispatched by command to setters, event-bus posts and private
 * shared flows. Responses surface server errors and fire the one-shot callback stored in handlers
 * under their message id. Send failures are logged and, for mic, seat and kick requests, shown as
 * a toast. The branches share mutable fields such as liveCore, playWayType and cacheLimit, and
 * every broadcast that gets past the early returns ends with a (command, data) emission on
 * codeDataFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeApplyStatus
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRoleData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WSResponseData
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.firework.data.FireworkTogetherListBean
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomEventHub
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.ChristmasDroppedGift
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.KtvPetChange
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.data.ToUserAndUserData
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.liveroom.view.RoomUserInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.appString
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.showServerTip
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResDefault
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.liveroom2.ForceCloseBean
import app.liveroom2.SocialGameBean
import app.liveroom2.SocialGameData
import loungeevents.LoungeRoleAnchorEvent
import loungeevents.LoungeRoleMemberEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The lint suppression covers the whole class, so ignored return values anywhere in it are not
 * flagged. The class keeps per-room state in plain mutable fields with no locking, so whichever
 * coroutine runs handleWebSocketMessage reads and writes them directly.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    private var currentSing: Current? = null
    private var roomLevel: RoomLevel? = null
    private var matchController: MatchState? = null
    private var matchState: LiveMGMatchState? = null
    private var roomUsers: List<RoomUser>? = null
    private var chatMics: List<RoomChatMic>? = null
    private var guestUser: User? = null
    private var micPosition: Int = 0
    private var family: Family? = null
    private var familyRelation: FamilyRelation? = null
    private var micStatus: Int = 0
    private var maxMicCount: Int = 0
    private var onlineCount: Int = 0
    private var isAdmin: Boolean = false
    private var isMuted: Boolean = false
    private var isFollowing: Boolean = false
    private var matchPlayers: List<LiveMGMatchPlayer>? = null
    private var enterTime: Long = 0L
    private var heartbeatInterval: Long = 0L
    private var lastActiveTime: Long = 0L
    private var lastGiftTime: Long = 0L
    private var activePollingDelay: Long = 0L
    /**
     * Set to true by every broadcast that reaches the handler, before any room-id check, so
     * broadcasts for other rooms set it as well.
     */
    private var firstLoad: Boolean = false
    private var startTime: Long = 0L
    /**
     * Read by the match success and match fail branches to choose between the server's match_doc
     * text and a local fallback toast.
     */
    private var playWayType: Int = 0
    private var lastEventTime: Long = 0L
    private var retryCount: Int = 0
    /**
     * Receives raw broadcasts, chat messages and Christmas drop data. While it is null, each of
     * those calls is skipped without any error.
     */
    private var handlerCallback: LiveRoomChatMsgHelper? = null
    private var fetchCount: Int = 0
    private var duration: Long = 0L
    private var pageIndex: Int = 0
    /**
     * Gates the room-kick and mic-mute branches: with no live core, a kick neither checks the
     * singer nor emits singStateFlow, and a self-targeted mute emits nothing.
     */
    private var liveCore: Liver? = null
    private var delayTime: Long = 0L
    private var isLoading: Boolean = false
    private var paused: Boolean = false
    private var christmasCarriage: ChristmasCarriage? = null
    private var hasEntered: Boolean = false
    private var carriageManager: CarriageStatus? = null
    /**
     * Latch for the lucky-wheel tip. Once set, every later lucky-wheel broadcast returns from the
     * handler at the guard. In this method it is cleared again only when building the tip throws a
     * JSONException.
     */
    private var tipShown: Boolean = false
    private var connectionState: Int = 0
    private var lastCurrent: Current? = null
    private var boxShow: Boolean = false
    private var roomOwner: User? = null
    private var isActiveFlag: Boolean = false
    private var counter: Int? = null
    private var roomTitle: String? = null
    private var extraParams: HashMap<String, String>? = null
    private var extraMap: HashMap<String, String>? = null
    private var currentSong: Song? = null
    private var jankMonitor: JankReducer? = null
    private var liveMode: Int = 0
    /**
     * Starts equal to ktvRoomType(), so the Christmas, PK, hamburger, common-dialog and challenge
     * branches, which compare it against that value, run unless something reassigns it.
     */
    private var cacheLimit: Int = NetworkConstants.ktvRoomType()
    /**
     * Captured once, when the repository is constructed.
     */
    private val createTime = System.currentTimeMillis()
    /**
     * Must be assigned before a Christmas gift-drop broadcast is handled, because that branch
     * reads it for analytics. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var roomId: String
    /**
     * Read by the play-box branch to compare with the signed-in user, so it must be assigned
     * before such a broadcast arrives. The avatar branch declares its own local uid that hides
     * this field.
     */
    private lateinit var uid: String
    private var index: Int = 0
    private var micCount: Int = 0
    private lateinit var selectedSong: Song
    private var isChanging: Boolean = false

    // Uids whose kick was requested locally; a toast is shown once the kick arrives.
    private var kickRequestedUids: HashSet<String> = HashSet()

    /**
     * Each repository instance builds its own avatar data source.
     */
    private val avatarDataSource = AvatarHttpDataSource()

    // Callbacks waiting for a websocket response, keyed by message id
    private val handlers = hashMapOf<String, suspend (WebSocketMessage.Response) -> Unit>()

    private var enterRoomDone: Boolean = false
    private var lastStatus: Int = 0
    private var lastError: String? = null

    /**
     * These shared flows have no replay and no buffer. A value emitted while nothing collects is
     * dropped, and emit suspends until every current collector has taken the value. For that
     * reason most branches emit inside launchCoroutine, while the direct emits further down make
     * the handler itself wait.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val balanceFlow = MutableSharedFlow<Long>()
    private val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()
    private val tipFlow = MutableSharedFlow<String>()
    private val micOffTypeFlow = MutableSharedFlow<Int>()
    private val roomLevelFlow = MutableSharedFlow<RoomLevel>()
    private val familyFlow = MutableSharedFlow<Family>()
    private val currentSingFlow = MutableSharedFlow<Current>()
    private val fromUserFlow = MutableSharedFlow<User>()
    private val roomStatusFlow = MutableSharedFlow<LiveRoomStatus>()
    private val chatMicsFlow = MutableSharedFlow<List<RoomChatMic>>()
    private val singStateFlow = MutableSharedFlow<Boolean>()
    private val roomRefreshFlow = MutableSharedFlow<Boolean>()
    private val giftUserFlow = MutableSharedFlow<User>()
    private val codeDataFlow = MutableSharedFlow<Pair<Int, JSONObject>>()
    private val nextLevelFlow = MutableSharedFlow<Int>()
    private val micOffFlow = MutableSharedFlow<Pair<Int, String>>()
    private val currentLevelFlow = MutableSharedFlow<Int>()
    private val gameRefreshFlow = MutableSharedFlow<Boolean>()
    private val inviteUidFlow = MutableSharedFlow<String>()
    private val challengerUserFlow = MutableSharedFlow<User>()
    private val seatCountFlow = MutableSharedFlow<Int>()
    private val micJoinedFlow = MutableSharedFlow<Boolean>()
    private val pendingActionFlow = MutableSharedFlow<Boolean>()
    private val selfNotifyFlow = MutableSharedFlow<Boolean>()
    private val pkScoreFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()
    private val adminUserFlow = MutableSharedFlow<User>()
    private val pkInfoFlow = MutableSharedFlow<PkInfo>()
    private val micOnTypeFlow = MutableSharedFlow<String>()
    private val lastCurrentFlow = MutableSharedFlow<Current>()
    private val codeFlow = MutableSharedFlow<Int>()
    private val avatarModeFlow = MutableSharedFlow<Boolean>()
    private val levelIconFlow = MutableSharedFlow<Pair<Int, String>>()
    private val pairStringsFlow = MutableSharedFlow<Pair<String, String>>()
    private val petExpFlow = MutableSharedFlow<KtvPetExpChange>()
    private val petFlow = MutableSharedFlow<KtvPetChange>()
    private val messageEvents: SharedFlow<String> = MutableSharedFlow()
    private val forceCloseFlow = MutableSharedFlow<ForceCloseBean>()
    /**
     * Unlike the shared flows, these state flows hold one current value, conflate rapid updates
     * and hand the latest value to any new collector. effectFlow, boolState and playBoxState are
     * read-only views over the mutable flows above them.
     */
    private val intEvents = MutableStateFlow(0)
    private val effectFlow: StateFlow<Int> = intEvents
    /**
     * Starts as null, meaning no social game data has been set yet.
     */
    private val socialGameEvents = MutableStateFlow<SocialGameBean?>(null)
    private val boolEvents = MutableStateFlow(false)
    private val boolState: StateFlow<Boolean> = boolEvents
    private val playBoxEvents = MutableStateFlow(false)
    private val playBoxState: StateFlow<Boolean> = playBoxEvents
    private val micRequestEvents = MutableStateFlow(0)
    private val floatingEvents = MutableStateFlow(false)

    // Applies the room carried by a broadcast, or reloads the room when none is attached.
    private suspend fun updateRoomInfo(dataJson: JSONObject, rid: String) {
        val roomObj = dataJson.optJSONObject("room")
        if (roomObj != null) {
            // The nested room object is stamped with the broadcast's room_id before it is applied,
            // so updateRoomJson gets the id even when only the outer data object carried it. For
            // example, {"room_id":"r1","room":{...}} is applied with room.room_id = "r1".
            roomObj.put("room_id", rid)
            updateRoomJson(roomObj)
        } else {
            // Every matching broadcast without a nested room object takes this path, so commands
            // such as mic counts or pokes each trigger a room info request.
            requestRoomInfo()
        }
    }

    /**
     * Single entry point for websocket traffic. Broadcast handling is ordered: mark the first
     * load, run the generic command hook, reject other rooms, notify the chat helper, refresh the
     * room, then run the command-specific branch and finally publish on codeDataFlow.
     */
    private suspend fun handleWebSocketMessage(message: WebSocketMessage) {
        when (message) {
            is WebSocketMessage.Broadcast -> {
                firstLoad = true
                val command = message.getCommand()
                // A broadcast without a "data" object is dropped completely. No hook, callback,
                // room update or codeDataFlow emission happens for it.
                val dataJson = message.getMessage().optJSONObject("data") ?: return
                // Runs before the room check below, so this hook sees broadcasts even when they
                // belong to another room.
                handleBroadcastCommand(command, dataJson)
                val rid = dataJson.optString("room_id")

                // When the room does not match, the method returns here. The helper callback, the
                // room refresh, the per-command branch and the final codeDataFlow emission are all
                // skipped.
                if (!checkRoomMatch(rid, message)) return

                handlerCallback?.onBroadcast(message.getMessage(), command)
                // The room snapshot is refreshed before the command switch, so branches that call
                // refreshRoomState or read room fields act on the updated room.
                updateRoomInfo(dataJson, rid)

                // to_uid names the user a command targets. The mic, kick, mute and lucky-wheel
                // branches echo their command to it through sendCommand.
                val toUid: String? = dataJson.optString("to_uid")
                val commands = NetworkConstants

                // Each case compares the command against a value returned by NetworkConstants, and
                // only the first matching branch runs. Commands that match no branch still fall
                // through to the codeDataFlow emission at the end.
                when (command) {
                    commands.roomInfoCommand() -> {
                        lastEventTime = System.currentTimeMillis()
                        // The whole data object is applied here as room json, with false as the
                        // second argument, after updateRoomInfo has already handled any nested
                        // room. The mic status is checked afterwards, against the updated room.
                        updateRoomJson(dataJson, false)
                        checkMicStatus()
                    }
                    commands.singStartCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.singStopCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.micApplyCommand() -> {
                        if (toUid != null) sendCommand(commands.micApplyCommand(), toUid)
                    }
                    commands.micLeaveCommand() -> {
                        // The local mic status changes only when the broadcast targets the
                        // signed-in user: leave, kick and close set it to 0, and join below sets
                        // it to 1. The echo to to_uid happens either way.
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micLeaveCommand(), toUid)
                    }
                    commands.micJoinCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(1)
                        if (toUid != null) sendCommand(commands.micJoinCommand(), toUid)
                        // micJoinedFlow fires for every join in the room, not only for joins by
                        // the signed-in user.
                        launchCoroutine {
                            micJoinedFlow.emit(true)
                        }
                    }
                    commands.micKickCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micKickCommand(), toUid)
                    }
                    commands.micCloseCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micCloseCommand(), toUid)
                    }
                    commands.micInviteCommand() -> {
                        handleInvite(dataJson)
                        if (toUid != null) {
                            sendCommand(commands.micInviteCommand(), toUid)
                            // The invited uid is emitted on the main dispatcher, and the handler
                            // suspends until that emission completes, unlike the launchCoroutine
                            // branches.
                            withContext(Dispatchers.Main) {
                                inviteUidFlow.emit(toUid)
                            }
                        }
                    }
                    // An empty branch: the command is recognised and does nothing here, but it
                    // still reaches the codeDataFlow emission.
                    commands.micInviteAcceptCommand() -> {
                    }
                    commands.roomKickCommand() -> {
                        // With a live core present, a kick aimed at the signed-in user stops their
                        // singing after a delay, but only if they are the current singer. A kick
                        // aimed at anyone else emits singStateFlow instead.
                        if (liveCore != null) {
                            if (isToCurrentUser(dataJson)) {
                                // If the broadcast has no nested room, optJSONObject gives null,
                                // toString on that yields "null", and Gson maps "null" to a null
                                // room. The chain below then yields a null singer uid.
                                val room = GsonUtils.defaultGson().fromJson(
                                    dataJson.optJSONObject("room").toString(), LiveRoom::class.java
                                )
                                val singerUid = room?.getCurrentSing()?.getUser()?.getUid()
                                if (AccountManager.isSameUid(singerUid)) {
                                    handleSingAfterDelay(true)
                                }
                            } else {
                                launchCoroutine {
                                    singStateFlow.emit(true)
                                }
                            }
                        }
                        if (toUid != null) {
                            liveCore?.removeUser(uid = toUid)
                            sendCommand(commands.roomKickCommand(), toUid)
                            // The toast appears only for kicks this client requested. Removing the
                            // uid first means a later broadcast for the same user shows no second
                            // toast.
                            if (kickRequestedUids.contains(toUid)) {
                                kickRequestedUids.remove(toUid)
                                toastResDefault(App.getInstance(), 2131889825)
                            }
                        }
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.micMuteCommand() -> {
                        // The mute type defaults to 0 when the key is missing.
                        val micType = dataJson.optInt("type", 0)
                        if (isToCurrentUser(dataJson)) {
                            if (liveCore != null) {
                                launchCoroutine {
                                    micOffTypeFlow.emit(micType)
                                }
                            }
                        } else {
                            val fromUid = dataJson.optString("from_uid")
                            launchCoroutine {
                                // The subject uid falls back to from_uid when to_uid is empty. For
                                // example, {"type":2,"to_uid":"","from_uid":"u9"} emits (2, "u9")
                                // on micOffFlow.
                                micOffFlow.emit(micType to (if (toUid.isNullOrEmpty()) fromUid else toUid))
                            }
                        }
                        if (toUid != null) sendCommand(commands.micMuteCommand(), toUid)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.seatLockCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.seatUnlockCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.roomPingCommand() -> {
                    }
                    commands.luckyWheelCommand() -> {
                        // This return leaves handleWebSocketMessage entirely, so after the first
                        // tip the lucky-wheel echo and the codeDataFlow emission are skipped for
                        // every later broadcast of this command.
                        if (tipShown) return
                        tipShown = true
                        if (isToCurrentUser(dataJson)) {
                            try {
                                val tipRaw: String? = dataJson.optString("tip")
                                // An absent or empty "tip" is replaced by a default string from
                                // resources.
                                val tip = if (tipRaw.isNullOrEmpty()) appString(2131889495) else tipRaw
                                launchCoroutine {
                                    tipFlow.emit(tip)
                                }
                            } catch (e: JSONException) {
                                tipShown = false
                                e.printStackTrace()
                            }
                        }
                        if (toUid != null) sendCommand(commands.luckyWheelCommand(), toUid)
                    }
                    commands.freeTimesCommand() -> {
                        // Handled only when a nested room object is present; otherwise this branch
                        // neither updates free times nor emits anything.
                        val roomJson = dataJson.optJSONObject("room")
                        if (roomJson != null) {
                            var tip = ""
                            var room: LiveRoom? = null
                            try {
                                room = GsonUtils.defaultGson().fromJson(roomJson.toString(), LiveRoom::class.java)
                                tip = dataJson.optString("tip")
                                setFreeTimes(dataJson.optInt("free_times"))
                                if (tip.isEmpty()) {
                                    tip = appString(2131889155)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } finally {
                                // The finally block emits even when the try block stopped early.
                                // In that case the current sing is skipped if the room was never
                                // parsed, and the tip may still be the empty starting value.
                                launchCoroutine {
                                    room?.getCurrentSing()?.let { currentSingFlow.emit(it) }
                                    tipFlow.emit(tip)
                                }
                            }
                        }
                    }
                    commands.roomSyncCommand() -> {
                        try {
                            val roomJson: JSONObject? = dataJson.optJSONObject("room")
                            // A missing room object parses to null, so nothing is emitted. Any
                            // parse failure is logged instead of ending the handler.
                            val room = GsonUtils.defaultGson().fromJson(roomJson.toString(), LiveRoom::class.java)
                            launchCoroutine {
                                room?.getCurrentSing()?.let { currentSingFlow.emit(it) }
                            }
                        } catch (e: Throwable) {
                            DebugLog.logThrowable(e)
                        }
                    }
                    commands.songListCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.serverTipCommand() -> showServerTip(dataJson)
                    commands.userInteractCommand() -> {
                        // A RoomUserInfo is posted with type 1 when the signed-in user is the
                        // target. It is posted with type 2 when the signed-in user is neither
                        // target nor actor. When the signed-in user is only the actor, nothing is
                        // posted.
                        val s = GsonUtils.defaultGson().fromJson(dataJson.toString(), ToUserAndUserData::class.java)
                        val toUserUid = s.getToUser()?.getUid()
                        if (toUserUid == AccountManager.currentUser?.getUid()) {
                            LiveRoomEventHub.getInstance().post(RoomUserInfo(rid, s.getToUser(), s.getUser(), 1))
                        } else {
                            val userUid = s.getUser()?.getUid()
                            if (userUid != AccountManager.currentUser?.getUid()) {
                                LiveRoomEventHub.getInstance().post(RoomUserInfo(rid, s.getToUser(), s.getUser(), 2))
                            }
                        }
                    }
                    commands.selfNotifyCommand() -> {
                        val notifyUid: String? = dataJson.optString("to_uid")
                        // Emitted only when to_uid is present and equals the signed-in user's uid.
                        if (!notifyUid.isNullOrEmpty() && notifyUid == AccountManager.currentUser?.getUid()) {
                            launchCoroutine {
                                selfNotifyFlow.emit(true)
                            }
                        }
                    }
                    commands.giftReceiveCommand() -> {
                        val receiveObj = try {
                            GsonUtils.defaultGson().fromJson<LiveGiftReceive>(
                                dataJson.toString(), object : TypeToken<LiveGiftReceive>() {}.type
                            )
                        } catch (e: Throwable) {
                            // A parse failure returns from the whole handler, which also skips the
                            // codeDataFlow emission for this broadcast.
                            return
                        }
                        launchCoroutine {
                            receiveObj?.let { EventBusHelper.post(it) }
                        }
                    }
                    commands.roomRankCommand() -> {
                        try {
                            val raw = dataJson.optJSONObject("data")
                            // The whole data object is parsed, but the parsed result is posted
                            // only when a nested "data" object is also present.
                            val parsed = GsonUtils.defaultGson().fromJson(dataJson.toString(), RoomRankData::class.java)
                            launchCoroutine {
                                if (raw != null && parsed != null) {
                                    EventBusHelper.post(parsed)
                                }
                            }
                        } catch (e: Throwable) {
                            DebugLog.logThrowableWithTag(Timber.tag("LiveRoomRepository"), e)
                        }
                    }
                    commands.chatMessageCommand() -> handlerCallback?.onRoomMessage(dataJson)
                    commands.roomRefreshNoticeCommand() -> {
                        launchCoroutine {
                            pendingActionFlow.emit(true)
                        }
                    }
                    commands.roomReservedCommand() -> {
                    }
                    commands.followCommand() -> {
                        // With no from_user object, nothing is parsed and nothing is emitted.
                        val fu = dataJson.optJSONObject("from_user")?.toString()
                        val fd = fu?.let { GsonUtils.defaultGson().fromJson(it, User::class.java) }
                        launchCoroutine {
                            fd?.let { fromUserFlow.emit(it) }
                        }
                    }
                    commands.roomNoticeCommand() -> {
                        val notice = GsonUtils.defaultGson().fromJson(dataJson.toString(), RoomNoticeData::class.java)
                        launchCoroutine {
                            notice?.let { EventBusHelper.post(it) }
                        }
                    }
                    commands.micCountCommand() -> setMicCount(dataJson.optInt("cnt"))
                    commands.christmasGiftDropCommand() -> {
                        // Runs only when cacheLimit equals ktvRoomType. The carriage data is
                        // always handed to the helper callback, and giftUserFlow fires for any
                        // dropped-gift user.
                        if (cacheLimit == commands.ktvRoomType()) {
                            val carriageData = GsonUtils.defaultGson().fromJson(dataJson.toString(), ChristmasDroppedGift::class.java)
                            val u = carriageData.getUser()
                            if (u != null) {
                                // Reward analytics are logged only when the drop belongs to the
                                // signed-in user. Both level fields are filled from getLevel(),
                                // and a null level becomes an empty string.
                                if (!AccountManager.isDifferentUser(u)) {
                                    val up = if (carriageData.isUp()) "1" else "0"
                                    val args = mapOf(
                                        "room_id" to roomId,
                                        "carriage_level" to (carriageData.getLevel() ?: ""),
                                        "treasure_chest_level" to (carriageData.getLevel() ?: ""),
                                        "is_upgraded_treasure_chest" to up
                                    )
                                    AnalyticsTracker.logEvent("christmas_carriage", "get_rewards", args)
                                }
                                launchCoroutine {
                                    giftUserFlow.emit(u)
                                }
                            }
                            handlerCallback?.onChristmasGift(carriageData)
                        }
                    }
                    commands.christmasCarriageLevelCommand() -> {
                        // -1 stands for an absent next_level, so no emission happens unless the
                        // key is present.
                        val nextLevel = dataJson.optInt("next_level", -1)
                        if (nextLevel != -1) {
                            launchCoroutine {
                                nextLevelFlow.emit(nextLevel)
                            }
                        }
                    }
                    commands.roomLevelCommand() -> {
                        // A missing cur_level is emitted as 0.
                        val currentLevel = dataJson.optInt("cur_level")
                        launchCoroutine {
                            currentLevelFlow.emit(currentLevel)
                        }
                    }
                    commands.pkInfoCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val pkInfoData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), PkInfo::class.java)
                            launchCoroutine {
                                pkInfoFlow.emit(pkInfoData)
                            }
                        }
                    }
                    commands.loungeRoleCommand() -> {
                        val roleData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeRoleData::class.java)
                        if (roleData != null) {
                            // Role 1 posts the anchor event and role 0 posts the member event. Any
                            // other role posts neither, but updateLoungeRole still runs for every
                            // non-null role.
                            if (roleData.getRole() == 1) {
                                EventBusHelper.post(LoungeRoleAnchorEvent())
                            } else if (roleData.getRole() == 0) {
                                EventBusHelper.post(LoungeRoleMemberEvent())
                            }
                            updateLoungeRole(roleData)
                        }
                    }
                    commands.loungeLevelCommand() -> {
                        val level = dataJson.optInt("level", 0)
                        // A missing level becomes 0 and a missing icon becomes an empty string
                        // before the pair is emitted.
                        val icon = dataJson.optString("icon", "")
                        launchCoroutine {
                            levelIconFlow.emit(level to icon)
                        }
                    }
                    commands.loungeInviteCommand() -> {
                        val invite = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeInviteData::class.java)
                        if (invite != null) {
                            launchCoroutine {
                                EventBusHelper.post(invite)
                            }
                        }
                    }
                    commands.loungeApplyCommand() -> {
                        val loungeStatus = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeApplyStatus::class.java)
                        if (loungeStatus != null) {
                            // The parsed apply status is passed on only when Gson returns a
                            // non-null object.
                            updateLoungeApplyStatus(loungeStatus)
                        }
                    }
                    commands.playBoxCommand() -> {
                        val show = dataJson.optBoolean("show_play_box", false)
                        // The play-box flag is applied only when this repository's uid is the
                        // signed-in user, whatever user the broadcast concerns.
                        if (uid == AccountManager.currentUser?.getUid()) {
                            setBoxShow(show)
                        }
                    }
                    commands.hamburgerCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val hamburgerData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), HamburgerInfo::class.java)
                            launchCoroutine {
                                hamburgerData?.let { EventBusHelper.post(it) }
                            }
                        }
                    }
                    commands.commonDialogCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val dialogData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LiveWsCommonDialogBean::class.java)
                            if (dialogData != null) {
                                launchCoroutine {
                                    EventBusHelper.post(dialogData)
                                }
                            }
                        }
                    }
                    // Match cancel and timeout are recognised but take no action beyond the final
                    // codeDataFlow emission.
                    commands.matchCancelCommand(), commands.matchTimeoutCommand() -> {
                    }
                    commands.matchSuccessCommand() -> {
                        val toUserJson = dataJson.optJSONObject("to_user")?.toString()
                        if (toUserJson != null) {
                            val toUser = GsonUtils.defaultGson().fromJson(toUserJson, User::class.java)
                            // The mic-on request type is emitted only for the matched user
                            // themselves, and only when add_next_game is false; a missing flag
                            // reads as false.
                            if (AccountManager.isSameUser(toUser) && !dataJson.optBoolean("add_next_game")) {
                                val micOnType = dataJson.optString("request_mic_on_type")
                                launchCoroutine {
                                    micOnTypeFlow.emit(micOnType)
                                }
                            }
                        }
                        // In play-way 1, a non-empty match_doc from the server is shown as a toast
                        // to every client that receives the broadcast.
                        if (playWayType == 1) {
                            val matchDoc = dataJson.optString("match_doc")
                            if (matchDoc.isNotEmpty()) {
                                toastMessageDefault(App.getInstance(), matchDoc)
                            }
                        }
                    }
                    commands.matchFailCommand() -> {
                        // When the state change applies, setPlayWay(0) runs first. The toast
                        // choice then reads playWayType as setPlayWay left it: play-way 1 shows
                        // match_doc, anything else shows a local message.
                        if (isMemberStateChanged(dataJson)) {
                            setPlayWay(0)
                            if (playWayType == 1) {
                                val matchDoc = dataJson.optString("match_doc")
                                toastMessageDefault(App.getInstance(), matchDoc)
                            } else {
                                toastMessageDefault(App.getInstance(), appString(2131894169))
                            }
                        }
                    }
                    commands.challengeCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val toUser = dataJson.optJSONObject("to_user")?.let {
                                GsonUtils.defaultGson().fromJson(it.toString(), User::class.java)
                            }
                            // The challenger is emitted only when to_user is the signed-in user
                            // and a from_user object is present.
                            if (toUser != null && !AccountManager.isDifferentUser(toUser)) {
                                val fromUser = dataJson.optJSONObject("from_user")?.let {
                                    GsonUtils.defaultGson().fromJson(it.toString(), User::class.java)
                                }
                                if (fromUser != null) {
                                    launchCoroutine {
                                        challengerUserFlow.emit(fromUser)
                                    }
                                }
                            }
                        }
                    }
                    // Game data is handed on without a room refresh. Every other game command
                    // below also calls refreshRoomState with the current time.
                    commands.gameDataCommand() -> handleGameData(dataJson)
                    commands.gameUpdateCommand() -> {
                        handleGameUpdate(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameStartCommand() -> {
                        handleGameState(dataJson, true)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameJoinCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameQuitCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameKickCommand() -> {
                        syncRoomData(dataJson)
                        // A kicked player gets a toast only on their own device; all clients still
                        // sync and refresh.
                        if (isToCurrentUser(dataJson)) {
                            toastMessageDefault(App.getInstance(), appString(2131894171))
                        }
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameReadyCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameEndCommand() -> {
                        handleGameState(dataJson, false)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.pokeCommand() -> {
                        val targetUid = dataJson.optString("to_uid")
                        if (AccountManager.currentUid() == targetUid) {
                            val screenName = dataJson.optJSONObject("from_user")?.optString("screen_name")
                            // The signed-in user, when poked, sees a formatted toast built from
                            // the sender's screen_name, or from an empty string when from_user is
                            // missing.
                            val text = String.format(appString(2131890999), screenName ?: "")
                            toastMessageDefault(App.getInstance(), text)
                        }
                    }
                    commands.roomStateCommand() -> {
                        launchCoroutine {
                            roomRefreshFlow.emit(true)
                        }
                    }
                    commands.gameRefreshCommand() -> {
                        launchCoroutine {
                            gameRefreshFlow.emit(true)
                        }
                    }
                    commands.roomMessageCommand() -> {
                        launchCoroutine {
                            // The raw data object itself is posted on the event bus, so
                            // subscribers receive a JSONObject rather than a parsed bean.
                            EventBusHelper.post(dataJson)
                        }
                    }
                    // A background URL broadcast passes its url on, while a clear broadcast passes
                    // null.
                    commands.backgroundUrlCommand() -> fetchUrl(dataJson.optString("url"))
                    commands.backgroundClearCommand() -> fetchUrl(null)
                    commands.avatarUpdateCommand() -> {
                        val uid = dataJson.optString("uid")
                        val avatarJson: String? = dataJson.optString("avatar_json")
                        if (avatarJson != null) {
                            // The uid and avatar json pair is emitted when either check passes for
                            // that uid. The emit is direct, so the handler waits for the
                            // collectors.
                            if (loadingListener(uid) || isRequestSuccessful(uid)) {
                                val data = uid to avatarJson
                                pairStringsFlow.emit(data)
                            }
                        }
                    }
                    commands.socialGameCommand() -> {
                        val socialGameData = GsonUtils.defaultGson().fromJson(dataJson.toString(), SocialGameData::class.java)
                        if (socialGameData != null) {
                            // The inner game data is marked by markGameDataWsMessage before it is
                            // handled.
                            val g = markGameDataWsMessage(socialGameData.getData())
                            handleSocialGame(g)
                        }
                    }
                    // Firework start, end, launch and command 70011 are matched and ignored here;
                    // they still reach the codeDataFlow emission.
                    commands.fireworkStartCommand(), commands.fireworkEndCommand(),
                    commands.fireworkLaunchCommand(), 70011 -> {
                    }
                    commands.fireworkTogetherCommand() -> {
                        val togetherJson: JSONObject? = dataJson.optJSONObject("together_gift_info")
                        val togetherInfo = GsonUtils.defaultGson().fromJson(togetherJson.toString(), FireworkTogetherListBean::class.java)
                        // Only the first together-gift entry is handled, and it is null when the
                        // list is empty.
                        val first = togetherInfo.getList().getOrNull(0)
                        handleFireworkTogether(first)
                    }
                    commands.petExpCommand() -> {
                        val petExpChange = GsonUtils.defaultGson().fromJson(dataJson.toString(), KtvPetExpChange::class.java)
                        // These pet and force-close emits are made directly, not in
                        // launchCoroutine, so the handler suspends until every current collector
                        // has taken the value.
                        petExpFlow.emit(petExpChange)
                    }
                    commands.petChangeCommand() -> {
                        val petChange = GsonUtils.defaultGson().fromJson(dataJson.toString(), KtvPetChange::class.java)
                        petFlow.emit(petChange)
                    }
                    commands.roomReloadCommand() -> {
                        handleRefreshRoom()
                    }
                    commands.forceCloseCommand() -> {
                        val forceClose = GsonUtils.defaultGson().fromJson(dataJson.toString(), ForceCloseBean::class.java)
                        forceCloseFlow.emit(forceClose)
                    }
                }

                // Every broadcast that gets this far, matched or not, is republished as a
                // (command, data) pair for generic listeners.
                launchCoroutine {
                    codeDataFlow.emit(command to dataJson)
                }
            }
            is WebSocketMessage.Response -> {
                // Responses are parsed into WSResponseData for their error code, description and
                // message id.
                val data = GsonUtils.defaultGson().fromJson(message.getMsg().toString(), WSResponseData::class.java)
                // A missing error code counts as -1, so it is treated as an error. Error text is
                // shown unless it is empty or contains "get room err". For example, code 5 with
                // "get room err: 404" shows no toast.
                if ((data.getErrCode() ?: -1) != 0) {
                    val msg = data.getErrDesc()
                    if (!TextUtils.isEmpty(msg) && msg != null && !msg.contains("get room err")) {
                        toastMessageDefault(App.getInstance(), msg)
                    }
                }

                val msgId = data.getMsgId()
                // Callbacks are one-shot: the stored callback runs once with the full response and
                // is then removed. A blank or unknown message id is ignored.
                if (!msgId.isNullOrBlank() && handlers.containsKey(msgId)) {
                    val cb = handlers[msgId]
                    if (cb != null) {
                        cb.invoke(message)
                    }
                    handlers.remove(msgId)
                }
            }
            is WebSocketMessage.SendException -> {
                // The raw payload is logged only in debug builds, while the analytics event below
                // is recorded for every failed send.
                if (App.isDebug()) {
                    DebugLog.logWithTag(Timber.tag("WebSocketManager"), "send socket exception, command:${message.getCommand()} \nraw:${message.getRaw()}")
                }
                AnalyticsTracker.logValueEvent("ktv_room", "websocket_exception", "cmd:${message.getCommand()}")
                val ws = message.getCommand()
                val nc = NetworkConstants
                // Only failures of the listed mic, seat and kick requests show a toast to the
                // user; other failed commands are only logged.
                if (ws == nc.applyMicRequest() || ws == nc.cancelApplyMicRequest() || ws == nc.joinMicRequest()
                    || ws == nc.leaveMicRequest() || ws == nc.inviteMicRequest() || ws == nc.kickMicRequest()
                    || ws == nc.muteMicRequest() || ws == nc.unmuteMicRequest() || ws == nc.lockSeatRequest()
                    || ws == nc.unlockSeatRequest() || ws == nc.kickRoomRequest()) {
                    toastMessageDefault(App.getInstance(), appString(2131889305))
                }
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmStatic
        fun dispatchMicList(repository: LiveRoomRepository, list: List<RoomChatMic>) {
            repository.updateMicList(list)
        }
    }
}
