package com.telmezo.android.renvolix.section.me.accountbind

import kotlinx.coroutines.flow.Flow

/**
 * Collects the member status flow into a [MemberStatusCollector].
 */
class FlowCollectCoroutine(
    private val flow: Flow<Int>,
    private val activity: AccountBindActivity
) {
    suspend fun start() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(MemberStatusCollector(activity))
    }
}
