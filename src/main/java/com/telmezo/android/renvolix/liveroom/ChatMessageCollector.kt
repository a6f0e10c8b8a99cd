/*
 * Appends each emitted chat message to the chat helper held by the fragment's model; the carriage
 * message observer feeds it.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageCollector(private val fragment: LiveRoomFragment) : FlowCollector<LiveRoomChatData> {
    override suspend fun emit(value: LiveRoomChatData) {
        fragment.model.chatMsgHelper.addChatData(value)
    }
}
