/*
 * Draws the text with a linear gradient shader when the isOpen attribute is set, and with the
 * plain text color otherwise. The constructor reads the colors, color count, angle and switch from
 * XML and builds the color and stop arrays once. onMeasure and setText feed the current size into
 * mWidth and mHeight. onDraw rebuilds the LinearGradient only when the size that matters for the
 * chosen angle has changed, and otherwise reuses the cached shader.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R
import logging.Logger2

/**
 * 支持渐变色的TextView
 */
class SimpleGradientTextView : androidx.appcompat.widget.AppCompatTextView {

    private var mAngle = ANGLE_VERTICAL
    private var mWidth = 0
    private var mHeight = 0
    /**
     * These hold the size at which the gradient was last built, so a redraw at an unchanged size
     * reuses the shader instead of creating a new one.
     */
    private var mLastWidth = 0
    private var mLastHeight = 0
    private var startColor = Color.WHITE
    private var middleColor = Color.WHITE
    private var endColor = Color.WHITE
    /**
     * These defaults stay all white when colorCount is neither 2 nor 3, because the when in the
     * constructor leaves them untouched.
     */
    private var mGradientColors = intArrayOf(Color.WHITE, Color.WHITE)
    private var mColorCount = DEFAULT_COLOR_COUNT
    private var mGradientPosition = floatArrayOf(0f, 1f)
    private var gradient: LinearGradient? = null
    private var isOpen = false

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleGradientTextView, 0, 0)
        try {
            startColor = a.getColor(R.styleable.SimpleGradientTextView_startColor, Color.WHITE)
            middleColor = a.getColor(R.styleable.SimpleGradientTextView_middleColor, Color.WHITE)
            endColor = a.getColor(R.styleable.SimpleGradientTextView_endColor, Color.WHITE)
            mColorCount = a.getInteger(R.styleable.SimpleGradientTextView_colorCount, DEFAULT_COLOR_COUNT)
            mAngle = a.getInteger(R.styleable.SimpleGradientTextView_angle, ANGLE_VERTICAL)
            isOpen = a.getBoolean(R.styleable.SimpleGradientTextView_isOpen, false)
        } catch (e: Exception) {
            logging.Logger2.d(e)
        } finally {
            // This runs in finally, so the arrays are built from whatever colors were read even if
            // reading threw partway through. For example, a colorCount of 3 gives stops at 0, 0.5
            // and 1, which puts the middle color at the centre.
            when (mColorCount) {
                DEFAULT_COLOR_COUNT -> {
                    mGradientColors = intArrayOf(startColor, endColor)
                    mGradientPosition = floatArrayOf(0f, 1f)
                }
                3 -> {
                    mGradientColors = intArrayOf(startColor, middleColor, endColor)
                    mGradientPosition = floatArrayOf(0f, 0.5f, 1f)
                }
            }
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isOpen) {
            when (mAngle) {
                // The horizontal gradient runs from the top-left corner to the bottom-right corner
                // of the measured box, so its slant depends on the height as well. Only mLastWidth
                // is recorded in this branch.
                ANGLE_HORIZONTAL -> if ((mHeight > 0 && mLastHeight != mHeight) || (mWidth != mLastWidth && mWidth > 0)) {
                    mLastWidth = mWidth
                    gradient = LinearGradient(
                        0f, 0f, mWidth.toFloat(), mHeight.toFloat(), mGradientColors,
                        mGradientPosition, Shader.TileMode.REPEAT
                    )
                }
                // Vertical mode depends only on height, so a width change keeps the cached shader.
                ANGLE_VERTICAL -> if (mHeight > 0 && mLastHeight != mHeight) {
                    mLastHeight = mHeight
                    gradient = LinearGradient(
                        0f, 0f, 0f, mHeight.toFloat(), mGradientColors,
                        mGradientPosition, Shader.TileMode.REPEAT
                    )
                }
                else -> {
                }
            }
            // With an angle other than the two constants, the gradient is never built, so null is
            // set here and the text keeps its plain color.
            paint.shader = gradient
        } else {
            paint.shader = null
        }
        super.onDraw(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // This stores the drawn width of the new text; the next onMeasure replaces it with the
        // view's measured width.
        mWidth = paint.measureText(text.toString()).toInt()
        super.setText(text, type)
    }

    companion object {

        const val ANGLE_HORIZONTAL = 0
        const val ANGLE_VERTICAL = 1
        const val DEFAULT_COLOR_COUNT = 2
    }
}
