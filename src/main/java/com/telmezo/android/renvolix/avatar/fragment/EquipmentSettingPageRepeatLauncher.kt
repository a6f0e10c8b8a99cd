/*
 * Collects the equipment view model's setting page state into a MallTabCollector, only while the
 * fragment's view lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class EquipmentSettingPageRepeatLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mallFragment: AvatarMallFragment
) {

    suspend fun start() {
        // repeatOnLifecycle cancels collection below the state and restarts it, with a new
        // collector, on return.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            mallFragment.equipmentViewModel.equipmentSettingMallPageState
                .collect(MallTabCollector(mallFragment))
        }
    }

}
