/*
 * Animator callback that ignores its argument and does nothing.
 */
package com.telmezo.android.renvolix.utils

import android.animation.Animator

internal object NoOpAnimatorCallback : (Animator) -> Unit {
    override fun invoke(p1: Animator) {}
}
