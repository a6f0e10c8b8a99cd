/*
 * Suspending wrapper that calls the view model's updateLiveInfoDirect when invoked.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class UpdateLiveInfoDirectContinuation(private val model: LiveViewModel) {
    suspend operator fun invoke() {
        model.updateLiveInfoDirect()
    }
}
