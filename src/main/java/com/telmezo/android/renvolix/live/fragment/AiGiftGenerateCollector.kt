/*
 * Handles websocket broadcasts with command 70010 by parsing their JSON data into an
 * AiGiftGenerateBean, and if its source matches the report value, tells the fragment's view model
 * that gifts changed.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class AiGiftGenerateCollector(private val fragment: BaseAvFragment<*>) :
    FlowCollector<WebSocketMessage.Broadcast> {
    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        if (value.command == 70010) {
            // A broadcast with no data object is dropped silently.
            val data = value.message.optJSONObject("data") ?: return
            val aiGiftBean =
                GsonUtils.instance.fromJson(data.toString(), AiGiftGenerateBean::class.java)
            // Locale.ROOT keeps the match independent of device language, and a null source never
            // matches.
            val source = aiGiftBean.source?.lowercase(Locale.ROOT)
            if (source == "aigcremovebgreport") {
                // postValue lets this emit run off the main thread.
                fragment.viewModel.giftChangedLiveData.postValue(true)
            }
        }
    }
}
