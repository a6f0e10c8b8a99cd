/*
 * Emits true into the repository's noticeFlagFlow on every call.
 */
package com.telmezo.android.renvolix.liveroom.repository

class NotifyLivedataFlagEmitter(private val repository: LiveRoomRepository) {
    suspend operator fun invoke() {
        repository.noticeFlagFlow.emit(true)
    }
}
