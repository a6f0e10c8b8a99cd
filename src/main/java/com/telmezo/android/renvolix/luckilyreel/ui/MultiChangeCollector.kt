/*
 * Each MultiGradeUiState reaches dialog.multiChanged on the collecting coroutine, one at a time
 * and in emission order. The dialog does all the work and the emitter only routes the value.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the model's multiChange flow and forwards each state to the dialog.
 */
class MultiChangeCollector(private val dialog: LuckilyReelDialog) {
    internal class MultiChangeEmitter(private val dialog: LuckilyReelDialog) :
        FlowCollector<MultiGradeUiState> {
        override suspend fun emit(value: MultiGradeUiState) {
            handleMultiChanged(value)
        }

        private fun handleMultiChanged(value: MultiGradeUiState) {
            dialog.multiChanged(value)
        }
    }

    /**
     * Builds a fresh emitter per call and stays suspended in collect, so code after this call
     * waits until collection ends.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.model.multiChange.collect(
                MultiChangeEmitter(dialog)
        )
    }
}
