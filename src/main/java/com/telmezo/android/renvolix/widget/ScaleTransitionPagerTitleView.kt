/*
 * A tab title for a MagicIndicator navigator. The parent blends the text colour through onEnter
 * and onLeave. This class adds a scale driven by the same percentages, rising from minScale to 1
 * on enter and falling back on leave. onSelected replaces the colour with gold for a VIP tab.
 * onDraw paints a small red dot inside the top-right padding when hasRedDot is on.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A pager tab title that blends its colour like ColorTransitionPagerTitleView and also grows from
 * minScale to full size as the pager moves onto it. A VIP tab's selected colour is gold; a red
 * dot marks unread content.
 */
open class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    /**
     * Read on each onEnter and onLeave, so a change shows on the next pager move.
     */
    var minScale = 0.75f

    var isVip = false
        set(value) {
            field = value
            invalidate()
        }

    var hasRedDot = false
        /**
         * The JVM name keeps this setter from clashing with setHasRedDot(Boolean).
         */
        @JvmName("hasRedDotAssign") set(value) {
            field = value
            invalidate()
        }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3B30") }
    private val dotRadius = 3 * context.resources.displayMetrics.density

    fun setHasRedDot(show: Boolean) {
        hasRedDot = show
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // The parent sets its selected colour first, so the gold replaces it.
        if (isVip) setTextColor(VIP_COLOR)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // enterPercent 0.5 with minScale 0.75 gives 0.75 + 0.25 × 0.5 = 0.875.
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirrors onEnter: leavePercent 1 gives minScale, and 0 keeps 1.
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasRedDot) {
            // The centre sits one radius in from the right and top padding, so the 3 dp dot
            // touches both padding edges and scales with the view.
            canvas.drawCircle(width - paddingRight - dotRadius, paddingTop + dotRadius, dotRadius, dotPaint)
        }
    }

    private companion object {
        val VIP_COLOR = Color.parseColor("#FFC029")
    }
}
