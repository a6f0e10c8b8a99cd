/*
 * Draws an anti-aliased rounded-rectangle outline with no visible right side. The drawing
 * rectangle is extended past the right bound by radius, so the right edge and its corners fall
 * beyond the bounds.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectStrokeDrawable(private val color: Int, private val radius: Int, private val strokeWidth: Float) : Drawable() {

    private val paint = Paint()
    private val rect = RectF(0f, 0f, 0f, 0f)
    private val strokeRect = RectF(0f, 0f, 0f, 0f)

    init {
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
    }

    override fun draw(canvas: Canvas) {
        // 这里 clipRect 就是为了在绘制 round rect 的时候遮住右边一部分, 实现右边没有边框
        canvas.clipRect(rect)
        // 左、上、下三边内缩半个线宽, 使描边完整落在区域内
        strokeRect.set(rect)
        strokeRect.left += strokeWidth / 2
        strokeRect.top += strokeWidth / 2
        strokeRect.bottom -= strokeWidth / 2
        // With strokeWidth 4 and height 60, strokeRect becomes left 2, top 2, bottom 58, with
        // right unchanged. The outer half of the right stroke therefore lies outside the clip.
        canvas.drawRoundRect(strokeRect, radius.toFloat(), radius.toFloat(), paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the color filter act on the single Paint, so they change only the stroke.
        paint.alpha = alpha

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // For bounds 0..100 and radius 10, rect spans 0..110; both setBounds overloads give the
        // same rect.
        rect.set(left.toFloat(), top.toFloat(), (right + radius).toFloat(), bottom.toFloat())
    }

    override fun setBounds(bounds: Rect) {

        super.setBounds(bounds)
        rect.set(bounds)
        rect.right += radius

    }

}
