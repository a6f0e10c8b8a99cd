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

class SudGameRepository {

    /**
     * These flows have no replay or buffer. Emit suspends until every current collector has taken
     * the value, and a value emitted with no collector is lost. That is why callers emit from a
     * launched coroutine instead of blocking.
     */
    val gameCodeFlow = MutableSharedFlow<String>()
    val requestErrorFlow = MutableSharedFlow<Throwable>()

    val roomSharedFlow = MutableSharedFlow<SudGameRoom>()
    val pairUserFlow = MutableSharedFlow<Pair<User, Int>>()

    /**
     * Edge flag for SocketStateCollector. It is true between a handled Open and the next
     * disconnect-type event. It lives on the repository, so every collector built with this
     * repository shares it.
     */
    var isMicSettingApplied = false

    val playerVolumeFlow = MutableSharedFlow<HashMap<String, Float>>()

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        DefaultEventScope.launch { block() }
    }

    fun sudGameMatchEmitter(room: SudGameRoom) {
        launchCoroutine {
            roomSharedFlow.emit(room)
        }
    }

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

    class FollowEffectLogger(private val dataJson: JSONObject) : () -> Unit {
        override fun invoke() {
            SLog.log("关注效果 sud_game-----$dataJson")
        }
    }

    class FollowUserCallback(
        private val data: Pair<User, Int>,
        private val repository: SudGameRepository,
        private val success: ((Pair<User, Int>) -> Unit)?,
        private val gameName: String,
        private val tabId: String,
        private val followRefer: String,
    ) : (FollowResult) -> Unit {

        /**
         * The relation is written onto the same User before the pair is emitted, so collectors and
         * the success callback see the updated relation. extra may be null, and then only relation
         * changes.
         */
        override fun invoke(result: FollowResult) {
            launchCoroutineByIO {
                data.first.relation = result.relation
                data.first.extra?.relation = result.relation
                repository.pairUserFlow.emit(data)
                success?.invoke(data)
                InteractiveGameLog.logFollow(data.first.uid, gameName, tabId, followRefer)
            }
        }
    }

    fun emitErrorCoroutine(error: Throwable) {
        launchCoroutine { requestErrorFlow.emit(error) }
    }

    /**
     * The caller's handler runs first, and the default error toast is shown in every case.
     */
    class ErrorCallback(private val error: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            error?.invoke(throwable)
            App.instance.toastErrorDefault(throwable)
        }
    }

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
     * A single local level is wrapped in a one-entry map so collectors handle it the same way as
     * remote levels.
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

    fun emitLocalPlayerIcon(model: SudMgState.ClickGamePlayerIcon) {
        launchCoroutine {
            gameCodeFlow.emit(model.uid)
        }
    }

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
         * Repeated Open events call onSocketConnected once. Another call needs a Closed, Closing,
         * Failed or Connecting event in between.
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

    private val liveRepo = LiveRoomRepo()

    /**
     * Replay and buffer are both 0, so a value emitted while nobody collects is dropped, and emit
     * suspends until every current collector has taken it. The Boolean is true only for page 1.
     */
    val gameUsersPairFlow: MutableSharedFlow<Pair<GameUsers?, Boolean>> = MutableSharedFlow(0)

    val recordFlow: MutableSharedFlow<GameRecordList> = MutableSharedFlow(0)

    val wsErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)

    val giftErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)

    internal val gameLikeMeFlow: MutableSharedFlow<LoadCursorResult<RoomUser>?> = MutableSharedFlow(0)

    private val userStatusFlow: MutableSharedFlow<RoomUser> = MutableSharedFlow(0)

    fun requestRoomUsers(input: JSONObject, firstPage: Int, scope: CoroutineScope, callback: ((Throwable) -> Unit)?) {
        val handleSuccess: (GameUsers) -> Unit = { users ->
            launchCoroutineOnScope(scope) {
                RoomUsersPairEmitter(this@SudGameRepository, users, firstPage).emit()
            }
        }
        // A failure still emits a null pair with the same page flag, so collectors get a result
        // either way. The callback runs at once and may fire before that emit.
        val handleError: (Throwable) -> Unit = {
            launchCoroutineOnScope(scope) {
                RoomUsersEmptyEmitter(this@SudGameRepository, firstPage).emit()
            }
            callback?.invoke(it)
        }
        liveRepo.sudsGameGetRoomUsers(input, handleSuccess, handleError)
    }

    /**
     * A successful response is only logged here. The caller gets the result through callback.
     */
    fun sudsGetRoomInfo(input: JSONObject, scope: CoroutineScope, callback: (LoadCursorResult<JSONObject?>?) -> Unit) {
        val handleSuccess: (JSONObject) -> Unit = {
            RoomInfoLogger(it).invoke()
        }
        liveRepo.sudsGetRoomInfo(input, handleSuccess, callback)
    }

    fun requestGameIndexPageData(input: JSONObject, scope: CoroutineScope, successCall: (() -> Unit)?) {
        liveRepo.sudsGameIndex(input,
                success = {
                    successCall?.invoke()
                },
                error = { e ->
                    launchCoroutineOnScope(scope) {
                        // Index errors are published on giftErrorFlow. Success goes only to the
                        // callback and emits nothing.
                        GameIndexErrorEmitter(this@SudGameRepository, e).emit()
                    }
                })
    }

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

    fun getSudGameUserStatus(input: JSONObject, scope: CoroutineScope) {
        liveRepo.sudsGetUserStatus(input, SudGameUserStatusHandler(this, scope))
    }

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

    fun walletInfo(input: JSONObject?, successCall: ((WalletInfo) -> Unit)?, errorCall: (() -> Unit)?) {
        liveRepo.walletInfo(input,
                WalletInfoHandler(successCall),
                ErrorCallbackHandler(errorCall)
        )
    }

    private class RoomUsersPairEmitter(
        private val repo: SudGameRepository,
        private val users: GameUsers?,
        private val firstPage: Int
    ) {
        /**
         * A page other than 1 pairs the users with false, e.g. firstPage = 2 gives (users, false).
         */
        suspend fun emit() {
            repo.gameUsersPairFlow.emit(toPair(users, firstPage == 1))
        }
    }

    private class LikeMeListErrorHandler(
        private val repo: SudGameRepository,
        private val scope: CoroutineScope
    ) : (Throwable) -> Unit {
        /**
         * A null emission marks a failure, so collectors can tell it apart from a successful
         * result.
         */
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
         * Only Success and Error are handled. Any other result is ignored, and errors show a toast
         * without emitting.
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
}

private class GameUserListTypeToken : TypeToken<List<GameUser>>()

private class GameRecordEmitter(
    private val repo: SudGameRepository,
    private val list: GameRecordList,
    private val success: (GameRecordList) -> Unit
) {
    /**
     * Success runs only after emit resumes, which is after every current collector of recordFlow
     * has received the list.
     */
    suspend fun emit() {
        repo.recordFlow.emit(list)
        success.invoke(list)
    }
}

private class GameRecordErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable,
    private val onError: ((Throwable) -> Unit)?
) {
    /**
     * The error goes to wsErrorFlow before the optional callback, and the callback is skipped when
     * it is null.
     */
    suspend fun emit() {
        repo.wsErrorFlow.emit(error)
        onError?.invoke(error)
    }
}

private class LiveRoomChatDataTypeToken : TypeToken<LiveRoomChatData>()

private class WalletInfoHandler(
    private val successCall: ((WalletInfo) -> Unit)?
) : (WalletInfo) -> Unit {
    /**
     * The account wallet is updated before the caller's callback runs, so the callback already
     * sees the new balance.
     */
    override fun invoke(info: WalletInfo) {
        AccountManager.updateWallet(info.wallet)
        successCall?.invoke(info)
    }
}

private class ErrorCallbackHandler(
    private val errorCall: (() -> Unit)?
) : (Throwable) -> Unit {
    /**
     * The Throwable is dropped, so errorCall only learns that the request failed.
     */
    override fun invoke(e: Throwable) {
        errorCall?.invoke()
    }
}

private class GameIndexErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable
) {
    suspend fun emit() {
        repo.giftErrorFlow.emit(error)
    }
}

private class RoomUsersEmptyEmitter(
    private val repo: SudGameRepository,
    private val firstPage: Int
) {
    suspend fun emit() {
        repo.gameUsersPairFlow.emit(toPair(null, firstPage == 1))
    }
}

private class RoomInfoLogger(private val dataObject: JSONObject) : () -> Unit {
    override fun invoke() {
        Logger2.log("=======> getRoomInfo response $dataObject")
    }
}
