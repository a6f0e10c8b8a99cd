/*
 * Runs the fragment's avatar and award-gift observer jobs while its view lifecycle is at least
 * minActiveState. repeatOnLifecycle cancels the block when the lifecycle drops below that state
 * and restarts it each time the state is reached again.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope

class LifecycleObserverLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val owner: SudGameFragment
) {

    suspend operator fun invoke() {
        // This call suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            launchInScope { owner.avatarRepositoryObserverJob() }
            launchInScope { owner.awardGiftObserverJob() }
        }
    }
}
