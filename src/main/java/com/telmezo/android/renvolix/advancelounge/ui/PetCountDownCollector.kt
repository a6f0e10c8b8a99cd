/*
 * Feeds the view model's pet countdown flow into a new CountDownCollector, suspending for as long
 * as collection runs.
 */
package com.telmezo.android.renvolix.advancelounge.ui

class PetCountDownCollector(private val activity: LoungeDetailActivity) {
    suspend fun invoke() {
        activity.viewModel.loungePetCountDown
            .collect(CountDownCollector(activity))
    }
}
