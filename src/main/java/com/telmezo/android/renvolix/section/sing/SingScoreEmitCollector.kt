/*
 * Flow collector that calls reRenderAiView on every emission and ignores the emitted value.
 */
package com.telmezo.android.renvolix.section.sing

import kotlinx.coroutines.flow.FlowCollector

internal class SingScoreEmitCollector(private val activity: SingScoreActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.reRenderAiView()
    }
}
