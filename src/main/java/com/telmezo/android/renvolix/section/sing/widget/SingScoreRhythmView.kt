/*
 * Draws a row of 13 vertical bars that form a symmetric peak: the centre bar is full height, and
 * each bar is inset by one more step at top and bottom the further it sits from the centre. Each
 * draw pass computes the step size and bar and gap widths from the view size. One bar can then be
 * overdrawn in a fixed highlight colour, filled to a fraction of its height about its middle.
 */
package com.telmezo.android.renvolix.section.sing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.telmezo.android.renvolix.R

class SingScoreRhythmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
  : View(context, attrs, defStyleAttr, defStyleRes) {

  companion object {
    private const val BAR_NUM = 13
    /**
     * Bars are mirrored around this index, so bar 0 and bar 12 are both 6 steps from the centre
     * and share the shortest height.
     */
    private const val BAR_CENTER_INDEX = 6
  }

  private val paint = Paint()
  private val rect = Rect()

  private var barWidth = 0f
  private var spaceWidth = 0f
  private var mHasCalculate = false
  /**
   * Worked example: a height of 180 gives a step of 10, so the outer bars run from 60 to 120 and
   * only the centre bar spans 0 to 180.
   */
  private var stepHeight = 0

  private val barDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.yc_shape)!!
  private val highlightDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.yc_shape)!!

  private val highlightColor = Color.parseColor("#FFF4B301")

  /**
   * Fraction of the selected bar's height to highlight; setting it triggers a redraw, while 0 or
   * less draws no highlight.
   */
  var heightLightFillRatio = 0f
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Offset from the centre bar, not an absolute index: values -6 to 6 map to bars 0 to 12 through
   * heightLightIndex + BAR_CENTER_INDEX.
   */
  var heightLightIndex = -1

  init {
    highlightDrawable.colorFilter = PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC)
    paint.color = highlightColor
    heightLightIndex = -1
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (!mHasCalculate) {
      stepHeight = height / 18
      // 每个柱子占3个单位宽度，柱子之间的间隔占4个单位宽度
      val unitWidth: Float = width.toFloat() / (BAR_NUM * 3 + (BAR_NUM - 1) * 4)
      // With 39 bar units and 48 gap units there are 87 units, so a width of 870 gives bars 30
      // wide separated by gaps 40 wide.
      barWidth = unitWidth * 3
      spaceWidth = unitWidth * 4
    }
    val height: Int = height
    var i = 0
    while (i < BAR_NUM) {
      rect.top = Math.abs(i - BAR_CENTER_INDEX) * stepHeight
      rect.bottom = height - rect.top
      rect.left = ((spaceWidth + barWidth) * i).toInt()
      rect.right = rect.left + barWidth.toInt()
      barDrawable.bounds = rect
      barDrawable.draw(canvas)
      if (heightLightFillRatio > 0 && (heightLightIndex + BAR_CENTER_INDEX) == i) {
        // The margin is cut equally from top and bottom, so a 0.5 ratio on a bar 120 tall gives
        // margin 30 and a centred highlight 60 tall.
        val margin = (rect.height() * (1 - heightLightFillRatio) / 2).toInt()
        rect.top += margin
        rect.bottom -= margin
        highlightDrawable.bounds = rect
        highlightDrawable.draw(canvas)
      }
      i++
    }
  }
}
