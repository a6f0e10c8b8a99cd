/*
 * Collects the outer tag flow while the fragment's view lifecycle is at least minActiveState;
 * repeatOnLifecycle restarts collection on each re-entry and returns once the lifecycle is
 * destroyed.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AvatarHomeFragment.launchRepeatFlow(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectAvatarFlow()
    }
}
