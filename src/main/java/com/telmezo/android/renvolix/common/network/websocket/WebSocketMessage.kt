package com.telmezo.android.renvolix.common.network.websocket

import org.json.JSONObject

/**
 * Sealed, so a when over these four cases can be exhaustive without an else branch.
 */
sealed class WebSocketMessage(private var needDispatch: Boolean = true) {
    data class Broadcast(val message: JSONObject, val command: Int) : WebSocketMessage()
    data class Response(val msg: JSONObject) : WebSocketMessage()
    data class EventException(val msg: String) : WebSocketMessage()
    data class SendException(val command: Int, val raw: String) : WebSocketMessage()
}
