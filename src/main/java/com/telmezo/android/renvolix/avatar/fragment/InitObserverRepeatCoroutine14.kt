/*
 * Runs GiftViewLaunchBlock each time the receiver fragment's view lifecycle reaches
 * minActiveState. The block is cancelled whenever the lifecycle falls below that state.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun androidx.fragment.app.Fragment.InitObserverRepeatCoroutine14(
    settingFragment: AvatarEquipmentSettingFragment,
    minActiveState: Lifecycle.State
) = this.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        GiftViewLaunchBlock(settingFragment)
    }
