/*
 * Emits a text message string into the repository's message flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend fun LiveRoomRepository.emitMessage(message: String) {
    messageFlow().emit(message)
}
