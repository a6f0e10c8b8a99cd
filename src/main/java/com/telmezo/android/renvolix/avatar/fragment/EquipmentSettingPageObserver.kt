/*
 * Feeds the equipment setting page state into a TabSwitchCollector while the view lifecycle is at
 * least minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class EquipmentSettingPageObserver(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val settingFragment: AvatarEquipmentSettingFragment
) {

    suspend fun observe() {
        // Collection is cancelled below that state and restarted on return; the call suspends
        // until the lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            settingFragment.viewModel.equipmentSettingPageState.collect(
                TabSwitchCollector(settingFragment)
            )
        }
    }
}
