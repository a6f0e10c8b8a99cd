/*
 * Emits the given url string into the repository's fujiUrlFlow on each call.
 */
package com.telmezo.android.renvolix.liveroom.repository

class UpdateFujiMountainViewEmitter(private val repository: LiveRoomRepository, private val url: String) {
    suspend operator fun invoke() {
        repository.fujiUrlFlow.emit(url)
    }
}
