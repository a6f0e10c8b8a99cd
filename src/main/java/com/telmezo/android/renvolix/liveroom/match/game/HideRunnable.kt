/*
 * Hides the hint widget if it is still visible and sets hasHide, so a later show call on that
 * widget returns early.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone

internal class HideRunnable(private val widget: LiveMGSingEndHintWidget) : (() -> Unit) {
    override fun invoke() {
        with(widget) {
            if (isVisible()) {
                setGone()
                hasHide = true
            }
        }
    }
}
