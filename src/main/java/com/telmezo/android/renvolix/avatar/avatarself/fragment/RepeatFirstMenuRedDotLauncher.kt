/*
 * Runs the first-menu red-dot collection on the fragment's view lifecycle, starting it each time
 * the lifecycle reaches minActiveState and cancelling it when the lifecycle drops below.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatFirstMenuRedDotLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val host: AvatarFaceHomeFragment,
) {
    suspend fun launch() {
        // viewLifecycleOwner throws when no view exists, and this call suspends until the view
        // lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            FirstMenuRedDotCollector(host).collect()
        }
    }
}
