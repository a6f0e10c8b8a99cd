/*
 * Draws the image with a band of height clipRectHeight cut from the bottom, and rounds that band's
 * top corners by clipRectRound. The path is the whole view rectangle minus the rounded band.
 * onDraw clips the canvas to it, lets ImageView draw the image, then fills the same path with
 * paint in shadowColor on top. The setters redraw through postInvalidate, which may be called off
 * the UI thread. If drawing throws, the error is logged and ImageView's own onDraw runs again.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.telmezo.android.mini_anko.DpUtils

class ClipRectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val path = Path()
    var clipRectHeight = DpUtils.dpToPx(context, 44).toFloat()
        set(value) {
            field = value
            postInvalidate()
        }
    var shadowColor = 0
        set(value) {
            field = value
            paint.color = value
            postInvalidate()
        }
    private var clipRectRound: Float = 0f
    private var lastWidth: Float = 0f
    private var lastHeight: Float = 0f
    val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    init {
        clipRectRound = DpUtils.dpToPx(context, 10).toFloat()
    }

    private fun preparePath() {
        path.reset()
        val clipPath = Path()
        val rect = RectF(0f, (height - clipRectHeight), width.toFloat(), height.toFloat())
        // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the band's two top corners are rounded.
        clipPath.addRoundRect(rect, floatArrayOf(clipRectRound, clipRectRound, clipRectRound, clipRectRound, 0f, 0f, 0f, 0f), Path.Direction.CW)

        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // DIFFERENCE leaves the full rectangle minus the band. The band's rounded top corners
        // therefore become concave notches at the bottom of the drawn area.
        path.op(clipPath, Path.Op.DIFFERENCE)
    }

    private fun updatePathIfNeed() {
        if (lastWidth != width.toFloat() || lastHeight != height.toFloat()) {
            lastWidth = width.toFloat()
            lastHeight = width.toFloat()
        }
        preparePath()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // 画背景
            updatePathIfNeed()
            // Clipping comes before super.onDraw, so the image, and then the overlay fill, appear
            // only inside the path.
            canvas.clipPath(path)
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        } catch (e: Exception) {
            e.message?.let {
                Log.e("ClipRectImageView", it)
            }
            e.printStackTrace()
            super.onDraw(canvas)
        }
    }
}
