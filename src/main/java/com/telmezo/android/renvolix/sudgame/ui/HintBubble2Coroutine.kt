/*
 * Feeds every value of the view model's second hint flow to its bubble collector.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal class HintBubble2Coroutine(private val fragment: SudGameFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.showHintBubble2.collect(HintBubble2Collector(fragment))
    }
}
