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
}
