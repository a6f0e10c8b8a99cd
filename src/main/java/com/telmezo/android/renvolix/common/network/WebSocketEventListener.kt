/*
 * Declares the callbacks WebSocketClient forwards: onConnecting right after a socket is created,
 * the OkHttp lifecycle events, and each text message or decompressed binary message as a string.
 */
package com.telmezo.android.renvolix.common.network

import okhttp3.Response
import okhttp3.WebSocket
import org.json.JSONException

interface WebSocketEventListener {

    fun onOpen(webSocket: WebSocket)

    fun onConnecting(webSocket: WebSocket)

    fun onClosed(webSocket: WebSocket, code: Int, reason: String)

    fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?)

    @Throws(JSONException::class)
    fun onMessage(data: String)

    fun onClosing(webSocket: WebSocket, code: Int, reason: String)
}
