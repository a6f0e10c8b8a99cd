/*
 * Draws a horizontal bar whose filled part grows left or right from its centre in whole dot-width
 * steps, with evenly spaced hint dots underneath and an outlined dot marking the centre. The
 * constructor fixes all pixel sizes and the total height. onMeasure takes the width, places the
 * hint dots and re-applies any progress set before layout, because setProgress needs the measured
 * width and dot spacing. Drawing goes background track and dots first, then the fill, then the
 * centre dot on top. Accepted progress runs from -hintCount/2 to +hintCount/2.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.basic.utils.UIUtils

class CenterDiscreteProgress : View {
    /**
     * Kept odd so one hint dot falls exactly at the centre; 25 gives progress from -12 to 12.
     */
    private var hintCount: Int = 25
    private var foregroundColor: Int = Color.BLACK
    private var bgColor: Int = Color.WHITE
    private val paint = Paint()

    private var bgRect = RectF()
    private var fgRect = RectF()

    private val hintCenterArray = mutableListOf<Float>()

    private var centerDotRadius: Float = 0.toFloat()
    private var hintDotRadius: Float = 0f
    private var progressHeight: Float = 0.toFloat()
    private var cornerRadius: Float = 0.toFloat()
    private var hintProgressMargin: Int = 0

    private var actualWidth: Int = 0
    private var actualHeight: Int = 0

    private var hintGap = 0f
    private var hintY = 0f

    private var currentProgress: Int = 0
    private var cachedProgress: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        foregroundColor = Color.WHITE
        bgColor = resources.getColor(R.color.color_35FFFFFF)
        centerDotRadius = UIUtils.dp2px(2.5f, context)
        hintDotRadius = UIUtils.dp2px(1f, context)
        progressHeight = UIUtils.dp2px(3F, context)
        cornerRadius = UIUtils.dp2px(2f, context)
        hintProgressMargin = UIUtils.dp2px(6f, context).toInt()

        // The height stacks the centre dot radius, half the track, one hint dot diameter and the
        // margin, floored; the track is centred at y = centerDotRadius.
        actualHeight = Math.floor(centerDotRadius + (progressHeight / 2.0) + hintDotRadius * 2 + hintProgressMargin).toInt()

        // Hint dot centres sit one radius above the bottom edge.
        hintY = actualHeight - hintDotRadius
    }

    private fun calculateHintDot() {
        // The width minus hintCount-1 dot diameters is split into hintCount-1 gaps, making the
        // step exactly width/(hintCount-1). With width 1000, radius 3 and 25 dots: gap 856/24 ≈
        // 35.67, step ≈ 41.67, so dots run from x=0 to x=1000 and the twelfth lands on 500.
        hintGap = (actualWidth - hintDotRadius * 2 * (hintCount - 1)) / (hintCount - 1)

        hintCenterArray.clear()

        for (i in 0 until hintCount) {
            hintCenterArray.add(i * (hintDotRadius * 2 + hintGap))
        }
    }

    private fun drawBackground(canvas: Canvas) {
        paint.color = bgColor
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint)

        for (number in hintCenterArray) {
            canvas.drawCircle(number, hintY, hintDotRadius, paint)
        }
    }

    private fun drawCenter(canvas: Canvas) {
        // A white fill is overdrawn by a 1 dp outline in the foreground colour; the style is reset
        // to FILL afterwards because the other draws depend on it.
        paint.color = Color.WHITE
        canvas.drawCircle((actualWidth / 2f), centerDotRadius, centerDotRadius, paint)

        paint.color = foregroundColor
        paint.strokeWidth = UIUtils.dp2px(1f, context)
        paint.style = Paint.Style.STROKE
        canvas.drawCircle((actualWidth / 2f), centerDotRadius, centerDotRadius, paint)

        paint.style = Paint.Style.FILL
    }

    private fun drawForeground(canvas: Canvas) {
        paint.color = foregroundColor
        canvas.drawRoundRect(fgRect, cornerRadius, cornerRadius, paint)
    }

    fun getProgress() : Int {
        return currentProgress
    }

    fun decrease(){
        setProgress(currentProgress - 1)
    }

    fun increase(){
        setProgress(currentProgress + 1)
    }

    fun setProgress(progress: Int) {
        // Integer division: 25/2 = 12, so values beyond ±12 are ignored and leave every field
        // unchanged.
        if(Math.abs(progress) > hintCount / 2){
            return
        }

        currentProgress = progress
        // Kept so onMeasure can re-apply the value, since the width and gap are 0 before the first
        // measure.
        cachedProgress = progress
        if (progress > 0) {
            fgRect.left = actualWidth / 2f
            // Each step is one dot spacing, so the fill ends on a dot centre; progress 3 with step
            // 41.67 covers x = 500 to 625.
            fgRect.right = fgRect.left + (hintGap + hintDotRadius * 2) * progress
        }else if(progress < 0){
            fgRect.right = actualWidth / 2f
            // A negative progress gives a left edge below the centre, e.g. -2 gives 416.67 to 500.
            fgRect.left = fgRect.right + (hintGap + hintDotRadius * 2) * progress
        }else{
            // A zero-width rect draws nothing.
            fgRect.left = 0f
            fgRect.right = 0f
        }

        invalidate()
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
        bgRect.set(0f, centerDotRadius - progressHeight / 2, actualWidth.toFloat(), centerDotRadius + progressHeight / 2)

        calculateHintDot()

        // The fill copies the track's vertical bounds and starts collapsed at the centre before
        // any stored progress is re-applied.
        fgRect.set(bgRect)
        fgRect.left = actualWidth / 2f
        fgRect.right = fgRect.left

        if(cachedProgress != 0){
            setProgress(cachedProgress)
        }

        // Height is always the fixed actualHeight, whatever heightMeasureSpec asks for.
        setMeasuredDimension(actualWidth, actualHeight)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    fun setProgressCount(count : Int){
        // Even counts are rounded up to odd, so 24 becomes 25. Dot positions are only recomputed
        // in onMeasure.
        hintCount = if(count % 2 != 0) count else count + 1
    }
}
