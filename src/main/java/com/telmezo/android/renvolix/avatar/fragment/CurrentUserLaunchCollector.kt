/*
 * Runs currentUserCollector inside the fragment's view lifecycle. Collection restarts each time
 * the view reaches lifecycleState and is cancelled when it drops below that state.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.currentUserLaunchCollector(
    lifecycleState: Lifecycle.State,
    avatarMallFragment: AvatarMallFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = lifecycleState) {
        avatarMallFragment.currentUserCollector()
    }
}
