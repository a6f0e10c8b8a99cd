/*
 * Emits false into chatMicOnFlow and must be called from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitChatMicOn() {
    chatMicOnFlow().emit(false)
}
