/*
 * Draws a rounded-rectangle border stroked with a diagonal three-color gradient, and paints the
 * text with a horizontal gradient across its first line. The init block sets the sizes, colors and
 * placeholder shaders. onDraw then rebuilds each shader only when its fresh endpoints differ from
 * the cached last* fields, so new LinearGradient objects are made only when the geometry moves.
 * The border is drawn before super.onDraw so the text lands on top of it, and the text shader must
 * be on the TextView paint before super.onDraw renders with it.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.telmezo.android.mini_anko.dpToPx

class VIPSignInTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Inset by half the stroke width so the stroke lies wholly inside the view; a 3px stroke on a
     * 300x100 view spans (1.5, 1.5) to (298.5, 98.5).
     */
    private val borderRect = RectF()
    private val borderPaint = Paint().apply {
        isAntiAlias = true
    }
    private var borderRadius = 0f
    private var borderWidth = 0f
    private lateinit var borderGradient: LinearGradient
    private lateinit var textGradient: LinearGradient
    private var lastBorderStartX = 0f
    private var lastBorderStartY = 0f
    private var lastBorderEndX = 0f
    private var lastBorderEndY = 0f
    private var lastTextStartX = 0f
    private var lastTextStartY = 0f
    private var lastTextEndX = 0f
    private var lastTextEndY = 0f
    private lateinit var borderColorArr: IntArray
    private lateinit var textColorArr: IntArray
    private lateinit var textColorPos: FloatArray

    init {
        borderWidth = dpToPx(this.context, 1).toFloat()
        borderRadius = dpToPx(this.context, 7).toFloat()
        borderColorArr = intArrayOf(
            Color.parseColor("#E7C94E"),
            Color.parseColor("#38DDEC"),
            Color.parseColor("#9733EC")
        )
        textColorPos = floatArrayOf(0f, 0.5f, 1f)
        textColorArr = intArrayOf(
            Color.parseColor("#F1F281"),
            Color.parseColor("#38DDEC"),
            Color.parseColor("#FE4FF4")
        )
        // Start y for every border gradient: 200px above the top edge, never changed after this.
        lastBorderStartY = -200f
        borderGradient = LinearGradient(
            0f, 0f, lastBorderEndX, lastBorderEndY, borderColorArr, null, Shader.TileMode.CLAMP)
        textGradient = LinearGradient(
            lastTextStartX, lastTextStartY, lastTextEndX, lastTextEndY, textColorArr,
            textColorPos, Shader.TileMode.REPEAT
        )
    }

    // Rebuilds the border gradient only when the view size has changed
    private fun updateBorderShaderIfNeed() {
        // For width 300 and height 100 the gradient runs from (100, -200) to (200, 300), a steep
        // diagonal through the middle third. On the first draw eY is at least 200 while the cached
        // value is 0, so this branch always runs once and sets the paint and the rect.
        val sX = width.toFloat() / 3f
        val eX = width.toFloat() / 3f * 2
        val eY = (height.toFloat() + 200)
        if (sX != lastBorderStartX || eX != lastBorderEndX || eY != lastBorderEndY) {
            lastBorderStartX = sX
            lastBorderEndX = eX
            lastBorderEndY = eY
            borderGradient = LinearGradient(
                lastBorderStartX, lastBorderStartY, lastBorderEndX, lastBorderEndY, borderColorArr, null,
                Shader.TileMode.CLAMP
            )
            borderPaint.shader = borderGradient
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = borderWidth
            borderRect.set(
                borderWidth / 2f,
                borderWidth / 2f,
                width - borderWidth / 2f,
                height - borderWidth / 2f
            )
        }
    }

    // Spans the text gradient over the horizontally centered first line
    private fun updateTextShaderIfNeed() {
        // With width 300 and a 120px first line the gradient spans x 90 to 210 at y 0, so it is
        // horizontal; REPEAT tiles the colors beyond those ends.
        val sTextX = width / 2f - layout.getLineWidth(0) / 2f
        val eTextX = width / 2f + layout.getLineWidth(0) / 2f
        if (lastTextStartX != sTextX || lastTextEndX != eTextX) {
            lastTextStartX = sTextX
            lastTextEndX = eTextX
            lastTextStartY = 0f
            lastTextEndY = 0f
            textGradient = LinearGradient(
                lastTextStartX, lastTextStartY, lastTextEndX, lastTextEndY, textColorArr,
                textColorPos, Shader.TileMode.REPEAT
            )
            paint.shader = textGradient
        }
    }

    override fun onDraw(canvas: Canvas) {
        updateBorderShaderIfNeed()
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint)
        updateTextShaderIfNeed()
        super.onDraw(canvas)
    }

}
