/*
 * Draws a per-level medal bitmap stretched into the bounds, pulled in from the right and bottom by
 * a helper-scaled margin. It then paints the level number twice near the bottom-right corner, once
 * filled and once outlined. Every size and colour comes from WealthLevelDrawableHelper, keyed by
 * level and bounds width. All drawing shares one paint, so alpha and colour filter reach every
 * pass.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.dpIntToPx

class LevelBadgeDrawable2(private val appContext: Context, private var level: Int) : Drawable() {
    private val boundsRect by lazy { Rect() }
    private val paint by lazy {
        Paint().also {
            it.isAntiAlias = true
        }
    }

    /**
     * Calls invalidateSelf so the host redraws with the new medal and number.
     */
    fun setBadgeLevel(level: Int) {
        this.level = level
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Each frame starts from the current bounds, and only right and bottom are then pulled in,
        // so the medal keeps its top-left corner.
        boundsRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
        // With no bitmap for this level nothing is drawn at all, not even the number.
        val bitmap = WealthLevelDrawableHelper.getMedalBitmap(appContext, level)
        if (bitmap != null) {
            val width = bounds.width().toFloat()
            val small = WealthLevelDrawableHelper.scaleMedalSmall(width)

            boundsRect.right = (bounds.right - small).toInt()
            boundsRect.bottom = (bounds.bottom - small).toInt()
            canvas.drawBitmap(bitmap, null, boundsRect, paint)

            val strLevel = level.toString()
            paint.typeface = TypefaceManager.getNumberTypeface()
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = WealthLevelDrawableHelper.scaleMedal40of94(width)
            paint.color = WealthLevelDrawableHelper.getGiftBorderColor(appContext, level) ?: Color.WHITE
            paint.style = Paint.Style.FILL
            val textWidth = paint.measureText(strLevel)
            // The text's right edge lands on the bounds' right edge, overhanging the medal by the
            // margin.
            val textX = bounds.right - textWidth
            // The baseline is the medal's bottom edge raised by 1 dp.
            val textY = bounds.bottom - small - dpIntToPx(1)
            canvas.drawText(strLevel, textX, textY, paint)

            // The second pass reuses the same position with STROKE style, outlining the filled
            // digits.
            paint.color = WealthLevelDrawableHelper.getGiftTextColor(appContext, level) ?: Color.WHITE
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = WealthLevelDrawableHelper.scaleMedal2of94(width)
            canvas.drawText(strLevel, textX, textY, paint)
        }
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
