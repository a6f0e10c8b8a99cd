/*
 * Pushes the chat message given at construction into the repository state holder's
 * monsterAwardInfoFlow, once per emitChatMessage call.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

class HandleWsChatMessageEmitContinuation(private val repository: LiveRoomRepository, private val newMsg: LiveRoomChatData) {
    suspend fun emitChatMessage() {
        repository.stateHolder.monsterAwardInfoFlow.emit(newMsg)
    }
}
