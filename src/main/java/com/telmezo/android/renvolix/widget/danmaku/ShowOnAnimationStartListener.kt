/*
 * Makes the given view visible as soon as its animation starts, so danmuShow can add views
 * INVISIBLE until their pop-in begins.
 */
package com.telmezo.android.renvolix.widget.danmaku

import android.animation.Animator
import android.view.View

internal class ShowOnAnimationStartListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
