/*
 * Binds the presenter's room observers and collectors to a lifecycle. Each time the owner reaches
 * the given state they are started again, and repeatOnLifecycle cancels them when the lifecycle
 * falls below that state.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val model: ViewModel,
    private val presenter: BasicPresenter
) : suspend (CoroutineScope) -> Unit {
    // BasicPresenter launches this launcher itself as the coroutine's block.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Suspends until the owner is destroyed, so the launching coroutine stays busy for the owner's
     * whole life.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            // Each block casts the model to LiveRoomViewModel on every restart, so another
            // ViewModel type throws here.
            launchInScope { presenter.BottomBackgroundObserver(model as LiveRoomViewModel) }
            launchInScope { presenter.RoomNameObserver(model as LiveRoomViewModel) }
            launchInScope { presenter.FujiMountainObserver(model as LiveRoomViewModel) }
            launchInScope { presenter.CoinCountObserver(model as LiveRoomViewModel) }
            launchInScope { presenter.RelationsOnMicObserver(model as LiveRoomViewModel) }
            launchInScope { RoomStateCollector(presenter).collect() }
            launchInScope { DiamondShowCollector(presenter).collect() }
        }
    }
}
