/*
 * Each ReelItemUiState reaches dialog.reelItemChange one at a time and in emission order, on
 * whatever coroutine runs the collection. The nested emitter holds no state of its own.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the model's reel item UI state and forwards each state to the dialog.
 */
class ReelItemCollector(private val dialog: LuckilyReelDialog) {
    internal class ReelItemEmitter(private val dialog: LuckilyReelDialog) :
        FlowCollector<ReelItemUiState> {
        override suspend fun emit(value: ReelItemUiState) {
            handleReelItemChanged(value)
        }

        private fun handleReelItemChanged(value: ReelItemUiState) {
            dialog.reelItemChange(value)
        }
    }

    /**
     * Does not return while the flow is still emitting, so it needs a coroutine dedicated to this
     * collection.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.model.reelItemUiState.collect(
                ReelItemEmitter(dialog)
        )
    }
}
