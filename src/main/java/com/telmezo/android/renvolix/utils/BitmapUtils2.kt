/*
 * Draws text into new ARGB_8888 bitmaps, on a transparent ground or over a filled circle, and
 * passes circle cropping and scaling on to BitmapUtils. Both text builders share one path:
 * textPaint converts sp to px with the app's display metrics and centres horizontally, then
 * drawCenteredText sets the baseline and cuts overlong text.
 */
package com.telmezo.android.renvolix.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.image.BitmapUtils

/** Bitmaps drawn at runtime for the game animations: a text, a numbered badge, a round avatar. */
object BitmapUtils2 {

    private fun textPaint(textSizeSp: Float, color: Int, bold: Boolean) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, App.context.resources.displayMetrics)
        textAlign = Paint.Align.CENTER
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun drawCenteredText(canvas: Canvas, text: String, paint: Paint, width: Int, height: Int) {
        // Centres vertically. Ascent is negative, so subtracting half of descent plus ascent
        // lowers the baseline. For example, height 40, ascent -30 and descent 8 give 20 + 11 = 31.
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
        val shown = if (paint.measureText(text) > width) {
            // breakText counts how many leading characters fit in the width, so overlong text is
            // cut at its end rather than shrunk.
            text.take(paint.breakText(text, true, width.toFloat(), null))
        } else {
            text
        }
        canvas.drawText(shown, width / 2f, baseline, paint)
    }

    /** The text centred on a transparent bitmap of the given size, cut to its width. */
    fun createTextBitmap(text: String?, textSizeSp: Float, color: Int, bold: Boolean, width: Int, height: Int): Bitmap {
        // Sizes below 1 are raised to 1, since createBitmap rejects zero or negative dimensions.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawCenteredText(Canvas(bitmap), text.orEmpty(), textPaint(textSizeSp, color, bold), bitmap.width, bitmap.height)
        return bitmap
    }

    /** The text centred on a filled circle of bgColor. */
    fun createCircleTextBitmap(text: String?, textSizeSp: Float, color: Int, bold: Boolean, width: Int, height: Int, bgColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = bgColor }
        // The radius is half the shorter side, so a non-square bitmap gets a centred circle
        // touching its short edges.
        canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, minOf(bitmap.width, bitmap.height) / 2f, bg)
        drawCenteredText(canvas, text.orEmpty(), textPaint(textSizeSp, color, bold), bitmap.width, bitmap.height)
        return bitmap
    }

    fun toCircleBitmap(bitmap: Bitmap): Bitmap? = BitmapUtils.createCircleBitmap(bitmap)

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = BitmapUtils.scaleImageTo(bitmap, width, height)
}
