/*
 * Feeds the view model's current pet entrance flow into a PetEntranceCollector. The observe call
 * suspends until the flow completes or the caller is cancelled.
 */
package com.telmezo.android.renvolix.advancelounge.ui

class PetEntranceObserver(private val activity: LoungeDetailActivity) {
    suspend fun observe() {
        activity.viewModel.currentLoungePetEntranceFlow.collect(
            PetEntranceCollector(activity)
        )
    }
}
