/*
 * Forwards each WebSocket message collected from a flow to the repository's onWsMessage,
 * suspending until that handler returns.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class AttachedRoomCollector(private val repository: SudGameRepository) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) {
        repository.onWsMessage(value)
    }
}
