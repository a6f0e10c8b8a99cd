/*
 * Runs the panel bottom-button collection on the fragment's view lifecycle, starting it at
 * minActiveState and cancelling it when the lifecycle falls below.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatPanelBottomButtonLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val host: AvatarFaceHomeFragment,
) {
    suspend fun launch() {
        // A new collector is built on each restart, so no collector state carries across a stop
        // and start.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            PanelBottomButtonCollector(host).collect()
        }
    }
}
