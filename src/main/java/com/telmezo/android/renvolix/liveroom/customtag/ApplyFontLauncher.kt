/*
 * Feeds applyFontFlow from the activity's view model into a FontTypefaceCollector, but only while
 * the lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ApplyFontLauncher(
    private val lifecycleOwner: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LiveRoomCoverCustomTagActivity,
) {
    suspend fun run() {
        // Suspends until the lifecycle is destroyed, so call it from its own coroutine. Each
        // return to minActiveState restarts collection with a new collector.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            activity.viewModel.applyFontFlow.collect(FontTypefaceCollector(activity))
        }
    }
}
