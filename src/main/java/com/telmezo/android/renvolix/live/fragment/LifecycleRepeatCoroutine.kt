/*
 * Runs the song chooser's observers only while the fragment's view lifecycle is at least
 * minActiveState.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val chooseSongFragment: ChooseSongFragment
) {
    suspend operator fun invoke() {
        // Starts the block on reaching the state, cancels it on dropping below, and suspends until
        // the lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            RepeatedObserverCoroutine(chooseSongFragment).invoke(this)
        }
    }
}
