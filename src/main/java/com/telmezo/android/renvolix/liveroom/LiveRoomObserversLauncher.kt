/*
 * Ties observerLaunchCollector to the fragment's view lifecycle rather than to the fragment's own
 * lifecycle.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在视图生命周期内按 minActiveState 重复启动房间监听。
 */
internal suspend fun Fragment.LiveRoomObserversLauncher(
    liveRoomFragment: LiveRoomFragment,
    minActiveState: Lifecycle.State
) {
    // The block is cancelled when the view drops below minActiveState and runs again when it
    // returns; this call suspends until the view is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        liveRoomFragment.observerLaunchCollector(this)
    }
}
