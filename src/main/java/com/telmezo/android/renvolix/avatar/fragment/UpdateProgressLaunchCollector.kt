/*
 * Runs updateProgressCollector inside the fragment's view lifecycle. Collection restarts whenever
 * the view reaches lifecycleState and is cancelled when the view falls below that state.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.updateProgressLaunchCollector(
    lifecycleState: Lifecycle.State,
    avatarMallFragment: AvatarMallFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = lifecycleState) {
        avatarMallFragment.updateProgressCollector()
    }
}
