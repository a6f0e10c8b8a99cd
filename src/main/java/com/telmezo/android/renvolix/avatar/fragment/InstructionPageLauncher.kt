/*
 * Collects homeViewModel.showInstructionPage into a ViewDescriptionCollector while the given
 * fragment's view lifecycle is at least minActiveState, cancelling below it and restarting on
 * re-entry.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun AvatarEquipmentSettingFragment.launchInstructionPage(fragment: Fragment, minActiveState: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        homeViewModel.showInstructionPage.collect(ViewDescriptionCollector(this@launchInstructionPage))
    }
}
