/*
 * Emits the captured Triple of three flags, held in pair, into the repository's topMenuFlow on
 * each run.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class TopMenuEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val pair: Triple<Boolean, Boolean, Boolean>
) {
    suspend fun run() {
        repository.topMenuFlow.emit(pair)
    }
}
