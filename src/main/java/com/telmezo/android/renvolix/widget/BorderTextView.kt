/*
 * Draws one line of text with a colored outline in a bundled rounded font. Changing the text
 * through the property or through setText redraws the view. onDraw sizes the paint from textSize
 * and draws the string with its baseline near the bottom edge.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.mini_anko.DpUtils
import logging.Logger2

class BorderTextView : View {
    /**
     * In sp; converted to pixels on each draw.
     */
    var textSize = 34
    /**
     * The JVM name keeps this property setter from clashing with the setText(String) function
     * below.
     */
    @set:JvmName("setTextValue")
    var text = "x1"
        set(value) { field = value; invalidate() }
    private var textColor = Color.WHITE
    private var borderColor = Color.parseColor("#EE28DE")

    private var leftPadding = DpUtils.dp(context, 4).toFloat()

    private val paint: TextPaint

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }

        try {
            val tf = Typeface.createFromAsset(context.assets, "fonts/arial_rounded_bold.ttf")
            paint.typeface = tf
        } catch (e: Exception) {
            Logger2.log(e)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fontMetrics = paint.fontMetrics

        // Draw the text twice: a thick outline first, then the fill on top.
        paint.textSize = DpUtils.sp(context, textSize).toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.setStrokeWidth(DpUtils.dp(context, 2).toFloat())
        paint.color = borderColor
        // The baseline sits fontMetrics.bottom plus 2 dp above the view's bottom edge, so
        // descenders stay inside the view.
        canvas.drawText(text, leftPadding, (height - fontMetrics.bottom) - DpUtils.dp(context, 2).toFloat(), paint)

        paint.style = Paint.Style.FILL
        paint.setStrokeWidth(DpUtils.dp(context, 1).toFloat())
        paint.color = textColor
        canvas.drawText(text, leftPadding, (height - fontMetrics.bottom) - DpUtils.dp(context, 2).toFloat(), paint)
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    fun setTextLeftPadding(left: Float) {
        // In pixels; this is the x where both draws start.
        leftPadding = left
    }
}
