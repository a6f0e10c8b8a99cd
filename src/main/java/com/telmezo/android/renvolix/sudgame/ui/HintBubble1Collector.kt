/*
 * Shows the first hint bubble for a fixed time after each true value from the flow, and ignores
 * false.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class HintBubble1Collector(private val fragment: SudGameFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showHintBubble1(value)
    }

    // Waits before showing the bubble, then hides it again after the same delay.
    private suspend fun showHintBubble1(show: Boolean) {
        // False values do nothing, so they never hide a bubble that is already visible.
        if (!show) return
        // The next value is not handled until both 3000 ms delays finish.
        delay(3000)
        fragment.mViewBinding.hintBubble1Fl.setVisible()
        delay(3000)
        fragment.mViewBinding.hintBubble1Fl.setGone()
    }
}
