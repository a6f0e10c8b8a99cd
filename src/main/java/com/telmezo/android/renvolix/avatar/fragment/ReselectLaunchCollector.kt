/*
 * Runs reselectSingleCollector inside the fragment's view lifecycle. It restarts whenever the view
 * reaches lifecycleState and is cancelled when the view drops below it.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.reselectLaunchCollector(
    lifecycleState: Lifecycle.State,
    avatarMallFragment: AvatarMallFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = lifecycleState) {
        avatarMallFragment.reselectSingleCollector()
    }
}
