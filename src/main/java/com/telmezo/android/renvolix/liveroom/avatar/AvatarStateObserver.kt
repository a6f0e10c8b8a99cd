/*
 * Collects the avatar action state flow with collectLatest, so a newer state cancels unfinished
 * handling of the previous one.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.collectLatest

internal class AvatarStateObserver(
    private val session: AvatarSession
) {
    suspend fun observe() {
        session.roomRepository2.avatarStateHolder().actionStateFlow().collectLatest(AvatarStateCollector(session)::emit)
    }
}
