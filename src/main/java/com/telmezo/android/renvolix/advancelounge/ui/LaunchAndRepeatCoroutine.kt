/*
 * Keeps the lounge detail observers running only while the lifecycle is at least minActiveState,
 * starting new ones on each re-entry and cancelling them when it drops below.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LaunchAndRepeatCoroutine(
    private val fragmentActivity: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LoungeDetailActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed, so callers should launch this in a coroutine.
     */
    suspend fun invoke() {
        fragmentActivity.lifecycle.repeatOnLifecycle(minActiveState) {
            InitObserversCoroutine(activity).invoke(this)
        }
    }
}
