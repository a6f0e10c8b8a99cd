/*
 * Starts the lounge pet guide and new room tip collectors for the fragment, each through its own
 * launchCoroutine call on the given scope.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.MicCollectorsLauncher(liveRoomFragment: LiveRoomFragment) {
    launchCoroutine { LoungePetGuideCollector(liveRoomFragment) }
    launchCoroutine { NewRoomTipCollector(liveRoomFragment) }
}
