/*
 * Handles each force-close event by first handing it to setNewModeTimer on the shared
 * SocialSession and only then calling dispatchNewModeForceClose.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.ForceCloseBean

import kotlinx.coroutines.flow.FlowCollector

internal class SessionEventEmitter(private val socialSession: SocialSession) : FlowCollector<ForceCloseBean> {
    override suspend fun emit(value: ForceCloseBean) {
        emitEvent(value)
    }

    suspend fun emitEvent(event: ForceCloseBean) {
        socialSession.setNewModeTimer(event)
        socialSession.dispatchNewModeForceClose()
    }
}
