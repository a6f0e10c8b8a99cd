/*
 * On every emitted Boolean, refreshes the session's room flag; the emitted value itself is never
 * read.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowEmitter(private val socialSession: SocialSession) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        socialSession.refreshRoomFlag()
    }
}
