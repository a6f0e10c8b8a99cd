/*
 * Runs GotoBuyCoinObserverCoroutine for owner while the fragment's view lifecycle is at least
 * minActiveState, restarting it each time that state is reached again.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun LifecycleRepeatLauncher(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: AvatarEquipmentSettingFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        GotoBuyCoinObserverCoroutine(owner)
    }
}
