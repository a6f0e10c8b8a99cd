/*
 * Listens to roomRepository3's force-close flow and passes each ForceCloseBean to a
 * SessionEventEmitter, suspending for as long as the flow runs.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class SessionEventCollector(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.roomRepository3
            .forceCloseFlow()
            .collect(SessionEventEmitter(socialSession))
    }
}
