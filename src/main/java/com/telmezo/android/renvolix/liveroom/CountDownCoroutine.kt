/*
 * Emits each count from total down to 1, waiting one second after each; emits nothing when total
 * is below 1.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.countDown(total: Int) {
    for (count in total downTo 1) {
        emit(count)
        delay(1000L)
    }
}
