/*
 * Suspends to publish the given PkInfo on repository.pkInfoFlow to its collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.PkInfo

internal class PkInfoNotifier(
    private val repository: LiveRoomRepository,
    private val info: PkInfo
) {
    suspend operator fun invoke() {
        repository.pkInfoFlow.emit(info)
    }
}
