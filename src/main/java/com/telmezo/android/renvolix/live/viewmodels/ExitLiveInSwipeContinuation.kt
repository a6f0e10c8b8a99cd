/*
 * Suspending wrapper that calls the view model's exitLiveInSwipe when invoked.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class ExitLiveInSwipeContinuation(private val model: LiveViewModel) {
    suspend operator fun invoke() {
        model.exitLiveInSwipe()
    }
}
