/*
 * Draws the voice data and then the effect data as smooth lines, with the values placed left to
 * right and each raised by its clipped level.
 */
package com.telmezo.basic.media.dsp.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

/** A smooth line through the values across the width; the effect's line drawn over the voice's. */
class CurveVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVisualizer(context, attrs, defStyleAttr) {

    /**
     * Shared by both drawCurve calls; each call resets it and draws it before the next call reuses
     * it.
     */
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCurve(canvas, rawData, paint)
        drawCurve(canvas, effectData, effectPaint)
    }

    private fun drawCurve(canvas: Canvas, data: FloatArray, curvePaint: Paint) {
        if (data.size < 2 || width == 0) return
        // Fewer than two values give no line. With n values the step spreads them from x 0 to the
        // full width: width 300 and 4 values give x 0, 100, 200 and 300.
        val step = width.toFloat() / (data.size - 1)
        path.reset()
        var px = 0f
        var py = height * (1 - level(data[0]))
        path.moveTo(px, py)
        for (i in 1 until data.size) {
            val x = i * step
            val y = height * (1 - level(data[i]))
            // Both control points sit halfway across, at the two end heights, so the curve leaves
            // and meets each point level.
            val mid = (px + x) / 2
            path.cubicTo(mid, py, mid, y, x, y)
            px = x
            py = y
        }
        curvePaint.style = Paint.Style.STROKE
        canvas.drawPath(path, curvePaint)
    }
}
