/*
 * CenterDiscreteProgress draws a horizontal bar with a white dot at its center and fills a segment
 * from that center to the right for positive progress or to the left for negative progress.
 * onMeasure fixes the width, sizes the background bar and computes the spacing of hintCount evenly
 * placed dots; setProgress turns a signed step count into a fill width of that many dot-plus-gap
 * steps. Progress set before measuring is kept in cachedProgress and reapplied once the width is
 * known. Each draw paints background, then fill, then the center dot.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.basic.utils.UIUtils

class CenterDiscreteProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr){

    private val paint = Paint()
    private var bgColor = -0x1
    /**
     * Both colors are replaced in init.
     */
    private var foregroundColor = -0x1000000
    private var actualHeight = 0
    private var actualWidth = 0
    private var centerDotRadius = 0F
    private var hintDotRadius = 0F
    private var hintCount = 25
    private val hintCenterArray: MutableList<Float> = mutableListOf()
    private var hintY: Float = 0f
    private var hintGap: Float = 0f
    private var currentProgress = 0
    private var progressHeight: Float = 0F
    private var cornerRadius: Float = 0F

    private var bgRect: RectF = RectF()
    private var fgRect: RectF = RectF()
    private var hintProgressMargin: Int = 0

    init {
        paint.isAntiAlias = true
        foregroundColor = Color.WHITE
        bgColor = resources.getColor(R.color.E7E9EB)
        centerDotRadius = UIUtils.dp2px(4f, context)
        hintDotRadius = UIUtils.dp2px(1f, context)
        progressHeight = UIUtils.dp2px(3f, context)
        cornerRadius = UIUtils.dp2px(2f, context)


        hintProgressMargin = UIUtils.dp2px(6f, context).toInt()
        // The view is as tall as the center dot's diameter (4dp radius gives 8dp), and the bar is
        // centered vertically at centerDotRadius.
        actualHeight = (centerDotRadius * 2).toInt()
        hintY = actualHeight - hintDotRadius
    }

    private fun calculateHintDot() {
        // Example: width 240 px, 25 dots, radius 1 px gives gap (240 - 24 * 2) / 24 = 8 px and a
        // step of 2 + 8 = 10 px.
        hintGap = (actualWidth - (hintCount - 1) * hintDotRadius * 2) / (hintCount - 1)
        hintCenterArray.clear()
        for (i in 0 until hintCount) {
            // Center of dot i is radius + i * step; with the numbers above dot 0 sits at 1 px and
            // dot 3 at 31 px.
            hintCenterArray.add(hintDotRadius + i * (hintDotRadius * 2 + hintGap))
        }
    }

    private fun drawBackground(canvas: Canvas) {
        paint.color = bgColor
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint)
    }

    private fun drawCenter(canvas: Canvas) {
        paint.color = Color.WHITE
        canvas.drawCircle(actualWidth / 2f, centerDotRadius, centerDotRadius, paint)
    }

    private fun drawForeground(canvas: Canvas) {
        paint.color = foregroundColor
        canvas.drawRoundRect(fgRect, cornerRadius, cornerRadius, paint)
    }

    fun decrease() {
        setProgress(currentProgress - 1)
    }

    fun getProgress(): Int {
        return currentProgress
    }

    fun increase() {
        setProgress(currentProgress + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawForeground(canvas)
        drawCenter(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        actualWidth = UIUtils.getSizeFromMeasureSpec(0, widthMeasureSpec, false)
        bgRect.set(0F, centerDotRadius - progressHeight/2, actualWidth.toFloat(), centerDotRadius + progressHeight/2)
        calculateHintDot()
        fgRect.set(bgRect)
        // The fill collapses to zero width at the center before any cached progress is reapplied.
        fgRect.left = actualWidth/2f
        fgRect.right = actualWidth/2f
        // A setProgress call made before measuring used width 0 and gap 0, so reapplying it here
        // recomputes the fill with the real step.
        if (cachedProgress != 0) {
            setProgress(cachedProgress)
        }
        setMeasuredDimension(actualWidth, actualHeight)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    private var cachedProgress: Int = 0

    fun setProgress(p: Int) {
        // With 25 dots the limit is 25 / 2 = 12, so p must lie in -12..12; values outside are
        // ignored, leaving increase at 12 with no effect.
        if (Math.abs(p) > hintCount/2) {
            return
        }
        currentProgress = p
        cachedProgress = p
        if (p > 0) {
            fgRect.left = actualWidth/2f
            // Example: p = 3 with a 10 px step fills from the center to 30 px right of it.
            fgRect.right = fgRect.left + (p * (hintDotRadius * 2 + hintGap))
        } else if (p < 0) {
            fgRect.right = actualWidth/2f
            // p is negative here, so left lands to the left of the center; p = -2 fills the 20 px
            // before it.
            fgRect.left = fgRect.right + (p * (hintDotRadius * 2 + hintGap))
        } else {
            // Zero progress leaves an empty rectangle, so only the background and center dot are
            // drawn.
            fgRect.left = 0f
            fgRect.right = 0f
        }
        invalidate()
    }

    /**
     * For example, cnt 10 gives 11 dots and a progress range of -5..5; the current progress is not
     * clamped to the new range.
     */
    fun setProgressCount(cnt: Int) {
        // Even counts are rounded up to odd. The dots and gap are not recalculated until the next
        // measure.
        hintCount = if (cnt % 2 != 0) cnt else cnt + 1
    }
}
