/*
 * Starts this fragment's observer work in the given scope: the collector built by
 * setObservers99Collector, then PetExpChangeObserver, LoungePetEntranceObserver and
 * PetChangeObserver, each through launchInScope.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal fun LiveRoomFragment.observerLaunchCollector(scope: CoroutineScope) {
    scope.launchInScope(collector = setObservers99Collector(this))
    scope.launchInScope { PetExpChangeObserver() }
    scope.launchInScope { LoungePetEntranceObserver() }
    scope.launchInScope { PetChangeObserver() }
}
