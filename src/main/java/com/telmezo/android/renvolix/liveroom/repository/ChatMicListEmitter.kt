/*
 * Pushes a fixed list of RoomChatMic entries into the repository's chat mic flow when executed.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.RoomChatMic

class ChatMicListEmitter(
    private val `repository`: LiveRoomRepository,
    private val list: List<RoomChatMic>,
) {
  public suspend fun execute() {
        repository.chatMicListFlow().emit(list)
  }
}
