/*
 * Keeps one OkHttp WebSocket at a time and forwards its events to a WebSocketEventListener. open
 * stores the cookie, then connect appends the global parameters to the URL, refreshes the cookie
 * interceptor and replaces any earlier socket. The private listener tracks the connected flag and
 * turns text frames and marked compressed binary frames into string messages. Only callbacks from
 * the current socket clear the flag, so a replaced socket's close or failure does not reset it.
 */
package com.telmezo.android.renvolix.common.network

import android.net.Uri
import compression.Compressor
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

@Suppress("UNUSED")
class WebSocketClient(
    private var cookie: String,
    private val readTimeout: Long?,
    private val writeTimeout: Long?,
    private val connectTimeout: Long?,
    private val pingInterval: Long?,
    private val socketListener: WebSocketEventListener
) {
    private var tag = ""
    private var client: OkHttpClient? = null

    private var globalParams: ConcurrentHashMap<String, String>? = null

    private var lastConnectTime = System.currentTimeMillis()

    private var lastActivityTime = System.currentTimeMillis()

    private var autoReconnect = true

    private var socket: WebSocket? = null
    private var connected = false


    private var retryCount = -1L
    private var url = ""

    private var state = 1


    init {
        // Unset timeouts default to 15 s and the ping interval to 40 s. The cookie given here
        // seeds CookieInterceptor and is replaced in connect when it changes.
        client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .readTimeout(readTimeout ?: 15L, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout ?: 15L, TimeUnit.SECONDS)
            .connectTimeout(connectTimeout ?: 15L, TimeUnit.SECONDS)
            .pingInterval(pingInterval ?: 40L, TimeUnit.SECONDS)
            .addNetworkInterceptor(SocketNetworkInterceptor())
            .addInterceptor(CookieInterceptor(cookie))
            .build()
    }

    /**
     * Parameters are appended after any existing query. On any parse or build failure the stack
     * trace is printed and the URL is returned unchanged, so the connection still proceeds without
     * the parameters.
     */
    private fun appendParams(url: String, params: Map<String, String>): String {
        var result = url
        try {
            result = Uri.parse(url).buildUpon().apply {
                for (item in params.entries) {
                    appendQueryParameter(item.key, item.value)
                }
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun connect(url: String, globalParams: Map<String, String>) {
        val newUrl = appendParams(url, globalParams)
        val request = Request.Builder().url(newUrl).build()
        // This interceptor instance is the one built in init, so updating its cookie here applies
        // to this and later handshakes without rebuilding the client.
        client?.interceptors?.forEach {
            if (it is CookieInterceptor && it.cookie != cookie) {
                it.cookie = cookie
            }
        }
        // The previous socket is closed with the normal closure code 1000 before the new one is
        // created. Its later callbacks still reach socketListener.
        socket?.close(1000, "")
        socket = client?.newWebSocket(request, listener)
        socket?.let {
            socketListener.onConnecting(it)
        }
    }

    /**
     * cookie is set before connect so that the handshake uses it; url and globalParams are stored
     * only afterwards.
     */
    fun open(url: String, globalParams: ConcurrentHashMap<String, String>, newCookie: String?) {
        if (newCookie != null) {
            this.cookie = newCookie
        }
        connect(url, globalParams)
        this.url = url
        this.globalParams = globalParams
    }

    fun close() {
        socket?.close(1000, "")
    }

    /** isConnected(), for the callers that read it as a property. */
    val isConnected: Boolean
        @JvmName("isConnectedValue") get() = isConnected()

    /**
     * Set true in onOpen and false on onClosed or onFailure of the current socket; onClosing leaves
     * it unchanged.
     */
    fun isConnected(): Boolean {
        return connected
    }

    /**
     * Does nothing when no socket was opened; the Boolean returned by WebSocket.send is discarded.
     */
    fun send(msg: String) {
        socket?.send(msg)
    }

    private val listener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // The identity check keeps a close from a replaced socket from clearing the flag set
            // for the current one.
            if (webSocket === socket) {
                connected = false
            }
            socketListener.onClosed(webSocket, code, reason)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            socketListener.onClosing(webSocket, code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket === socket) {
                connected = false
            }
            socketListener.onFailure(webSocket, t, response)
        }

        @Throws(JSONException::class)
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Logs the receiving thread's name and the full text, then forwards the text
            // unchanged.
            val logger = Logger2.tag("poke_websocket")
            logger.log("onMessage ${Thread.currentThread().name}: $text")
            socketListener.onMessage(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            connected = true
            socketListener.onOpen(webSocket)
        }

        @Throws(IOException::class, JSONException::class)
        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString
        ) {
            // Frames of two bytes or fewer cannot hold the marker plus data and are dropped. For a
            // 5-byte frame starting with the marker, bytes 2 to 4 go to Compressor.uncompress and
            // the result is decoded as UTF-8.
            if (bytes.size <= 2) {
                return
            }
            // Only frames starting with the 0xD8 0x01 marker carry a compressed payload
            if (bytes[0] != 0xD8.toByte() || bytes[1] != 0x01.toByte()) {
                return
            }
            val msg = String(Compressor.uncompress(bytes.substring(2, bytes.size).toByteArray()))

            socketListener.onMessage(msg)
        }
    }

    companion object {
        /** The log tag of the socket code. */
        const val TAG = "poke_websocket"
    }
}
