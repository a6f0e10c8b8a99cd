/*
 * Collects a Boolean flow. Each true value shows the fourth hint bubble, marks the mic tips as
 * shown in the view model, then hides the bubble after three seconds. False values do nothing.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class HintBubbleFlowCollector(
    private val owner: SudGameFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleHintVisibility(value)
    }

    private suspend fun handleHintVisibility(show: Boolean) {
        if (!show) return
        val binding = owner.mViewBinding
        val hintBubble4 = binding.hintBubble4Fl
        hintBubble4.setVisible()
        // hintBubble4Job is the job running this collector, so a tap ends the pending delay and
        // any later emissions, and hides the bubble at once.
        hintBubble4.setOnClickListener {
            owner.hintBubble4Job?.cancel()
            val bindingX = owner.mViewBinding
            bindingX.hintBubble4Fl.setGone()
        }

        owner.mViewModel.isMicTipsShowed = true
        val delayDuration = 3000L
        // emit suspends for the whole delay, so the next flow value is not handled until the
        // bubble hides.
        delay(delayDuration)
        owner.mViewBinding.hintBubble4Fl.setGone()
    }
}
