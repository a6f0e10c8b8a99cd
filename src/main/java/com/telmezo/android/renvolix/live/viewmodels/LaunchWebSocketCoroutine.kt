/*
 * Logs the normal_ws step, then collects the shared WebSocket response flow through
 * WebSocketEventCollector.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.websocket.getResponseStateFlowPublic

suspend fun launchWebSocket(model: LiveViewModel) {
    model.liveLog.logStep("normal_ws")
    // collect suspends here until the flow completes or the coroutine is cancelled.
    getResponseStateFlowPublic().collect(WebSocketEventCollector(model))
}
