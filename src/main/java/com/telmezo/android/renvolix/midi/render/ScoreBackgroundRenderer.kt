/*
 * Draws three thin border lines and then, on top of them, a fading color strip at the right
 * boundary whose tint depends on midiContext.scoreRank and whose opacity comes from
 * midiContext.offset. The strip rectangle and all eight gradients are built once at construction
 * from the layout bounds of that moment. After that, draw only chooses a shader and an alpha, so
 * later changes to the bounds do not move the strip.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

/**
 * 背景边框线与分级渐隐渐变绘制工具。
 */
class ScoreBackgroundRenderer(
    private val context: Context,
    private val resources: Resources,
    private val midiContext: MidiLayout,
    private val midiResources: MidiLineResources
) {
    /**
     * The strip is 100dp wide, ends at rightBoundary and runs from the layout top to its bottom.
     * For example, with rightBoundary 1000px and 100dp equal to 300px, it spans x 700 to 1000.
     */
    private val gradientRect = RectF(
        midiContext.rightBoundary - UIUtils.dp2px(100f, context),
        midiContext.top,
        midiContext.rightBoundary,
        midiContext.bottom
    )

    /**
     * The gradient runs horizontally from the rank color at the strip's right edge to fully
     * transparent at its left edge. CLAMP repeats the end colors outside that span. The other rank
     * gradients below use the same geometry and differ only in their start color.
     */
    private val gradientD = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_d),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientC = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_c),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientB = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_b),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientA = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_a),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientS = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_s),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientSS = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_ss),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    private val gradientSSS = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_sss),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )
    /**
     * This gradient is used for any scoreRank outside 1 to 7, including 0 and negative values.
     */
    private val gradientDefault = LinearGradient(
        gradientRect.right,
        gradientRect.top,
        gradientRect.left,
        gradientRect.top,
        intArrayOf(
            resources.getColor(R.color.gradient_score_default),
            0
        ),
        null,
        Shader.TileMode.CLAMP
    )

    private val lineColor = resources.getColor(R.color._4dffffff)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    /**
     * One paint is shared by every rank, and its shader and alpha are overwritten on each visible
     * draw.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 绘制边框线与按等级变化的渐隐渐变。
     */
    fun draw(canvas: Canvas) {
        // The gradient is drawn after the lines, so wherever they overlap the strip, the strip
        // covers them.
        drawLines(canvas)
        drawGradient(canvas)
    }

    private fun drawGradient(canvas: Canvas) {
        // When offset is zero or negative, nothing is drawn. Otherwise offset is used directly as
        // the paint alpha, so 128 draws the gradient at about half strength.
        if (midiContext.offset <= 0) return
        gradientPaint.alpha = midiContext.offset

        // Ranks 1 to 7 map in order from gradientD up to gradientSSS. For example, a rank of 5
        // selects gradientS.
        gradientPaint.shader = when (midiContext.scoreRank) {
            1 -> gradientD
            2 -> gradientC
            3 -> gradientB
            4 -> gradientA
            5 -> gradientS
            6 -> gradientSS
            7 -> gradientSSS
            else -> gradientDefault
        }

        canvas.drawRect(gradientRect, gradientPaint)
    }

    private fun drawLines(canvas: Canvas) {
        // The top and bottom lines run from midX to rightEdge(). The third line is vertical at
        // rightBoundary.
        canvas.drawLine(
            midiContext.midX,
            midiContext.top,
            midiContext.rightEdge(),
            midiContext.top,
            linePaint
        )
        canvas.drawLine(
            midiContext.midX,
            midiContext.bottom,
            midiContext.rightEdge(),
            midiContext.bottom,
            linePaint
        )
        canvas.drawLine(
            midiContext.rightBoundary,
            midiContext.top,
            midiContext.rightBoundary,
            midiContext.bottom,
            linePaint
        )
    }

}
