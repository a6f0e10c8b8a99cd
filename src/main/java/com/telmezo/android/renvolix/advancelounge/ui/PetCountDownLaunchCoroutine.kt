/*
 * Runs the pet countdown collection only while the lifecycle is at least minActiveState, building
 * a fresh collector on each re-entry and cancelling it when the state drops below.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PetCountDownLaunchCoroutine(
    private val fragmentActivity: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val activity: LoungeDetailActivity,
) {
    suspend fun invoke() {
        fragmentActivity.lifecycle.repeatOnLifecycle(minActiveState) {
            PetCountDownCollector(activity).invoke()
        }
    }
}
