/*
 * Turns gift-receive broadcasts from the websocket into gift animation events on the playback view
 * model, but only for the mv it currently holds. Every other message type or command is ignored.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.isStatusCommand
import com.telmezo.android.renvolix.data.bean.MVGiftReceive
import com.telmezo.android.renvolix.data.bean.MVShowGiftAnimationFromWS
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class GiftWebSocketCollector(vm: PlaybackViewModel) : FlowCollector<WebSocketMessage> {
    private val model = vm

    override suspend fun emit(value: WebSocketMessage) {
        // A broadcast reaches the when only if its command passes isStatusCommand; every other
        // message falls through.
        if (value is WebSocketMessage.Broadcast && isStatusCommand(value.command)) {
            when (value.command) {
                NetworkConstants.giftReceiveCommand -> {
                    Logger2.tag("PlaybackViewModel").log("${model.mvData.value?.mvIdStr}===>9007 receive ${value.message}")
                    // The payload's mv_id is read as a Long and then compared as text with the
                    // current mvIdStr; optLong gives 0 when the key is absent.
                    if (model.mvData.value?.mvIdStr == value.message.optJSONObject("data")?.optLong("mv_id").toString()) {
                        // If fromUser, toUser or giftId is missing, the let returns null and
                        // nothing is emitted; a missing amount defaults to 1.
                        GsonUtils.getInstance().gson.fromJson(value.message.optJSONObject("data")?.toString(), MVGiftReceive::class.java)?.let {
                            MVShowGiftAnimationFromWS(
                                    it.fromUser ?: return@let null,
                                    it.toUser ?: return@let null,
                                    it.giftId ?: return@let null,
                                    it.amount ?: 1)
                        }?.let {
                            model._showGiftAnimationFromWS.emit(it)
                        }
                    }
                    return
                }
            }
        }
    }

}
