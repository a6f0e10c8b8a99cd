/*
 * Text span that recolors and resizes the text it covers; its draw-state hook does not call the
 * UnderlineSpan version, so no underline is set.
 */
package com.telmezo.android.renvolix.widget.text.style

import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.text.style.UpdateAppearance

class SizeColorSpan @JvmOverloads constructor(private val color: Int,
                                              private val size: Float,
                                              private val dip: Boolean = false) : UnderlineSpan(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        if (dip) {
            // With dip set, size is in density-independent units: for example, 12 at a paint
            // density of 2.0 gives 24px.
            tp.textSize = size * tp.density
        } else {
            tp.textSize = size
        }
    }
}
