/*
 * Passes each pair of strings it receives to the session, which applies it as a design update.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.FlowCollector

internal class PairCollector(
    private val session: AvatarSession
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        session.applyDesignUpdateFor(value)
    }
}
