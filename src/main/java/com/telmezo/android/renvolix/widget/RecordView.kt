/*
 * Draws a voice-level strip from a fixed-capacity queue of values, one 2dp-wide rounded bar per
 * entry, spaced 4dp apart and centred vertically on one line. addVoice pushes a value and redraws.
 * clear and the constructor both fill the queue with zeros, so a row of flat bars shows before any
 * input.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.utils.LimitedQueue
import com.telmezo.basic.R

class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    // 线宽
    val defaultLineWidth = DpUtils.dp2px(context, 2f).toInt()
    // 线的y坐标
    val center = DpUtils.dp2px(context, 30f).toInt()
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val oneOffset = DpUtils.dp2px(context, 4f).toFloat()
    val radius = DpUtils.dp2px(context, 2f).toFloat()
    /**
     * Capacity is the value from getScreenWidth converted to dp and divided by 4, giving one slot
     * per 4dp step, so 360dp gives 90 slots.
     */
    val limitedQueue = LimitedQueue<Float>((DpUtils.px2dp(context, getScreenWidth(context)) / 4).toInt())
    /**
     * Reused on every draw so onDraw allocates no rectangles.
     */
    private val rect = RectF()

    init {
        for (i in 0 until limitedQueue.limit) {
            limitedQueue.add(0f)
        }
        mPaint.color = resources.getColor(R.color.color_5)
    }

    fun addVoice(height: Float) {
        // Negative levels are stored as 0 and draw as the flat stub.
        if (height < 0) {
            limitedQueue.add(0f)
        } else {
            limitedQueue.add(height)
        }
        invalidate()
    }

    fun clear() {
        limitedQueue.clear()
        for (i in 0 until limitedQueue.limit) {
            limitedQueue.add(0f)
        }
        invalidate()
    }

    fun getScreenWidth(context: Context): Int {
        return AppResourceCache.getMaxLines()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((index, float) in limitedQueue.withIndex()) {
            // Bar i spans x from i×4dp+1dp to i×4dp+3dp.
            rect.left = oneOffset * index.toFloat() + DpUtils.dp2px(context, 1f)
            rect.right = oneOffset * index.toFloat() + defaultLineWidth + DpUtils.dp2px(context, 1f)

            // Values up to 2 draw a fixed 2dp stub. Larger values are capped at 60 and used as a
            // dp height split evenly around center, so 40 spans center−20dp to center+20dp.
            if (float <= 2) {
                rect.top = (center - DpUtils.dp2px(context, 1f)).toFloat()
                rect.bottom = (center + DpUtils.dp2px(context, 1f)).toFloat()
            } else {
                var shouldFloat = float
                if (shouldFloat > 60) {
                    shouldFloat = 60f
                }
                rect.top = center.toFloat() - DpUtils.dp2px(context, shouldFloat / 2f)
                rect.bottom = center.toFloat() + DpUtils.dp2px(context, shouldFloat / 2f)
            }
            canvas.drawRoundRect(rect, radius, radius, mPaint)
        }
    }
}
