/*
 * Runs liveRoomSetupCollector while the fragment's view lifecycle is at least minActiveState. The
 * work is restarted each time that state is reached and cancelled when the lifecycle drops below
 * it.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveRoomFragment.repeatOnLifecycleJob(fragment: Fragment, minActiveState: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { liveRoomSetupCollector(this) }
}
