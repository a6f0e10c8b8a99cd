/*
 * Collects the chip number flow while the host fragment's view lifecycle is at least
 * minActiveState, and restarts it each time the lifecycle returns to that state.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ShowChipNumRepeat(
    private val hostFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: AvatarEquipmentSettingFragment
) {
    suspend fun invoke() {
        // viewLifecycleOwner throws when the host has no view. The call suspends until the view
        // lifecycle is destroyed.
        hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            ShowChipNumCollect(fragment)()
        }
    }
}
