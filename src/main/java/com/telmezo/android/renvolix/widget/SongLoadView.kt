/*
 * Draws a looping dot-matrix loading animation made of columns of dots, and a random number of
 * dots at the top of each column are drawn in the background colour on every redraw. Redraws are
 * driven by Choreographer. doFrame schedules the next callback 200 ms later and invalidates the
 * view, and callbacks are only posted while the view is attached and visible. The view always
 * reports a fixed size in dp and ignores its parent's measure specs.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View

import com.telmezo.basic.utils.UIUtils

import java.util.Random

class SongLoadView : View, Choreographer.FrameCallback {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.isAntiAlias = true
    }

    private val backgroundColor = Color.parseColor("#42484a")
    /**
     * One colour per row, indexed by the row number, so the array needs at least verticalNumber
     * entries.
     */
    private val foregroundColors = arrayOf(
        Color.parseColor("#1055e1ff"),
        Color.parseColor("#3355e1ff"),
        Color.parseColor("#6655e1ff"),
        Color.parseColor("#9955e1ff"),
        Color.parseColor("#cc55e1ff")
    )
    private val random = Random()

    private val dotSize = 5
    private val dotGap = 5
    private val verticalNumber = 5
    private val horizontalNumber = 16

    /**
     * Worked example: the columns are spaced 10dp apart, so the 16th column's dots span 150–155dp.
     * The 5 rows span 40–45dp in the same way, so this size fits the grid exactly.
     */
    private var mWidth = 155
    private var mHeight = 45

    private val paint = Paint()

    private fun drawOneLine(canvas: Canvas) {
        val gap = UIUtils.dp2px((dotSize + dotGap).toFloat(), context)
        val radius = UIUtils.dp2px(dotSize / 2f, context)

        // Takes a value from 0 to 3, so the bottom row is always coloured; for example, 2 draws
        // rows 0 and 1 in the background colour.
        val black = random.nextInt(4)

        for (i in 0 until verticalNumber) {
            paint.color = if (i < black) backgroundColor else foregroundColors[i]
            canvas.drawCircle(radius, i * gap + radius, radius, paint)
        }
    }


    private fun postFrameCallback() {
        // Removing first keeps at most one pending callback, even when attach and visibility
        // changes both post.
        Choreographer.getInstance().removeFrameCallback(this)
        Choreographer.getInstance().postFrameCallbackDelayed(this, 200)
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Scheduling the next frame before invalidating keeps the loop going until stop removes
        // the callback.
        postFrameCallback()
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        for (i in 0 until horizontalNumber) {
            drawOneLine(canvas)
            // The translations add up across columns, and the save and restore around the loop
            // reset them for the next draw.
            canvas.translate(UIUtils.dp2px((dotSize + dotGap).toFloat(), context), 0f)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val realWidth = UIUtils.dp2px(mWidth.toFloat(), context).toInt()
        val realHeight = UIUtils.dp2px(mHeight.toFloat(), context).toInt()
        setMeasuredDimension(realWidth, realHeight)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view's own visibility start or stop the loop; changes on ancestors
        // are ignored.
        if (changedView != this) {
            return
        }
        if (visibility == View.VISIBLE && isAttachedToWindow) {
            postFrameCallback()
        } else {
            stop()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached while hidden waits for onVisibilityChanged to start the loop.
        if (visibility == View.VISIBLE) {
            postFrameCallback()
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    fun stop() {
        Choreographer.getInstance().removeFrameCallback(this)
    }
}
