/*
 * Runs PreviewCoverStateCollector's preview-cover collection while the lifecycle is at least
 * minActiveState, and cancels it when the state drops below that.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class InitialObserverLauncher(
    private val lifecycleOwner: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LiveRoomCoverCustomTagActivity,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // A fresh PreviewCoverStateCollector starts on each re-entry to minActiveState, and
            // run() suspends until the lifecycle is destroyed.
            PreviewCoverStateCollector(activity).collectPreviewCoverState()
        }
    }
}
