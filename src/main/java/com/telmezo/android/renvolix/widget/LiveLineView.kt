package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The line between two reward marks of the anchor task: reward progress 0 leaves it grey, 1
 * lights its first half, 2 (or more) all of it.
 */
class LiveLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var rewardProgress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var lineColor: Int = Color.parseColor("#33FFFFFF")
    var litColor: Int = Color.parseColor("#FFD44F")

    fun setRewardProgress(progress: Int) {
        rewardProgress = progress.coerceIn(0, 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        paint.strokeWidth = height.toFloat().coerceAtLeast(1f)
        paint.color = lineColor
        canvas.drawLine(0f, cy, width.toFloat(), cy, paint)
        if (rewardProgress > 0) {
            paint.color = litColor
            canvas.drawLine(0f, cy, width * rewardProgress / 2f, cy, paint)
        }
    }
}
