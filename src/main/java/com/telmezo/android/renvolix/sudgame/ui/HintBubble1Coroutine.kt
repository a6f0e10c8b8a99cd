/*
 * Collects the first hint flow and routes each value to its bubble collector.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal class HintBubble1Coroutine(private val fragment: SudGameFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.showHintBubble1.collect(HintBubble1Collector(fragment))
    }
}
