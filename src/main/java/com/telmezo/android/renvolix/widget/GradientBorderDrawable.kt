package com.telmezo.android.renvolix.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.utils.DisplayUtils

/**
 * A rounded rectangle filled with a left-to-right gradient of [bgColors] and outlined (1 dp) with a
 * gradient of [borderColors]; a single colour draws plain, no colours draws nothing for that part.
 */
class GradientBorderDrawable(
    private val corners: Int,
    private val borderColors: IntArray?,
    private val bgColors: IntArray?
) : Drawable() {

    private val strokeWidth = DisplayUtils.dpIntToPx(1)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientBorderDrawable.strokeWidth
    }
    private val rect = RectF()
    private var paintAlpha = 255

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val half = strokeWidth / 2
        rect.set(b.left + half, b.top + half, b.right - half, b.bottom - half)
        if (applyColors(fillPaint, bgColors, b.left.toFloat(), b.right.toFloat())) {
            canvas.drawRoundRect(rect, corners.toFloat(), corners.toFloat(), fillPaint)
        }
        if (applyColors(borderPaint, borderColors, b.left.toFloat(), b.right.toFloat())) {
            canvas.drawRoundRect(rect, corners.toFloat(), corners.toFloat(), borderPaint)
        }
    }

    private fun applyColors(paint: Paint, colors: IntArray?, left: Float, right: Float): Boolean {
        if (colors == null || colors.isEmpty()) return false
        if (colors.size == 1) {
            paint.shader = null
            paint.color = colors[0]
            paint.alpha = Color.alpha(colors[0]) * paintAlpha / 255
        } else {
            paint.shader = LinearGradient(left, 0f, right, 0f, colors, null, Shader.TileMode.CLAMP)
        }
        return true
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
