/*
 * Launches AvatarAwardGiftCollector for this fragment inside the given coroutine scope through
 * launchInScope.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal fun LiveRoomFragment.liveRoomSetupCollector(scope: CoroutineScope) {
    // The receiver is passed explicitly because `this` inside the lambda is not the fragment.
    scope.launchInScope { AvatarAwardGiftCollector(this@liveRoomSetupCollector) }
}
