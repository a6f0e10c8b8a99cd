/*
 * Models each stage of an OkHttp WebSocket connection as one event type in a closed set, so a
 * `when` over them can be exhaustive. Most events carry their socket, and message events carry
 * only the received text.
 */
package com.telmezo.android.renvolix.common.network

import okhttp3.Response
import okhttp3.WebSocket

sealed class WebSocketEvent {
    object Idle : WebSocketEvent()
    data class Connecting(val webSocket: WebSocket) : WebSocketEvent()
    data class Open(val webSocket: WebSocket) : WebSocketEvent()
    data class OnMessage(val data: String) : WebSocketEvent()
    data class Closing(val webSocket: WebSocket, val code: Int, val reason: String) : WebSocketEvent()
    data class Closed(val webSocket: WebSocket, val code: Int, val reason: String) : WebSocketEvent()
    /**
     * response is null when the failure came without an HTTP response.
     */
    data class Failed(val webSocket: WebSocket, val t: Throwable, val response: Response?) : WebSocketEvent()
}
