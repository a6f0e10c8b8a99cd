package com.telmezo.android.renvolix.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a tag: a rounded rect of fillColor with a strokeColor border, the text in
 * textColor, scaled by fontScaleX, with leftIconSize of space before it and rightPadding after it,
 * and paddingV above and below.
 */
class GradientTextSpan(
    private val radius: Float,
    private val paddingV: Float = 0f,
    private val strokeWidth: Float = 0f,
    private val leftIconSize: Float = 0f,
    private val fontScaleX: Float = 1f,
    private val rightPadding: Float = 0f,
    private val textColor: Int = Color.WHITE,
    private val fillColor: Int = Color.TRANSPARENT,
    private val strokeColor: Int = Color.TRANSPARENT
) : ReplacementSpan() {

    private val rect = RectF()

    private fun textWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        val oldScaleX = paint.textScaleX
        paint.textScaleX = fontScaleX
        val width = paint.measureText(text, start, end)
        paint.textScaleX = oldScaleX
        return width
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val metrics = paint.fontMetricsInt
            fm.ascent = metrics.ascent - paddingV.toInt()
            fm.descent = metrics.descent + paddingV.toInt()
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return (leftIconSize + textWidth(paint, text, start, end) + rightPadding + strokeWidth * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val oldColor = paint.color
        val oldStyle = paint.style
        val oldStrokeWidth = paint.strokeWidth
        val oldScaleX = paint.textScaleX
        val metrics = paint.fontMetrics
        val width = leftIconSize + textWidth(paint, text, start, end) + rightPadding + strokeWidth * 2
        val half = strokeWidth / 2
        rect.set(x + half, y + metrics.ascent - paddingV + half, x + width - half, y + metrics.descent + paddingV - half)

        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textScaleX = fontScaleX
        canvas.drawText(text, start, end, x + strokeWidth + leftIconSize, y.toFloat(), paint)

        paint.color = oldColor
        paint.style = oldStyle
        paint.strokeWidth = oldStrokeWidth
        paint.textScaleX = oldScaleX
    }
}
