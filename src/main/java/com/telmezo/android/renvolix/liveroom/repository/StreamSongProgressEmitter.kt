/*
 * Emits the given song progress value into streamSongProgressFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitStreamSongProgress(songProgress: Long) {
    streamSongProgressFlow().emit(songProgress)
}
