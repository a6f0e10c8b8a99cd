/*
 * Centres an image span on the text of its line. getSize grows the line's font metrics so the
 * image fits, and draw translates the canvas to the same centre. Both work from the paint's font
 * metrics, so layout and drawing agree. Any other alignment goes straight to ImageSpan.
 */
package com.telmezo.basic.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span; with [verticalAlignment] 2 (ImageSpan.ALIGN_CENTER) the image sits centred on the
 * text of its line, otherwise it is drawn as [ImageSpan] draws it.
 */
class CustomImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (verticalAlignment != ALIGN_CENTER) return super.getSize(paint, text, start, end, fm)
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            // center is the text's midpoint as an offset from the baseline. With ascent -30 and
            // descent 10, the height is 40 and center is -10.
            val center = fontFm.ascent + fontHeight / 2
            // The line grows only when the image is taller than the text. A 60 px image with
            // center -10 gives ascent -40 and descent 20.
            fm.ascent = minOf(fontFm.ascent, center - rect.height() / 2)
            fm.descent = maxOf(fontFm.descent, center + rect.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The advance width is bounds.right, so the drawable needs its bounds set before layout.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (verticalAlignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val d = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline. Adding the text's midpoint offset and subtracting half the image
        // height puts the image's centre on the text's centre.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        // save and restore keep the translation from reaching later drawing on this canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
