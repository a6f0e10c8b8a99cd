/*
 * Draws the voice data only, as spokes spaced evenly round the view's centre. Each spoke starts on
 * an inner circle and grows outward with its clipped level.
 */
package com.telmezo.basic.media.dsp.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Lines radiating from a circle around the centre, one per value, longer for louder values. */
class CircleLineVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVisualizer(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = rawData
        if (data.isEmpty() || width == 0 || height == 0) return
        val cx = width / 2f
        val cy = height / 2f
        // Spokes start at 60% of half the shorter side and can reach that half. Example: a 300 by
        // 200 view and value 0.5 give a line from radius 60 to 80.
        val outer = min(cx, cy)
        val inner = outer * 0.6f
        paint.style = Paint.Style.STROKE
        data.forEachIndexed { i, v ->
            val angle = 2 * Math.PI * i / data.size
            val length = (outer - inner) * level(v)
            val c = cos(angle).toFloat()
            val s = sin(angle).toFloat()
            canvas.drawLine(cx + inner * c, cy + inner * s, cx + (inner + length) * c, cy + (inner + length) * s, paint)
        }
    }
}
