/*
 * Collects the flow into a ChatRewardPopCollector, suspending until the flow completes or the
 * caller is cancelled.
 */
package com.telmezo.android.renvolix.section.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class FlowCollectTask<T>(
    private val flow: Flow<T>,
    private val activity: MainActivity
) {
    suspend fun run(scope: CoroutineScope) =
        flow.collect(ChatRewardPopCollector(scope, activity))
}
