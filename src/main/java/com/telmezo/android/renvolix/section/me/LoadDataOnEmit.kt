/*
 * Flow collector that ignores each emitted value and reloads the profile activity's data with the
 * true flag.
 */
package com.telmezo.android.renvolix.section.me

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LoadDataOnEmit(
    private val scope: CoroutineScope,
    private val activity: ProfileActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.loadData(true)
    }
}
