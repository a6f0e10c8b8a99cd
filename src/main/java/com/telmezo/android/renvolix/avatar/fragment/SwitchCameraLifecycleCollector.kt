/*
 * Ties switchCamera collection to the fragment's view lifecycle: repeatOnLifecycle cancels the
 * block below minActiveState and returns only once that lifecycle is destroyed, and each restart
 * builds a fresh collector.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SwitchCameraLifecycleCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val homeFragment: AvatarHomeFragment
) {
    // Restarts collection each time the view lifecycle reaches minActiveState.
    suspend fun collect() {
        // Reading viewLifecycleOwner throws unless the fragment's view exists, so collect must
        // start after the view is created.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            SwitchCameraCollector(
                homeFragment = homeFragment
            ).collectSwitchCamera()
        }
    }
}
