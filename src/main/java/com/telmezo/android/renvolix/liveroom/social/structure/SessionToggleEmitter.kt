/*
 * Answers each emitted Boolean toggle by asking the shared SocialSession to refresh itself, going
 * through emitToggle.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class SessionToggleEmitter(private val socialSession: SocialSession) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        emitToggle(value)
    }

    suspend fun emitToggle(toggle: Boolean) {
        socialSession.refreshSession()
    }
}
