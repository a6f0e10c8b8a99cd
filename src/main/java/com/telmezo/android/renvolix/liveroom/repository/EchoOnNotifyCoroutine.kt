/*
 * Stores echoOn through setEchoOnLocal first, then emits it to echoOnFlow, so the repository holds
 * the value before the flow sends it out.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class EchoOnNotifyCoroutine(
    private val repository: LiveRoomRepository,
    private val echoOn: Boolean
) {
    suspend fun run() {
        repository.setEchoOnLocal(echoOn)
        repository.echoOnFlow.emit(echoOn)
    }
}
