package com.telmezo.android.renvolix.utils

import android.view.View

/**
 * Shows or hides the view by its alpha, keeping its place in the layout: hidden, it is fully
 * transparent and takes no clicks.
 */
fun View?.setVisibleWithAlpha(visible: Boolean) {
    this ?: return
    alpha = if (visible) 1f else 0f
    isEnabled = visible
}
