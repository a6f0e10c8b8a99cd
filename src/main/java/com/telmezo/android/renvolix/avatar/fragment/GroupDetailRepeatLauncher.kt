/*
 * Feeds the mall group detail list state into a MallPageCollector while the fragment's view
 * lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class GroupDetailRepeatLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mallFragment: AvatarMallFragment
) {
    suspend fun start() {
        // The block restarts, rebuilding the collector, whenever the lifecycle climbs back to the
        // state. start returns only on destruction.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            mallFragment.equipmentViewModel.avatarMallGroupDetailListState
                .collect(MallPageCollector(mallFragment))
        }
    }

}
