/*
 * Handles the end of each countdown animation step by either starting the session for real or
 * moving the countdown on.
 */
package com.telmezo.android.renvolix.section.singnew

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class CountdownAnimatorListener(
    private val countdown: Int?,
    private val fragment: SingMainFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Only a captured value of exactly 1 starts; null or any other value advances.
        if (countdown == 1) {
            fragment.viewModel.realStart()
        } else {
            fragment.viewModel.advanceCountdown()
        }
    }
}
