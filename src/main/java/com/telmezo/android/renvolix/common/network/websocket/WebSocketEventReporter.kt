/*
 * Builds analytics payloads for WebSocket lifecycle events and hands each to AppLog under one
 * shared event id. Every report starts from a fresh HashMap and stamps it with WebSocketManager's
 * current connectionId and clientId. Most reports also add the foreground flag and the calling
 * thread's id and name. Connect, disconnect, network and reconnect reports go through
 * AppLog.recordEvent with both a label and a value, while every other report uses AppLog.logEvent
 * with a label only. Nothing is stored here, so each call reads the connection ids as they are at
 * the moment it runs.
 */
package com.telmezo.android.renvolix.common.network.websocket

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.basic.utils.NetworkUtils
import java.util.HashMap

object WebSocketEventReporter {

    /**
     * Every report in this object uses this id, so only the label, and for recordEvent the value,
     * tells the reports apart.
     */
    private const val EVENT_ID_WEBSOCKET = "poke_websocket"

    /**
     * Report a connection attempt
     */
    fun reportConnect(params: HashMap<String, String>) {
        // Copying into a new map leaves the caller's map untouched. The fixed keys are written
        // after putAll, so a caller-supplied connection_id, client_id or is_active is overwritten.
        val map: HashMap<String, String> = HashMap()
        map.putAll(params)
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        // recordEvent takes a label and a value, and here both are the same fixed word.
        AppLog.recordEvent(
            EVENT_ID_WEBSOCKET,
            "connect",
            "connect",
            map
        )
    }

    /**
     * Report when opening a connection
     */
    fun reportOpen(duration: Long) {
        val map: HashMap<String, String> = HashMap()
        // Dividing by 1000f turns the long into a float string, so 1500 becomes "1.5" and 250
        // becomes "0.25".
        map["duration"] = (duration / 1000f).toString()
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        // The thread id and name record which thread delivered the callback, which helps when
        // events arrive out of order.
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "open",
            map
        )
    }

    /**
     * Report when opening a connection with failures
     */
    fun reportOpenFail(
        errorDomain: String?,
        errorMessage: String?,
        errorCode: String,
        duration: Long,
        tryCount: Int
    ) {
        val map: HashMap<String, String> = HashMap()
        // Map values are non-null Strings, so a missing domain or message is stored as an empty
        // string rather than dropped.
        map["error_domain"] = errorDomain ?: ""
        map["error_message"] = errorMessage ?: ""
        map["error_code"] = errorCode
        map["duration"] = (duration / 1000f).toString()
        map["tried_times"] = tryCount.toString()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        // Connectivity is sampled when the report is built, not when the failure happened, so a
        // quick network change in between can show a different state.
        map["network_connected"] =
            if (NetworkUtils.isConnected(App.getContext())) "1" else "0"
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "open_fail",
            map
        )
    }

    /**
     * Report when disconnecting
     */
    fun reportDisconnect(from: String) {
        val map: HashMap<String, String> = HashMap()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        // The caller's from string becomes the event value, so disconnects from different sources
        // share one label but differ in value.
        AppLog.recordEvent(
            EVENT_ID_WEBSOCKET,
            "disconnect",
            from,
            map
        )
    }

    /**
     * Report a network event
     */
    fun reportNetwork(value: String) {
        val map: HashMap<String, String> = HashMap()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.recordEvent(
            EVENT_ID_WEBSOCKET,
            "network",
            value,
            map
        )
    }

    /**
     * Report when try to reattempt a connection
     */
    fun reportReconnect(value: String, source: String?) {
        val map: HashMap<String, String> = HashMap()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        // When source is null or empty the key is left out entirely, so consumers see no source
        // key rather than an empty one. The isNullOrEmpty contract lets source be used as a
        // non-null String inside the block.
        if (!source.isNullOrEmpty()) {
            map["source"] = source
        }
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.recordEvent(
            EVENT_ID_WEBSOCKET,
            "re-connect",
            value,
            map
        )
    }

    /**
     * Report when the user closes a connection
     */
    fun reportUserClose(connectDuration: Long) {
        val map: HashMap<String, String> = HashMap()
        // This uses the key connect_duration, not duration, which keeps the connection's lifetime
        // separate from the open timing that reportOpen sends.
        map["connect_duration"] = (connectDuration / 1000f).toString()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "user_close",
            map
        )
    }

    /**
     * Report when connection closed suddenly
     */
    fun reportInterrupt(
        errorDomain: String?,
        errorMessage: String?,
        errorCode: String,
        connectDuration: Long
    ) {
        val map: HashMap<String, String> = HashMap()
        map["error_domain"] = errorDomain ?: ""
        map["error_message"] = errorMessage ?: ""
        map["error_code"] = errorCode
        // The same seconds conversion applies here, so 61000 becomes "61.0".
        map["connect_duration"] = (connectDuration / 1000f).toString()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        map["network_connected"] =
            if (NetworkUtils.isConnected(App.getContext())) "1" else "0"
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "interrupt",
            map
        )
    }

    /**
     * Report a dispatched message
     */
    fun reportDispatchMessage(params: HashMap<String, String>) {
        val map: HashMap<String, String> = HashMap()
        // Caller params go in first and the fixed keys overwrite them on a clash. Unlike most
        // other reports, no is_active flag is added here.
        map.putAll(params)
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "dispatch_msg",
            map
        )
    }

    /**
     * Report a websocket event with the given label
     */
    fun logEvent(label: String, params: HashMap<String, String>? = null) {
        val map: HashMap<String, String> = HashMap()
        // When params is null, the payload holds only the four standard keys: the two ids plus the
        // thread id and name.
        if (params != null) {
            map.putAll(params)
        }
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            label,
            map
        )
    }

    /**
     * Report when connection is closing
     */
    fun reportClosing(code: Int, reason: String) {
        val map: HashMap<String, String> = HashMap()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        // The numeric code is stored as a decimal string, and the reason is passed through as
        // given, even when it is empty.
        map["code"] = code.toString()
        map["reason"] = reason
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "closing",
            map
        )
    }

    /**
     * Report when connection closed
     */
    fun reportClosed(code: Int, reason: String, connectDuration: Long) {
        val map: HashMap<String, String> = HashMap()
        // Besides the code and reason that reportClosing also sends, this adds the connection's
        // duration in seconds.
        map["connect_duration"] = (connectDuration / 1000f).toString()
        map["connection_id"] = WebSocketManager.connectionId
        map["client_id"] = WebSocketManager.clientId
        map["is_active"] = if (App.isForeground()) "1" else "0"
        map["code"] = code.toString()
        map["reason"] = reason
        map["thread_id"] = "${Thread.currentThread().id}"
        map["thread_name"] = Thread.currentThread().name
        AppLog.logEvent(
            EVENT_ID_WEBSOCKET,
            "closed",
            map
        )
    }

    // The reports under the names the socket manager calls them.
    fun reportConnectStart(params: HashMap<String, String>) = reportConnect(params)

    /**
     * Each alias below forwards its arguments unchanged to one of the reports above, so the
     * payload and label come from that target.
     */
    fun reportConnected(duration: Long) = reportOpen(duration)

    fun reportConnectFailed(errorDomain: String?, errorMessage: String?, errorCode: String, duration: Long, tryCount: Int) =
        reportOpenFail(errorDomain, errorMessage, errorCode, duration, tryCount)

    /**
     * The renamed report still sends the label "interrupt", so the log shows that label rather
     * than this method's name.
     */
    fun reportConnectionLost(errorDomain: String?, errorMessage: String?, errorCode: String, connectDuration: Long) =
        reportInterrupt(errorDomain, errorMessage, errorCode, connectDuration)

    /**
     * This forwards to reportUserClose, so the label sent is "user_close".
     */
    fun reportSessionClosed(connectDuration: Long) = reportUserClose(connectDuration)

    /**
     * The value passes through to recordEvent as the network event's value.
     */
    fun reportNetworkChange(value: String) = reportNetwork(value)

    /**
     * No params are passed, so logEvent sends only the two ids and the thread fields under the
     * given label.
     */
    fun reportEvent(label: String) = logEvent(label)

    /** The message flow of a connection starts (label "broadcast_start"). */
    fun reportBroadcastStart(params: HashMap<String, String>) = logEvent("broadcast_start", params)
}
