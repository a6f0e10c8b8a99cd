/*
 * Draws each value as a filled bar whose height is its clipped level times the view height, the
 * voice's bars first and the effect's on top.
 */
package com.telmezo.basic.media.dsp.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

/** Vertical bars standing on the bottom edge, one per value; effect bars drawn over the voice's. */
class BarVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVisualizer(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBars(canvas, rawData, paint)
        drawBars(canvas, effectData, effectPaint)
    }

    private fun drawBars(canvas: Canvas, data: FloatArray, barPaint: Paint) {
        if (data.isEmpty() || width == 0) return
        // Each value gets an equal slot, and its bar fills the middle 70% of it. Example: width
        // 400, 10 values, value 0.5 and height 200 give a bar from x 6 to 34 with its top at y
        // 100.
        val barWidth = width.toFloat() / data.size
        barPaint.style = Paint.Style.FILL
        data.forEachIndexed { i, v ->
            val left = i * barWidth
            canvas.drawRect(left + barWidth * 0.15f, height * (1 - level(v)), left + barWidth * 0.85f, height.toFloat(), barPaint)
        }
    }
}
