/*
 * A horizontal seek bar with integer positions 0 to max around a fixed middle dot. curPointX, the
 * thumb's x, is the only position state. changePosition, touches and onDraw move it, and
 * getCurrentPosition and getProgress map it back onto the track between thumbWidth and width minus
 * thumbWidth. The first onDraw centers the thumb and then applies any pending setPosition value,
 * so every mapping needs the view to be laid out. A listener hears the position during a drag and
 * again when the touch ends.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.telmezo.basic.utils.UIUtils
import kotlin.math.roundToInt

class AdjustAudioToneSeekBar : View {
    private val colorSelected = Color.parseColor("#F0C47A")
    private val colorNormal = Color.parseColor("#33F0C47A")
    private val colorCircle = colorSelected
    private val colorCircleUnEnable = colorCircle

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private var lineHeightNormal: Int = 0
    private var lineHeightSelected: Int = 0
    private var mRadius: Int = 0

    /**
     * Thumb center in pixels, kept within thumbWidth and width minus thumbWidth.
     */
    private var curPointX: Float = 0.toFloat()

    private val max = 20

    private var thumbWidth: Float = 0.toFloat()

    private var mOnMidSeekBarChangeListener: OnMidSeekBarChangeListener? = null

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        lineHeightNormal = UIUtils.dp2px(2f, context).toInt()
        lineHeightSelected = UIUtils.dp2px(2f, context).toInt()
        mRadius = UIUtils.dp2px(4f, context).toInt()
        thumbWidth = UIUtils.dp2px(7f, context)
        mPaint.isAntiAlias = true
    }

    /**
     * One step is a twentieth of the usable track: with width 214 and thumbWidth 7 it is (214 -
     * 14) / 20 = 10 px. The result is then clamped to the track ends.
     */
    fun changePosition(isAdd: Boolean) {
        if (isAdd) {
            curPointX += (width - thumbWidth * 2) / max
        } else {
            curPointX -= (width - thumbWidth * 2) / max
        }


        if (curPointX < thumbWidth) {
            curPointX = thumbWidth
        }
        if (curPointX > width - thumbWidth) {
            curPointX = (width - thumbWidth)
        }
        invalidate()
    }

    fun getCurrentPosition(): Int {
        // Inverse of the step math: with the same numbers, curPointX 107 gives (100 * 20 / 200) =
        // 10, the middle position.
        return ((curPointX - thumbWidth) * max / (width - thumbWidth * 2)).roundToInt()
    }

    fun getMaxPosition(): Int {
        return max
    }

    private val mPaint = Paint()

    /**
     * defaultX of -1 means the first draw has not run yet; defaultPosition of -1 means no
     * setPosition is pending.
     */
    private var defaultX = -1f
    private var defaultPosition = -1
    fun setPosition(position: Int) {
        // Only stored here. onDraw applies it, and only while the thumb is still at the center
        // where the first draw put it.
        this.defaultPosition = position
    }

    fun getProgress(): Float {
        // Fraction from 0 at the left end to 1 at the right end, 0.5 at the center.
        return (curPointX - thumbWidth) / (width - thumbWidth * 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (defaultX == -1f) {
            curPointX = width / 2.toFloat()
            defaultX = curPointX
        }
        if (defaultX == curPointX) {
            if (defaultPosition != -1) {
                // Maps a position onto the track: position 15 with the example numbers gives 200 *
                // 15 / 20 + 7 = 157.
                curPointX = Math.round((width - thumbWidth * 2) * defaultPosition / max + thumbWidth)
                    .toFloat()
                defaultPosition = -1
            }
        }
        // Top and bottom of a bar lineHeightNormal tall, centered vertically.
        val y = height * 1.0f / 2 - lineHeightNormal * 1.0f / 2
        val y1 = height * 1.0f / 2 + lineHeightNormal * 1.0f / 2
        mPaint.color = colorNormal
        mPaint.strokeWidth = lineHeightNormal.toFloat()
        // Dim track across the full width.
        canvas.drawRect(0f, y, width.toFloat(), y1, mPaint)
        if (isEnabled) {
            mPaint.color = colorSelected
        } else {
            mPaint.color = colorNormal
        }
        mPaint.strokeWidth = lineHeightSelected.toFloat()
        // The highlight runs from the thumb's edge to the middle dot, on whichever side the thumb
        // is. When the thumb is within mRadius of the center, neither branch draws.
        if (curPointX < width / 2 - mRadius) {
            canvas.drawRect(
                curPointX + thumbWidth,
                y,
                (width / 2).toFloat() - mRadius,
                y1,
                mPaint
            )
        }

        if (curPointX > width / 2 + mRadius) {
            canvas.drawRect(
                (width / 2).toFloat() + mRadius,
                y,
                curPointX - thumbWidth,
                y1,
                mPaint
            )
        }

        // Middle dot as a ring: an outer circle in the segment color, then an inner circle
        // lineHeightNormal smaller.
        canvas.drawCircle(width / 2f, height / 2f, mRadius.toFloat(), mPaint)
        mPaint.color = colorCircle
        canvas.drawCircle(width / 2f, height / 2f, mRadius.toFloat() - lineHeightNormal, mPaint)

        if (isEnabled) {
            mPaint.color = colorSelected
        } else {
            mPaint.color = colorNormal
        }

        // The thumb is drawn the same way, outer circle first and inner circle on top.
        canvas.drawCircle(curPointX, height / 2f, thumbWidth, mPaint)
        if (isEnabled) {
            mPaint.color = colorCircle
        } else {
            mPaint.color = colorCircleUnEnable
        }
        canvas.drawCircle(curPointX, height / 2f, thumbWidth - lineHeightNormal, mPaint)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Clears the package, class name and text this view reports to accessibility services.
        info.packageName = null
        info.className = null
        info.text = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar still consumes touches, so they do not reach views behind it, but the
        // thumb stays put.
        if (!isEnabled) {
            return true
        }
        if (parent != null) {
            // Stops a scrolling parent from taking over the drag.
            parent.requestDisallowInterceptTouchEvent(true)
        }

        val action = event.action
        // Every action, including DOWN, moves the thumb to the touch x, clamped to the track. Only
        // MOVE, UP and CANCEL redraw.
        curPointX = event.x

        if (curPointX < thumbWidth) {
            curPointX = thumbWidth
        }

        if (curPointX > width - thumbWidth) {
            curPointX = (width - thumbWidth)
        }

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Fires on every move event, so listeners often get the same rounded position
                // several times.
                mOnMidSeekBarChangeListener?.onProgressChanged(getCurrentPosition())
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // CANCEL is reported as a finished change, just like UP.
                mOnMidSeekBarChangeListener?.onProgressFinished(getCurrentPosition())
                invalidate()
                return true
            }
            else -> return true
        }
    }

    fun setOnMidSeekBarChangeListener(l: OnMidSeekBarChangeListener?) {
        mOnMidSeekBarChangeListener = l
    }

    interface OnMidSeekBarChangeListener {

        fun onProgressChanged(currentPosition: Int)

        fun onProgressFinished(currentPosition: Int)
    }

}
