/*
 * Runs the action on every onAnimationEnd callback, which Animator also sends after a cancel.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

private class AnimationEndListener(private val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
