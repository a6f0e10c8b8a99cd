/*
 * Draws a View inline in text in place of a character range. getSize measures and lays out the
 * view, returns its width and reshapes the line metrics to its height, and draw then paints the
 * view centred on that line.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.View
import android.view.ViewGroup

class ViewSpan(private val view: View) : ReplacementSpan() {
    init {
        // The view has no parent, so it gets wrap-content layout params here before it is
        // measured.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // UNSPECIFIED specs let the view take its natural size.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(w, h)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        fm?.also {
            val viewHeight = view.measuredHeight
            // Splitting the height around the baseline sizes the line to the view, for example
            // height 40 gives ascent -20 and descent 20.
            it.ascent = -viewHeight / 2
            it.top = it.ascent
            it.descent = viewHeight / 2
            it.bottom = it.descent
        }

        return view.right
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fm = paint.fontMetricsInt
        // center the view vertically on the text line
        val t = (y + y + fm.descent + fm.ascent) / 2 - view.measuredHeight / 2
        // Saving and restoring keeps the translation from shifting the text drawn after the span.
        canvas.save()
        canvas.translate(x, t.toFloat())
        view.draw(canvas)
        canvas.restore()
    }
}
