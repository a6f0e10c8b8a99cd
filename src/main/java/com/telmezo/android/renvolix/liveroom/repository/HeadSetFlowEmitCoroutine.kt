/*
 * Emits the captured headSetOn flag into the repository's headSetFlow whenever run is called.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class HeadSetFlowEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val headSetOn: Boolean
) {
    suspend fun run() {
        repository.headSetFlow.emit(headSetOn)
    }
}
