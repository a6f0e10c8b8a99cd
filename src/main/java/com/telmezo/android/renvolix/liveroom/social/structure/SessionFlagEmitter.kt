/*
 * Mirrors the session flag into seriesShowFlow: true publishes the repository's current session
 * flag data, false publishes null, and either way the session state is refreshed afterwards.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class SessionFlagEmitter(private val socialSession: SocialSession) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        emitBooleanState(value)
    }

    suspend fun emitBooleanState(flag: Boolean) {
        if (flag) {
            val data = socialSession.roomRepository3.currentSessionFlag()
            socialSession.seriesShowFlow.emit(data)
        } else {
            socialSession.seriesShowFlow.emit(null)
        }
        socialSession.refreshSessionState()
    }
}
