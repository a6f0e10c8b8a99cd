package com.telmezo.android.renvolix.section.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts the observers each time the fragment's view lifecycle reaches minState.
internal suspend fun Fragment.launchAndRepeatCoroutine(
    minState: Lifecycle.State,
    chatFragment: ChatFragment
) {
    // repeatOnLifecycle cancels the block when the view lifecycle drops below minState and runs it
    // again on return. This call suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        initObserverCoroutine(chatFragment)
    }
}
