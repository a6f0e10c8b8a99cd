/*
 * Routes every message from the WebSocket response flow. Broadcasts carrying a data object go to
 * the model's command handler, responses and send exceptions are only logged, and any other
 * message type is ignored.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class WebSocketEventCollector(private val model: LiveViewModel) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(event: WebSocketMessage) {
        handleEvent(event)
    }

    private suspend fun handleEvent(event: WebSocketMessage) {
        when (event) {
            is WebSocketMessage.Broadcast -> {
                DebugLog.logMessage(Logger2.tag("live_web_socket"), "Broadcast:${event.command}")
                // A broadcast whose message lacks a "data" JSON object is logged but never reaches
                // handleWebSocketCommand.
                event.message.optJSONObject("data")?.let {
                    model.handleWebSocketCommand(event.command, it, event)
                }
            }

            is WebSocketMessage.Response -> {
                DebugLog.logMessage(Logger2.tag("live_web_socket"), "Response:${event.msg}")
            }

            is WebSocketMessage.SendException -> {
                DebugLog.logMessage(Logger2.tag("live_web_socket"), "SendException:${event.command}, msg:${event.raw}")
            }

            else -> {}
        }
    }
}
