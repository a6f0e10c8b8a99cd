/*
 * Runs the select-user mask collection while the receiver's view lifecycle is at least
 * minActiveState. The collection is cancelled when the lifecycle drops below that state and
 * restarted when it returns.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun androidx.fragment.app.Fragment.GiftPanelSelectUserRepeatCoroutine15(
    settingFragment: AvatarEquipmentSettingFragment,
    minActiveState: Lifecycle.State
) = this.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    GiftPanelSelectUserCollectCoroutine(settingFragment)
}
