/*
 * Dismisses a hint bubble three seconds after its coroutine starts, and views that are not a
 * HintBubbleView are left as they are. Cancelling the coroutine during the delay skips the
 * dismissal.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.view.View
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HintDismissCoroutine(
    private val hintView: View
) : suspend (CoroutineScope) -> Unit {
    // BasicPresenter launches it as the coroutine's block (launchWhenResumed).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(DELAY_DURATION)
        (hintView as? HintBubbleView)?.dismiss()
    }

    companion object {
        private const val DELAY_DURATION = 3_000L
    }
}
