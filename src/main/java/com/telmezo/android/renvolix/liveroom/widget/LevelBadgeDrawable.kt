/*
 * Paints a level badge as a pill with a gradient fill and a border, starting scale8Of14(height) in
 * from the left, with the icon in a square at the left edge and the level number right-aligned on
 * top. The constructor fixes geometry and gradient once. Draw looks up the bitmap and colors on
 * each call and paints nothing when getSingerLevelBitmap returns null.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.getLevelBorderColor
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.getLevelGradientColors
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.getLevelTextColor
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.getSingerLevelBitmap
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale05Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale11Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale2Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale3Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale8Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale8Of14Alt
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scaleByLevel

/**
 * 一个自绘的 Drawable , 用来渲染 level badge
 */
class LevelBadgeDrawable(
    private val context: Context,
    private val lv: Int,
    private val height: Float
) : Drawable() {

    /**
     * Square of side height at the origin that receives the icon. It is drawn after the pill, so
     * where the two overlap the icon is on top.
     */
    private val boundsRect by lazy { Rect() }
    private val contentRect by lazy { Rect() }
    private val paint: Paint by lazy { Paint().apply { isAntiAlias = true } }
    private var gradient: LinearGradient? = null

    init {
        boundsRect.set(0, 0, height.toInt(), height.toInt())

        val v = scaleByLevel(height, lv)
        val contentHeight = scale11Of14(height).toInt()
        val paddingLeft = scale8Of14(height)
        val width = v.toInt()

        val left = paddingLeft.toInt()
        // Centers the pill vertically: with height 28 and a contentHeight of 22, top is 3 and
        // bottom is 25.
        val top = ((height - contentHeight) / 2).toInt()
        val right = left + width
        val bottom = (contentHeight + (height - contentHeight) / 2).toInt()
        contentRect.set(left, top, right, bottom)

        // This equals contentRect.right, since left is paddingLeft truncated the same way.
        // Intrinsic size, gradient end and text x all read these bounds.
        bounds.right = paddingLeft.toInt() + contentRect.width()
        bounds.bottom = height.toInt()
        super.setBounds(bounds)

        // With no colors for lv, gradient stays null and draw leaves out the fill.
        getLevelGradientColors(context, lv)?.let {
            gradient = LinearGradient(
                0f,
                0f,
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                it,
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun draw(canvas: Canvas) {
        super.setBounds(bounds) // 重新应用当前 bounds

        getSingerLevelBitmap(context, lv)?.let { bitmap ->
            val curve = scale2Of14(height)

            gradient?.let { gradient ->
                paint.apply {
                    setShader(gradient)
                    style = Paint.Style.FILL
                }
                canvas.drawRoundRect(
                    contentRect.left.toFloat(),
                    contentRect.top.toFloat(),
                    contentRect.right - paint.strokeWidth / 2,
                    contentRect.bottom.toFloat(),
                    curve,
                    curve,
                    paint
                )
            }

            // Second pass over the same rectangle as a stroke of scale05Of14(height) in the lv
            // text color, with the shader cleared so the border is one solid color. Half the
            // stroke width is pulled in from the right so the line stays inside contentRect's
            // right edge.
            getLevelTextColor(context, lv)?.let { textColor ->
                paint.apply {
                    shader = null
                    color = textColor.toInt()
                    style = Paint.Style.STROKE
                    strokeWidth = scale05Of14(height)
                }
                canvas.drawRoundRect(
                    contentRect.left.toFloat(),
                    contentRect.top.toFloat(),
                    contentRect.right - paint.strokeWidth / 2,
                    contentRect.bottom.toFloat(),
                    curve,
                    curve,
                    paint
                )
            }

            canvas.drawBitmap(bitmap, null, boundsRect, paint)

            val text = lv.toString()
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = scale8Of14Alt(height)
            // 文字颜色按 Drawable 自身的 level 取值
            paint.color =
                getLevelBorderColor(context, level) ?: Color.WHITE
            // Resetting the shader and FILL here keeps the number solid whether or not the border
            // pass ran.
            paint.shader = null
            paint.style = Paint.Style.FILL
            val textWidth = paint.measureText(text)
            val x = bounds.right.toFloat() - textWidth - scale3Of14(height)
            val fontMetrics = paint.fontMetrics
            // The baseline puts the middle of the ascent-to-descent box on contentRect's center.
            val y =
                contentRect.centerY() + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
            canvas.drawText(text, x, y, paint)
        }
    }

    /**
     * Applied to the one paint used for every layer, and invalidateSelf requests a redraw.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = -3

    override fun getIntrinsicWidth(): Int = bounds.width()

    override fun getIntrinsicHeight(): Int = bounds.height()

}
