/*
 * Draws a loading bar: a translucent track across the full width with a gradient segment on top,
 * transparent at both ends and opaque in the middle. Each tick of a main-thread loop widens the
 * segment symmetrically from the middle half of the view to the full width, then snaps it back.
 * start and pause control that loop, and detaching the view stops it.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * Cycles through the values 0 to 30, one step per tick.
     */
    private var progress = 0
    private val paint: Paint = Paint()
    private val bgPaint: Paint = Paint()
    /**
     * Tied to the main looper, so the ticker and draw both run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val progressRunnable = ProgressTicker()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.parseColor("#33ffffff")
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val unit = width / 120F
        // unit is width/120, so at progress 30 the offset is width/4. For width 480, startX goes
        // from 120 down to 0 and endX goes from 360 up to 480.
        val startX = width / 4F - progress * unit
        val endX = width * 3 / 4F + progress * unit
        val colors = intArrayOf(FIRST_COLOR, SECOND_COLOR, THIRD_COLOR, SECOND_COLOR, FIRST_COLOR)
        val position = floatArrayOf(0.0F, 1.0F * 1 / 4, 1.0F * 2 / 4, 1.0F * 3 / 4, 1.0F)
        val gradient = LinearGradient(startX, 0F, endX, 0F, colors, position, Shader.TileMode.CLAMP)
        paint.shader = gradient
        // The stroke width equals the view height, and both lines are drawn along y=0.
        paint.strokeWidth = height.toFloat()
        bgPaint.strokeWidth = height.toFloat()
        canvas.drawLine(0F, 0F, width.toFloat(), 0F, bgPaint)
        canvas.drawLine(startX, 0F, endX, 0F, paint)
    }

    override fun onDetachedFromWindow() {
        // Stops the self-reposting loop so it does not keep running after detach.
        mHandler.removeCallbacks(progressRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Leaves progress unchanged, so a later start continues from the same width.
     */
    fun pause() {
        mHandler.removeCallbacks(progressRunnable)
    }

    fun start() {
        mHandler.apply {
            // Removes any pending tick first, so repeated start calls never run two loops at
            // double speed.
            removeCallbacks(progressRunnable)
            post(progressRunnable)
        }
    }

    private inner class ProgressTicker : Runnable {

        override fun run() {
            // Wraps from 31 back to 0, giving 31 frames per cycle, or about 496 ms at 16 ms each.
            progress++
            if (progress > MAX_PROGRESS) {
                progress = 0
            }
            postInvalidate()
            mHandler.postDelayed(this, DELAY_MILLIS)
        }

    }

    companion object {

        private val FIRST_COLOR = Color.parseColor("#0054E1FF")
        private val SECOND_COLOR = Color.parseColor("#b354E1FF")
        private val THIRD_COLOR = Color.parseColor("#54E1FF")
        const val MAX_PROGRESS = 30
        const val DELAY_MILLIS = 16L
    }

}
