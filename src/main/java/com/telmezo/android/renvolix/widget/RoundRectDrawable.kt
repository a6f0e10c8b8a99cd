/*
 * Draws a rounded rectangle in one color over the drawable's current bounds, filled or stroked by
 * the given paint style. The paint is configured once in the init block, and draw copies the
 * bounds into a reused RectF each time.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/*
 * 圆角矩形Drawable
 */

class RoundRectDrawable(private val color: Int, private val cornerRadius: Int, stokeWidth: Int, paintStyle: Paint.Style) : Drawable() {

    /*
    paint
     */
    private val paint: Paint = Paint()

    /*
    bounds definer
     */
    private val bounds: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * overrides
     */
    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun getOpacity(): Int {
        // Reported as translucent whatever the color's alpha.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * init
     */
    init {
        paint.isAntiAlias = true
        paint.color = color
        paint.style = paintStyle
        // Width applies only to STROKE; FILL_AND_STROKE keeps the paint's default stroke width.
        when (paintStyle) {
            Paint.Style.STROKE -> {
                paint.strokeWidth = stokeWidth.toFloat()
            }
            else -> {
            }
        }
    }

}
