/*
 * Collects roomRepository3's social game flow into a SessionStateEmitter, suspending until the
 * flow completes or is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class SessionStateCollector2(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.roomRepository3
            .socialGameFlow()
            .collect(SessionStateEmitter(socialSession))
    }
}
