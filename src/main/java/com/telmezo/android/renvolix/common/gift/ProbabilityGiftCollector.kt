/*
 * Collects websocket broadcasts and acts only on probability gift results, ignoring every other
 * command.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.ProbabilityGiftResponse
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.FlowCollector

class ProbabilityGiftCollector(private val fragment: GiftEffectFragment): FlowCollector<WebSocketMessage.Broadcast> {

    private suspend fun onProbabilityResult(wsMessage: WebSocketMessage.Broadcast) {
        // 70012: probability gift result
        if (wsMessage.command == 70012) {
            // A broadcast without a data object is skipped; otherwise its JSON text is parsed by
            // Gson into ProbabilityGiftResponse.
            val data = wsMessage.message.optJSONObject("data") ?: return
            val response = GsonUtils.getInstance()
                .fromJson(
                    data.toString(),
                    ProbabilityGiftResponse::class.java
                )
            // A missing receiveCoin is shown as 0 instead of being skipped.
            fragment.showProbabilityGiftResult(response.receiveCoin ?: 0)
        }
    }

    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        onProbabilityResult(value)
    }
}
