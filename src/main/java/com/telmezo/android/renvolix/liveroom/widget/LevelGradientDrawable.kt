/*
 * Builds a fixed-size level badge from a height and a level. A square medal icon sits at the left,
 * over the left end of a rounded pill. The pill is filled with a per-level gradient, outlined with
 * a per-level border, and holds the right-aligned level number. The init block works out the pill
 * and the drawable's own bounds, so intrinsic size is known before layout. One paint serves every
 * pass, so later passes reset the shader and style they depend on.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class LevelGradientDrawable(
    private val appContext: Context, private val level: Int, private val height: Float
) : Drawable() {
    /**
     * A height-by-height square at the origin, so it overlaps the pill, which starts at textLeft.
     */
    private val iconRect by lazy { Rect(0, 0, height.toInt(), height.toInt()) }
    private val pillRect by lazy { Rect() }
    private val paint by lazy { Paint().also { it.isAntiAlias = true } }
    private var gradient: LinearGradient? = null

    init {
        // Pill width depends on both height and level, and the pill is centred vertically: height
        // 28 with text height 22 gives top 3 and bottom 25.
        val width = WealthLevelDrawableHelper.scaleMedalByLevel(height, level).toInt()
        val textHeight = WealthLevelDrawableHelper.scaleMedal11of14(height).toInt()
        val textLeft = WealthLevelDrawableHelper.scaleMedal8of14(height).toInt()
        val bottom = (height - textHeight) / 2f
        pillRect.set(textLeft, bottom.toInt(), textLeft + width, (bottom + textHeight).toInt())
        // Bounds end at the pill's right edge and span the full height; they are set here so
        // intrinsic size works without a setBounds call.
        bounds.right = textLeft + pillRect.width()
        bounds.bottom = height.toInt()
        super.setBounds(bounds)
        // The gradient runs diagonally from the top-left to the bottom-right of the bounds; with
        // no colours for the level it stays null and the fill pass is skipped.
        WealthLevelDrawableHelper.getPersonBgColors(appContext, level)?.let {
            gradient = LinearGradient(
                0f, 0f, bounds.right.toFloat(), bounds.bottom.toFloat(), it, null,
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun draw(canvas: Canvas) {
        super.setBounds(bounds)
        val bitmap = WealthLevelDrawableHelper.getMedalBitmap(appContext, level)
        // With no medal bitmap nothing is drawn, pill included.
        if (bitmap != null) {
            val radius = WealthLevelDrawableHelper.scaleMedal2of14(height)
            gradient?.let {
                paint.shader = it
                paint.style = Paint.Style.FILL
                // The right edge subtracts half of whatever stroke width the paint holds: 0 on the
                // first draw, and the border width left from the previous draw after that.
                canvas.drawRoundRect(
                    pillRect.left.toFloat(), pillRect.top.toFloat(), pillRect.right - paint.strokeWidth / 2,
                    pillRect.bottom.toFloat(), radius, radius, paint
                )
            }
            WealthLevelDrawableHelper.getPersonBorderColor(appContext, level)?.let {
                paint.shader = null
                paint.color = it
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = WealthLevelDrawableHelper.scaleMedal05of14(height)
                // Pulling the right edge in by half the stroke keeps the outline's outer half
                // within the pill's right end.
                canvas.drawRoundRect(
                    pillRect.left.toFloat(), pillRect.top.toFloat(), pillRect.right - paint.strokeWidth / 2,
                    pillRect.bottom.toFloat(), radius, radius, paint
                )
            }

            // Drawn after the pill so the icon covers the pill's left end.
            canvas.drawBitmap(bitmap, null, iconRect, paint)

            val strLevel = level.toString()
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = WealthLevelDrawableHelper.scaleMedal8of14Alt(height)
            // Uses the badge level passed in, not the drawable's own level state
            paint.color = WealthLevelDrawableHelper.getPersonTextColor(appContext, level) ?: Color.WHITE
            paint.shader = null
            paint.style = Paint.Style.FILL
            val strWidth = paint.measureText(strLevel)
            // Right-aligns the number inside the bounds with a helper-scaled inset.
            val textX = bounds.right - strWidth - WealthLevelDrawableHelper.scaleMedal3of14(height)

            val fontMetrics = paint.fontMetrics
            // Centres the text on the pill: with ascent -10 and descent 3, r is 6.5 and the
            // baseline sits 3.5 below centerY.
            val r = (fontMetrics.descent - fontMetrics.ascent) / 2
            val textY = pillRect.centerY() + r - fontMetrics.descent

            canvas.drawText(strLevel, textX, textY, paint)
        }
    }

    /**
     * Returns the size fixed in init, and it changes if a host later calls setBounds.
     */
    override fun getIntrinsicWidth() = bounds.width()

    override fun getIntrinsicHeight() = bounds.height()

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
