/*
 * Clips everything the children draw to a rounded rectangle the size of the view. The path is
 * rebuilt on each draw, so size changes are followed. The layout's own background is drawn before
 * dispatchDraw and is not clipped.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that clips its children to a rounded rect of [setRadius] pixels; 0 leaves the
 * corners square.
 */
open class RoundCornerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var radius = 0f
    private val clipPath = Path()
    private val rect = RectF()

    fun setRadius(radius: Int) {
        // Whole pixels only. invalidate makes the next dispatchDraw use the new radius.
        this.radius = radius.toFloat()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radius <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The save and restore limit the clip to the children, so the foreground drawn afterwards
        // is unclipped.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }
}
