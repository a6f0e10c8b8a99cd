/*
 * Keeps SingleMallFlowCollectingJob running only while the host's view lifecycle is at least
 * minActiveState; run suspends until that lifecycle is destroyed, restarting the job whenever the
 * state is regained.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SingleMallLauncher(
    private val hostFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val avatarMallFragment: AvatarMallFragment,
) {
    suspend fun run() {
        hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            SingleMallFlowCollectingJob(avatarMallFragment).run()
        }
    }
}
