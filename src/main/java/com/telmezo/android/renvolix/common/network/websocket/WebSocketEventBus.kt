package com.telmezo.android.renvolix.common.network.websocket

import kotlinx.coroutines.flow.SharedFlow

/** The socket event bus's public flows (WebSocketEventBusKt) under the object form callers write. */
object WebSocketEventBus {
    val eventStateFlowPublic: SharedFlow<WebSocketMessage>
        get() = com.telmezo.android.renvolix.common.network.websocket.eventStateFlowPublic

    val pushStateFlow: SharedFlow<WebSocketMessage.Broadcast>
        get() = pushStateFlowPublic
}
