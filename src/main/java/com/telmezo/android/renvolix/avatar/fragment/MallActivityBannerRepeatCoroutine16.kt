/*
 * Runs the banner collection while the receiver's view lifecycle is at least minActiveState. The
 * collection is cancelled below that state and restarted on return, and this call suspends until
 * the lifecycle is destroyed.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun androidx.fragment.app.Fragment.MallActivityBannerRepeatCoroutine16(
    settingFragment: AvatarEquipmentSettingFragment,
    minActiveState: Lifecycle.State
) = this.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    MallActivityBannerCollectCoroutine(settingFragment)
}
