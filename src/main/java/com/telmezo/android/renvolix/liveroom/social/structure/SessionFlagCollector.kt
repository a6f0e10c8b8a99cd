/*
 * Collects roomRepository3's session flag flow into a SessionFlagEmitter, suspending until the
 * flow completes or its coroutine is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class SessionFlagCollector(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.roomRepository3
            .sessionFlagFlow()
            .collect(SessionFlagEmitter(socialSession))
    }
}
