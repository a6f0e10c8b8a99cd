/*
 * Emits the given song id into streamSongIdFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitStreamSongId(songId: Long) {
    streamSongIdFlow().emit(songId)
}
