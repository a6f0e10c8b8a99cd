/*
 * Draws a five-pointed score shape. setResult turns five song scores into fractions clamped
 * between 0.07 and 1, and onDraw places five vertices 72° apart around the center at those
 * fractions of the radius, then fills the shape with a diagonal gradient. Before a result is set,
 * onDraw draws only a small dot. onMeasure must run first, because it forces a square size from
 * the height and sets the center, radius and gradient inset that drawing and the gradients use.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.image.BitmapUtils
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class SingResultDimensionQuadrilateralView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The icon bitmap is decoded here because onMeasure reads its width to size the radius.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        initPaint()
        initBitmap()
    }

    /** the coordinate of quadrilateral's 5 points */
    private var point1X: Float = 0.toFloat()
    private var point1Y: Float = 0.toFloat()
    private var point2X: Float = 0.toFloat()
    private var point2Y: Float = 0.toFloat()
    private var point3X: Float = 0.toFloat()
    private var point3Y: Float = 0.toFloat()
    private var point4X: Float = 0.toFloat()
    private var point4Y: Float = 0.toFloat()
    private var point5X: Float = 0.toFloat()
    private var point5Y: Float = 0.toFloat()

    /**
     * the center of the view, the distance from it to the outer points
     * and the inset of the gradient
     */
    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()
    private var radius: Float = 0.toFloat()
    private var delta: Float = 0.toFloat()

    /** the paint for drawing quadrilateral */
    private val paint = Paint()

    /** 72° in radians */
    private val radian = 1.2566370614359172

    /** the percent of origin zoom */
    private var pointPercent1 = 0.07f
    private var pointPercent2 = 0.07f
    private var pointPercent3 = 0.07f
    private var pointPercent4 = 0.07f
    private var pointPercent5 = 0.07f

    /** the path when drawing quadrilateral will use this */
    private val path = Path()

    /** the bitmap of point ICON */
    private var point1: Bitmap? = null

    /**
     * This stays false until setResult runs, and while it is false only a dot is drawn.
     */
    private var hasResult = false

    private var linearGradient: LinearGradient? = null
    /**
     * This lets onMeasure build the gradient once, on the first pass with a positive size;
     * setResult replaces the gradient either way.
     */
    private var hasInitGradient = false

    /**
     * The score is divided by its part and by 100, then clamped to [0.07, 1]. Example: result 45
     * with standard 0.5 gives 0.9, and result 3 with the same standard gives 0.06, which is raised
     * to 0.07.
     */
    private fun assignmentAndCheckResult(result: Float, standard: Float): Float {
        var temp = result / standard / 100
        if (temp > 1.0f) {
            temp = 1.0f
        }
        if (temp < 0.07f) {
            temp = 0.07f
        }

        return temp
    }

    private fun drawQuadrilateral(canvas: Canvas) {
        /** the paint  for drawing quadrilateral and the path */
        if (linearGradient != null) {
            paint.shader = linearGradient
        }
        // The vertices go clockwise from the top in 72° steps, at 0°, 72°, 144°, 216° and 288°.
        // Each one sits at radius × its percent from the center, with y growing downward.
        if (hasResult) {
            /** determine the coordinate of 5 points */
            point1X = centerX
            point1Y = centerY - radius * pointPercent1
            path.reset()
            path.moveTo(point1X, point1Y)
            point2X = (centerX + radius * sin(radian) * pointPercent2).toFloat()
            point2Y = (centerY - radius * cos(radian) * pointPercent2).toFloat()
            path.lineTo(point2X, point2Y)
            point3X = (centerX + radius * sin(radian / 2) * pointPercent3).toFloat()
            point3Y = (centerY + radius * cos(radian / 2) * pointPercent3).toFloat()
            path.lineTo(point3X, point3Y)
            point4X = (centerX - radius * sin(radian / 2) * pointPercent4).toFloat()
            point4Y = (centerY + radius * cos(radian / 2) * pointPercent4).toFloat()
            path.lineTo(point4X, point4Y)
            point5X = (centerX - radius * sin(radian) * pointPercent5).toFloat()
            point5Y = (centerY - radius * cos(radian) * pointPercent5).toFloat()
            path.lineTo(point5X, point5Y)
            /** draw quadrilateral */
            canvas.drawPath(path, paint)
        } else {
            // With no result, the dot radius is 0.07 of the half-width, which is 7 px for a 200 px
            // square.
            canvas.drawCircle(centerX, centerY, 0.07f * centerX, paint)
        }
    }

    private fun initBitmap() {
        point1 = BitmapUtils.decodeResourceByStream(resources, R.drawable.renvolix_icon_circle_gray)
    }

    private fun initPaint() {
        paint.apply {
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawQuadrilateral(canvas)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is forced to the height, so the shape always gets a square box.
        val size = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(size, size)

        centerY = measuredHeight / 2.0f
        centerX = centerY
        // delta is centerX × (1 − 1/√2), the point where the diagonal meets the inscribed circle.
        // A 200 px square gives delta ≈ 29.3, so the gradient runs from (29.3, 29.3) to (170.7,
        // 170.7).
        delta = ((2.0 - 2.0.pow(0.5)) * centerX / 2).toFloat()
        // Vertices are pulled in by half the icon width, or by 0 if the bitmap is null.
        radius = centerX - (point1?.width ?: 0) / 2.0f

        if (hasInitGradient.not() && centerX > 0f && centerY > 0f) {
            hasInitGradient = true
            linearGradient = LinearGradient(
                delta, delta, centerX * 2 - delta, centerY * 2 - delta,
                resources.getColor(R.color.renvolix_result_dimension), resources.getColor(R.color.renvolix_bg_result),
                Shader.TileMode.CLAMP
            )
        }
    }

    fun setResult(song: Song, needAni: Boolean) {
        ConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()
        pointPercent1 = assignmentAndCheckResult(song.stabilityScore, ConfigManager.xConfig.scoreConfig.stabilityPart)
        pointPercent2 = assignmentAndCheckResult(song.modulationScore, ConfigManager.xConfig.scoreConfig.modulationPart)
        pointPercent3 = assignmentAndCheckResult(song.smoothScore, ConfigManager.xConfig.scoreConfig.smoothPart)
        pointPercent4 = assignmentAndCheckResult(song.rhythmScore, ConfigManager.xConfig.scoreConfig.rhythmPart)
        pointPercent5 = assignmentAndCheckResult(song.pitchScore, ConfigManager.xConfig.scoreConfig.pitchPart)
        // The gradient uses the center and delta from the last onMeasure; before any measure these
        // are still 0.
        linearGradient = LinearGradient(
            delta, delta, centerX * 2 - delta, centerY * 2 - delta,
            resources.getColor(R.color.renvolix_result_dimension), resources.getColor(R.color.renvolix_bg_result),
            Shader.TileMode.CLAMP
        )

        // When needAni is true, the view is left at 0.07 scale and rotated 90°; otherwise it is
        // reset to full size and upright.
        if (needAni) {
            scaleX = 0.07f
            scaleY = 0.07f
            rotation = 90f
        } else {
            scaleX = 1.0f
            scaleY = 1.0f
            rotation = 0f
        }
        hasResult = true
        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate()
    }
}
