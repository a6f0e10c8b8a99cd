/*
 * Responds to every social game update, null included, by refreshing the user list on the shared
 * SocialSession and then asking the view model to update its height.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.SocialGameBean

import kotlinx.coroutines.flow.FlowCollector

internal class SessionStateEmitter(private val socialSession: SocialSession) :
    FlowCollector<SocialGameBean?> {
    override suspend fun emit(value: SocialGameBean?) {
        emitUpdate(value)
    }

    suspend fun emitUpdate(gameBean: SocialGameBean?) {
        socialSession.refreshUserList()
        socialSession.viewModel.updateHeight()
    }
}
