/*
 * A two-way horizontal slider whose value runs from -maxProgress to maxProgress: zero at the
 * center marker, positive when the thumb is left of center. The attributes read in init fix the
 * bitmaps, the bar height and the view height. onMeasure takes only the width from the spec, and
 * onSizeChanged builds every rectangle from it, so dragging and drawing need layout to have run.
 * Dragging moves thumbRect and derives currentProgress from it, while left(), right() and
 * setProgress set currentProgress and place the thumb from it. onDraw paints the background, the
 * filled span between the center and the thumb, and then the thumb.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.basic.utils.UIUtils

class CenterProgressView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Magnitude limit: every path that sets currentProgress clamps it to
     * -maxProgress..maxProgress.
     */
    private var maxProgress = 1000
    /**
     * Snap grid for dragged progress and step size for left() and right().
     */
    private var interval = 10
    private var foregroundColor: Int = Color.WHITE
    private var bgColor: Int = Color.BLACK
    private var cornerRadius = 0f
    private var barHeight = 0
    /**
     * Thumb bounds in view coordinates; while dragging, its horizontal position is the source that
     * progress is computed from.
     */
    private val thumbRect = RectF()
    /**
     * Bounds of the centered marker bitmap; onDraw compares the thumb against its edges.
     */
    private val centerIndexRect = RectF()

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var centerIndexBitmap: Bitmap
    /**
     * X of the last touch event; each ACTION_MOVE measures its delta from here and then replaces
     * it.
     */
    private var actionX = 0f
    private var actionY = 0f
    private val backgroundRect = RectF()
    private val progressRect = RectF()
    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var thumbBitmap: Bitmap
    private val paint = Paint()
    /**
     * Tallest of bar, marker and thumb, set in init and reported as the measured height.
     */
    private var actualHeight = 0
    private var thumbWidth = 0
    /**
     * Travel range of the thumb's center (actualWidth - thumbWidth); half of it maps to
     * maxProgress.
     */
    private var progressBarWidth = 0
    private var currentProgress: Int = 0
    private var actualWidth: Int = 0
    private var listener: ProgressListener? = null

    // Progress is positive while the thumb sits left of the center, negative to the right.
    private fun calculateCurrentProgress(): Int {
        // Example with actualWidth 400, thumbWidth 40 (progressBarWidth 360) and thumb left 100:
        // center 120, so 1000 * (200 - 120) / 180 = 444.4, truncated to 444.
        val progressDelta = (maxProgress * (actualWidth / 2 - (thumbRect.left + thumbWidth / 2)) /
                (progressBarWidth / 2)).toInt()

        currentProgress = when {
            progressDelta > maxProgress -> {
                maxProgress
            }
            progressDelta < -maxProgress -> {
                -maxProgress
            }
            else -> {
                // Snaps toward zero: 444 becomes 440, and -444 becomes -440 because Kotlin's %
                // keeps the dividend's sign.
                progressDelta - progressDelta % interval
            }
        }
        return currentProgress
    }

    private fun calculateThumbPosition() {
        // All-Int math truncates: progress 440 with width 400 and bar 360 gives 440*360/2/1000 =
        // 79, center 121, left 101, so the thumb does not land exactly where a drag left it.
        val centerX = actualWidth / 2 - currentProgress * progressBarWidth / 2 / maxProgress
        thumbRect.left = centerX - thumbWidth / 2.0f
        thumbRect.right = thumbRect.left + thumbWidth
    }

    @Suppress("SameParameterValue")
    private fun getBitmap(drawableRes: Int): Bitmap {
        // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap.
        val drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterProgressView)
        maxProgress = typedArray.getInt(5, maxProgress)
        interval = typedArray.getInt(4, interval)
        foregroundColor = typedArray.getColor(3, foregroundColor)
        bgColor = typedArray.getColor(0, bgColor)
        cornerRadius = typedArray.getDimension(2, cornerRadius)
        // Default bar height is 2dp.
        barHeight = typedArray.getDimensionPixelSize(6, UIUtils.dp2px(2f, context).toInt())
        centerIndexBitmap = getBitmap(
                typedArray.getResourceId(1, R.drawable.ic_center_progress_index)
        )
        thumbBitmap = getBitmap(
                typedArray.getResourceId(7, R.drawable.ic_thumb)
        )
        typedArray.recycle()
    }

    /**
     * Checks the edge before the step is applied, so one move can carry the thumb past an edge;
     * ACTION_UP clamps the left edge to 0..actualWidth - thumbWidth. A zero delta always passes.
     */
    private fun isInMoveRange(delta: Float): Boolean {
        return (delta > 0 && thumbRect.right < actualWidth) ||
                (delta < 0 && thumbRect.left > 0) || delta == 0f
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = bgColor
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)

        // Fill is drawn only when the thumb clears the marker entirely; while they overlap,
        // neither the marker nor the fill is drawn.
        if (thumbRect.left > centerIndexRect.right) {
            paint.color = Color.WHITE
            canvas.drawBitmap(
                    centerIndexBitmap,
                    (actualWidth - centerIndexBitmap.width) / 2f,
                    (actualHeight - centerIndexBitmap.height) / 2f,
                    paint
            )
            // The fill starts 2px inside the marker's edge, so the two overlap.
            progressRect.left = centerIndexRect.right - 2
            progressRect.right = thumbRect.left
            paint.color = foregroundColor
            canvas.drawRect(progressRect, paint)
        } else if (thumbRect.right < centerIndexRect.left) {
            paint.color = Color.WHITE
            canvas.drawBitmap(
                    centerIndexBitmap,
                    (actualWidth - centerIndexBitmap.width) / 2f,
                    (actualHeight - centerIndexBitmap.height) / 2f,
                    paint
            )
            progressRect.left = thumbRect.right
            progressRect.right = centerIndexRect.left + 2
            paint.color = foregroundColor
            canvas.drawRect(progressRect, paint)
        }
        // Drawn last, so the thumb sits above the bar and marker.
        paint.color = Color.WHITE
        canvas.drawBitmap(thumbBitmap, thumbRect.left, thumbRect.top, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height ignores the spec and always uses actualHeight.
        actualWidth = UIUtils.getSizeFromMeasureSpec(0, widthMeasureSpec, false)
        this.setMeasuredDimension(actualWidth, this.actualHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses actualWidth from onMeasure, not the w argument.
        progressBarWidth = actualWidth - thumbWidth
        // The thumb is a thumbWidth square, placed on every size change to match currentProgress.
        thumbRect.set(
                (actualWidth - thumbWidth) / 2.0f,
                (actualHeight - thumbWidth) / 2.0f,
                (actualWidth + thumbWidth) / 2.0f,
                (actualHeight + thumbWidth) / 2.0f
        )
        // Replaces the centered horizontal position with the one derived from currentProgress.
        calculateThumbPosition()
        // The background spans exactly the range of the thumb's center.
        backgroundRect.set(
                thumbWidth / 2.0f,
                (actualHeight - barHeight) / 2.0f,
                actualWidth - thumbWidth / 2.0f,
                (actualHeight + barHeight) / 2.0f
        )
        // Only the vertical extent is fixed here; onDraw sets left and right each frame.
        progressRect.set(
                0f,
                (actualHeight - barHeight) / 2.0f,
                0f,
                (actualHeight + barHeight) / 2.0f
        )
        centerIndexRect.set(
                (actualWidth - centerIndexBitmap.width) / 2f,
                (actualHeight - centerIndexBitmap.height) / 2f,
                (actualWidth + centerIndexBitmap.width) / 2f,
                (actualHeight + centerIndexBitmap.height) / 2f
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionX = event.x
                actionY = event.y
                // Returning false outside the thumb declines the gesture, so later events of that
                // gesture do not reach this view.
                return thumbRect.contains(actionX, actionY)
            }

            MotionEvent.ACTION_MOVE -> {
                val delta = event.x - actionX
                actionX = event.x
                if (isInMoveRange(delta)) {
                    thumbRect.left += delta
                    thumbRect.right += delta
                    calculateCurrentProgress()
                    postInvalidateOnAnimation()
                }
            }

            MotionEvent.ACTION_UP -> {
                val delta = event.x - actionX
                if (isInMoveRange(delta)) {
                    thumbRect.left += delta
                    // Clamping happens only on release.
                    if (thumbRect.left < 0) {
                        thumbRect.left = 0f
                    }
                    if (thumbRect.left > actualWidth - thumbWidth) {
                        thumbRect.left = (actualWidth - thumbWidth).toFloat()
                    }
                    thumbRect.right = thumbRect.left + thumbWidth
                    calculateCurrentProgress()
                    postInvalidateOnAnimation()
                }
            }
        }
        return true
    }

    /**
     * Placed after every property declaration, so their defaults exist before initAttrs overrides
     * them; with a null context nothing is loaded.
     */
    init {
        if (context != null) {
            try {
                initAttrs(context, attrs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            actualHeight = Math.max(Math.max(barHeight, centerIndexBitmap.height), thumbBitmap.height)
            thumbWidth = thumbBitmap.width
            paint.isAntiAlias = true
        }
    }

    interface ProgressListener

    /**
     * Raising progress moves the thumb left; a step that would pass maxProgress is dropped whole,
     * so progress can stop short of the limit.
     */
    fun left() {
        if (currentProgress + interval > maxProgress) {
            return
        } else {
            currentProgress += interval
        }
        calculateThumbPosition()
        postInvalidateOnAnimation()
    }

    /**
     * Mirror of left(): lowering progress moves the thumb right, and a step below -maxProgress is
     * dropped.
     */
    fun right() {
        if (currentProgress - interval < -maxProgress) {
            return
        } else {
            currentProgress -= interval
        }
        calculateThumbPosition()
        invalidate()
    }

    fun setProgressListener(listener: ProgressListener) {
    }

    fun getProgress(): Int {
        return currentProgress
    }

    /**
     * Clamps but does not snap to interval, so later left() and right() steps keep any off-grid
     * offset.
     */
    fun setProgress(progress: Int) {
        when {
            progress > maxProgress -> currentProgress = maxProgress
            progress < -maxProgress -> currentProgress = -maxProgress
            else -> currentProgress = progress
        }
        calculateThumbPosition()
        postInvalidateOnAnimation()
    }
}
