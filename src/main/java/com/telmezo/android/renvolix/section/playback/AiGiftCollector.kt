/*
 * Forwards websocket broadcasts to the playback view model's gift listener, but only for AI gift
 * reports from one source.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.FlowCollector

class AiGiftCollector(private val model: PlaybackViewModel) : FlowCollector<WebSocketMessage.Broadcast> {
    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        // Only command 70010 is handled, and a message with no "data" object is dropped.
        if (value.command == 70010) {
            val data = value.message.optJSONObject("data") ?: return
            val bean = GsonUtils.defaultGson().fromJson(data.toString(), AiGiftGenerateBean::class.java)

            // The source is compared in lower case, so its case does not matter; a null source
            // never matches.
            if (bean.source?.lowercase() == "aigcremovebgreport") {
                model.giftChangedListener.onGiftChanged()
            }
        }
    }

}
