/*
 * Forwards the HamburgerInfo fixed at construction to the repository's hamburgerInfoFlow each time
 * emitHamburgerInfo is called.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo

class HandleWsMessageHamburgerContinuation(private val repository: LiveRoomRepository, private val info: HamburgerInfo) {
    suspend fun emitHamburgerInfo() {
        repository.hamburgerInfoFlow.emit(info)
    }
}
