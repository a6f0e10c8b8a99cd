/*
 * Watches live-room websocket broadcasts and, when an AI gift result has a source matching
 * aigcremovebgreport, tells the view model's gift listener that gifts changed. emit hands each
 * broadcast straight to handleAiGiftResult.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class AiGiftMessageCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<WebSocketMessage.Broadcast> {
    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        handleAiGiftResult(value)
    }

    private fun handleAiGiftResult(value: WebSocketMessage.Broadcast) {
        // Only command 70010 is parsed; every other broadcast is ignored.
        if (value.command == 70010) {
            // A message with no data object returns early, before Gson parsing.
            val dataObject = value.message.optJSONObject("data") ?: return
            val bean = GsonUtils.getInstance().fromJson(dataObject.toString(), AiGiftGenerateBean::class.java)
            val source = bean.source
            // Locale.ROOT lowercasing makes the match case-insensitive on any device locale, so
            // AIGCRemoveBgReport matches too; a null source skips the callback.
            if (source?.lowercase(Locale.ROOT) == "aigcremovebgreport") {
                viewModel.giftChangedListener.onGiftChanged(true)
            }
        }
    }


}
