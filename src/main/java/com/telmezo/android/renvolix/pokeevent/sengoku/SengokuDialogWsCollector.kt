/*
 * Handles websocket traffic for the dialog, reacting only to broadcasts whose command equals the
 * sengoku gacha command. Every other message, broadcast or not, is dropped.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class SengokuDialogWsCollector(private val dialog: SengokuDialog) :
    FlowCollector<WebSocketMessage> {

    override suspend fun emit(value: WebSocketMessage) {
        if (value is WebSocketMessage.Broadcast) {
            if (value.command == NetworkConstants.instance.sengokuGachaCommand()) {
                // Parsing runs in the collector's own context. Only the banner call moves to Main,
                // because that is where view work happens.
                val gachaMessage = GsonUtils.getInstance().fromJson(
                    value.message.optString("data"),
                    SengokuGachaMessage::class.java
                )
                withContext(Dispatchers.Main) {
                    dialog.showHighLightBanner(gachaMessage)
                }
            }
        }
    }
}
