/*
 * Emits the given live mode integer into liveModeFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitLiveMode(mode: Int) {
    liveModeFlow().emit(mode)
}
