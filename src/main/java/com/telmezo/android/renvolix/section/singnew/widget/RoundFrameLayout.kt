/*
 * Clips the layout's children to a rounded rectangle the size of the view. Each dispatchDraw
 * rebuilds one shared path from the current width, height and radius, clips the canvas to it, lets
 * FrameLayout draw the children, then restores the canvas.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose children (the event video) are clipped to rounded corners; setRadius(0f)
 * turns the clipping off.
 */
open class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var radius = 0f
    /**
     * Reused on every draw and reset before each use, so no shape from an earlier frame or size
     * remains.
     */
    private val clipPath = Path()
    private val rect = RectF()

    /** The corner radius in px. */
    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Zero or a negative radius draws the children with no clipping at all.
        if (radius <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Restoring to this count undoes only the clip, so what is drawn after the children, such
        // as the foreground or scroll bars, is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
