/*
 * Hands the captured PK result message to handleGlobalMessage; invoke is not suspend, so no
 * coroutine is needed.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.PkResultGlobalMsg

internal class ShowGlobalMessageCoroutine(
    private val liveRoomRepository: LiveRoomRepository,
    private val data: PkResultGlobalMsg
) {
    operator fun invoke() {
        liveRoomRepository.handleGlobalMessage(data)
    }
}
