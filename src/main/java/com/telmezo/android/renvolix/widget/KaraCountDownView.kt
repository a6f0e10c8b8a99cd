/*
 * Draws a translucent pill-shaped background and a stroked outline that grows clockwise around it
 * as a countdown. onLayout derives the geometry from the measured size. setDurationAndStart runs a
 * linear 0-to-1 animator, turns each frame into a distance along the outline, and invalidates.
 * drawLine then builds a path of the top edge, right semicircle, bottom edge and left semicircle
 * up to that distance, so layout must have run first.
 */
package com.telmezo.android.renvolix.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class KaraCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by both draw steps, so each step sets its own color and style before drawing.
     */
    private val mPaint = Paint()
    private var mPath = Path()
    private var lRectF = RectF()
    private var rRectF = RectF()
    private val backgroundRectF = RectF()
    private var radiusLength: Int = 0
    private var horizontalLength: Int = 0
    private var x0: Float = 0f
    private var x1: Float = 0f
    private var y0: Float = 0f
    private var y1: Float = 0f

    /**
     * Distance in pixels traced so far along the outline, from 0 up to the full perimeter.
     */
    private var value: Float = 0f
    private var halfCircle: Float = 0f


    private var mAnimation: ValueAnimator? = null

    companion object {
        /**
         * The segment thresholds and the animation total both use this same approximation, so the
         * trace still closes exactly at the end.
         */
        private const val pi = 3.14f
    }

    init {
        mPaint.apply {
            isAntiAlias = true
            strokeWidth = 6f
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun drawBackground(canvas: Canvas) {
        mPaint.color = Color.parseColor(backgroundColor)
        mPaint.style = Paint.Style.FILL
        // Inset by the stroke width so the fill sits inside the outline.
        backgroundRectF.set(
            mPaint.strokeWidth,
            mPaint.strokeWidth,
            width.toFloat() - mPaint.strokeWidth,
            height.toFloat() - mPaint.strokeWidth
        )
        canvas.drawRoundRect(
            backgroundRectF,
            height / 2 - mPaint.strokeWidth,
            height / 2 - mPaint.strokeWidth,
            mPaint
        )
    }

    private fun drawLine(canvas: Canvas) {
        mPaint.color = Color.parseColor(lineColor)
        mPaint.style = Paint.Style.STROKE
        mPath.reset()
        when {
            // The branches split value by segment in order: top edge, right arc, bottom edge, left
            // arc.
            value > 0f && value <= horizontalLength -> {
                mPath.moveTo(x0, y0)
                mPath.lineTo(x0 + value, y0)
            }
            value > horizontalLength && value <= halfCircle + horizontalLength -> {
                mPath.moveTo(x0, y0)
                mPath.lineTo(x1, y0)
                // Converts arc distance to sweep degrees; for example, 42.39 px into a halfCircle
                // of 84.78 gives 90°.
                val temp = (value - horizontalLength) / halfCircle * 180
                mPath.arcTo(rRectF, 270f, temp, false)
            }
            value > horizontalLength + halfCircle && value < horizontalLength * 2 + halfCircle -> {
                mPath.moveTo(x0, y0)
                mPath.lineTo(x1, y0)
                mPath.arcTo(rRectF, 270f, 180f, false)
                // The bottom edge runs right to left, so x decreases from x1 as value grows.
                mPath.lineTo(x1 - (value - horizontalLength - pi * radiusLength), y1)
            }
            value > horizontalLength * 2 + halfCircle && value < horizontalLength * 2 + 2 * halfCircle -> {
                mPath.moveTo(x0, y0)
                mPath.lineTo(x1, y0)
                mPath.arcTo(rRectF, 270f, 180f, false)
                mPath.lineTo(x0, y1)
                mPath.arcTo(lRectF, 90f, 180f * (value - horizontalLength * 2 - halfCircle) / halfCircle, false)
            }
            value == 0f -> { //以起始画面显示
            }
            else -> { //以结束画面显示
                mPath.moveTo(x0, y0)
                mPath.lineTo(x1, y0)
                mPath.arcTo(rRectF, 270f, 180f, false)
                mPath.lineTo(x0, y1)
                mPath.arcTo(lRectF, 90f, 180f, false)
            }
        }
        canvas.drawPath(mPath, mPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawLine(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For example, width 200, height 60 and stroke 6 give radius 27, horizontalLength 140,
        // halfCircle 84.78, x0 30 and x1 170.
        radiusLength = (height - mPaint.strokeWidth.toInt()) / 2
        // Clamped so that a view taller than it is wide gets identical arc boxes, which form a
        // circle.
        horizontalLength = (width - height).let {
            if (it < 0) 0 else it
        }


        lRectF.set(
            mPaint.strokeWidth / 2,
            mPaint.strokeWidth / 2,
            height - mPaint.strokeWidth / 2,
            height - mPaint.strokeWidth / 2
        )

        rRectF.set(
            horizontalLength + mPaint.strokeWidth / 2,
            mPaint.strokeWidth / 2,
            horizontalLength.toFloat() + height - mPaint.strokeWidth / 2,
            height - mPaint.strokeWidth / 2
        )

        x0 = (height / 2).toFloat()
        x1 = x0 + horizontalLength
        y0 = mPaint.strokeWidth / 2
        y1 = height - mPaint.strokeWidth / 2

        halfCircle = pi * radiusLength

    }


    fun setDurationAndStart(duration: Int) {
        // Cancels any running countdown so that only one animator writes value.
        mAnimation?.cancel()
        mAnimation = ValueAnimator.ofFloat(0f, 1f)
        mAnimation?.apply {
            this.duration = duration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                // With the example sizes the total is about 449.56 px, so a fraction of 0.5 lands
                // exactly at the end of the right arc.
                value = it.animatedValue as Float * (2 * horizontalLength + 2 * pi * radiusLength)
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        // value keeps its last distance, so the partial outline stays drawn after stopping.
        mAnimation?.cancel()
        mAnimation = null
    }

    private val backgroundColor = "#4d000000"
    private val lineColor = "#ffff15"

}
