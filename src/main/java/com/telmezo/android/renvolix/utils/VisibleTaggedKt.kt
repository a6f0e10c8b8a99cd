@file:JvmName("VisibleTaggedKt")

package com.telmezo.android.renvolix.utils

import android.view.View

/**
 * setVisibleOrGone that tells whether the view has just appeared: true only when it turns visible
 * from hidden, so a show is reported once per appearance rather than on every refresh.
 */
fun View.setVisibleOrGoneTagged(visible: Boolean): Boolean {
    val appeared = visible && visibility != View.VISIBLE
    setVisibleOrGone(visible)
    return appeared
}
