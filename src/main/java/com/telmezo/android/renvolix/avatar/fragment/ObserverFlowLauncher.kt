/*
 * Runs the zip upload collection while the fragment's view lifecycle is at least minActiveState,
 * cancelling it when the lifecycle drops below that state and restarting it on each re-entry.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AvatarHomeFragment.launchObserverFlow(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectObserverFlow()
    }
}
