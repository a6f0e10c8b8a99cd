/*
 * Runs LaunchedObserverBlock for the fragment through launchCoroutine.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

class GiftViewLaunchBlock(private val fragment: AvatarEquipmentSettingFragment) {

    /**
     * This is a member extension, so a caller needs both this block and a CoroutineScope as
     * receivers.
     */
    suspend fun CoroutineScope.invoke() {
        launchCoroutine {
            LaunchedObserverBlock(fragment)()
        }
    }
}
