/*
 * No-argument callback that logs a WebSocket response, using its string form, when invoked.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage

internal class JoinRoomResponseLogger(private val response: WebSocketMessage.Response) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("=======> joinRoom response $response")
    }
}
