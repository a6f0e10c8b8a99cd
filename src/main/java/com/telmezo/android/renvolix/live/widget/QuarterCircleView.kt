/*
 * Draws a quarter-ring progress indicator: a translucent track and a gradient arc, both covering
 * the top-left quadrant of a circle centred on the view's bottom-right corner. changeSwipeAngle
 * sets how many degrees of that quadrant are filled. It animates a return to zero and jumps
 * straight to any other value. changeStrokeWidth resizes both paints and redraws.
 */
package com.telmezo.android.renvolix.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.utils.DisplayUtils

class QuarterCircleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Filled sweep in degrees from the 180° start; 90 fills the whole track.
   */
  private var mSwipeAngle = 0f
  private var gradient: SweepGradient? = null
  private var strokeWidth = DisplayUtils.dpIntToPx(15)
  private val mColors = intArrayOf(
    Color.parseColor("#F1F281"),
    Color.parseColor("#38DDEC"),
    Color.parseColor("#AB48F0")
  )
  /**
   * Holds only the animation back to zero; each new angle cancels it first, leaving mSwipeAngle
   * wherever the animation stopped.
   */
  var swipeAnim: ValueAnimator? = null

  init {
    mPaint.style = Paint.Style.STROKE
    mPaint.strokeWidth = strokeWidth
    backgroundPaint.style = Paint.Style.STROKE
    backgroundPaint.strokeWidth = strokeWidth
    backgroundPaint.color = Color.parseColor("#33ffffff")
  }

  fun changeStrokeWidth(strokeWidth: Float) {
    this.strokeWidth = strokeWidth
    mPaint.strokeWidth = strokeWidth
    backgroundPaint.strokeWidth = strokeWidth
    invalidate()
  }

  fun changeSwipeAngle(swipeAngle: Float) {
    swipeAnim?.cancel()
    if (swipeAngle == 0f) {
      swipeAnim = ValueAnimator.ofFloat(mSwipeAngle, 0f)
        .setDuration((mSwipeAngle * 500 / 90).toLong())
      swipeAnim?.addUpdateListener {
        mSwipeAngle = it.animatedValue as Float
        invalidate()
      }
      swipeAnim?.start()
    } else {
      mSwipeAngle = swipeAngle
      invalidate()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (strokeWidth <= 0) return
    // The oval is twice the view size and inset by half the stroke, so the arc from 180° through
    // 90° has its outer edge on the left and top edges.
    canvas.drawArc(
      strokeWidth / 2, strokeWidth / 2,
      (width * 2 - strokeWidth / 2), (height * 2 - strokeWidth / 2),
      180f, 90f, false, backgroundPaint
    )
    if (gradient == null) {
      // Built on the first draw from the size at that time and then reused. Its stops at 0.5,
      // 0.58333 and 0.6667 of a full turn fall at 180°, 210° and 240°, and the last colour holds
      // to 270°.
      gradient = SweepGradient(width + 0f, height + 0f,
        mColors, floatArrayOf(0.5f, 0.58333f, 0.66670f))
      mPaint.shader = gradient
    }
    if (mSwipeAngle > 0) {
      canvas.drawArc(
        strokeWidth / 2, strokeWidth / 2,
        (width * 2 - strokeWidth / 2), (height * 2 - strokeWidth / 2),
        180f, mSwipeAngle, false, mPaint
      )
    }
  }
}
