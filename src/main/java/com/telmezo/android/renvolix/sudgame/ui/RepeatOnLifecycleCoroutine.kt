package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's hint bubble state only while the view lifecycle is at least
 * minActiveState. Collection is cancelled when the lifecycle drops below that state and restarts
 * when it comes back.
 */
private suspend fun repeatOnLifecycleCoroutine(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    sudGameFragment: SudGameFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        sudGameFragment.mViewModel.hintBubbleState.collect {
        }
    }
}
