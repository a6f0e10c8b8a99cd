/*
 * Runs a SingleDetailListCollectingJob for the mall fragment while the view lifecycle is at least
 * minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CoinBalanceRepeatLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mallFragment: AvatarMallFragment
) {
    suspend fun start() {
        // Each time the lifecycle re-enters the state, a fresh job is built. Falling below the
        // state cancels it. start suspends until the lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            SingleDetailListCollectingJob(mallFragment).run()
        }
    }
}
