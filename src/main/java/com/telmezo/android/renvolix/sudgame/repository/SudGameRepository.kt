/*
 * Keeps the state of one Sud game room and turns the results of HTTP, websocket and live-room
 * requests into emissions on many MutableSharedFlows that screens collect. Requests go out through
 * liveRepo, httpDataSource or wsDataSource with callbacks. The callbacks update fields such as
 * roomInfo, userList, gameState or playState and then launch a coroutine that emits, either on
 * DefaultEventScope or on the scope set by initViewModelScope. The room code expects
 * initGameConfig first, then initViewModelScope, setWsMsgListener and startHandleWsMessage, with
 * release() clearing the per-room state. None of the flows replays, so a value emitted while no
 * screen collects is dropped.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastErrorDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.SLog
import org.json.JSONObject
import socket.SocketListener
import tech.renlefen.mgp.wrapper.state.SudMgState
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.utils.launchCoroutineOnScope
import com.telmezo.android.renvolix.utils.toPair
import logging.Logger2
import android.view.View
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.NortaVikInfo
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.sudgame.SudGameConfig
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.sudgame.bean.GameLikeWsRes
import com.telmezo.android.renvolix.sudgame.bean.GameMatchRequest
import com.telmezo.android.renvolix.sudgame.bean.GameOver
import com.telmezo.android.renvolix.sudgame.bean.GameTicketRequest
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomInfo
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomMeta
import com.telmezo.android.renvolix.sudgame.datasource.SudGameHttpDataSource
import com.telmezo.android.renvolix.sudgame.datasource.SudGameWsDataSource
import com.telmezo.android.renvolix.sudgame.trtc.SudGameService
import com.telmezo.android.renvolix.sudgame.ui.SudGameChatMsgHelper
import com.telmezo.android.renvolix.utils.GsonUtils
import gamelist.GameIndexResponse
import kotlinx.coroutines.flow.SharedFlow
import tech.renlefen.mgp.core.ISudFSMStateHandle
import tech.renlefen.mgp.wrapper.state.MGStateResponse
import tech.renlefen.mgp.wrapper.utils.SudJsonUtils
import java.util.UUID

/**
 * One instance holds one room at a time. release() resets play state, listeners and lists, but
 * keeps roomId, gameId, roomInfo and loginCode, which only initGameConfig or later responses
 * overwrite.
 */
class SudGameRepository {

    /**
     * Carries the uid of a clicked player icon, emitted by emitLocalPlayerIcon.
     */
    val gameCodeFlow = MutableSharedFlow<String>()
    /**
     * Receives errors from seat-ticket and match requests through emitErrorCoroutine.
     */
    val requestErrorFlow = MutableSharedFlow<Throwable>()

    /**
     * Rooms found by requestGameRoom or requestMatchWithUid; created rooms go to roomFlow instead.
     */
    val roomSharedFlow = MutableSharedFlow<SudGameRoom>()
    /**
     * The user pair after a successful follow, with its relation already updated by
     * FollowUserCallback.
     */
    val pairUserFlow = MutableSharedFlow<Pair<User, Int>>()

    /**
     * SocketStateCollector uses this as the last connection state it reported. It is set true on
     * Open and false on Closed, Closing, Failed or Connecting. release() sets it false so that the
     * next Open reports a connection again.
     */
    var isMicSettingApplied = false

    /**
     * Maps uid to sound level. emitLevelEvent sends a one-entry map, emitRemoteSoundLevel forwards
     * the caller's whole map.
     */
    val playerVolumeFlow = MutableSharedFlow<HashMap<String, Float>>()

    /**
     * Always uses DefaultEventScope, never the room scope, so these emissions are not cancelled
     * with the screen. The caller does not wait for the emit, which suspends until every current
     * collector has taken the value.
     */
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        DefaultEventScope.launch { block() }
    }

    fun sudGameMatchEmitter(room: SudGameRoom) {
        launchCoroutine {
            roomSharedFlow.emit(room)
        }
    }

    /**
     * The follow source is fixed to FollowRefer.SUD_GAME and followRefer is passed for both
     * following arguments. A success goes through FollowUserCallback, which also logs with
     * gameName and tabId. A failure goes through ErrorCallback, which always toasts after calling
     * error.
     */
    fun httpFollowUser(
        pair: Pair<User, Int>,
        gameName: String,
        tabId: String,
        followRefer: String,
        success: ((Pair<User, Int>) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
    ) {
        RelationUserApi.follow(
            pair.first.uid,
            FollowRefer.SUD_GAME,
            followRefer,
            followRefer,
            FollowUserCallback(pair, this, success, gameName, tabId, followRefer),
            ErrorCallback(error)
        )
    }

    /**
     * Writes the given JSON to the log when invoked.
     */
    class FollowEffectLogger(private val dataJson: JSONObject) : () -> Unit {
        override fun invoke() {
            SLog.log("关注效果 sud_game-----$dataJson")
        }
    }

    /**
     * Handles a follow result. Inside the coroutine it writes the new relation, emits the pair,
     * calls success and logs, in that order, so collectors and success both see the updated
     * relation.
     */
    class FollowUserCallback(
        private val data: Pair<User, Int>,
        private val repository: SudGameRepository,
        private val success: ((Pair<User, Int>) -> Unit)?,
        private val gameName: String,
        private val tabId: String,
        private val followRefer: String,
    ) : (FollowResult) -> Unit {

        override fun invoke(result: FollowResult) {
            launchCoroutineByIO {
                data.first.relation = result.relation
                // The relation is copied into extra too when extra exists, so both views of the
                // user agree.
                data.first.extra?.relation = result.relation
                repository.pairUserFlow.emit(data)
                success?.invoke(data)
                InteractiveGameLog.logFollow(data.first.uid, gameName, tabId, followRefer)
            }
        }
    }

    /**
     * Fire-and-forget path for request errors into requestErrorFlow, on DefaultEventScope.
     */
    fun emitErrorCoroutine(error: Throwable) {
        launchCoroutine { requestErrorFlow.emit(error) }
    }

    /**
     * The caller's handler runs first when given, and the default error toast is shown in every
     * case, even with no handler.
     */
    class ErrorCallback(private val error: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            error?.invoke(throwable)
            App.instance.toastErrorDefault(throwable)
        }
    }

    /**
     * Logs the room, game and mode set by initGameConfig.
     */
    class GameConfigLogger(
        private val roomId: String,
        private val gameId: String,
        private val gameMode: String,
    ) : () -> Unit {
        override fun invoke() {
            SLog.log("game config ==> roomId $roomId  gameId:$gameId gameMode:$gameMode")
        }
    }

    /**
     * Wraps a single level into a map so that local and remote levels share playerVolumeFlow.
     */
    fun emitLevelEvent(uid: String, volume: Float) {
        launchCoroutine {
            playerVolumeFlow.emit(hashMapOf(uid to volume))
        }
    }

    fun emitRemoteSoundLevel(soundLevels: HashMap<String, Float>) {
        launchCoroutine {
            playerVolumeFlow.emit(soundLevels)
        }
    }

    /**
     * Only the uid of the clicked icon is forwarded; the rest of the model is dropped.
     */
    fun emitLocalPlayerIcon(model: SudMgState.ClickGamePlayerIcon) {
        launchCoroutine {
            gameCodeFlow.emit(model.uid)
        }
    }

    /**
     * Logs a player-icon click with the acting user and the model.
     */
    class ClickPlayerIconLogger(
        private val userId: String,
        private val model: SudMgState.ClickGamePlayerIcon,
    ) : () -> Unit {
        override fun invoke() {
            SLog.log("onClickPlayerIcon===> $userId  $model")
        }
    }

    // Notifies the listener only when the socket connection state actually changes.
    class SocketStateCollector(
        private val repository: SudGameRepository,
        private val listener: SocketListener,
    ) : FlowCollector<WebSocketEvent> {

        /**
         * Each callback fires only on a change of the flag. For example, Open, Open, Connecting,
         * Closed calls onSocketConnected once and then onSocketDisconnected once. Connecting
         * counts as disconnected, and other events are ignored.
         */
        override suspend fun emit(value: WebSocketEvent) {
            when (value) {
                is WebSocketEvent.Open -> {
                    if (!repository.isMicSettingApplied) {
                        repository.isMicSettingApplied = true
                        listener.onSocketConnected()
                    }
                }

                is WebSocketEvent.Closed,
                is WebSocketEvent.Closing,
                is WebSocketEvent.Failed,
                -> {
                    if (repository.isMicSettingApplied) {
                        repository.isMicSettingApplied = false
                        listener.onSocketDisconnected()
                    }
                }

                is WebSocketEvent.Connecting -> {
                    if (repository.isMicSettingApplied) {
                        repository.isMicSettingApplied = false
                        listener.onSocketDisconnected()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Backs the request methods above the room section; the room section itself uses
     * httpDataSource and wsDataSource.
     */
    private val liveRepo = LiveRoomRepo()

    /**
     * The Boolean is true when the page was requested as page 1. A failed request emits null as
     * the users with the same flag.
     */
    val gameUsersPairFlow: MutableSharedFlow<Pair<GameUsers?, Boolean>> = MutableSharedFlow(0)

    val recordFlow: MutableSharedFlow<GameRecordList> = MutableSharedFlow(0)

    val wsErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)

    val giftErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)

    /**
     * Emits null on a failed like-me request. Screens read it through getGameLikeMeSharedFlow.
     */
    internal val gameLikeMeFlow: MutableSharedFlow<GameLikeMeList?> = MutableSharedFlow(0)

    /**
     * Filled by SudGameUserStatusHandler and exposed read-only as roomUserSeqFlow.
     */
    private val userStatusFlow: MutableSharedFlow<RoomUser> = MutableSharedFlow(0)

    /**
     * Both outcomes emit on the caller's scope. On failure the pair (null, firstPage == 1) is
     * emitted, for example (null, true) for firstPage 1, and callback is then invoked directly
     * with the error.
     */
    fun requestRoomUsers(input: JSONObject, firstPage: Int, scope: CoroutineScope, callback: ((Throwable) -> Unit)?) {
        val handleSuccess: (GameUsers) -> Unit = { users ->
            launchCoroutineOnScope(scope) {
                RoomUsersPairEmitter(this@SudGameRepository, users, firstPage).emit()
            }
        }
        val handleError: (Throwable) -> Unit = {
            launchCoroutineOnScope(scope) {
                RoomUsersEmptyEmitter(this@SudGameRepository, firstPage).emit()
            }
            callback?.invoke(it)
        }
        liveRepo.sudsGameGetRoomUsers(input, handleSuccess, handleError)
    }

    /**
     * A successful response is only logged here. The caller's callback is handed to liveRepo
     * unchanged and gets the result from there.
     */
    fun sudsGetRoomInfo(input: JSONObject, scope: CoroutineScope, callback: (LoadCursorResult<JSONObject?>?) -> Unit) {
        val handleSuccess: (JSONObject) -> Unit = {
            RoomInfoLogger(it).invoke()
        }
        liveRepo.sudsGetRoomInfo(input, handleSuccess, callback)
    }

    /**
     * Only failures are emitted, and they go to giftErrorFlow through GameIndexErrorEmitter. A
     * success only calls successCall.
     */
    fun requestGameIndexPageData(input: JSONObject, scope: CoroutineScope, successCall: (() -> Unit)?) {
        liveRepo.sudsGameIndex(input,
                success = {
                    successCall?.invoke()
                },
                error = { e ->
                    launchCoroutineOnScope(scope) {
                        GameIndexErrorEmitter(this@SudGameRepository, e).emit()
                    }
                })
    }

    /**
     * A success reaches both recordFlow and success, and a failure reaches both wsErrorFlow and
     * error. Each is emitted on the flow before the callback runs.
     */
    fun requestGameRecord(input: JSONObject?, scope: CoroutineScope, success: (GameRecordList) -> Unit, error: ((Throwable) -> Unit)?) {
        liveRepo.sudsGameCards(input,
                { list ->
                    launchCoroutineOnScope(scope) {
                        GameRecordEmitter(this@SudGameRepository, list, success).emit()
                    }
                },
                { e ->
                    launchCoroutineOnScope(scope) {
                        GameRecordErrorEmitter(this@SudGameRepository, e, error).emit()
                    }
                }
        )
    }

    /**
     * The result goes through SudGameUserStatusHandler: data to roomUserSeqFlow, errors to a
     * toast.
     */
    fun getSudGameUserStatus(input: JSONObject, scope: CoroutineScope) {
        liveRepo.sudsGetUserStatus(input, SudGameUserStatusHandler(this, scope))
    }

    /**
     * A result is emitted as it is, and a failure becomes null on the same flow.
     */
    fun getLikeMeList(input: JSONObject?, scope: CoroutineScope) {
        liveRepo.sudsGameLikeMe(input,
                { result ->
                    launchCoroutineOnScope(scope) {
                        gameLikeMeFlow.emit(result)
                    }
                },
                LikeMeListErrorHandler(this, scope)
        )
    }

    /**
     * A success updates the account's stored wallet before successCall runs. A failure calls
     * errorCall without the throwable.
     */
    fun walletInfo(input: JSONObject?, successCall: ((WalletInfo) -> Unit)?, errorCall: (() -> Unit)?) {
        liveRepo.walletInfo(input,
                WalletInfoHandler(successCall),
                ErrorCallbackHandler(errorCall)
        )
    }

    /**
     * Turns a page into the (users, isFirstPage) pair. For example, firstPage 0 gives (users,
     * false).
     */
    private class RoomUsersPairEmitter(
        private val repo: SudGameRepository,
        private val users: GameUsers?,
        private val firstPage: Int
    ) {
        suspend fun emit() {
            repo.gameUsersPairFlow.emit(toPair(users, firstPage == 1))
        }
    }

    /**
     * Turns any like-me failure into a null emission on the given scope; the throwable itself is
     * dropped.
     */
    private class LikeMeListErrorHandler(
        private val repo: SudGameRepository,
        private val scope: CoroutineScope
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            launchCoroutineOnScope(scope) {
                repo.gameLikeMeFlow.emit(null)
            }
        }
    }

    private class SudGameUserStatusHandler(
        private val repo: SudGameRepository,
        private val scope: CoroutineScope
    ) : (LoadCursorResult<RoomUser>) -> Unit {
        /**
         * Only the Success and Error cases are handled; any other result is ignored. Errors are
         * toasted, not emitted.
         */
        override fun invoke(it: LoadCursorResult<RoomUser>) {
            if (it is LoadCursorResult.Success) {
                launchCoroutineOnScope(scope) {
                    repo.userStatusFlow.emit(it.data)
                }
            } else if (it is LoadCursorResult.Error) {
                toastErrorDefault(App.context(), it.err)
            }
        }
    }

    // ---- The game room: its state, the flows the screens collect and the requests they make ----

    private val httpDataSource = SudGameHttpDataSource()
    /**
     * Its roomId is set by initGameConfig. Its jobs are started by startHandleWsMessage and
     * cancelled by leaveGame and release.
     */
    private val wsDataSource = SudGameWsDataSource()

    /** true once the room's page has loaded (joined), false when the room has no meta. */
    val pageLoadFlow = MutableSharedFlow<Boolean>()
    val gameViewFlow = MutableSharedFlow<View>()
    /** Game state requests that wait for the screen's answer (the game view's size). */
    val handleFlow = MutableSharedFlow<ISudFSMStateHandle>()
    /** The round's state: 0 waiting, 1 loading, 2 playing. */
    val gameStateFlow = MutableSharedFlow<Int>()
    /** The current user's state: -1 unknown, 0 audience, 1 seated, 2 ready, 3 playing. */
    val playStateFlow = MutableSharedFlow<Int>()
    /** Emits when the game has started for the current user (one-time hints follow it). */
    val booleanStateFlow = MutableSharedFlow<Boolean>()
    val micEnabledFlow = MutableSharedFlow<Boolean>()
    /**
     * Emitted by setSelfMicState, and so also by setCaptureEnabled.
     */
    val micStateSharedFlow = MutableSharedFlow<Boolean>()
    /**
     * Emits roomUpTime in seconds each time a broadcast carries room meta.
     */
    val roomUpTimeFlow = MutableSharedFlow<Long>()
    /** Seconds left of the start countdown. */
    val seatStateFlow = MutableSharedFlow<Int>()
    /** (autoSeat, seatIndex): the screen checks the ticket and then takes the seat. */
    val seatFlow = MutableSharedFlow<Pair<Boolean, Int>>()
    /**
     * The whole first page of room users, as loaded by registerRoomUsersListener.
     */
    val gameUsersFlow = MutableSharedFlow<List<GameUser>>()
    /**
     * Fed from two sources: the top users of room broadcasts and the seatless users of each
     * first-page load.
     */
    val topUsersFlow = MutableSharedFlow<List<GameUser>>()
    val gameOverFlow = MutableSharedFlow<GameOver>()
    val gameJoinFlow = MutableSharedFlow<Boolean>()
    val turnUserChangeFlow = MutableSharedFlow<GameUser?>()
    /**
     * Emitted only when a broadcast's room_stat carries user_count.
     */
    val roomUserCountFlow = MutableSharedFlow<Int>()
    val wsLiveChatFlow = MutableSharedFlow<LiveRoomChatData>()
    val liveChatFlow = MutableSharedFlow<LiveRoomChatData>()
    /** String resource ids to toast. */
    val toastFlow = MutableSharedFlow<Int>()
    val roomChatFlow = MutableSharedFlow<LiveRoomChatData>()
    val likeFlow = MutableSharedFlow<GameLikeWsRes>()
    val errorFlow = MutableSharedFlow<Throwable>()
    /**
     * Rooms created by requestMatch, with failures going to codeErrorFlow on DefaultEventScope.
     */
    val roomFlow = MutableSharedFlow<SudGameRoom>()
    val codeErrorFlow = MutableSharedFlow<Throwable>()
    val nortaVikFlow = MutableSharedFlow<NortaVikInfo>()
    val gameRoundFlow = MutableSharedFlow<GameIndexResponse>()
    val seatCountFlow = MutableSharedFlow<Int>()
    /**
     * Read-only view of userStatusFlow, so only this class can emit user statuses.
     */
    val roomUserSeqFlow: SharedFlow<RoomUser> get() = userStatusFlow

    /**
     * Also filters broadcasts in onWsMessage. When blank, room-user loading is skipped and
     * startHandleWsMessage takes the empty-room path.
     */
    var roomId: String = ""
    /**
     * Copied from the room meta of each broadcast that carries one.
     */
    var roomNid: Long = 0L
    var gameId: String = ""
    var gameMode: String = ""
    var referFrom: String = ""
    var logExtra: HashMap<String, String>? = null
    var isCreateRoom = false
    var isDismissToHome = false
    /**
     * Sent as the take-any-free-seat flag of every ticket request made through leaveSeat or
     * tryLoadGame.
     */
    private var autoSeat = false
    var roomInfo: SudGameRoomInfo? = null
    /**
     * Written by updateGameState: 1 after the login code arrives, 2 when the captain starts, 0 on
     * release.
     */
    var gameState = 0
    /**
     * Written by updateSelfPlayState, and set directly to 3 by startGameIfCaption. release() sets
     * it back to -1.
     */
    var playState = -1
    var isSelfMicOn = false
    /**
     * The JVM setter of an is-prefixed property is named setManualMode, which would clash with the
     * setManualMode function below, so the setter is renamed.
     */
    @set:JvmName("manualModeValueSet")
    var isManualMode = false
    /**
     * Renamed for the same reason: the generated setEffectOn would clash with the setEffectOn
     * function.
     */
    @set:JvmName("effectOnValueSet")
    var isEffectOn = true
    var isPlayerCountFull = false
    var isCurrentRoleSelf = false
    /**
     * A new random UUID for each round started by this client as captain.
     */
    var pokeRoundId: String = ""
    /**
     * Set by initGameConfig and never reset by release; roomUpTime counts from it.
     */
    var joinTime = 0L
    var lastRoundTime = 0L
    var userCount = 0
    /**
     * Replaced whole by each first-page load. players and getIdleUsers split it by playerStatus.
     */
    var userList: List<GameUser> = emptyList()
    var currentTurnUser: GameUser? = null
    var lastTurnUser: GameUser? = null
    private var lastGameOver: GameOver? = null
    /**
     * Null until requestLoginCode succeeds; ticket requests then send an empty string.
     */
    private var loginCode: String? = null
    private var isGamePaused = false
    private var gameService: SudGameService? = null
    private var callback: SudGameCallback? = null
    private var chatMsgHelper: SudGameChatMsgHelper? = null
    /**
     * When null, launchInRoom falls back to DefaultEventScope.
     */
    private var scope: CoroutineScope? = null
    private val playerPositions = HashMap<String, SudMgState.PlayerIconPosition>()

    /** Seconds the user has been in this room. */
    val roomUpTime: Long get() = if (joinTime > 0) (System.currentTimeMillis() - joinTime) / 1000 else 0L
    /** The server's game status of the room (room_stat.game_status). */
    var roomStatusText: String = ""
    /**
     * Any id matching neither constant, a blank one included, maps to "drawguess", so
     * isDrawGuessGame is true for it. The name is used as the game type of match requests and in
     * follow logs.
     */
    val gameTypeName: String
        get() = when (gameId) {
            GAME_ID_UNO -> "uno"
            GAME_ID_WHO_IS_SPY -> "whoisspy"
            else -> "drawguess"
        }
    val isUnoGame get() = gameId == GAME_ID_UNO
    val isWhoIsSpy get() = gameId == GAME_ID_WHO_IS_SPY
    val isDrawGuessGame get() = gameTypeName == "drawguess"
    val isGameRunning get() = gameState == 2
    /**
     * True for seated, ready and playing (1 to 3); false for -1 and 0.
     */
    val isSelfInRoom get() = playState > 0
    val isSelfPlaying get() = playState == 3
    /**
     * False when nobody has the turn, unless isSameUser treats null as a match.
     */
    val isCurrentTurnSelf get() = AccountManager.instance.isSameUser(currentTurnUser?.user)

    /** Seated users: every user with a player status. */
    val players: List<GameUser> get() = userList.filter { it.playerStatus != null }

    /** A round can be recovered after an abnormal exit only while the user plays in it. */
    fun isGameRecoverEnabled(): Boolean = isSelfPlaying && isGameRunning

    /**
     * Renamed on the JVM because the gameMode property already generates getGameMode().
     */
    @JvmName("gameModeValue")
    fun getGameMode(): String = gameMode

    /** Users in the room without a seat. */
    fun getIdleUsers(): ArrayList<GameUser> = ArrayList(userList.filter { it.playerStatus == null })

    fun getPlayerPosition(uid: String): SudMgState.PlayerIconPosition? = playerPositions[uid]

    fun getLastGameOver(): GameOver? = lastGameOver

    fun getGameLikeMeSharedFlow(): SharedFlow<GameLikeMeList?> = gameLikeMeFlow

    /**
     * Must run before tryLoadGame, startHandleWsMessage and the room requests, since they read
     * roomId, gameId and gameMode. It also restarts the room timer by resetting joinTime.
     */
    fun initGameConfig(
        roomId: String, gameId: String, gameMode: String, isCreateRoom: Boolean, autoSeat: Boolean,
        refer: String, dismissToHome: Boolean, logExtra: HashMap<String, String>?,
    ) {
        this.roomId = roomId
        this.gameId = gameId
        this.gameMode = gameMode
        this.isCreateRoom = isCreateRoom
        this.autoSeat = autoSeat
        this.referFrom = refer
        this.isDismissToHome = dismissToHome
        this.logExtra = logExtra
        wsDataSource.roomId = roomId
        joinTime = System.currentTimeMillis()
        GameConfigLogger(roomId, gameId, gameMode).invoke()
    }

    fun initViewModelScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Room emissions follow the screen's scope when one is set. Once release() clears it, they go
     * to DefaultEventScope.
     */
    private fun launchInRoom(block: suspend CoroutineScope.() -> Unit) {
        (scope ?: DefaultEventScope).launch { block() }
    }

    fun setWsMsgListener(callback: SudGameCallback) {
        this.callback = callback
    }

    fun setChatMsgHelper(helper: SudGameChatMsgHelper) {
        chatMsgHelper = helper
    }

    /** The game engine is not part of the files: registering only loads the game's login code. */
    fun registerGameListener(from: String) {
        Logger2.log("registerGameListener $from roomId $roomId gameId $gameId")
        // Launched on DefaultEventScope, not the room scope, so it is not cancelled with the
        // screen.
        DefaultEventScope.launch { RoomRefreshCoroutine(this@SudGameRepository).invoke() }
    }

    /** Gets the game's login code; with it the game counts as joined and the seat request follows. */
    suspend fun tryLoadGame() {
        // A blank gameId makes no request and emits nothing, so the game state stays 0.
        if (gameId.isBlank()) return
        // On success the code is stored first, then one coroutine runs the started emitter, sets
        // game state 1 and emits the seat request with seat index -1, in that order. On failure
        // only the error emitter runs.
        httpDataSource.requestLoginCode(gameId, { response ->
            loginCode = response.code
            launchInRoom {
                GameStartedEmitter(this@SudGameRepository).invoke(this)
                updateGameState(1)
                ReadyToJoinEmitter(this@SudGameRepository, autoSeat, -1).invoke(this)
            }
        }, { e ->
            launchInRoom { ErrorEmitter(this@SudGameRepository, e).invoke(this) }
        })
    }

    fun collectWsState(scope: CoroutineScope, listener: SocketListener) {
        // The collection lasts until the given scope is cancelled. SocketStateCollector shares
        // isMicSettingApplied with this repository.
        scope.launch { WebSocketManager.eventFlow.collect(SocketStateCollector(this@SudGameRepository, listener)) }
    }

    /**
     * Starts the websocket jobs and the message collector, emits the page-load outcome, then loads
     * the first page of room users. All of it relies on roomId being set before the call.
     */
    fun startHandleWsMessage(scope: CoroutineScope) {
        wsDataSource.launchWsCoroutine(scope)
        scope.launch { wsDataSource.messageFlow.collect(AttachedRoomCollector(this@SudGameRepository)) }
        scope.launch {
            // A blank roomId takes the false path; otherwise the room counts as loaded.
            if (roomId.isBlank()) EmptyRoomFalseEmitter("join_room", this@SudGameRepository).invoke()
            else EmptyRoomTrueEmitter(this@SudGameRepository).invoke()
        }
        registerRoomUsersListener()
    }

    /** Room broadcasts: chat goes to the chat helper, the room's meta (data.room) updates the room's state. */
    suspend fun onWsMessage(message: WebSocketMessage) {
        // Only broadcasts are handled; any other message type is ignored.
        if (message !is WebSocketMessage.Broadcast) return
        val data = message.message
        // A broadcast without a data object is dropped whole, chat included.
        val dataJson = data.optJSONObject("data") ?: return
        WsMessageLogger(dataJson, roomId).invoke()
        val rid = dataJson.optString("room_id")
        // A broadcast without room_id passes. One naming another room is dropped; for example,
        // "r2" while roomId is "r1" goes nowhere.
        if (rid.isNotEmpty() && rid != roomId) return
        // The chat helper gets the full message and command before any room meta is applied.
        chatMsgHelper?.dispatchChatMsg(data, message.command)
        dataJson.optJSONObject("room")?.let { json ->
            RoomInfoUpdateLogger(json).invoke()
            val meta = GsonUtils.gson().fromJson(json.toString(), SudGameRoomMeta::class.java)
            // The fields and flows are updated before notifyLivedata, so the callback sees the new
            // roomInfo and counts.
            updateRoomMeta(meta)
            callback?.notifyLivedata(meta.roomMeta, json)
        }
    }

    /**
     * Each part of the meta is optional. A missing part leaves the previous field value and emits
     * nothing for it.
     */
    private suspend fun updateRoomMeta(meta: SudGameRoomMeta) {
        meta.roomMeta?.let {
            roomInfo = it
            roomNid = it.roomNid
            roomUpTimeFlow.emit(roomUpTime)
        }
        meta.roomStat?.gameStatus?.let { roomStatusText = it }
        meta.roomStat?.userCount?.let {
            userCount = it
            roomUserCountFlow.emit(it)
        }
        meta.topUsers?.let { topUsersFlow.emit(it) }
    }

    /** Loads the room's first page of users into userList. */
    fun registerRoomUsersListener() {
        // A blank roomId sends no request, and userList keeps its old value.
        if (roomId.isBlank()) return
        // Requests every role from an empty cursor as page 1. A failure only emits on wsErrorFlow,
        // and userList is left unchanged.
        httpDataSource.fetchRoomUsers("", roomId, "", 1, { users ->
            userList = users.items ?: emptyList()
            launchInRoom {
                gameUsersFlow.emit(userList)
                topUsersFlow.emit(getIdleUsers())
            }
        }, { e -> launchInRoom { wsErrorFlow.emit(e) } })
    }

    /** role "audience" or "" (every role); reload starts again from the first page. */
    fun requestRoomUsers(role: String, cursor: String, reload: Boolean, canLoadMore: Boolean) {
        // Nothing is requested unless a reload is asked for or more can be loaded. For example,
        // reload=false with canLoadMore=true asks for the cursor's page as page 0, while
        // reload=true marks the page as 1.
        if (!reload && !canLoadMore) return
        val firstPage = if (reload) 1 else 0
        httpDataSource.fetchRoomUsers(role, roomId, cursor, firstPage, { users ->
            launchInRoom { RoomUsersPairEmitter(this@SudGameRepository, users, firstPage).emit() }
        }, {
            launchInRoom { RoomUsersEmptyEmitter(this@SudGameRepository, firstPage).emit() }
        })
    }

    /**
     * The field is set before the emit, so collectors that read gameState see the new value.
     */
    private suspend fun updateGameState(state: Int) {
        gameState = state
        gameStateFlow.emit(state)
    }

    /**
     * The field changes at once; the emit is launched, so the caller does not wait for collectors.
     */
    fun updateSelfPlayState(state: Int) {
        playState = state
        launchInRoom { playStateFlow.emit(state) }
    }

    /** Asks for a seat: seat.first takes any free seat, seat.second is the seat index (-1 any). */
    fun requestGameTicket(seat: Pair<Boolean, Int>) {
        // The arguments are positional. A non-numeric gameMode becomes 0, and the seat index comes
        // before the auto-seat flag.
        val request = GameTicketRequest(
            loginCode.orEmpty(), roomId, gameMode.toIntOrNull() ?: 0, SudGameConfig.getLocale(),
            seat.second, seat.first, 0, false, roomId, "sud_game", gameId, gameMode, false
        )
        // A granted ticket marks the user as seated (play state 1). Errors go to requestErrorFlow.
        httpDataSource.requestTicket(request, {
            updateSelfPlayState(1)
        }, { e -> emitErrorCoroutine(e) })
    }

    fun syncReady(isReady: Boolean) {
        // Readiness only toggles between 1 and 2 for a seated user while no round runs. For
        // example, with playState 0 or gameState 2 the call is ignored.
        if (!isSelfInRoom || isGameRunning) return
        updateSelfPlayState(if (isReady) 2 else 1)
    }

    /** seat true takes a seat, false leaves it (force even while the round runs). */
    fun leaveSeat(seat: Boolean, force: Boolean) {
        // Taking a seat always asks for any seat with the stored autoSeat flag. Leaving while a
        // round runs needs force; otherwise it is ignored.
        if (seat) {
            requestGameTicket(autoSeat to -1)
            return
        }
        if (isGameRunning && !force) return
        updateSelfPlayState(0)
    }

    /** The first seated user is the captain and starts the round once everybody seated is ready. */
    fun startGameIfCaption() {
        // The captain is the first seated user in userList order. Anyone else, or a round already
        // running, returns before lastRoundTime and pokeRoundId change.
        val self = players.firstOrNull() ?: return
        if (!AccountManager.instance.isSameUser(self.user) || isGameRunning) return
        lastRoundTime = System.currentTimeMillis()
        pokeRoundId = UUID.randomUUID().toString()
        launchInRoom {
            updateGameState(2)
            // Checked inside the coroutine, so it uses playState as it is when the coroutine runs.
            // An unseated captain gets game state 2 but no play state 3 and no start emission.
            if (isSelfInRoom) {
                playState = 3
                playStateFlow.emit(3)
                booleanStateFlow.emit(true)
            }
        }
    }

    fun addAiPlayer() {
        Logger2.log("addAiPlayer roomId $roomId")
    }

    fun notifyGameMode(mode: Int) {
        // Stored as text, for example 2 becomes "2"; requestGameTicket parses it back with
        // toIntOrNull.
        gameMode = mode.toString()
    }

    fun playGame() {
        isGamePaused = false
    }

    fun pauseGame() {
        isGamePaused = true
    }

    /** Answers the game's view-size request with the size the screen measured. */
    fun updateGameViewSize(handle: ISudFSMStateHandle, width: Int, height: Int) {
        // A zero or negative side fails the handle through GameStateFailureCallback. Otherwise the
        // handle succeeds with an MGStateResponse whose ret_code is 0, serialised to JSON.
        if (width <= 0 || height <= 0) {
            GameStateFailureCallback(handle).invoke(IllegalStateException("no size"))
            return
        }
        val res = MGStateResponse()
        res.ret_code = 0
        handle.success(SudJsonUtils.toJson(res))
    }

    /**
     * The service is stored before entering, so setCaptureEnabled and leaveGame can reach it.
     */
    fun bindGameService(service: SudGameService, uid: String, roomId: String) {
        gameService = service
        service.enterRoom(uid, roomId)
    }

    fun setCaptureEnabled(enabled: Boolean) {
        // Without a bound service only the local mic state changes, and micStateSharedFlow still
        // emits.
        gameService?.setCaptureEnabled(enabled)
        setSelfMicState(enabled)
    }

    fun setSelfMicState(isOn: Boolean) {
        isSelfMicOn = isOn
        launchInRoom { micStateSharedFlow.emit(isOn) }
    }

    fun setManualMode(manual: Boolean) {
        isManualMode = manual
    }

    fun setEffectOn(effectOn: Boolean) {
        isEffectOn = effectOn
    }

    /**
     * Ends the play session only: ws jobs stop, the service exits and play state becomes -1.
     * Listeners, the user list and game state stay until release().
     */
    fun leaveGame() {
        wsDataSource.cancelJobs()
        gameService?.exitRoom()
        updateSelfPlayState(-1)
    }

    /** Drops the room's state, so initGameConfig can set the repository up again. */
    fun release() {
        wsDataSource.cancelJobs()
        callback = null
        chatMsgHelper = null
        scope = null
        gameState = 0
        playState = -1
        userList = emptyList()
        currentTurnUser = null
        lastTurnUser = null
        playerPositions.clear()
        isMicSettingApplied = false
    }

    fun sendGiftWithWallet(
        scope: CoroutineScope, giftId: Long, tUid: String, giftCount: Int,
        onError: (Throwable) -> Unit, onSuccess: () -> Unit,
    ) {
        // Reads the wallet first. A successful read also updates the account's wallet through
        // WalletInfoHandler, and the chosen callback object then carries the gift request.
        walletInfo(
            null,
            SendFreeGiftWalletCallback(giftCount, giftId, this, scope, tUid, onError, onSuccess),
            SendFreeGiftNullWalletAction(giftCount, giftId, this, scope, tUid, onError, onSuccess)
        )
    }

    /**
     * realGiftId defaults to giftId. All values go through to wsDataSource.sendGift unchanged.
     */
    fun sendSudGift(
        giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean,
        seriesGiftInfo: SeriesGiftInfo?, realGiftId: Long = giftId, limitId: String = "",
        receiveCoin: Int? = null, receiveGiftSource: String? = null,
    ) {
        wsDataSource.sendGift(giftId, giftCount, toUid, groupId, isSummary, seriesGiftInfo, realGiftId, limitId, receiveCoin, receiveGiftSource)
    }

    fun sendPaidGift(giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean) {
        // Sends with no series info and the defaults: the same real gift id, an empty limit id and
        // no receive values.
        sendSudGift(giftId, giftCount, toUid, groupId, isSummary, null)
    }

    /** The welcome effect for a user who just came in. */
    fun sendWelcome(user: User) {
        wsDataSource.sendEffectRequest(user)
    }

    fun replyToUser(user: User) {
        wsDataSource.sendProfileRequest(user)
    }

    /**
     * Renamed on the JVM for the same getter clash as gameModeValue; roomIdValue below has the
     * same reason.
     */
    @JvmName("gameIdValue")
    fun getGameId(): String = gameId

    @JvmName("roomIdValue")
    fun getRoomId(): String = roomId

    /** Chat shown in the game's marquee. */
    fun chatMessages(): SharedFlow<LiveRoomChatData> = liveChatFlow

    /** Matches the user into a room of this game. */
    fun requestMatchWithUid() {
        // The request is built from gameTypeName and the stored gameMode, and the result reaches
        // roomSharedFlow.
        requestGameRoom(GameMatchRequest(gameTypeName, gameMode))
    }

    /** Creates a room (from the prepare page). */
    fun requestMatch(request: GameMatchRequest) {
        // Both outcomes are emitted on DefaultEventScope, not the room scope.
        httpDataSource.createRoom(request, { room ->
            launchCoroutine { roomFlow.emit(room) }
        }, { e -> launchCoroutine { codeErrorFlow.emit(e) } })
    }

    /** Joins a matched room. */
    fun requestGameRoom(request: GameMatchRequest) {
        // Matched rooms go to roomSharedFlow, errors to requestErrorFlow.
        httpDataSource.matchGame(request, { sudGameMatchEmitter(it) }, { emitErrorCoroutine(it) })
    }

    fun fetchNortaVikInfo(gameType: Int, newRecPlayer: Int) {
        // Both outcomes are emitted on DefaultEventScope.
        httpDataSource.fetchNextPrepare(gameType, newRecPlayer, { info ->
            DefaultEventScope.launch { NortaVikInfoEmitter(this@SudGameRepository, info).invoke(this) }
        }, { e -> DefaultEventScope.launch { ErrorEmitter(this@SudGameRepository, e).invoke(this) } })
    }

    fun requestRecordPage(pageIndex: Int) {
        // Failures are emitted on giftErrorFlow, the same flow as the game index errors.
        httpDataSource.fetchHomePage(pageIndex, { response ->
            DefaultEventScope.launch { IndexPageDataEmitter(this@SudGameRepository, response).invoke(this) }
        }, { e -> DefaultEventScope.launch { GameIndexErrorEmitter(this@SudGameRepository, e).emit() } })
    }

    fun requestGameRecords(gameType: Int, cursor: Int, success: (GameRecordList) -> Unit, error: (Throwable) -> Unit) {
        // The callbacks go to the data source unchanged; no flow is involved.
        httpDataSource.fetchGameRecords(gameType, cursor, success, error)
    }

    /** Likes tUid's play in round roundId. */
    fun requestTUserRound(
        tUid: String, roundId: String, gameId: String, roomId: String?,
        success: (Any) -> Unit, error: ((Throwable) -> Unit)?,
    ) {
        // The callbacks are passed straight through; a null error handler is allowed.
        httpDataSource.sendGameLike(tUid, roundId, gameId, roomId, success, error)
    }

    fun requestFollow(data: Pair<User, Int>, followRefer: String, roundId: String) {
        // roundId is passed as the follow's tab id. Without callbacks, the result only reaches
        // pairUserFlow, or the default error toast on failure.
        httpFollowUser(data, gameTypeName, roundId, followRefer)
    }

    fun requestUserFollow(
        data: Pair<User, Int>, followRefer: String, gameName: String, tabId: String,
        onSuccess: ((Pair<User, Int>) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
    ) {
        httpFollowUser(data, gameName, tabId, followRefer, onSuccess, onError)
    }

    fun follow(
        data: Pair<User, Int>, followFrom: String,
        onSuccess: ((Pair<User, Int>) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
    ) {
        // Uses gameTypeName as the game name and an empty tab id.
        httpFollowUser(data, gameTypeName, "", followFrom, onSuccess, onError)
    }

    suspend fun fetchUserMap(uids: String, success: (Map<String, Int?>?) -> Unit, error: ((Throwable) -> Unit)? = null) {
        // Wraps error so that a null handler simply ignores failures.
        httpDataSource.getUsersRelation(uids, success) { error?.invoke(it) }
    }

    suspend fun checkTUserRound(scope: CoroutineScope, uid: String) {
        // Statuses reach roomUserSeqFlow through SudGameUserStatusHandler, and errors are toasted.
        httpDataSource.getSudGameUserStatus(uid, roomId, SudGameUserStatusHandler(this, scope))
    }

    suspend fun loadGameUsersPage(scope: CoroutineScope, cursor: Long?) {
        // A null cursor is passed through unchanged. Failures emit null on gameLikeMeFlow.
        httpDataSource.getLikeMeList(cursor, LikeMeListHandler(scope, this), LikeMeListErrorHandler(this, scope))
    }

    /**
     * Compared against gameId by gameTypeName, isUnoGame and isWhoIsSpy.
     */
    companion object {
        const val GAME_ID_UNO = "1472142559912517633"
        const val GAME_ID_WHO_IS_SPY = "1599672757949743105"
    }
}

/**
 * Subclassing TypeToken keeps List<GameUser> in the class's generic signature, so Gson can read
 * the element type at runtime.
 */
private class GameUserListTypeToken : TypeToken<List<GameUser>>()

/**
 * Emits the list on recordFlow and then hands the same list to success.
 */
private class GameRecordEmitter(
    private val repo: SudGameRepository,
    private val list: GameRecordList,
    private val success: (GameRecordList) -> Unit
) {
    suspend fun emit() {
        repo.recordFlow.emit(list)
        success.invoke(list)
    }
}

/**
 * Emits the error on wsErrorFlow first, then calls onError when given.
 */
private class GameRecordErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable,
    private val onError: ((Throwable) -> Unit)?
) {
    suspend fun emit() {
        repo.wsErrorFlow.emit(error)
        onError?.invoke(error)
    }
}

/**
 * Captures LiveRoomChatData as a Gson type through the TypeToken subclass pattern.
 */
private class LiveRoomChatDataTypeToken : TypeToken<LiveRoomChatData>()

private class WalletInfoHandler(
    private val successCall: ((WalletInfo) -> Unit)?
) : (WalletInfo) -> Unit {
    override fun invoke(info: WalletInfo) {
        AccountManager.updateWallet(info.wallet)
        successCall?.invoke(info)
    }
}

private class ErrorCallbackHandler(
    private val errorCall: (() -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        errorCall?.invoke()
    }
}

/**
 * Both index-page request paths report errors on giftErrorFlow through this class.
 */
private class GameIndexErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable
) {
    suspend fun emit() {
        repo.giftErrorFlow.emit(error)
    }
}

/**
 * The failure form of RoomUsersPairEmitter: null users with the same first-page flag.
 */
private class RoomUsersEmptyEmitter(
    private val repo: SudGameRepository,
    private val firstPage: Int
) {
    suspend fun emit() {
        repo.gameUsersPairFlow.emit(toPair(null, firstPage == 1))
    }
}

/**
 * Logs the raw room-info response passed to sudsGetRoomInfo's success path.
 */
private class RoomInfoLogger(private val dataObject: JSONObject) : () -> Unit {
    override fun invoke() {
        Logger2.log("=======> getRoomInfo response $dataObject")
    }
}
