/*
 * Feeds customHistory from the activity's view model into a HistoryListCollector, but only while
 * the lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CustomHistoryLauncher(
    private val lifecycleOwner: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LiveRoomCoverCustomTagActivity,
) {
    suspend fun run() {
        // A new HistoryListCollector is built on each restart, so any state it holds does not
        // survive a stop and start.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            activity.viewModel.customHistory.collect(HistoryListCollector(activity))
        }
    }
}
