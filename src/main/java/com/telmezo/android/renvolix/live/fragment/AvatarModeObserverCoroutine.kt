package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.distinctUntilChanged

internal class AvatarModeObserverCoroutine(private val chooseSongFragment: ChooseSongFragment) {
    /**
     * Runs once per repeatOnLifecycle pass, so collection starts again whenever the view re-enters
     * the active state.
     */
    suspend operator fun invoke() {
        // Updates the avatar action group's visibility on every avatar mode update.
        chooseSongFragment.liveViewModel.avatarModeUpdate.distinctUntilChanged().collect { AvatarModeCollector(chooseSongFragment).invoke(it) }
    }
}
