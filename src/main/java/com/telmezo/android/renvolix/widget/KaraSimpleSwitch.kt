package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a pill-shaped on/off switch whose state changes through setCheck or the check property,
 * each of which redraws. When checked, it draws a filled pill in rectFillColor with a round knob
 * at the right edge in norFillColor. When unchecked, it draws a pill outline in
 * rectUnSelectedFillColor with a knob at the left edge in unSelectedFillColor. All sizes come from
 * the canvas height and width, and the knob diameter is the height minus twice the stroke width.
 */
class KaraSimpleSwitch : View {
    private val mPaint = Paint()
    private val rectF = RectF()
    //背景圆角矩形基本参数
    private var rectStrokeWidth = 4
    private var checked: Boolean = false

    //背景圆角矩形颜色
    var rectFillColor = Color.parseColor("#54e1ff")
    var norFillColor = Color.parseColor("#ffffff")
    var rectUnSelectedFillColor = Color.parseColor("#ffffff")
    var unSelectedFillColor = Color.parseColor("#ffffff")

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = rectStrokeWidth.toFloat()
    }

    fun setCheck(check: Boolean) {
        checked = check
        invalidate()
    }

    fun getCheck() = checked

    /** The checked state as the property callers read and write (set redraws). */
    var check: Boolean
        /**
         * Renamed on the JVM because getCheck and setCheck already occupy the default accessor
         * names.
         */
        @JvmName("checkValue") get() = getCheck()
        @JvmName("setCheckValue") set(value) = setCheck(value)

    @JvmName("setRectUnSelectedFillColorOf")
    fun setRectUnSelectedFillColor(color: Int) {
        rectUnSelectedFillColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (checked) {
            mPaint.style = Paint.Style.FILL
            mPaint.color = rectFillColor
            // The full canvas with radius height/2 gives semicircular ends.
            rectF.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            canvas.drawRoundRect(
                rectF,
                canvas.height.toFloat() / 2,
                canvas.height / 2.toFloat(),
                mPaint
            )
            mPaint.style = Paint.Style.FILL
            // The knob is a square of side height minus twice the stroke at the right edge; a
            // 120x60 switch gives left 64, top 4, right 116, bottom 56.
            rectF.set(
                (canvas.width - canvas.height + rectStrokeWidth).toFloat(),
                rectStrokeWidth.toFloat(),
                (canvas.width - rectStrokeWidth).toFloat(),
                (canvas.height - rectStrokeWidth).toFloat()
            )
            mPaint.color = norFillColor
            canvas.drawOval(rectF, mPaint)
        } else {
            mPaint.style = Paint.Style.STROKE
            mPaint.color = rectUnSelectedFillColor
            mPaint.strokeWidth = rectStrokeWidth.toFloat()
            // Inset by half the stroke so the outline fits inside the canvas; radius (height -
            // stroke)/2 keeps the ends round, for example 28 for a height of 60.
            rectF.set(
                (rectStrokeWidth / 2).toFloat(), (rectStrokeWidth / 2).toFloat(),
                (canvas.width - rectStrokeWidth / 2).toFloat(),
                (canvas.height - rectStrokeWidth / 2).toFloat()
            )
            canvas.drawRoundRect(
                rectF,
                (canvas.height - rectStrokeWidth).toFloat() / 2,
                (canvas.height - rectStrokeWidth).toFloat() / 2,
                mPaint
            )
            // The added stroke widens the knob by half the stroke width on every side, so the
            // knob's rect of 4..56 is drawn over 2..58 with the 4 px stroke.
            mPaint.style = Paint.Style.FILL_AND_STROKE
            rectF.set(
                rectStrokeWidth.toFloat(),
                rectStrokeWidth.toFloat(),
                (canvas.height - rectStrokeWidth).toFloat(),
                (canvas.height - rectStrokeWidth).toFloat()
            )
            mPaint.color = unSelectedFillColor
            canvas.drawOval(rectF, mPaint)
        }
    }

}
