/*
 * Draws a horizontal slider whose zero point is the middle of the view, with progress running from
 * -maxProgress to +maxProgress and positive values placing the thumb left of center. The thumb
 * rectangle is the shared state between touch handling and programmatic changes. Drags move the
 * rectangle and derive currentProgress from it, while setProgress, left and right set
 * currentProgress and derive the rectangle from it, and each path notifies the ProgressListener.
 * The constructor reads sizes from attributes and bitmaps, onMeasure fixes the view size, and
 * onSizeChanged lays out every rectangle, so drawing and touch depend on layout having run first.
 */
package com.telmezo.android.renvolix.section.singnew.view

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

import kotlin.math.max

class CenterProgressView : View {


    constructor(context: Context?) : this(context, null) {}

    constructor(context: Context?,
                attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context?, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context == null) {
            return
        }
        try {
            initAttrs(context, attrs)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //resize height to bitmap size
        actualHeight = max(barHeight, centerIndexBitmap.height)
        // The height is the tallest of bar, center index and thumb, so that none of them is
        // clipped vertically.
        actualHeight = max(actualHeight, thumbBitmap.height)
        // The thumb width is cached because it sets both the track length and the thumb's
        // horizontal offset.
        thumbWidth = thumbBitmap.width

        paint.isAntiAlias = true
    }

    //extra properties & defaults
    private var maxProgress = 1000
    /**
     * This is the step that drag results snap to and that left and right move by. It must be
     * nonzero, because calculateCurrentProgress takes a remainder by it.
     */
    private var interval = 10
    /**
     * This value is signed and kept within [-maxProgress, maxProgress]; zero means the thumb is
     * centered.
     */
    private var currentProgress = 0
    private var cornerRadius: Float = 0.toFloat()
    private var foregroundColor: Int = Color.WHITE
    private var bgColor: Int = Color.BLACK
    private var barHeight: Int = 0

    //view sizes
    private var actualWidth: Int = 0
    private var actualHeight: Int = 0

    //thumb
    private lateinit var thumbBitmap: Bitmap
    /**
     * Filled from the thumb bitmap in the constructor and used as the thumb's square size in
     * onSizeChanged.
     */
    private var thumbWidth: Int = 0
    /**
     * During a drag this rectangle is the source of truth and currentProgress is derived from it;
     * otherwise it is rebuilt from currentProgress.
     */
    private val thumbRect = RectF()

    //center index
    private lateinit var centerIndexBitmap: Bitmap
    private val centerIndexRect = RectF()

    private val backgroundRect = RectF()
    /**
     * Its vertical extent is fixed in onSizeChanged, and onDraw sets its horizontal ends on every
     * frame.
     */
    private val progressRect = RectF()
    /**
     * This is the distance the thumb center can travel: view width minus one thumb width.
     */
    private var progressBarWidth = 0

    //touch event
    private var actionX: Float = 0.toFloat()
    private var actionY: Float = 0.toFloat()

    private val paint = Paint()

    private var listener: ProgressListener? = null

    interface ProgressListener {
        /**
         * The progress argument is signed; finished is false only for intermediate drag updates.
         */
        fun onProgressChanged(progress: Int, finished: Boolean, fromUser: Boolean)
    }

    /**
     * Maps the thumb center's distance from the view center onto the progress range in float math,
     * then truncates toward zero. Example: width 400 and thumb 40 give a half-track of 180; thumb
     * left at 100 puts its center at 120, which is 80 from center, so 1000*80/180 gives 444, and
     * snapping to an interval of 10 gives 440.
     */
    private fun calculateCurrentProgress(): Int {
        var ret = (maxProgress *
                (actualWidth / 2 - (thumbRect.left + thumbWidth / 2)) / (progressBarWidth / 2)).toInt()
        // Out-of-range values clamp to the nearest limit without snapping. Kotlin's signed
        // remainder makes negative values snap toward zero as well, so -444 becomes -440.
        if (ret > maxProgress || ret < -1 * maxProgress) {
            ret = if (ret > maxProgress) maxProgress else -1 * maxProgress
        } else {
            //未到达边界，处理interval
            ret -= ret % interval
        }

        return ret
    }

    /**
     * This is the inverse of calculateCurrentProgress in integer math. Example: progress 440 on a
     * 360 px track gives 440*360/2/1000 = 79, so the thumb center is 79 px left of center.
     */
    private fun calculateThumbPosition() {
        val centerX = actualWidth / 2
        val offsetX = centerX - currentProgress * progressBarWidth / 2 / maxProgress
        thumbRect.left = offsetX - thumbWidth / 2f
        thumbRect.right = thumbRect.left + thumbWidth
    }

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap. The drawable must
     * report a positive intrinsic width and height, because createBitmap rejects non-positive
     * dimensions.
     */
    private fun getBitmap(drawableRes: Int): Bitmap {
        val drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Attributes are read by styleable index, so these indices must match the order of the
        // CenterProgressView styleable.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CenterProgressView)
        maxProgress = a.getInt(5, maxProgress)
        interval = a.getInt(4, interval)
        foregroundColor =
                a.getColor(3, foregroundColor)
        bgColor = a.getColor(0, bgColor)
        cornerRadius = a.getDimension(2,
                cornerRadius.toFloat())
        barHeight = a.getDimensionPixelSize(6,
                UIUtils.dp2px(2f, context).toInt())
        centerIndexBitmap = getBitmap(
                a.getResourceId(1, 2131231890))
        thumbBitmap = getBitmap(
                a.getResourceId(7, 2131231899))
        // The typed array is recycled only after all reads are done.
        a.recycle()
    }

    private fun isInMoveRange(delta: Float): Boolean {
        // A move is allowed only toward free space: rightward while the thumb's right edge is
        // inside the view, leftward while its left edge is past zero. A zero delta is always
        // allowed.
        return delta > 0 && thumbRect.right < actualWidth || delta < 0 && thumbRect.left > 0 || delta == 0f
    }

    fun setProgressListener(l: ProgressListener) {
        listener = l
    }

    fun getProgress() = currentProgress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //画背景
        paint.color = bgColor
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
        // The fill and the center marker are drawn only when the thumb fully clears the center
        // marker; an overlapping thumb shows just the track and itself.
        if (thumbRect.left > centerIndexRect.right) {
            paint.color = Color.WHITE
            canvas.drawBitmap(centerIndexBitmap,
                    (actualWidth - centerIndexBitmap.width) / 2f,
                    (actualHeight - centerIndexBitmap.height) / 2f, paint)

            // The fill starts 2 px inside the marker's edge, so no gap appears between them.
            progressRect.left = centerIndexRect.right - 2
            progressRect.right = thumbRect.left
            paint.color = foregroundColor
            canvas.drawRect(progressRect, paint)
        } else if (thumbRect.right < centerIndexRect.left) {
            paint.color = Color.WHITE
            canvas.drawBitmap(centerIndexBitmap,
                    (actualWidth - centerIndexBitmap.width) / 2f,
                    (actualHeight - centerIndexBitmap.height) / 2f, paint)

            progressRect.left = thumbRect.right
            progressRect.right = centerIndexRect.left + 2
            paint.color = foregroundColor
            canvas.drawRect(progressRect, paint)
        }

        //画滑块
        paint.color = Color.WHITE
        // The thumb is drawn last so that it sits above the track and the fill.
        canvas.drawBitmap(thumbBitmap, thumbRect.left, thumbRect.top, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        actualWidth = UIUtils.getSizeFromMeasureSpec(0, widthMeasureSpec, false)
        // The measured height ignores the spec and uses the height computed in the constructor.
        setMeasuredDimension(actualWidth, actualHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The thumb center ranges from thumbWidth/2 to width - thumbWidth/2.
        progressBarWidth = actualWidth - thumbWidth
        thumbRect.set(
                (actualWidth - thumbWidth) / 2f,
                (actualHeight - thumbWidth) / 2f,
                (actualWidth + thumbWidth) / 2f,
                (actualHeight + thumbWidth) / 2f)
        calculateThumbPosition()

        // The track is inset by half a thumb on each side, so its ends lie under the thumb center
        // at the extremes.
        backgroundRect.set(
                thumbWidth / 2f, (actualHeight - barHeight) / 2f,
                (actualWidth - thumbWidth / 2f), (actualHeight + barHeight) / 2f)
        progressRect.set(0f, (actualHeight - barHeight) / 2f, 0f, (actualHeight + barHeight) / 2f)

        centerIndexRect.set(
                (actualWidth - centerIndexBitmap.width) / 2f,
                (actualHeight - centerIndexBitmap.height) / 2f,
                (actualWidth + centerIndexBitmap.width) / 2f,
                (actualHeight + centerIndexBitmap.height) / 2f)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        // Stops parents from intercepting the rest of the gesture, for example to scroll.
        parent?.requestDisallowInterceptTouchEvent(true)
        val x: Float
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionX = event.x
                actionY = event.y

                //center thumb
                thumbRect.left = actionX - thumbWidth / 2
                thumbRect.right = actionX + thumbWidth / 2
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta is taken from the previous event, so actionX must be updated on every
                // move.
                x = event.x - actionX
                actionX = event.x
                if (isInMoveRange(x)) {
                    thumbRect.left += x
                    thumbRect.right += x
                    currentProgress = calculateCurrentProgress()
                    listener?.onProgressChanged(currentProgress, /* finished = */false, true)
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                x = event.x - actionX
                if (isInMoveRange(x)) {
                    thumbRect.left += x

                    // The release position is clamped so that the thumb stays fully inside the
                    // view before progress is derived.
                    if (thumbRect.left < 0) {
                        thumbRect.left = 0f
                    }
                    if (thumbRect.left > actualWidth - thumbWidth) {
                        thumbRect.left = (actualWidth - thumbWidth).toFloat()
                    }
                    thumbRect.right = thumbRect.left + thumbWidth
                    currentProgress = calculateCurrentProgress()
                    listener?.onProgressChanged(currentProgress, /* finished = */true, true)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel reports the last progress as finished, so listeners always see the
                // gesture end.
                listener?.onProgressChanged(currentProgress, /* finished = */true, true)
                return true
            }
        }
        return true
    }

    //左向移动
    fun left() {
        // A positive step moves the thumb left. The step is refused if it would pass maxProgress,
        // so a progress that is not on an interval multiple may stop short of the limit.
        if (currentProgress + interval > maxProgress) {
            return
        }

        currentProgress += interval
        calculateThumbPosition()
        listener?.onProgressChanged(currentProgress, /* finished = */true, true)
        postInvalidateOnAnimation()
    }

    //右边移动
    fun right() {
        // A negative step moves the thumb right, and it is refused if it would pass -maxProgress.
        if (currentProgress - interval < -1 * maxProgress) {
            return
        }

        currentProgress -= interval
        calculateThumbPosition()
        listener?.onProgressChanged(currentProgress, /* finished = */true, true)

        invalidate()
    }

    fun setProgress(progress: Int, fromUser: Boolean = false) {
        // Values are clamped but not snapped to the interval.
        currentProgress = when {
            progress > maxProgress -> maxProgress
            progress < -1 * maxProgress -> -1 * maxProgress
            else -> progress
        }
        calculateThumbPosition()
        listener?.onProgressChanged(currentProgress, /* finished = */true, fromUser)
        postInvalidateOnAnimation()
    }
}
