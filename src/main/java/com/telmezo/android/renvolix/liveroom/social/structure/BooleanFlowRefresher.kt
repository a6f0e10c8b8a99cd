/*
 * On every emitted Boolean, calls the session's callUpdateQuickSendGift; the emitted value itself
 * is never read.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowRefresher(private val socialSession: SocialSession) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        socialSession.callUpdateQuickSendGift()
    }
}
