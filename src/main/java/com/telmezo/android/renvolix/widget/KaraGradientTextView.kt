/*
 * Paints the text of a TextView with a two-colour linear gradient, either horizontal or vertical,
 * unless normal mode is on. Each draw reads the first line's bounds from the text layout. It
 * rebuilds the shader only when those bounds differ from the ones cached at the last draw, then
 * sets the shader on the paint before the superclass draws. setGradientColor swaps the colours and
 * direction and builds a shader from the cached bounds. The next draw keeps that shader unless the
 * bounds have moved.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.common.log.DebugLog
import kotlin.math.min

class KaraGradientTextView : AppCompatTextView {
    companion object {
        /**
         * These values are passed as the angel argument of setGradientColor and matched by onDraw
         * to choose the gradient axis.
         */
        const val ANGLE_HORIZONTAL = 0
        const val ANGLE_VERTICAL = 1
    }

    private var mGradientColors = intArrayOf(Color.parseColor("#FDE7B8"), Color.parseColor("#F2B956"))
    private val mGradientPosition = floatArrayOf(0f, 1f)
    /**
     * Spans vertically from 0 to textSize in pixels and is used until onDraw or setGradientColor
     * replaces it.
     */
    private var gradient = LinearGradient(0f, 0f, 0f,
        textSize, mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
    /**
     * Starts as 1, which is ANGLE_VERTICAL.
     */
    private var mAngle = 1

    // 上一次选中区域Rect的坐标信息
    private var lastYTop = 0
    /**
     * Cached first-line bounds, zero until the first gradient draw; onDraw and setGradientColor
     * build shaders from them.
     */
    private var lastYBot = 0

    private var lastXLeft = 0
    private var lastXRight = 0

    /**
     * Renamed so the generated setter does not clash on the JVM with the explicit
     * setNormal(Boolean) below.
     */
    @set:JvmName("isNormalAssign")
    var isNormal = false

    /** Plain text colour (true) instead of the gradient (false). */
    fun setNormal(normal: Boolean) {
        isNormal = normal
        invalidate()
    }
    /**
     * Reused for every draw so onDraw allocates no Rect.
     */
    private val lineRect = Rect()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout

        // The layout is null before the text is measured; clearing the shader lets the superclass
        // draw in the plain text colour.
        if (isNormal || textLayout == null) {
            paint.shader = null
            super.onDraw(canvas)
            return
        }
        textLayout.getLineBounds(0, lineRect)

        val top = lineRect.top
        val bot = lineRect.bottom
        val left = lineRect.left

        // Clamped to the measured width, falling back to the line's right edge when that is 0 or
        // less; for example, right 500 with width 300 gives 300, and width 0 gives 500.
        val right = min(lineRect.right, measuredWidth).let {
            if (it <= 0) {
                lineRect.right
            } else {
                it
            }
        }

        when (mAngle) {
            ANGLE_HORIZONTAL -> {
                //水平方向上
                if (left != lastXLeft || right != lastXRight) {
                    lastXLeft = left
                    lastXRight = right
                    gradient = LinearGradient(left.toFloat(), 0f, right.toFloat(), 0f,
                        mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
                }
            }
            ANGLE_VERTICAL -> {
                //竖直方向上
                // 判断渐变颜色是否需要更新
                if (top != lastYTop || bot != lastYBot) {
                    lastYTop = top
                    lastYBot = bot
                    gradient = LinearGradient(0f, top.toFloat(), 0f, bot.toFloat(),
                        mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
                }
            }
        }

        // Set on every gradient draw because normal mode clears the shader.
        paint.shader = gradient
        super.onDraw(canvas)
    }

    /**
     * 设置渐变色
     *
     * @param angel 方向
     */
    fun setGradientColor(startColor: Int, endColor: Int, angel: Int = ANGLE_VERTICAL) {
        mGradientColors = intArrayOf(startColor, endColor)
        // Built from the bounds of the last draw; any angel other than the two constants gives a
        // diagonal from (0, top) to (right, bottom), which onDraw's when leaves untouched.
        gradient = when (angel) {
            ANGLE_HORIZONTAL -> LinearGradient(lastXLeft.toFloat(), 0f, lastXRight.toFloat(), 0f,
                mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
            ANGLE_VERTICAL -> LinearGradient(0f, lastYTop.toFloat(), 0f, lastYBot.toFloat(),
                mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
            else -> LinearGradient(0f, lastYTop.toFloat(), lastXRight.toFloat(), lastYBot.toFloat(),
                mGradientColors, mGradientPosition, Shader.TileMode.REPEAT)
        }

        paint.shader = gradient
        // Stored so later draws rebuild along the same axis.
        mAngle = angel
        invalidate()
        DebugLog.logDebug("GradientTextView %s", "onDraw create()")
    }
}
