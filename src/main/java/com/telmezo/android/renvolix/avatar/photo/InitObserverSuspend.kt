/*
 * Runs repeatObserverSuspend for target each time the fragment's view lifecycle reaches state, and
 * cancels it whenever the lifecycle drops below that state.
 */
package com.telmezo.android.renvolix.avatar.photo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun initObserverSuspend(
    fragment: Fragment,
    state: Lifecycle.State,
    target: AvatarPhotoFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        repeatObserverSuspend(target)
    }
}
