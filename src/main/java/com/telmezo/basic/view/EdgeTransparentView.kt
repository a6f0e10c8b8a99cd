/*
 * Fades a container's children towards its top and bottom. dispatchDraw draws the children into an
 * offscreen layer, then erases a band at each edge with a DST_OUT gradient, and composites the
 * layer back. Setting edgeHeight redraws with the new band size.
 */
package com.telmezo.basic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose content fades out towards its top and bottom edges (as lyrics scroll out of
 * view): the edge bands go from transparent at the border to opaque [edgeHeight] pixels inside.
 */
class EdgeTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var edgeHeight: Float = 20 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT removes the destination in proportion to the source's alpha. Opaque black
        // therefore erases fully and transparent leaves the content untouched.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // With no size or no band there is nothing to fade, so the children draw without a layer.
        if (w <= 0f || h <= 0f || edgeHeight <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        // The erasing must act on the children alone, not on what lies behind this view, so they
        // are drawn into their own layer first.
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // Capping at half the height keeps the two bands from overlapping. A height of 30 with
        // edgeHeight 20 gives 15 px bands.
        val band = minOf(edgeHeight, h / 2)
        paint.shader = LinearGradient(0f, 0f, 0f, band, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, w, band, paint)
        paint.shader = LinearGradient(0f, h - band, 0f, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, h - band, w, h, paint)
        // Restoring the layer composites the faded children onto the canvas.
        canvas.restoreToCount(layer)
    }
}
