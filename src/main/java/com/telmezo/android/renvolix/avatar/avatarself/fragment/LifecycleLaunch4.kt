package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts the character config observer each time the view lifecycle reaches minActiveState.
suspend fun AvatarFaceHomeFragment.launchCharacterConfigObserver(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Suspends until the view is destroyed; dropping below minActiveState cancels collection, and
    // reaching it again restarts it.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        CharacterFlowCollector(this@launchCharacterConfigObserver).collect()
    }
}
