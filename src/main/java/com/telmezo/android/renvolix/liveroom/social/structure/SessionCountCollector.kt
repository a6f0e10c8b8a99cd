/*
 * Collects roomRepository3's session count flow and forwards each count to a SessionCountEmitter,
 * suspending until the flow completes or is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class SessionCountCollector(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.roomRepository3
            .sessionCountFlow()
            .collect(SessionCountEmitter(socialSession))
    }
}
