/*
 * Launches the room flow collector and the pet entrance observer as sibling coroutines in the
 * given scope, then returns without waiting for either.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class InitObserversCoroutine(private val activity: LoungeDetailActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        scope.launch { RoomFlowCollector(activity).collect() }
        scope.launch { PetEntranceObserver(activity).observe() }
    }
}
