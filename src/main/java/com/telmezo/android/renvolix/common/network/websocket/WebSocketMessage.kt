/*
 * Models everything the socket layer passes on as a sealed hierarchy: broadcasts tagged with a
 * command number, JSON responses, and failures in events or sends.
 */
package com.telmezo.android.renvolix.common.network.websocket

import org.json.JSONObject

sealed class WebSocketMessage(private var needDispatch: Boolean = true) {
    data class Broadcast(val message: JSONObject, val command: Int) : WebSocketMessage()
    open class Response(val msg: JSONObject) : WebSocketMessage() {
        /**
         * Requires the same runtime class, so a Response and a Response2 holding equal msg are not
         * equal, while hashCode still depends on msg alone.
         */
        override fun equals(other: Any?): Boolean = other is Response && other.javaClass == javaClass && other.msg == msg
        override fun hashCode(): Int = msg.hashCode()
        override fun toString(): String = "${javaClass.simpleName}(msg=$msg)"
    }

    /** The response the socket builds for a request; also a Response. */
    class Response2(msg: JSONObject) : Response(msg)
    data class EventException(val msg: String) : WebSocketMessage()
    data class SendException(val command: Int, val raw: String) : WebSocketMessage()
}
