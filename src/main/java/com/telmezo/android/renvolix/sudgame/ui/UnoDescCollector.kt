/*
 * Each true value shows and plays the description animation, then hides and stops it 3500 ms
 * later.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class UnoDescCollector(private val fragment: SudGameFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showUnoDescLottie(value)
    }

    private suspend fun showUnoDescLottie(show: Boolean) {
        // False values are ignored and never cut a running animation short.
        if (!show) return
        fragment.mViewBinding.sudGameUnoDescLottieFl.setVisible()
        fragment.mViewBinding.sudGameUnoDescLottie.playAnimation()
        // Later values wait for this delay, since each one is handled in turn.
        delay(3500)
        fragment.mViewBinding.sudGameUnoDescLottieFl.setGone()
        fragment.mViewBinding.sudGameUnoDescLottie.cancelAnimation()
    }
}
