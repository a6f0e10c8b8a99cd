/*
 * Draws a single line of white text in the middle of a standard horizontal ProgressBar. The text
 * lives in one property whose setter triggers a redraw. onDraw measures the text each frame and
 * paints it over the bar. setText wraps the property for callers that pass null or need to know
 * whether the text changed.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar with a line of text drawn in its middle.
 */
open class MiddleTextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    var text: String = ""
        /**
         * The JVM name avoids a clash with setText(String?) below. Every assignment redraws, even
         * when the value is unchanged.
         */
        @JvmName("setTextValue") set(value) {
            field = value
            invalidate()
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // 12 sp, scaled by the user's font size: at scaledDensity 2 the text is 24 px.
        textSize = 12 * context.resources.displayMetrics.scaledDensity
    }
    private val bounds = Rect()

    /** Sets the text; true when it changed. */
    fun setText(text: String?): Boolean {
        // Null counts as empty, so null after "" returns false and skips the redraw.
        val newText = text ?: ""
        if (newText == this.text) return false
        this.text = newText
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // Centres the measured glyph box, not the advance width. Subtracting bounds.left and
        // bounds.bottom shifts from box to drawing origin: width 200, box 60 wide with left 2
        // gives x = 68.
        val x = (width - bounds.width()) / 2f - bounds.left
        val y = (height + bounds.height()) / 2f - bounds.bottom
        canvas.drawText(text, x, y, textPaint)
    }
}
