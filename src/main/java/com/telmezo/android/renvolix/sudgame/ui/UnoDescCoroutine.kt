/*
 * Drives the description animation from the view model's showHintBubble3 flow.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal class UnoDescCoroutine(private val fragment: SudGameFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.showHintBubble3.collect(UnoDescCollector(fragment))
    }
}
