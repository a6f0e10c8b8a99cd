/*
 * Runs RoomCollectorsLauncher under repeatOnLifecycle on the view lifecycle. The room collectors
 * are cancelled when the view drops below minActiveState and started afresh on return.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.RoomCollectorsLifecycleLauncher(
    liveRoomFragment: LiveRoomFragment,
    minActiveState: Lifecycle.State
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        RoomCollectorsLauncher(liveRoomFragment)
    }
}
