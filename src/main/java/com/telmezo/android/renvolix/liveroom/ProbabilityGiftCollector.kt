/*
 * Collects websocket broadcasts and acts only on command 70012. It parses the JSON object under
 * "data" into a probability gift response with the shared Gson instance. It then passes the
 * received coins to the gift fragment for display. Other commands, and messages without a data
 * object, are ignored.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage.Broadcast
import com.telmezo.android.renvolix.data.bean.ProbabilityGiftResponse
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ProbabilityGiftCollector(private val fragment: LiveRoomGiftFragment) :
    FlowCollector<Broadcast> {
    override suspend fun emit(value: Broadcast) {
        onProbabilityGiftMessage(value)
    }

    private suspend fun onProbabilityGiftMessage(broadcast: Broadcast) {
        // 70012 carries the result of a probability gift
        if (broadcast.command == 70012) {
            broadcast.message.optJSONObject("data")?.let {
                val response = GsonUtils.getInstance().fromJson(
                    it.toString(),
                    ProbabilityGiftResponse::class.java
                )
                // A missing receiveCoin is shown as 0.
                fragment.showProbabilityGiftResult(response.receiveCoin ?: 0)
            }
        }
    }

}
