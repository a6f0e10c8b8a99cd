/*
 * Suspends while collecting the view model's closedLive flow into a ClosedLiveCollector.
 */
package com.telmezo.android.renvolix.live

class CollectClosedLiveJob(private val activity: LiveActivity) {
    suspend operator fun invoke() {
        activity.viewModel.closedLive.collect(ClosedLiveCollector(activity))
    }
}
