package com.telmezo.android.renvolix.liveroom.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle filled with one gradient and outlined with another. colors is the outline's
 * gradient and frameColors the fill's; each gradient runs along (xSegments, ySegments) across the
 * bounds: (1, 0) left to right, (1, 1) corner to corner.
 */
class GradientBackground(
    private val colors: IntArray,
    private val frameColors: IntArray,
    private val strokeWidth: Float,
    private val radius: Float,
    private val borderSide: BorderSide = BorderSide.ALL,
    private val xSegments: Int = 1,
    private val ySegments: Int = 0
) : Drawable() {

    /** The corners that are rounded. */
    enum class BorderSide {
        ALL
    }

    companion object {
        /** Transparent colours, for an outline or fill that is not to show. */
        val defaultColors: IntArray
            get() = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)

        val defaultOrientation: IntArray
            get() = defaultColors

        val DEFAULT_STYLE: IntArray
            get() = defaultColors
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val endX = b.left + b.width() * xSegments.toFloat()
        val endY = b.top + b.height() * ySegments.toFloat()
        val half = strokeWidth / 2
        rect.set(b.left + half, b.top + half, b.right - half, b.bottom - half)
        paint.style = Paint.Style.FILL
        paint.shader = LinearGradient(b.left.toFloat(), b.top.toFloat(), endX, endY, frameColors, null, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.shader = LinearGradient(b.left.toFloat(), b.top.toFloat(), endX, endY, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
