/*
 * Hands three blocks to launchTask on the receiver scope: home gift panel visibility, gift panel
 * visibility and egg name collection, each in its own block.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.launchTask
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.ScopeLaunchJob(fragment: AvatarEquipmentSettingFragment) {
    launchTask {
        HomeGiftPanelVisibilityJob(fragment)
    }
    launchTask {
        GiftPanelVisibilityJob(fragment)
    }
    launchTask {
        EggNameJob(fragment)
    }
}
