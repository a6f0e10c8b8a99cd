package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope

internal class RepeatOnLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val model: ViewModel,
    private val presenter: BasicPresenter
) {
    /**
     * Suspends until the owner is destroyed. Each time the lifecycle reaches state, all seven
     * observers start again, and they are cancelled when it drops below it.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            launchInScope(BottomBackgroundObserver(model, presenter))
            launchInScope(RoomNameObserver(model, presenter))
            launchInScope(FujiMountainObserver(model, presenter))
            launchInScope(CoinCountObserver(model, presenter))
            launchInScope(RelationsOnMicObserver(model, presenter))
            launchInScope(RoomStateCollector(presenter))
            launchInScope(DiamondShowCollector(presenter))
        }
    }
}
