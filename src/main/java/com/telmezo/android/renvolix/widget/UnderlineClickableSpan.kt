/*
 * Same as NoUnderlineClickableSpan, except that the text is underlined; a null listener ignores
 * clicks.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineClickableSpan(private val clickListener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            color = Color.parseColor("#54E1FF")
            isUnderlineText = true
        }
    }
}
