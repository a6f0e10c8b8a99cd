/*
 * Draws the fixed backdrop of a five-axis chart: three concentric circles, five spokes from the
 * center and an icon at the end of each spoke. Nothing is drawn, and the size is left to the
 * superclass, until setResult() sets hasInit, loads the paint and bitmaps and requests layout. The
 * next onMeasure then makes the view square and computes the center, radius and five vertex
 * positions that onDraw uses.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.image.BitmapUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class SingResultDimensionBackgroundView : View {
  constructor(context: Context) : this(context, null)

  constructor(
      context: Context,
      attrs: AttributeSet?
  ) : this(context, attrs, 0)

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    // Clears the will-not-draw flag so onDraw runs for this view.
    setWillNotDraw(false)
  }

  private val circlePaint = Paint()
  private var hasInit = false
  private var point1: Bitmap? = null
  private var point2: Bitmap? = null
  private var point3: Bitmap? = null
  private var point4: Bitmap? = null
  private var point5: Bitmap? = null
  private var radius: Float = 0.toFloat()
  private var centerX: Float = 0.toFloat()
  private var centerY: Float = 0.toFloat()
  private var centerPointX1: Float = 0.toFloat()
  private var centerPointX2: Float = 0.toFloat()
  private var centerPointX3: Float = 0.toFloat()
  private var centerPointX4: Float = 0.toFloat()
  private var centerPointX5: Float = 0.toFloat()
  private var centerPointY1: Float = 0.toFloat()
  private var centerPointY2: Float = 0.toFloat()
  private var centerPointY3: Float = 0.toFloat()
  private var centerPointY4: Float = 0.toFloat()
  private var centerPointY5: Float = 0.toFloat()
  // angle between two neighbouring points of the pentagon (72 degrees)
  private val radian = 72 * 2 * PI / 360

  private fun drawCircle(c: Canvas) {
    c.drawCircle(this.centerX, this.centerY, radius, circlePaint)
    // Rings sit at full, two-thirds and one-third radius; for example, radius 130 gives 130, 86.7
    // and 43.3.
    c.drawCircle(this.centerX, this.centerY, 2 * radius / 3, circlePaint)
    c.drawCircle(this.centerX, this.centerY, radius / 3, circlePaint)
  }

  private fun drawImg(c: Canvas) {
    // Offsets by half the bitmap size so each icon is centered on its vertex.
    point1?.let {
      c.drawBitmap(it, centerPointX1 - it.width / 2, centerPointY1 - it.height / 2, null)
    }
    point2?.let {
      c.drawBitmap(it, centerPointX2 - it.width / 2, centerPointY2 - it.height / 2, null)
    }
    point3?.let {
      c.drawBitmap(it, centerPointX3 - it.width / 2, centerPointY3 - it.height / 2, null)
    }
    point4?.let {
      c.drawBitmap(it, centerPointX4 - it.width / 2, centerPointY4 - it.height / 2, null)
    }
    point5?.let {
      c.drawBitmap(it, centerPointX5 - it.width / 2, centerPointY5 - it.height / 2, null)
    }
  }

  private fun drawLine(c: Canvas) {
    c.drawLine(centerPointX1, centerPointY1, centerX, centerY, circlePaint)
    c.drawLine(centerPointX2, centerPointY2, centerX, centerY, circlePaint)
    c.drawLine(centerPointX3, centerPointY3, centerX, centerY, circlePaint)
    c.drawLine(centerPointX4, centerPointY4, centerX, centerY, circlePaint)
    c.drawLine(centerPointX5, centerPointY5, centerX, centerY, circlePaint)
  }

  private fun initBitmap() {
    point1 = BitmapUtils.decodeResourceByStream(resources, R.drawable.ic_singed_ability_onion)
    point2 = BitmapUtils.decodeResourceByStream(resources, R.drawable.ic_singed_ability_scale)
    point3 = BitmapUtils.decodeResourceByStream(resources, R.drawable.ic_singed_ability_trick)
    point4 = BitmapUtils.decodeResourceByStream(resources, R.drawable.ic_singed_ability_speed)
    point5 = BitmapUtils.decodeResourceByStream(resources, R.drawable.ic_singed_ability_shadow)
  }

  /**
   * One stroked, 1 dp, anti-aliased paint serves both the circles and the spokes; the bitmaps are
   * drawn without a paint.
   */
  private fun initPaint() {
    circlePaint.color = resources.getColor(R.color.qc_gray_cdcdcd)
    circlePaint.strokeWidth = DisplayUtils.dpIntToPxWithContext(context, 1).toFloat()
    circlePaint.isAntiAlias = true
    circlePaint.style = Paint.Style.STROKE
  }

  override fun onDraw(canvas: Canvas) {

    // Draws circles and spokes first and icons last, so the icons sit on top of the lines.
    if (hasInit) {
      drawCircle(canvas)
      drawLine(canvas)
      drawImg(canvas)
    }
    super.onDraw(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (hasInit) {
      val height = MeasureSpec.getSize(heightMeasureSpec)
      // Replaces the superclass result with a square sized by the height spec and ignores the
      // width spec.
      setMeasuredDimension(height, height)
      centerY = this.measuredHeight / 2f
      centerX = centerY
      // Insets by half the first icon's width so icons at the vertices stay inside the view. For
      // example, height 300 and a 40 px icon give center 150 and radius 130.
      radius = centerY - (point1?.width ?: 0) / 2f
      centerPointX1 = centerX
      centerPointY1 = centerY - radius
      // Vertices go clockwise from the top in 72 degree steps. point2 sits at 72 degrees, (273.6,
      // 109.8) for the numbers above. point3 sits at 144 degrees, using half the step measured
      // from the bottom, at (226.4, 255.2). point4 and point5 mirror point3 and point2 across the
      // vertical axis.
      centerPointX2 = (centerX + radius * sin(radian)).toFloat()
      centerPointY2 = (centerY - radius * cos(radian)).toFloat()
      centerPointX3 = (centerX + radius * sin(radian / 2)).toFloat()
      centerPointY3 = (centerY + radius * cos(radian / 2)).toFloat()
      centerPointX4 = (centerX - radius * sin(radian / 2)).toFloat()
      centerPointY4 = (centerY + radius * cos(radian / 2)).toFloat()
      centerPointX5 = (centerX - radius * sin(radian)).toFloat()
      centerPointY5 = (centerY - radius * cos(radian)).toFloat()
    }
  }

  fun setResult() {
    // hasInit must be set and the bitmaps loaded before requestLayout, because onMeasure skips the
    // geometry without the flag and reads point1's width for the radius.
    hasInit = true
    initPaint()
    initBitmap()
    requestLayout()
    invalidate()
  }
}
