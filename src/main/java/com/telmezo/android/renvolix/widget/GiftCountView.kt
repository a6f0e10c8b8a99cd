/*
 * Draws a gift combo counter as a small prefix followed by the count, both as outlined text on one
 * baseline near the view's bottom. onDraw draws the prefix first, and its returned right edge
 * becomes the x where the number starts. Both steps reuse one TextPaint and overwrite its size,
 * typeface, style, stroke and colour each time. setCount redraws at once, while the size and
 * typeface setters only store values for the next draw.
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

// 礼物连击个数
class GiftCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * These are lazy, so the dp conversions run on first use.
     */
    private val leftPadding by lazy { DpUtils.dp2px(context, 4) }
    private val bottomPadding by lazy { DpUtils.dp2px(context, 2) }
    private val borderStrokeWidth by lazy { DpUtils.dp2px(context, 2).toFloat() }
    private val textStrokeWidth by lazy { DpUtils.dp2px(context, 1).toFloat() }
    private var numberSize = DpUtils.sp2px(context, 34)
    private var prefixSize = DpUtils.sp2px(context, 16)
    private var textColor = 0xffffffff.toInt()
    private var borderColor = Color.parseColor("#EE28DE")
    private val paint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }

    private var number = 1
    private var prefix = "x"

    private var numberTypeface: Typeface? = null
    private var prefixTypeface: Typeface? = null

    init {
        // If the asset font fails to load, the error is logged and both typefaces stay null, so
        // the paint falls back to its default typeface.
        try {
            numberTypeface =
                Typeface.createFromAsset(context.assets, "fonts/arial_rounded_bold.ttf")
            prefixTypeface = numberTypeface
        } catch (e: Exception) {
            Logger2.d(e)
        }

    }

    private fun drawNumber(canvas: Canvas, fm: Paint.FontMetrics, paddingLeft: Float) {
        paint.textSize = numberSize.toFloat()
        paint.typeface = numberTypeface

        // The outline pass uses FILL_AND_STROKE with the wide border stroke to draw a fattened
        // glyph in borderColor. The FILL pass below ignores stroke width and paints the normal
        // glyph in textColor on top, so only a rim of the border shows.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = borderStrokeWidth
        paint.color = borderColor

        // The baseline sits so that the font's lowest extent ends bottomPadding above the view's
        // bottom.
        canvas.drawText(
            "$number",
            paddingLeft,
            height - fm.bottom - bottomPadding.toFloat(),
            paint
        ) // 画一遍背景描边

        paint.style = Paint.Style.FILL
        paint.strokeWidth = textStrokeWidth
        paint.color = textColor
        canvas.drawText(
            "$number",
            paddingLeft,
            height - fm.bottom - bottomPadding.toFloat(),
            paint
        ) // 再画一遍前景色
    }

    private fun drawPrefix(canvas: Canvas, fm: Paint.FontMetrics): Float {
        paint.textSize = prefixSize.toFloat()
        paint.typeface = prefixTypeface

        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = borderStrokeWidth
        paint.color = borderColor

        canvas.drawText(
            prefix,
            leftPadding.toFloat(),
            height - fm.bottom - bottomPadding.toFloat(),
            paint
        ) // 画一遍背景描边

        paint.style = Paint.Style.FILL
        paint.strokeWidth = textStrokeWidth
        paint.color = textColor
        canvas.drawText(
            prefix,
            leftPadding.toFloat(),
            height - fm.bottom - bottomPadding.toFloat(),
            paint
        ) // 再画一遍前景色

        // This is measured while the paint still holds the prefix size and typeface. For example,
        // with leftPadding 8 px and a prefix 20 px wide, the number starts at x 28.
        return leftPadding + paint.measureText(prefix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Metrics are read before drawPrefix changes textSize, so they reflect the size the paint
        // last held, which is the number size after any earlier draw. Both texts share this one
        // baseline.
        val fm = paint.fontMetrics
        val paddingLeft = drawPrefix(canvas, fm)
        drawNumber(canvas, fm, paddingLeft)
    }

    fun setCount(count: Int) {
        number = count
        invalidate()
    }

    fun setNumberSize(sp: Int) {
        // There is no invalidate here, so the new size appears on the next draw.
        numberSize = DpUtils.sp2px(context, sp)
    }

    fun setNumberTypeface(typeFace: Typeface?) {
        numberTypeface = typeFace
    }

    fun setPrefixSize(sp: Int) {
        prefixSize = DpUtils.sp2px(context, sp)
    }

    fun setPrefixTypeface(typeFace: Typeface?) {
        prefixTypeface = typeFace
    }

}
