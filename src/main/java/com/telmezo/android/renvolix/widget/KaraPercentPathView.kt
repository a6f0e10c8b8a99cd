/*
 * Draws a rounded-rectangle outline with a diagonal two-colour gradient and animates it growing
 * along the border from nothing to the full loop. Each layout rebuilds the full path and its
 * measure, and rebuilds the shader only when the size has changed. start runs a linear 0..1
 * animator; each update copies that fraction of the full path into tempPath and invalidates.
 * onDraw strokes only tempPath, and clear or detaching from the window cancels the animator.
 */
package com.telmezo.android.renvolix.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.telmezo.android.mini_anko.DpUtils

class KaraPercentPathView : View {
    private var pathStroke: Int = 0
    private val rectF = RectF()
    private var round: Float = 0.0f
    private val pathMeasure = PathMeasure()
    private val wholePath = Path()
    private val tempPath = Path()
    /**
     * pathStroke is still 0 when this runs, so onDraw assigns the real stroke width before each
     * draw.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = pathStroke.toFloat()
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Zero-size gradient until updateShader builds one for the laid-out size.
     */
    private var shader = LinearGradient(0f, 0f, 0f, 0f,
        Color.parseColor("#38DDEC"), Color.parseColor("#F1F281"),
        Shader.TileMode.CLAMP)

    private var lastWidth = 0
    private var lastHeight = 0
    private var mAnimation: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A 2 dp stroke and a 10 dp corner radius, converted to pixels once per view.
        pathStroke = DpUtils.dpToPx(context, 2)
        round = DpUtils.dpToPx(context, 10).toFloat()
    }

    private fun prepareWholePath() {
        wholePath.reset()
        // Inset by half the stroke so the stroke stays inside the view; a 4 px stroke on a 200 px
        // wide view gives x from 2 to 198.
        rectF.set(pathStroke / 2f,
            pathStroke / 2f,
            width - (pathStroke / 2f),
            height - (pathStroke / 2f))

        wholePath.moveTo(width / 2f, pathStroke / 2f)
        wholePath.addRoundRect(rectF, round, round, Path.Direction.CCW)
        // start reads length and segments from this measure, so before the first layout the length
        // is 0 and nothing is drawn.
        pathMeasure.setPath(wholePath, false)
    }

    private fun updateShader() {
        // Rebuilds the gradient only on a size change, then always reapplies it to the paint.
        if (width != lastWidth || height != lastHeight) {
            shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                Color.parseColor("#38DDEC"), Color.parseColor("#F1F281"),
                Shader.TileMode.CLAMP
            )
            lastHeight = height
            lastWidth = width
        }
        paint.shader = shader
    }

    fun clear() {
        mAnimation?.run {
            this.removeAllUpdateListeners()
            this.cancel()
        }
        // Resetting the drawn segment makes the outline disappear on the next draw.
        tempPath.reset()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update callbacks from writing tempPath and invalidating after the view leaves the
        // window.
        mAnimation?.run {
            this.removeAllUpdateListeners()
            this.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.strokeWidth = pathStroke.toFloat()
        canvas.drawPath(tempPath, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        prepareWholePath()
        updateShader()
    }

    fun start(duration: Int) {
        // Cancels any running animation so that only one animator writes tempPath.
        mAnimation?.run {
            this.removeAllUpdateListeners()
            this.cancel()
        }

        mAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration.toLong()
            this.interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float

                // Read on every frame, so a relayout during the animation follows the new path;
                // for example, length 400 at progress 0.25 draws the first 100 px.
                val pathLen = pathMeasure.length
                tempPath.reset()
                pathMeasure.getSegment(0f, pathLen * progress, tempPath, true)
                invalidate()
            }
        }

        mAnimation?.start()
    }
}
