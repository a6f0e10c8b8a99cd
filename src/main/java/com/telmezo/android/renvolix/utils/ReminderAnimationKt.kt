package com.telmezo.android.renvolix.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * Draws the eye to a view that the user is asked to pick: it swells a little and settles back,
 * twice (placeholder scale 1.08 and 300 ms a pulse; the files give no values).
 */
fun playReminderAnimation(view: View) {
    ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f)
    ).apply {
        duration = 300L
        repeatCount = 1
        start()
    }
}
