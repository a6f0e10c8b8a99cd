/*
 * Makes ClickableSpan links in a TextView respond to touch. On each down or up event, the touch
 * point is mapped to a character offset: a down on a link selects its span and an up runs its
 * onClick. Events on a link are consumed, and every other event returns false and is left to the
 * view.
 */
package com.telmezo.android.renvolix.widget

import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class OnTouchTextViewListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val delay: Boolean
        val action = event.action

        if (v !is TextView) return false

        val buffer = v.text
        if (buffer !is Spanned) return false
        delay = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP

        if (delay) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Moves the point from view coordinates into the text layout's coordinates by removing
            // the padding and adding the scroll offset.
            x -= v.totalPaddingLeft
            y -= v.totalPaddingTop

            x += v.scrollX
            y += v.scrollY

            val layout = v.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Only the first span found at the offset is used when several overlap.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_DOWN) {
                    if (buffer is Spannable) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]))
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(v)
                }
                return true
            } else {
                // A down or up outside any link clears the highlight left by an earlier down.
                if (buffer is Spannable) {
                    Selection.removeSelection(buffer)
                }
            }
        }

        return false
    }

    companion object {

        /**
         * The listener keeps no state, so one shared instance can serve many TextViews.
         */
        val instance: OnTouchTextViewListener = OnTouchTextViewListener()
    }
}
