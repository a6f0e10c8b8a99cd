package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose glyphs get an outline of borderColor, drawn under the text itself.
 */
open class RealBorderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var borderColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    var borderWidth: Float = context.resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private var drawingBorder = false

    override fun onDraw(canvas: Canvas) {
        if (borderColor != Color.TRANSPARENT && borderWidth > 0) {
            // Draw the outline pass with the border colour, then the text over it.
            val textColor = currentTextColor
            drawingBorder = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth * 2
            setTextColor(borderColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
            setTextColor(textColor)
            drawingBorder = false
        }
        super.onDraw(canvas)
    }

    // setTextColor inside onDraw must not schedule another draw.
    override fun invalidate() {
        if (!drawingBorder) super.invalidate()
    }
}
