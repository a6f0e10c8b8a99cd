/*
 * Draws a progress ring as a round-capped arc, clockwise from the top, stroked with a linear
 * gradient. The constructor reads the XML attributes and then configures the paint. onMeasure
 * sizes the arc rectangle and creates the gradient shader once. draw sweeps the arc according to
 * percent, and setProgress updates percent and triggers a redraw.
 */
package com.telmezo.basic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

class RoundGradientProgressBar : View {

    private val paint: Paint = Paint()

    /**
     * 进度
     */
    private var percent: Int = 0

    /**
     * 线宽
     */
    private var strokeWidth: Int = 0

    /**
     * 渐变起始色
     */
    private var startColor: Int = 0

    /**
     * 渐变中间色，为0时不使用
     */
    private var midColor: Int = 0

    /**
     * 渐变结束色
     */
    private var endColor: Int = 0

    /**
     * 半径
     */
    private var radius: Int = 0

    /**
     *渐变色的对象
     */
    private var gradient: LinearGradient? = null

    /**
     * 进度条圆弧的绘制区域
     */
    private val destRectF = RectF()


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // initAttr must run first, because init copies strokeWidth into the paint.
        initAttr(attrs)
        init()
    }

    private fun init() {
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Attributes not set in XML fall back to the defaults given here, such as a 4dp stroke; the
     * TypedArray is recycled in finally even if a read throws.
     */
    private fun initAttr(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundGradientProgressBar, 0, 0
        ) ?: return

        try {
            percent = ta.getInteger(R.styleable.RoundGradientProgressBar_rgp_percent, 0)
            strokeWidth = ta.getDimensionPixelSize(
                R.styleable.RoundGradientProgressBar_rgp_strokeWidth,
                UIUtils.dp2px(4f, context).toInt()
            )
            startColor = ta.getColor(
                R.styleable.RoundGradientProgressBar_rgp_startColor,
                Color.parseColor("#F1F281")
            )
            midColor = ta.getColor(
                R.styleable.RoundGradientProgressBar_rgp_midColor,
                Color.parseColor("#38DDEC")
            )
            endColor = ta.getColor(
                R.styleable.RoundGradientProgressBar_rgp_endColor,
                Color.parseColor("#AB48F0")
            )
            radius = ta.getInteger(R.styleable.RoundGradientProgressBar_rgp_radius, 0)
        } finally {
            ta.recycle()
        }


    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Percent maps to degrees: 25 gives 90f, a quarter ring starting at -90, which is the top.
        val sweep = percent * 360 / 100f
        canvas.drawArc(destRectF, -90f, sweep, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight

        // Insetting by half the stroke keeps the thick line inside the view bounds; a 4px stroke
        // in a 100px view gives a rect from 2 to 98.
        destRectF.top = strokeWidth / 2f
        destRectF.left = strokeWidth / 2f
        destRectF.bottom = height - strokeWidth / 2f
        destRectF.right = width - strokeWidth / 2f

        val centerX = width / 2f
        // The gradient is created only on the first measure with a positive size; later size
        // changes keep the same shader.
        if (width > 0 && height > 0 && gradient == null) {
            // This local radius shadows the field. A 200px width gives centerX 100 and radius
            // 35.5, so the gradient runs from (164.5, 35.5) toward (35.5, height - 35.5),
            // top-right to bottom-left.
            val radius = centerX * 0.71f / 2f
            // A midColor of 0 means a two-stop gradient.
            val colors: IntArray = if (midColor == 0) {
                intArrayOf(startColor, endColor)
            } else {
                intArrayOf(startColor, midColor, endColor)
            }
            gradient = LinearGradient(
                width - radius,
                radius,
                radius,
                height - radius,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
    }

    fun setProgress(progress: Int) {
        percent = progress
        invalidate()
    }


}
