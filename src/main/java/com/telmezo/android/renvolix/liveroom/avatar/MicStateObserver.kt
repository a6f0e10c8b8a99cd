/*
 * Collects the headset state flow with collectLatest, handing each value to a MicStateCollector
 * that updates the headset tip.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.collectLatest

internal class MicStateObserver(
    private val session: AvatarSession
) {
    suspend fun observe() {
        session.roomRepository2.headsetStateFlow().collectLatest(MicStateCollector(session)::emit)
    }
}
