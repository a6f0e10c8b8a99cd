/*
 * Finishes the avatar flip: when the first half-turn ends, it swaps in the new drawable and
 * rotates the view from 90 back to 0 degrees over another 500 ms.
 */
package com.telmezo.android.renvolix.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageView

class AvatarFlipListener(private val drawable: Drawable?, private val view: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (null != drawable) {
            // Bounds are taken from the drawable still shown; if there is none, they are 0 by 0.
            drawable.setBounds(0, 0, view.drawable?.intrinsicWidth ?: 0, view.drawable?.intrinsicHeight ?: 0)
        }
        view.setImageDrawable(drawable)
        val showAnimator = ObjectAnimator.ofFloat(view, "rotationY", 90F, 0F)
        showAnimator.duration = 500
        showAnimator.start()
    }
}
