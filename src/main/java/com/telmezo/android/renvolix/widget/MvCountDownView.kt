/*
 * Draws a gradient ring that fills clockwise from the top in proportion to progress over a
 * countdown total: setCountDown stores the total, setProgress turns progress into a sweep angle
 * and schedules a redraw, and onDraw paints that arc.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.telmezo.basic.utils.UIUtils

class MvCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):View(context, attrs, defStyle) {
    private val mPaint = Paint()
    private var mRect : RectF? = null
    /**
     * Starts at a full 360 degrees, so a complete ring shows until setProgress is first called.
     */
    private var mSweepAngle = ANGLE
    private var mCountDown : Long = 0

    init {
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mRect == null) {
            mRect = RectF()
            val strokeWidth = UIUtils.dp2px(3.5f, context)
            // Insetting by the whole stroke width keeps the stroke, which is centred on the arc
            // path, inside the view's bounds.
            val padding = strokeWidth
            mPaint.strokeWidth = strokeWidth

            mRect!!.left = padding
            mRect!!.top = padding
            mRect!!.right = width.toFloat() - padding
            mRect!!.bottom = height.toFloat() - padding
            val linearGradient = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), intArrayOf(Color.parseColor("#FFF34DFF"), Color.parseColor("#FF54E1FF")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
            mPaint.shader = linearGradient
        }

        canvas.drawArc(mRect!!, START_ANGLE, mSweepAngle, false, mPaint)

    }

    fun setCountDown(countDown: Long = 5000L) {
        mCountDown = countDown
    }

    fun setProgress(progress: Long) {
        val tmp = if (progress > mCountDown) {
            mCountDown
        } else {
            progress
        }
        // Progress is clamped to the total, so the sweep never exceeds 360; with a 5000 total,
        // progress 2500 gives 2500 * 360 / 5000 = 180 (half a ring) and 7000 gives 360, which
        // expects a nonzero total set beforehand.
        mSweepAngle = tmp * ANGLE / mCountDown
        postInvalidate()
    }

    companion object {

        const val START_ANGLE = -90f
        const val ANGLE = 360f
    }
}
