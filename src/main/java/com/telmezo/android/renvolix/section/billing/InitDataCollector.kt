/*
 * Collects a flow of numbers, ignores each value, and asks the billing activity to run initData
 * once per emission.
 */
package com.telmezo.android.renvolix.section.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InitDataCollector(
    private val scope: CoroutineScope,
    private val activity: BillingActivity
) : FlowCollector<Int> {

    // Every emitted value reloads the billing data
    override suspend fun emit(value: Int) {
        activity.initData()
    }
}
