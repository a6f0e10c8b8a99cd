/*
 * ClickableSpan that passes clicks to an optional listener and draws its text in a fixed colour
 * with no underline; a null listener makes clicks do nothing.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(private val clickListener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            color = Color.parseColor("#54e1ff")
            isUnderlineText = false
        }
    }
}
