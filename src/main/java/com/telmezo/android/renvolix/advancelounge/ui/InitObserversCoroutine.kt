package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.utils.launchCoroutineWith
import kotlinx.coroutines.CoroutineScope

internal class InitObserversCoroutine(private val activity: LoungeDetailActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        // Both collectors start in the caller's scope and share its lifetime.
        scope.launchCoroutineWith(block = RoomFlowCollector(activity))
        scope.launchCoroutineWith(block = PetEntranceLauncher(activity))
    }
}
