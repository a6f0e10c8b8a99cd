/*
 * Emits the captured headSetOn flag into the repository's echoFlow whenever run is called from a
 * coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class EchoFlowEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val headSetOn: Boolean
) {
    suspend fun run() {
        repository.echoFlow.emit(headSetOn)
    }
}
