/*
 * Emits the given active flag into chatMicStateFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitChatMicState(isActive: Boolean) {
    chatMicStateFlow().emit(isActive)
}
