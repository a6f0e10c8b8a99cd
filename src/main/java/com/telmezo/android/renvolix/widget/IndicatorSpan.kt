package com.telmezo.android.renvolix.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text (a separator such as "/") at its own size (px) and color, centred on the line's
 * vertical middle, so a small separator sits between two larger numbers.
 */
class IndicatorSpan(private val size: Float, private val color: Int) : ReplacementSpan() {

    private fun spanPaint(paint: Paint): Paint = Paint(paint).apply {
        textSize = size
        color = this@IndicatorSpan.color
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (text == null) return 0
        return spanPaint(paint).measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        if (text == null) return
        val p = spanPaint(paint)
        val metrics = p.fontMetrics
        // The baseline that puts the text's middle on the middle of the line.
        val baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(text, start, end, x, baseline, p)
    }
}
