/*
 * Runs the mic collectors each time the fragment's view lifecycle reaches minActiveState. They are
 * cancelled when it drops below and restarted when it returns.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleRepeatCollector(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    liveRoomFragment: LiveRoomFragment
) {
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle.repeatOnLifecycle(minActiveState) {
        MicCollectorsLauncher(liveRoomFragment)
    }
}
