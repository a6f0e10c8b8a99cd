/*
 * Collects WebSocket broadcasts and forwards AI gift generation results to the view model.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理 WebSocket 推送消息的 FlowCollector
 */
  class WsMessageCollector(
    private val viewModel: AiGiftViewModel
) : FlowCollector<WebSocketMessage.Broadcast> {

    override suspend fun emit(broadcast: WebSocketMessage.Broadcast) = handleMessage(broadcast)

    private suspend fun handleMessage(broadcast: WebSocketMessage.Broadcast) {
        val command = broadcast.command
        // A broadcast whose message has no "data" JSON object is dropped before its command is
        // read.
        val data = broadcast.message.optJSONObject("data") ?: return
        when (command) {
            // AI 礼物生成结果推送
            70010 -> {
                // Only this command is handled. Its data object is converted back to a string and
                // parsed by Gson into an AiGiftGenerateBean, which goes to the WebSocket generate
                // flow rather than the HTTP one. Other commands are ignored.
                val bean = GsonUtils.getInstance().fromJson(data.toString(), AiGiftGenerateBean::class.java)
                viewModel._aiGiftGenerateWsFlow.emit(bean)
            }
        }
    }
}
