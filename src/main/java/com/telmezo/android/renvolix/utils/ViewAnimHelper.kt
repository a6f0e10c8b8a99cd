package com.telmezo.android.renvolix.utils

import android.animation.ValueAnimator
import android.view.View

/** Short (200 ms) enter and leave animations of a view, started by the caller. */
object ViewAnimHelper {

    private const val DURATION = 200L

    /** Fades the view in from transparent. */
    fun createEnterAnim(view: View): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        addUpdateListener { view.alpha = it.animatedValue as Float }
    }

    /** Fades the view out to transparent. */
    fun createLeaveAnim(view: View): ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = DURATION
        addUpdateListener { view.alpha = it.animatedValue as Float }
    }
}
