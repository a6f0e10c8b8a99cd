/*
 * Starts the fragment's chat, hint bubble, quick-send and toast coroutines in the given scope. It
 * stores the four hint jobs on the fragment so they can be cancelled later. Each launch returns at
 * once, so invoke does not wait for them.
 */
package com.telmezo.android.renvolix.sudgame.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HintBubbleLaunchBlock(private val owner: SudGameFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { chatFlowCollectCoroutine(owner) }
        owner.hintBubble1Job = scope.launch { HintBubble1Coroutine(owner)() }
        owner.hintBubble2Job = scope.launch { HintBubble2Coroutine(owner)() }
        owner.hintBubble3Job = scope.launch { UnoDescCoroutine(owner)() }
        // The bubble's own click handler cancels this job, which stops collection of
        // showHintBubble4.
        owner.hintBubble4Job = scope.launch {
            owner.mViewModel.showHintBubble4.collect(HintBubbleFlowCollector(owner))
        }
        scope.launch { owner.quickSendObserverJob() }
        scope.launch { owner.toastObserverJob() }
    }
}
