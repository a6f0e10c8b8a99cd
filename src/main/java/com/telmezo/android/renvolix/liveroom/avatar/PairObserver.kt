/*
 * Collects the room repository's design update flow with collectLatest, so a newer pair cancels
 * unfinished handling of the previous one.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.collectLatest

internal class PairObserver(
    private val session: AvatarSession
) {
    suspend fun observe() {
        session.viewModel.roomRepository.designUpdateFlow().collectLatest(PairCollector(session)::emit)
    }
}
