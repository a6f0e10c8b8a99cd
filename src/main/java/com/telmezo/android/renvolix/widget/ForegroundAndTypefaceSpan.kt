/*
 * Text span that colours its range, forces a typeface and clears underline, background, link
 * colour and shadow from the paint.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class ForegroundAndTypefaceSpan @JvmOverloads constructor(private val color: Int) : ForegroundColorSpan(color) {

    private var mTypeFace: Typeface? = null

    constructor(color: Int, typeFace: Typeface?) : this(color) {
        mTypeFace = typeFace
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These run after the base colour update, so they win. A null mTypeFace sets
        // Typeface.DEFAULT rather than keeping the paint's typeface, and any exception is printed
        // and skips the remaining assignments.
        try {
            ds.color = color
            ds.isUnderlineText = false
            ds.bgColor = 0
            ds.linkColor = 0
            if (mTypeFace != null) {
                ds.typeface = mTypeFace
            } else {
                ds.typeface = Typeface.DEFAULT
            }
            ds.clearShadowLayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
