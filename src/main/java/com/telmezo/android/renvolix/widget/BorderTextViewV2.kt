/*
 * Draws one line of text centred in the view with a coloured outline. Each onDraw paints the text
 * twice with the same TextPaint: first filled and stroked in borderColor, then filled in textColor
 * on top, so the inner fill leaves only the outer part of the stroke visible. Because both passes
 * share the paint, style and colour are set again before each pass. onMeasure sizes the view from
 * the paint's text width and font metrics plus border room. The setters for text, size and border
 * width request a new layout because they change that size.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.utils.DisplayUtils

class BorderTextViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Renaming the JVM setter keeps the property's generated setter from clashing with the
     * explicit setText(String) below, which has the same JVM signature.
     */
    @set:JvmName("setTextValue")
    var text: String = ""
        set(value) { field = value; requestLayout(); invalidate() }
    private var textSize = 34
    private var borderColor = Color.parseColor("#A90DA5")
    private var borderWidth = DisplayUtils.dpIntToPx(1).toFloat()
    private val paint = TextPaint()


    var textColor = Color.WHITE

    init {
        paint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        try {
            // If the font asset cannot be loaded, the exception is logged and the paint keeps its
            // default typeface.
            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/number_font.ttf")
        } catch (e: Exception) {
            logging.Logger2.d(e)
        }
    }

    // 计算基准点
    private val baseLine: Float
        get() {
            val fontMetrics = paint.fontMetrics
            val centerY = height / 2f

            // This centres the glyph box between fontMetrics.top and bottom on the view's middle.
            // For example, with height 100, top -40 and bottom 10, the baseline is 50 + 25 - 10 =
            // 65, so the box runs from 25 to 75.
            return centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        // 描边
        paint.style = Paint.Style.FILL_AND_STROKE
        // The stroke is centred on the glyph outline, so only half of it lies outside the glyphs.
        // Doubling the stroke makes that outer half borderWidth wide.
        paint.strokeWidth = borderWidth * 2
        paint.color = borderColor
        canvas.drawText(text, centerX, baseLine, paint) // 基准点是baseline

        // 实体
        paint.style = Paint.Style.FILL
        paint.color = textColor
        canvas.drawText(text, centerX, baseLine, paint) // 基准点是baseline
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Only when both modes are EXACTLY are the spec sizes used. If just one is EXACTLY, that
        // dimension also takes the text-derived size below.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            // 这里精确调整一下测量的宽高，宽和高都精确测量，则需要简单地调用方法即可
            setMeasuredDimension(widthSpecSize, heightSpecSize)
        } else {
            var textWidth: Float
            var textHeight: Float
            // Four border widths are added to leave room for the outline. For example, a desired
            // width of 100 with a border of 2 gives 108, which is then limited by an AT_MOST size
            // and left as is when the mode is UNSPECIFIED.
            textWidth = Layout.getDesiredWidth(text, paint) + borderWidth * 4
            textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top + borderWidth * 4
            if (widthSpecMode == MeasureSpec.AT_MOST) { // wrap_content
                // 调整一下测量的宽度，如果测量宽度大于传递过来的最大可用宽度值，则需要强制修改测量宽度
                // 以保证调用 setMeasuredDimension() 用于设置测量宽度时，不会大于最大可用宽度值
                if (textWidth > widthSpecSize) textWidth = widthSpecSize.toFloat()
            }
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                if (textHeight > heightSpecSize) textHeight = heightSpecSize.toFloat()
            }
            setMeasuredDimension(textWidth.toInt(), textHeight.toInt())
        }
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderWidth = width
        requestLayout()
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        requestLayout()
        invalidate()
    }

    fun setTextSize(size: Int) {
        // The size is given in sp, converted to pixels and truncated to a whole pixel before it is
        // applied to the paint.
        textSize = DpUtils.spToPx(context, size).toInt()
        paint.textSize = textSize.toFloat()
        requestLayout()
        invalidate()
    }

    fun setTypeFace(tf: Typeface) {
        if (paint.typeface != tf) {
            paint.typeface = tf
        }
    }
}
