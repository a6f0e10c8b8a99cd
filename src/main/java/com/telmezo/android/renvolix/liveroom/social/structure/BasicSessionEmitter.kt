/*
 * Receives nullable flags from the basicSession flow and answers each one by asking the shared
 * SocialSession to refresh itself.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class BasicSessionEmitter(private val socialSession: SocialSession) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        emitFlag(value)
    }

    suspend fun emitFlag(flag: Boolean?) {
        socialSession.refreshSession()
    }
}
