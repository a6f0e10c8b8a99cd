/*
 * Shows the second hint bubble at once on each true value and hides it 3000 ms later.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class HintBubble2Collector(private val fragment: SudGameFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showHintBubble2(value)
    }

    private suspend fun showHintBubble2(show: Boolean) {
        // False is ignored, so it never hides the bubble early.
        if (!show) return
        fragment.mViewBinding.hintBubble2Fl.setVisible()
        // Further values wait until this delay ends.
        delay(3000)
        fragment.mViewBinding.hintBubble2Fl.setGone()
    }
}
