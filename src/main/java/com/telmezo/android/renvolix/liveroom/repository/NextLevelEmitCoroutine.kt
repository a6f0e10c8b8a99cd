/*
 * Emits the captured nextLevel number into the repository's nextLevelFlow on each run call.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class NextLevelEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val nextLevel: Int
) {
    suspend fun run() {
        repository.nextLevelFlow.emit(nextLevel)
    }
}
