package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import kotlinx.coroutines.flow.collect
import socket.SocketListener

class LiveRoomRepository {
    suspend fun updateChatMicRemainCount(count: Int) {
        chatMicRemainCount.emit(count)
    }

    suspend fun updateRemainOrUpTime(uptime: Long?) {
        remainOrUpTime.emit(uptime)
    }

    /**
     * Suspends for as long as the event flow is collected, so it returns only when the caller's
     * coroutine is cancelled or the flow ends.
     */
    suspend fun collectWsState(listener: SocketListener) {
        WebSocketManager.eventFlow.collect {
            when (it) {
                is WebSocketEvent.Open -> {
                    // isConnected turns raw events into state changes, so repeated Open events
                    // call onSocketConnected only once.
                    if (!isConnected) {
                        isConnected = true
                        listener.onSocketConnected()
                    }
                }

                is WebSocketEvent.Failed,
                is WebSocketEvent.Closed,
                is WebSocketEvent.Closing -> {
                    // Several of these can follow one another; the flag lets the listener see a
                    // single onSocketDisconnected per drop.
                    if (isConnected) {
                        isConnected = false
                        listener.onSocketDisconnected()
                    }
                }

                is WebSocketEvent.Connecting -> {
                    // Connecting while still marked connected counts as a drop, so the listener
                    // hears of the disconnect before the next Open.
                    if (isConnected) {
                        isConnected = false
                        listener.onSocketDisconnected()
                    }
                }
            }
        }
    }

    suspend fun handleWsMessage18() {
        micEnabledFlow.emit(true)
    }

    suspend fun onJoinSuccess(httpRoom: HttpLiveRoom) {
        liveRoomFlow.emit(httpRoom.room)
    }

    suspend fun updateCurrentMicUser(current: Current) {
        currentMicUserFlow.emit(current)
    }

    suspend fun updateRoleMicState(state: Int) {
        roleMicStateFlow.emit(state)
    }

    suspend fun dealWithMicInvite(inviteType: Int, fromUid: String) {
        micInviteFlow.emit(Pair(inviteType, fromUid))
    }

    suspend fun handleWsMessage19(giftData: LiveGiftReceive) {
        giftReceiveFlow.emit(giftData)
    }
}
