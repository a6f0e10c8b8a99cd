/*
 * Forwards websocket broadcasts to BrowserViewModel as pairs of the command and the message's data
 * object serialized to a string.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.log.logError
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class WsMessageCollector(private val model:BrowserViewModel) : FlowCollector<WebSocketMessage.Broadcast> {
    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        try {
            val command = value.command
            // Broadcasts without a data object are skipped; exceptions are logged here so a single
            // bad message does not end the collection.
            value.message.optJSONObject("data")?.let {
                model._wsDataFlow.emit(command to it.toString())
            }
        } catch (e: Exception) {
            Timber.tag("WebSocketManager").logError("H5 receive exception: ${e.message}")
        }
    }

}
