/*
 * Runs SelectMallCollector whenever the fragment's view lifecycle is at least minActiveState,
 * cancels it below that state, and returns once the view is destroyed.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun SelectMallLifecycleLauncher(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: AvatarEquipmentSettingFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        SelectMallCollector(owner)
    }
}
