/*
 * ClickableSpan that forwards clicks to a listener. It paints its text in a given colour with no
 * underline, transparent background and link colour, no shadow, and either a chosen typeface or
 * the default one. The secondary constructors wrap a lambda in a View.OnClickListener, and two of
 * them can also set the typeface.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class StyledClickableSpan(private val textColor: Int, private val clickListener: View.OnClickListener) : ClickableSpan() {
    private var typeface: Typeface?= null
    constructor(textColor: Int, typeface: Typeface, clickListener: View.OnClickListener) : this(textColor, clickListener) {
        this.typeface = typeface
    }

    // The forms the live-room holders build, with the click as a Kotlin lambda.
    constructor(color: Int, onClick: () -> Unit) : this(color, View.OnClickListener { onClick() })

    /**
     * A null textStyle makes updateDrawState use Typeface.DEFAULT.
     */
    constructor(textColor: Int, textStyle: Typeface? = null, clickAction: () -> Unit) :
            this(textColor, View.OnClickListener { clickAction() }) {
        this.typeface = textStyle
    }

    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The parent's link colour and underline are applied first, so the settings below replace
        // them.
        super.updateDrawState(ds)
        try {
            ds.run {
                color = textColor
                isUnderlineText = false
                bgColor = Color.TRANSPARENT
                linkColor = Color.TRANSPARENT
            }

            // A null typeface resets the paint to Typeface.DEFAULT instead of keeping its current
            // one.
            typeface?.let {
                ds.typeface = it
            } ?: ds.setTypeface(Typeface.DEFAULT)

            ds.clearShadowLayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
