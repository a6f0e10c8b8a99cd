/*
 * Listens to the invisible-variant leave animator and calls setVisibleOrInvisible(false) on the
 * view only in onAnimationEnd; start, repeat and cancel do nothing.
 */
package com.telmezo.android.renvolix.utils

import android.animation.Animator
import android.view.View

class AvatarLeaveInvisibleListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.setVisibleOrInvisible(false)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
