package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit in the width left. At most maxLines rows are shown (children past them are not laid out),
 * and at most maxNumber children are kept (addView beyond it adds nothing). Both are unlimited
 * by default.
 */
open class KaraFloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var maxLines = Int.MAX_VALUE
    private var maxNumber = Int.MAX_VALUE

    /** Space between two children of a row, and between two rows (px); 4dp by default. */
    var horizontalSpacing: Int = (4 * resources.displayMetrics.density).toInt()
        set(value) { field = value; requestLayout() }
    var verticalSpacing: Int = (4 * resources.displayMetrics.density).toInt()
        set(value) { field = value; requestLayout() }

    /** horizontalSpacing and verticalSpacing under the names the tag containers use. */
    var childHorizontalSpacing: Int
        get() = horizontalSpacing
        set(value) { horizontalSpacing = value }
    var childVerticalSpacing: Int
        get() = verticalSpacing
        set(value) { verticalSpacing = value }

    /** Rows start at the start edge; callers set Gravity.START, the only placement laid out. */
    var gravity: Int = android.view.Gravity.START

    fun setMaxLines(lines: Int) {
        maxLines = if (lines <= 0) Int.MAX_VALUE else lines
        requestLayout()
    }

    fun setMaxNumber(number: Int) {
        maxNumber = if (number <= 0) Int.MAX_VALUE else number
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        if (childCount >= maxNumber) return
        super.addView(child, index, params)
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = when (p) {
        is MarginLayoutParams -> MarginLayoutParams(p)
        null -> generateDefaultLayoutParams()
        else -> MarginLayoutParams(p)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            val gap = if (lineWidth > 0) horizontalSpacing else 0
            if (lineWidth > 0 && lineWidth + gap + w > maxWidth) {
                if (lines >= maxLines) break
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight + verticalSpacing
                lineWidth = 0
                lineHeight = 0
                lines++
            }
            if (lineWidth > 0) lineWidth += horizontalSpacing
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        usedHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = 1
        var hidden = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (!hidden && x > paddingLeft && x + horizontalSpacing + w > maxRight) {
                if (lines >= maxLines) {
                    hidden = true
                } else {
                    x = paddingLeft
                    y += lineHeight + verticalSpacing
                    lineHeight = 0
                    lines++
                }
            }
            if (hidden) {
                child.layout(0, 0, 0, 0)
                continue
            }
            if (x > paddingLeft) x += horizontalSpacing
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
