/*
 * Feeds currentHistoryInfo from the activity's view model into a HistoryCoverCollector, but only
 * while the lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CurrentHistoryLauncher(
    private val lifecycleOwner: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LiveRoomCoverCustomTagActivity,
) {
    suspend fun run() {
        // Collection is cancelled when the state drops below minActiveState and restarts on
        // re-entry. run() itself returns only once the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            activity.viewModel.currentHistoryInfo.collect(HistoryCoverCollector(activity))
        }
    }
}
