/*
 * Collects the home view model's mall button state into a ButtonStateCollector only while the
 * fragment's view lifecycle is at least minActiveState, and repeatOnLifecycle restarts collection
 * on each re-entry.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("MagicNumber")
private suspend fun AvatarMallFragment.MallBtnStateRepeatBlock(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    avatarMallFragment: AvatarMallFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        avatarMallFragment.homeViewModel.mallBtnState.collect(
            ButtonStateCollector(
                avatarMallFragment
            )
        )
    }
}
