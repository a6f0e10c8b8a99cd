/*
 * Collects the room repository's carriage position flow into a MarginAdjustCollector while the
 * fragment's view lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectRoomCarriages(fragment: Fragment, minActiveState: Lifecycle.State, carriage: CarriageFragment) {
    // Collection is cancelled when the lifecycle drops below that state and restarts when it comes
    // back.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        carriage.roomViewModel.roomRepository.carriagePositionFlow().collect(
            MarginAdjustCollector(carriage)
        )
    }
}
