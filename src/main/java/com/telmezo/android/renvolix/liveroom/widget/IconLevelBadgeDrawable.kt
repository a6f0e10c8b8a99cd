/*
 * Paints a level badge in three layers: a rounded rectangle filled with a diagonal gradient, an
 * icon bitmap squeezed into a square at the left, and the level number right-aligned on top. The
 * constructor fixes all geometry and the gradient once. Draw only fetches the bitmap from lv and
 * icon and paints, skipping everything when that bitmap is null.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Bitmap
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
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.getLevelMvLabelBitmap
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale11Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale3Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale8Of14
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scale8Of14Alt
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper.scaleByLevel
import com.telmezo.android.renvolix.utils.DisplayUtils

/**
 * 一个自绘的 Drawable , 用来渲染带图标的 level badge
 */
class IconLevelBadgeDrawable(
    private val context: Context,
    private val lv: Int,
    private val height: Float,
    private val bkgGradientArr: IntArray,
    private val icon: String
) : Drawable() {

    /**
     * Square of side height at the origin. The bitmap is scaled into it, so the icon fills the
     * badge's full height at its left end.
     */
    private val boundsRect by lazy { Rect() }
    private val contentRect by lazy { Rect() }
    private val paint: Paint by lazy { Paint().apply { isAntiAlias = true } }
    private var bitmap: Bitmap? = null
    private var gradient: LinearGradient? = null

    init {
        boundsRect.set(0, 0, height.toInt(), height.toInt())

        // Badge width is the level-dependent scaleByLevel value plus the scale8Of14 padding, each
        // truncated to Int before adding. contentRect spans that width from x 0, starting 3dp
        // below the top and ending at height.
        val v = scaleByLevel(height, lv)
        val contentHeight = scale11Of14(height)
        val paddingLeft = scale8Of14(height)
        val width = v.toInt() + paddingLeft.toInt()

        val left = 0
        val top = DisplayUtils.dpIntToPxInt(3)
        val right = left + width
        val bottom = height.toInt()
        contentRect.set(left, top, right, bottom)

        // Writing into bounds makes getIntrinsicWidth/Height report the badge size, and the
        // gradient end point and the text x below read these same values.
        bounds.right = contentRect.width()
        bounds.bottom = height.toInt()
        super.setBounds(bounds)

        bitmap = getLevelMvLabelBitmap(context, lv, icon)

        // 只有一个颜色时复制成两个，LinearGradient 至少需要两个颜色
        val colors = if (bkgGradientArr.size == 1) {
            IntArray(2) { bkgGradientArr[0] }
        } else {
            bkgGradientArr
        }
        gradient = LinearGradient(
            0f,
            0f,
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        super.setBounds(bounds) // 重新应用当前 bounds

        val levelBitmap = getLevelMvLabelBitmap(context, lv, icon)
        // Every draw replaces the bitmap from init with getLevelMvLabelBitmap(lv, icon). Nothing is
        // drawn when that returns null.
        this.bitmap = levelBitmap

        levelBitmap?.let { bitmap ->
            val curve = DisplayUtils.dpIntToPx(4)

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

            canvas.drawBitmap(bitmap, null, boundsRect, paint)

            val text = lv.toString()
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = scale8Of14Alt(height)
            // 文字颜色按 Drawable 自身的 level 取值
            paint.color =
                getLevelBorderColor(context, level) ?: Color.WHITE
            // The shader is cleared so the gradient set for the fill does not color the glyphs.
            paint.shader = null
            paint.style = Paint.Style.FILL
            val textWidth = paint.measureText(text)
            // Right-aligns the number so that its end sits scale3Of14(height) in from the right
            // edge of the bounds.
            val x = bounds.right.toFloat() - textWidth - scale3Of14(height)
            val fontMetrics = paint.fontMetrics
            // Centers the ascent-to-descent box on contentRect's center. With ascent -20 and
            // descent 5, the baseline is centerY + 12.5 - 5 = centerY + 7.5, so the glyphs span
            // centerY - 12.5 to centerY + 12.5.
            val y =
                contentRect.centerY() + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
            canvas.drawText(text, x, y, paint)
        }
    }

    /**
     * Alpha and color filter go to the single paint used for the fill, the bitmap and the text,
     * and invalidateSelf asks the host to redraw.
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
