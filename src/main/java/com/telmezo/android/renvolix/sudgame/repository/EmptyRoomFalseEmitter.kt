/*
 * Records an app_buginfo event tagged with the caller's source, then emits false to the
 * repository's page load flow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.common.log.AppLog

internal class EmptyRoomFalseEmitter(
    private val source: String,
    private val repository: SudGameRepository
) {
    suspend operator fun invoke() {
        AppLog.logUserAction("app_buginfo", "empty_room_meta", mapOf("source" to source))
        repository.pageLoadFlow.emit(false)
    }
}
