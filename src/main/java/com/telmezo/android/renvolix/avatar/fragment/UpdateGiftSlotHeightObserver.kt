/*
 * Feeds the view model's gift slot height signal into a GiftSlotPositionReporter while the view
 * lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class UpdateGiftSlotHeightObserver(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val settingFragment: AvatarEquipmentSettingFragment
) {

    suspend fun observe() {
        // A fresh reporter is created each time collection restarts after the lifecycle drops
        // below the state.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            settingFragment.viewModel.updateGiftSlotHeight.collect(
                GiftSlotPositionReporter(settingFragment)
            )
        }
    }
}
