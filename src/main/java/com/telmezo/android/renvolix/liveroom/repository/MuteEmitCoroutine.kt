/*
 * Emits the captured mute flag into the repository's muteFlow whenever run is called.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class MuteEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val mute: Boolean
) {
    suspend fun run() {
        repository.muteFlow.emit(mute)
    }
}
