/*
 * Turns every count emitted by the session count flow into a refresh of the shared SocialSession,
 * through emitCount.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class SessionCountEmitter(private val socialSession: SocialSession) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        emitCount(value)
    }

    suspend fun emitCount(count: Int) {
        socialSession.refreshSession()
    }
}
